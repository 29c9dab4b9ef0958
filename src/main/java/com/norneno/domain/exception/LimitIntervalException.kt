package com.norneno.domain.exception

/**
 * Server error 18: too many attempts; the message says when to try again.
 */
class LimitIntervalException(intervalAccessMessage: String) : Exception(intervalAccessMessage)
