package com.norneno.domain.exception

/**
 * Server error 9: the captcha answer is wrong.
 */
class WrongCaptchaException : Exception()
