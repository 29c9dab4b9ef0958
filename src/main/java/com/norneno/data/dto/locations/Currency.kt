/*
 * Currency code and its text, read by Gson from the code and text keys.
 */
package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Currency(
        @SerializedName("code") val code: String,
        @SerializedName("text") val currencyText: CurrencyText) : Serializable
