package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.JsonObject as k_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both parts are nullable, so callers must handle a missing block.
 */
data class GeoFields(
    @c_2("mutables")
    val mutables: GeoFieldsMutables?,
    @c_2("constants")
    val constants: k_2?,
) : Serializable
