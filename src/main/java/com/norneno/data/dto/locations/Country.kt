package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Serializable for passing between screens; formats is required, while currency, bonus and cities
 * may be null.
 */
data class Country(
        @JsonKey("name") val name: String,
        @JsonKey("zone") val zone: String,
        @JsonKey("flag") val flag: String?,
        @JsonKey("currency") val currency: Currency?,
        @JsonKey("bonus") val bonusCurrency: BonusCurrency?,
        @JsonKey("formats") val format: Format,
        @JsonKey("phone_format_id") val phoneFormatId: String?,
        @JsonKey("cities") var cityList: ArrayList<City>?) : Serializable
