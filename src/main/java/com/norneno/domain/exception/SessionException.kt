package com.norneno.domain.exception

/**
 * Server error 134: sign out before signing in again.
 */
class SessionException : Exception()
