package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Carries only the distance, as a nullable string, without the latitude and longitude that
 * GeoRadiusFields holds.
 */
data class GeoRadiusValues(
    @field:JsonKey("distance") val distance: String?
) : Serializable
