package com.norneno.domain.exception

/**
 * Server error 105: the SMS code is wrong.
 */
class WrongSmsCodeException : Exception()
