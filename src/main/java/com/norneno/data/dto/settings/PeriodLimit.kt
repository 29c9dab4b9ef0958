/*
 * Bounds a time window with a minimum in minutes and a maximum in days, both nullable.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class PeriodLimit(
    @SerializedName("minimum_minutes") val minimumMinutes: Int?,
    @SerializedName("maximum_days") val maximumDays: Int?,
)
