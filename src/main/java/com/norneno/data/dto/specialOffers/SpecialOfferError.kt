package com.norneno.data.dto.specialOffers

/**
 * Why the server refused an online offer.
 */
data class SpecialOfferError(
    val code: Int,
    val message: String?
)
