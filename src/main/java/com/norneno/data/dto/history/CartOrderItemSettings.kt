package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Per-item pricing flags, each nullable; only modifiersMultiplier is read here.
 */
data class CartOrderItemSettings(
        @field:c_2("discount") val discount: Boolean?,
        @field:c_2("free_delivery") val freeDelivery: Boolean?,
        @field:c_2("minimum_sum") val minimumSum: Boolean?,
        @field:c_2("modifiers_multiplier") val modifiersMultiplier: Boolean?
) : Serializable
