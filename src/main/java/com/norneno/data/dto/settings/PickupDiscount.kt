/*
 * Pickup discount read by Gson; amount and fromSum are non-null doubles, so a missing key gives
 * 0.0 rather than null.
 */
package com.norneno.data.dto.settings

import com.norneno.data.dto.DiscountType

import com.google.gson.annotations.SerializedName

data class PickupDiscount(
    @SerializedName("amount") val amount: Double,
    @SerializedName("summation") val isSummation: Boolean,
    @SerializedName("type") val type: DiscountType?,
    @SerializedName("from_sum") val fromSum: Double,
)
