package com.norneno.data.dto.locations

import k9.JsonKey

/**
 * Pairs the currency code with its display text.
 */
data class Currency(
        @JsonKey("code") val code: String,
        @JsonKey("text") val currencyText: CurrencyText)
