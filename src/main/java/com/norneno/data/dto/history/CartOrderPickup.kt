package com.norneno.data.dto.history

import java.io.Serializable

import com.norneno.data.dto.DiscountType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so a missing "amount" or "type" key still deserializes instead of
 * failing.
 */
data class CartOrderPickup(
    @c_2("amount") val amount: String?,
    @c_2("type") val discountType: DiscountType?
) : Serializable
