package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName

/**
 * Mutable Gson-bound settings for reading a value at path, with optional action, delimiter,
 * position, type and key or value parameters.
 */
data class ValueWithParams(
    @SerializedName("action") var action: GeoValueParamsAction?,
    @SerializedName("path") var path: String,
    @SerializedName("delimiter") var delimiter: String?,
    @SerializedName("position") var position: Int?,
    @SerializedName("type") var type: String?,
    @SerializedName("keys") var keys: GeoValueParamsKeys?,
    @SerializedName("values") var values: GeoValueParamsValues?,
)
