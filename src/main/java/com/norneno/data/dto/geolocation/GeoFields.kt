/*
 * Groups the mutable field rules with constants kept as a raw Gson JsonObject, both nullable and
 * Serializable.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GeoFields(
    @SerializedName("mutables")
    val mutables: GeoFieldsMutables?,
    @SerializedName("constants")
    val constants: JsonObject?,
) : Serializable
