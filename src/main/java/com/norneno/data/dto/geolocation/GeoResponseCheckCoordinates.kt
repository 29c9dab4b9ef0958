package com.norneno.data.dto.geolocation

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The key "data.qc_geo" is one literal key containing a dot, unless the JsonKey reader splits it
 * into a path.
 */
data class GeoResponseCheckCoordinates(
    @field:JsonKey("addresstype") val addresstype: String?,
    @field:JsonKey("data.qc_geo") val dataCqcGeo: String?
) : Serializable
