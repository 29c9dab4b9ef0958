package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Coordinates and distance are kept as strings, so any number parsing and validation happens
 * wherever these values are read.
 */
data class GeoRadiusFields(
    @field:JsonKey("latitude") val latitude: String?,
    @field:JsonKey("longitude") val longitude: String?,
    @field:JsonKey("distance") val distance: String?
) : Serializable
