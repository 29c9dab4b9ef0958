/*
 * Groups a history cart's items with its discounts, delivery value, bonuses and offers; items is
 * declared non-nullable, and offers is var so it can be replaced.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CartOrder(
        @field:SerializedName("discounts") val discount: CartOrderDiscount?,
        @field:SerializedName("delivery") val delivery: Int?,
        @field:SerializedName("items") val items: List<CartOrderItem>,
		@field:SerializedName("bonuses") val bonuses: CartBonuses?,
        @field:SerializedName("offers") var offers: List<HistorySpecialOffer>?
) : Serializable
