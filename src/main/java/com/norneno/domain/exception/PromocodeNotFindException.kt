/*
 * An exception that uses the given text as its message and has no cause.
 */
package com.norneno.domain.exception

class PromocodeNotFindException(message: String) : Exception(message)
