package com.norneno.domain.exception

/**
 * Server error 124: no order in the last days to leave feedback for.
 */
class FindOrderInLastDaysException : Exception()
