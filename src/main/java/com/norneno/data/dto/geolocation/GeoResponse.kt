package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Serializable with its nested types, so it can be passed whole; fields is the only non-nullable
 * property.
 */
data class GeoResponse(
    @field:JsonKey("find") val find: GeoResponseFind?,
    @field:JsonKey("fields") val fields: GeoResponseFields,
    @field:JsonKey("check_coordinates") val checkCoordinates: Map<String, String>?
) : Serializable
