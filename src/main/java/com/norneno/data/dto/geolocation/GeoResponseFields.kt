/*
 * Address and coordinate fields of a geolocation response, each typed Any? so Gson keeps whatever
 * JSON shape arrives.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * With Any?, Gson yields String for JSON strings, Double for numbers (so 5 becomes 5.0), and maps
 * or lists for objects and arrays; display is read from the JSON key "title".
 */
data class GeoResponseFields(
    @field:SerializedName("title") val display: Any?,
    @field:SerializedName("description") val description: Any?,
    @field:SerializedName("country") val country: Any?,
    @field:SerializedName("city") val city: Any?,
    @field:SerializedName("street") val street: Any?,
    @field:SerializedName("house") val house: Any?,
    @field:SerializedName("building") val building: Any?,
    @field:SerializedName("apartment") val apartment: Any?,
    @field:SerializedName("zip_code") val zipCode: Any?,
    @field:SerializedName("latitude") val latitude: Any?,
    @field:SerializedName("longitude") val longitude: Any?,
    @field:SerializedName("address_line_1") val addressLine1: Any?,
    @field:SerializedName("address_line_2") val addressLine2: Any?
) : Serializable
