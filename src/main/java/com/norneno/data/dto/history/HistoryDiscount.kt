package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Amount is numeric here but count arrives as a string, so parse it before doing arithmetic.
 */
data class HistoryDiscount(
    @c_2("amount") val amount: Double?,
    @c_2("type") val type: HistoryDiscountType?,
    @c_2("count") val count: String?
) : Serializable
