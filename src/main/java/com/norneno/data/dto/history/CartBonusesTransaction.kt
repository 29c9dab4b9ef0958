package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * One bonus transaction: its total and the ids it covers.
 */
data class CartBonusesTransaction(
		@field:c_2("sum") val sum: Double?,
		@field:c_2("ids") val ids: List<Int>?
) : Serializable
