/*
 * Holds a currency's display strings (a symbol, a short form and a middle form), read from JSON
 * keys.
 */
package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CurrencyText(
    @SerializedName("symbol") val symbol: String,
    @SerializedName("short") val short: String,
    @SerializedName("middle") val middle: String
) : Serializable
