package com.norneno.data.dto.cart

/**
 * How a basket offer's discountAmount is read: a money amount or a percentage.
 */
enum class CartSpecialOfferType {
    DISCOUNT_FIXED,
    DISCOUNT_PERCENT
}
