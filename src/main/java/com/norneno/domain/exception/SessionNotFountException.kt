package com.norneno.domain.exception

/**
 * Server errors 106 and 119: the session or its client is not found; the session is dropped.
 */
class SessionNotFountException : Exception()
