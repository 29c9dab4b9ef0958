package com.norneno.domain.exception

/**
 * Server error 104: the branch is closed now.
 */
class WorkTimeException : Exception()
