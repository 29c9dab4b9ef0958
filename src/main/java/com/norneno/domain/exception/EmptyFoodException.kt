package com.norneno.domain.exception

/**
 * The branch's menu is empty.
 */
class EmptyFoodException : Exception()
