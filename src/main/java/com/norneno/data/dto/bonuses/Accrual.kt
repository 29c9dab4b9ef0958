/*
 * Holds the accrual rules that Gson reads from JSON, one nullable field per key, so any key absent
 * from the JSON leaves its field null.
 */
package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName

/**
 * The items key is read into itemsPercent and registration into registrationBalance, so search by
 * JSON key, not property name.
 */
data class Accrual(
    @field:SerializedName("referral") val referral: Referral?,
    @field:SerializedName("feedback") val feedback: Double?,
    @field:SerializedName("birthday") val birthday: Double?,
    @field:SerializedName("withdraw") val withdraw: Boolean?,
    @field:SerializedName("decrease") val decrease: Boolean?,
    @field:SerializedName("items") val itemsPercent: Double?,
    @field:SerializedName("registration") val registrationBalance: Double?
)
