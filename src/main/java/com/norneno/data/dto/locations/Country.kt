/*
 * Gson-read country nesting its currency, bonus currency, formats and cities.
 */
package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * name, zone and formats are non-null types; the rest may be null, and cityList is var so it can
 * be replaced.
 */
data class Country(
        @SerializedName("name") val name: String,
        @SerializedName("zone") val zone: String,
        @SerializedName("flag") val flag: String?,
        @SerializedName("currency") val currency: Currency?,
        @SerializedName("bonus") val bonusCurrency: BonusCurrency?,
        @SerializedName("formats") val format: Format,
        @SerializedName("phone_format_id") val phoneFormatId: String?,
        @SerializedName("cities") var cityList: ArrayList<City>?) : Serializable
