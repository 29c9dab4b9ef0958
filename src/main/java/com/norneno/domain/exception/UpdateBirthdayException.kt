package com.norneno.domain.exception

/**
 * Server error 138: the birthday can be changed once a year.
 */
class UpdateBirthdayException : Exception()
