package com.norneno.domain.exception

/**
 * Server error 101: the chain does not work; its dialog resets the settings and opens the start.
 */
class ChainNotWorkException : Exception()
