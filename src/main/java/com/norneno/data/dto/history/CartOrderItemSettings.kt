/*
 * Holds per-item pricing flags; CartOrderItem.fullPrice reads only modifiersMultiplier, treating
 * null as false, to decide whether modifier costs scale with count.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CartOrderItemSettings(
        @field:SerializedName("discount") val discount: Boolean?,
        @field:SerializedName("free_delivery") val freeDelivery: Boolean?,
        @field:SerializedName("minimum_sum") val minimumSum: Boolean?,
        @field:SerializedName("modifiers_multiplier") val modifiersMultiplier: Boolean?
) : Serializable
