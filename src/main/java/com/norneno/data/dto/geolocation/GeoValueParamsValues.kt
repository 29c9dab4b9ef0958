package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Holds only the toponym key, the same one that GeoValueParamsKeys pairs with value.
 */
data class GeoValueParamsValues(
    @field:JsonKey("toponym") var toponym: String
)
