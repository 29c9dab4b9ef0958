package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so a payload that omits any key still maps; property names differ from
 * some JSON keys.
 */
data class Accrual(
    @field:JsonKey("referral") val referral: Referral?,
    @field:JsonKey("feedback") val feedback: Double?,
    @field:JsonKey("birthday") val birthday: Double?,
    @field:JsonKey("withdraw") val withdraw: Boolean?,
    @field:JsonKey("decrease") val decrease: Boolean?,
    @field:JsonKey("items") val itemsPercent: Double?,
    @field:JsonKey("registration") val registrationBalance: Double?
)
