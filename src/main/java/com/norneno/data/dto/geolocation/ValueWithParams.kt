package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Parameters for extracting a value from a response; path is the only field that cannot be null.
 */
data class ValueWithParams(
    @JsonKey("action") var action: GeoValueParamsAction?,
    @JsonKey("path") var path: String,
    @JsonKey("delimiter") var delimiter: String?,
    @JsonKey("position") var position: Int?,
    @JsonKey("type") var type: String?,
    @JsonKey("keys") var keys: GeoValueParamsKeys?,
    @JsonKey("values") var values: GeoValueParamsValues?,
)
