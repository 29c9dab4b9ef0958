/*
 * Models one ordered item and derives its price and a content hash. fullPrice adds cost times
 * count to the modifier sum, which is also multiplied by count only when settings enable
 * modifiersMultiplier. hashWithOfferId hashes a clone with count cleared, so items that differ
 * only in quantity match.
 */
package com.norneno.data.dto.history

import com.norneno.data.dto.foods.Modifier

import com.google.gson.Gson

import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest

import com.google.gson.annotations.SerializedName

data class CartOrderItem(
		@field:SerializedName("id") val id: Int = 0,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("description") val description: String?,
        @field:SerializedName("count") var count: Int,
        @field:SerializedName("cost") val cost: Double,
        @field:SerializedName("modifiers") val modifiers: List<Modifier>?,
		@field:SerializedName("offers") var offers: List<HistorySpecialOffer>?,
		@field:SerializedName("settings") val settings: CartOrderItemSettings?,
        @field:SerializedName("vendor_code") var vendorCode: String? = null
) : Serializable, Cloneable {
    var imageUrl: String? = null

    val modifiersPrice: Double
        get() {
            var sum = 0.0
            modifiers?.forEach { modifier ->
				sum += modifier.cost
            }
            return sum
        }

    val fullPrice: Double
        get() {
            // Example: cost 100, count 3, modifiers costing 20 and 30 give 300+3*50=450 with the
            // multiplier, otherwise 300+50=350; null settings count as false.
            val modifiersFactor = count.takeIf { settings?.modifiersMultiplier == true } ?: 1
            return (cost * count) + (modifiersFactor * modifiersPrice)
        }

    /**
     * Object.clone makes a shallow copy, so setting count or offers on the clone leaves this item
     * unchanged while lists stay shared.
     */
    public override fun clone(): CartOrderItem {
        return super.clone() as CartOrderItem
    }

	// MD5 of the serialized item with count cleared (and offers dropped unless needOffers), as 32 hex digits
	fun hashWithOfferId(needOffers: Boolean = false) : String =
		this.clone().apply {
			count = 0
			if (!needOffers) offers = null
		}.let { item ->
			BigInteger(1, MessageDigest.getInstance("MD5").digest(Gson().toJson(item).toByteArray())).toString(16).padStart(32, '0')
		}
}
