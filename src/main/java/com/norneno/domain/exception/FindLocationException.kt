package com.norneno.domain.exception

/**
 * Server errors 14 and 102: the chosen district or branch is not found.
 */
class FindLocationException : Exception()
