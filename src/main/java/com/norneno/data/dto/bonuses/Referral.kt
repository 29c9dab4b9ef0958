/*
 * Referral values Gson fills from the referral object inside Accrual; each absent key stays null.
 */
package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName

data class Referral(
    @field:SerializedName("invited") val invited: Double?,
    @field:SerializedName("inviter") val inviter: Double?,
    @field:SerializedName("percent") val percent: Double?
)
