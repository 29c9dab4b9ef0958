package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both bounds are optional; readers treat a null bound as absent rather than as a limit.
 */
data class PeriodLimit(
    @JsonKey("minimum_minutes") val minimumMinutes: Int?,
    @JsonKey("maximum_days") val maximumDays: Int?,
)
