package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Order contents as recorded in history; offers is mutable so it can be replaced after parsing.
 */
data class CartOrder(
        @field:c_2("discounts") val discount: CartOrderDiscount?,
        @field:c_2("delivery") val delivery: Int?,
        @field:c_2("items") val items: List<CartOrderItem>,
		@field:c_2("bonuses") val bonuses: CartBonuses?,
        @field:c_2("offers") var offers: List<HistorySpecialOffer>?
) : Serializable
