/*
 * Gson-read bonus currency text and symbol, embedded in Country as bonusCurrency.
 */
package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class BonusCurrency(
        @SerializedName("text") val text: String,
        @SerializedName("symbol") val symbol: String
) : Serializable
