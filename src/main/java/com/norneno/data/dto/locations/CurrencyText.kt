package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Three renderings of one currency, mapped from the JSON keys symbol, short and middle.
 */
data class CurrencyText(
    @JsonKey("symbol") val symbol: String,
    @JsonKey("short") val short: String,
    @JsonKey("middle") val middle: String
) : Serializable
