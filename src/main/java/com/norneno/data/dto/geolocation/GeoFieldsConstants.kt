package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every value is kept as a nullable string, limit included.
 */
data class GeoFieldsConstants(
    @c_2("format")
    val format: String?,
    @c_2("addressdetails")
    val addressDetails: String?,
    @c_2("limit")
    val limit: String?,
) : Serializable
