package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JsonKey names, not the enum constant names, are the strings written for each action.
 */
enum class GeoValueParamsAction {
    @JsonKey("split") SPLIT,
    @JsonKey("find") FIND
}
