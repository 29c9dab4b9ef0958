package com.norneno.domain.exception

/**
 * A request that could not be carried out: no connection, a timeout or an answer that could not be read.
 */
class NoInternetException : Exception()
