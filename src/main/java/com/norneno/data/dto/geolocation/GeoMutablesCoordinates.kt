package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Coordinates sent as one parameter named field, with format applied to latitude then longitude.
 */
data class GeoMutablesCoordinates(
    @c_2("field") val field: String?,
    @c_2("format") val format: String?
) : Serializable
