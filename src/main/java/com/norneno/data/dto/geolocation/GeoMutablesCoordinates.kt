/*
 * Gives one request key and a format pattern that buildReverseQuery fills with latitude, then
 * longitude.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeoMutablesCoordinates(
    @SerializedName("field") val field: String?,
    @SerializedName("format") val format: String?
) : Serializable
