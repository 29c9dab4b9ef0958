package com.norneno.data.dto.settings

import com.norneno.data.dto.DiscountType

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The type is the only nullable field; the amount, summation flag and threshold must be present in
 * the JSON.
 */
data class PickupDiscount(
    @JsonKey("amount") val amount: Double,
    @JsonKey("summation") val isSummation: Boolean,
    @JsonKey("type") val type: DiscountType?,
    @JsonKey("from_sum") val fromSum: Double,
)
