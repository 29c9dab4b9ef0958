/*
 * An exception whose message is the item name passed to the constructor.
 */
package com.norneno.domain.exception

class FindItemException(nameItem: String) : Exception(nameItem)
