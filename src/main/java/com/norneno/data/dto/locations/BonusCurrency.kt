package com.norneno.data.dto.locations

import k9.JsonKey

/**
 * Display text and symbol used for bonus amounts in a country.
 */
data class BonusCurrency(
        @JsonKey("text") val text: String,
        @JsonKey("symbol") val symbol: String
)
