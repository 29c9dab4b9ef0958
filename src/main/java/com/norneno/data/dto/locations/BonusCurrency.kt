package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Display text and symbol used for bonus amounts in a country.
 */
data class BonusCurrency(
        @JsonKey("text") val text: String,
        @JsonKey("symbol") val symbol: String
)
