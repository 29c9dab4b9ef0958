package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Describes which request parameter names a geocoder expects; any null entry means that input is
 * not sent.
 */
data class GeoFieldsMutables(
    @c_2("country") val country: String?,
    @c_2("city") val city: String?,
    @c_2("search") val search: String?,
    @c_2("latitude") val latitude: String?,
    @c_2("longitude") val longitude: String?,
    @c_2("viewbox") val viewbox: GeoViewbox?,
    @c_2("radius") val radius: GeoRadius?,
    @c_2("coordinates") val coordinates: GeoMutablesCoordinates?,
    @c_2("viewpoints") val viewPoints: List<GeoViewPoint>?,
) : Serializable
