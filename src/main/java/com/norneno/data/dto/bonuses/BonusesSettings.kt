package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All flags are nullable, so a missing key stays null rather than false.
 */
data class BonusesSettings(
    @field:JsonKey("enable") val enable: Boolean?,
    @field:JsonKey("referral") val referralEnable: Boolean?,
    @field:JsonKey("reports") val showReports: Boolean?,
    @field:JsonKey("minimum_sum") val minimumSum: Boolean?,
    @field:JsonKey("free_delivery") val freeDelivery: Boolean?,
    @field:JsonKey("rules") val ruleSettings: RuleSettings?,
    @field:JsonKey("hide_accrual") val hideAccrual: Boolean?,
)
