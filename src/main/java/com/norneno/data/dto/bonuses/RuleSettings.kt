package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Plain class, not data, so it has no generated equals or copy.
 */
class RuleSettings(
    @field:JsonKey("accrual") val accrual: Accrual?,
    @field:JsonKey("withdraw") val withdraw: Withdraw?,
)
