/*
 * Gson-mapped discount from order history: amount is numeric, count stays text, and every field
 * may be absent.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class HistoryDiscount(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("type") val type: HistoryDiscountType?,
    @SerializedName("count") val count: String?
) : Serializable
