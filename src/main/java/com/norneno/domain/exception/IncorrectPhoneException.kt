package com.norneno.domain.exception

/**
 * Server error 132: the phone number is not valid.
 */
class IncorrectPhoneException : Exception()
