package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Display text and symbol used for bonus amounts in a country.
 */
data class BonusCurrency(
        @JsonKey("text") val text: String,
        @JsonKey("symbol") val symbol: String
) : Serializable
