/*
 * Describes one bonus transaction as a nullable sum and a nullable list of integer ids.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CartBonusesTransaction(
		@field:SerializedName("sum") val sum: Double?,
		@field:SerializedName("ids") val ids: List<Int>?
) : Serializable
