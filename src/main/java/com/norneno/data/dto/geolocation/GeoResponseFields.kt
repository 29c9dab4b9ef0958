package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every value is Any? because the response may carry a string, a number or null for the same key;
 * callers must check the type before use. The property display reads the JSON key "title".
 */
data class GeoResponseFields(
    @field:JsonKey("title") val display: Any?,
    @field:JsonKey("description") val description: Any?,
    @field:JsonKey("country") val country: Any?,
    @field:JsonKey("city") val city: Any?,
    @field:JsonKey("street") val street: Any?,
    @field:JsonKey("house") val house: Any?,
    @field:JsonKey("building") val building: Any?,
    @field:JsonKey("apartment") val apartment: Any?,
    @field:JsonKey("zip_code") val zipCode: Any?,
    @field:JsonKey("latitude") val latitude: Any?,
    @field:JsonKey("longitude") val longitude: Any?,
    @field:JsonKey("address_line_1") val addressLine1: Any?,
    @field:JsonKey("address_line_2") val addressLine2: Any?
) : Serializable
