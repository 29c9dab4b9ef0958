package com.norneno.domain.exception

/**
 * Server error 5: the chosen branch or district has no delivery information.
 */
class InfoDeliveryException : Exception()
