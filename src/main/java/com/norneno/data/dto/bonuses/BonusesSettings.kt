/*
 * Top-level bonus program settings that Gson fills from JSON, with the detailed rules nested under
 * the rules key.
 */
package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName

/**
 * referral maps to referralEnable, reports to showReports and rules to ruleSettings, so match JSON
 * by key.
 */
data class BonusesSettings(
    @field:SerializedName("enable") val enable: Boolean?,
    @field:SerializedName("referral") val referralEnable: Boolean?,
    @field:SerializedName("reports") val showReports: Boolean?,
    @field:SerializedName("minimum_sum") val minimumSum: Boolean?,
    @field:SerializedName("free_delivery") val freeDelivery: Boolean?,
    @field:SerializedName("rules") val ruleSettings: RuleSettings?,
    @field:SerializedName("hide_accrual") val hideAccrual: Boolean?,
)
