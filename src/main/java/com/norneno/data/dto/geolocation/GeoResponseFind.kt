package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both path and type are nullable strings.
 */
data class GeoResponseFind(
    @field:JsonKey("path") val path: String?,
    @field:JsonKey("type") val type: String?
) : Serializable
