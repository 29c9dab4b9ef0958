/*
 * Carries a cart's discount details: a nullable integer for items and nullable pickup data.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CartOrderDiscount(
        @field:SerializedName("items") val items: Int?,
        @field:SerializedName("pickup") val pickup: CartOrderPickup?
) : Serializable
