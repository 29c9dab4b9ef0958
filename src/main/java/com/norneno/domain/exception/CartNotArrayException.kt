package com.norneno.domain.exception

/**
 * Server error 19: the cart sent is not a list; its dialog empties the basket.
 */
class CartNotArrayException : Exception()
