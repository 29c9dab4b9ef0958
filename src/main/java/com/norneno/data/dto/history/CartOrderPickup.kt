/*
 * Gson-mapped pickup discount: amount stays as raw text, type maps to DiscountType, and either may
 * be null.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.norneno.data.dto.DiscountType
import com.google.gson.annotations.SerializedName

data class CartOrderPickup(
    @SerializedName("amount") val amount: String?,
    @SerializedName("type") val discountType: DiscountType?
) : Serializable
