package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Pairs the currency code with its display text.
 */
data class Currency(
        @JsonKey("code") val code: String,
        @JsonKey("text") val currencyText: CurrencyText) : Serializable
