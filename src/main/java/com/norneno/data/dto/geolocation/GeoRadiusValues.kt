/*
 * Holds only a nullable distance string, mapped by Gson to "distance".
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeoRadiusValues(
    @field:SerializedName("distance") val distance: String?
) : Serializable
