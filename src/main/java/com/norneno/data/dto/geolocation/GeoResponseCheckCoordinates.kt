package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The key "data.qc_geo" is one literal key containing a dot, unless the SerializedName reader splits it
 * into a path.
 */
data class GeoResponseCheckCoordinates(
    @field:SerializedName("addresstype") val addresstype: String?,
    @field:SerializedName("data.qc_geo") val dataCqcGeo: String?
) : Serializable
