/*
 * Gson response grouping find data, address fields and check_coordinates as a string-to-string
 * map.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Gson can leave fields null when its key is absent, despite the non-null type.
 */
data class GeoResponse(
    @field:SerializedName("find") val find: GeoResponseFind?,
    @field:SerializedName("fields") val fields: GeoResponseFields,
    @field:SerializedName("check_coordinates") val checkCoordinates: Map<String, String>?
) : Serializable
