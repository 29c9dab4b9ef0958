/*
 * Keeps the format, addressdetails and limit values as nullable strings, so a key missing from the
 * JSON stays null.
 */
package com.norneno.data.dto.geolocation

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class GeoFieldsConstants(
    @SerializedName("format")
    val format: String?,
    @SerializedName("addressdetails")
    val addressDetails: String?,
    @SerializedName("limit")
    val limit: String?,
) : Serializable
