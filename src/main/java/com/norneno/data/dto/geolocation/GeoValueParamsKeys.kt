package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are non-null and mutable, so callers must supply strings even when empty.
 */
data class GeoValueParamsKeys(
    @field:JsonKey("value") var value: String,
    @field:JsonKey("toponym") var toponym: String
)
