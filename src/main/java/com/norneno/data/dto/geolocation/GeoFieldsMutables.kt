/*
 * Gson-mapped, nullable settings that GeoProtocol reads to name the request keys it fills for
 * country, city, search text and coordinates, and to describe the radius, viewbox,
 * combined-coordinates and view-point entries it adds.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeoFieldsMutables(
    @SerializedName("country") val country: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("search") val search: String?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("viewbox") val viewbox: GeoViewbox?,
    @SerializedName("radius") val radius: GeoRadius?,
    @SerializedName("coordinates") val coordinates: GeoMutablesCoordinates?,
    @SerializedName("viewpoints") val viewPoints: List<GeoViewPoint>?,
) : Serializable
