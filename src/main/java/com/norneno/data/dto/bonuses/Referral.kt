package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each value is optional; a missing one maps to null, not zero.
 */
data class Referral(
    @field:JsonKey("invited") val invited: Double?,
    @field:JsonKey("inviter") val inviter: Double?,
    @field:JsonKey("percent") val percent: Double?
)
