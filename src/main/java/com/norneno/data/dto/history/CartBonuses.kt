package com.norneno.data.dto.history

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Bonus movements for an order; either side is null when it did not occur.
 */
data class CartBonuses(

	@field:c_2("accrual")
	val accrual: CartBonusesTransaction?,

	@field:c_2("withdraw")
	val withdraw: CartBonusesTransaction?
) : Serializable
