/*
 * Find section of a geolocation response, with nullable path and type strings mapped by Gson.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class GeoResponseFind(
    @field:SerializedName("path") val path: String?,
    @field:SerializedName("type") val type: String?
) : Serializable
