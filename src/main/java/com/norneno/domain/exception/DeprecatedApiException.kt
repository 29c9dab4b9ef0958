package com.norneno.domain.exception

/**
 * Server error 2: the app's API level is below the server's minimum.
 */
class DeprecatedApiException : Exception()
