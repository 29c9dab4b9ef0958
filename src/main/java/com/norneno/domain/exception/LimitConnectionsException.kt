package com.norneno.domain.exception

/**
 * Server error 21: too many connections from this device.
 */
class LimitConnectionsException : Exception()
