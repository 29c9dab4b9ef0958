/*
 * Pairs a cart's bonus accrual and withdrawal transactions; Gson leaves either null when absent.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CartBonuses(

	@field:SerializedName("accrual")
	val accrual: CartBonusesTransaction?,

	@field:SerializedName("withdraw")
	val withdraw: CartBonusesTransaction?
) : Serializable
