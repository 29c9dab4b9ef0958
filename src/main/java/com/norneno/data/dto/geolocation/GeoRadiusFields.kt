/*
 * Gson-mapped radius data holding latitude, longitude and distance, all kept as nullable strings
 * rather than numbers.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeoRadiusFields(
    @field:SerializedName("latitude") val latitude: String?,
    @field:SerializedName("longitude") val longitude: String?,
    @field:SerializedName("distance") val distance: String?
) : Serializable
