package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Format strings for dates and costs, read from the JSON keys date and cost.
 */
data class Format(
    @JsonKey("date") val date: String,
    @JsonKey("cost") val cost: String
) : Serializable
