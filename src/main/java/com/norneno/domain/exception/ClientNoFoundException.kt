package com.norneno.domain.exception

/**
 * The client is not found on the server.
 */
class ClientNoFoundException : Exception()
