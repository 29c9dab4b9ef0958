/*
 * Mutable value and toponym pair written through Gson; unlike the response types, it is not
 * Serializable.
 */
package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName

data class GeoValueParamsKeys(
    @field:SerializedName("value") var value: String,
    @field:SerializedName("toponym") var toponym: String
)
