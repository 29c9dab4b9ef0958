package com.norneno.domain.exception

/**
 * Server error 8: the captcha could not be made.
 */
class InitCaptchaException : Exception()
