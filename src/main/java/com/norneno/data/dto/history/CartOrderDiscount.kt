package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Discounts applied to the order; both parts may be absent.
 */
data class CartOrderDiscount(
        @field:c_2("items") val items: Int?,
        @field:c_2("pickup") val pickup: CartOrderPickup?
) : Serializable
