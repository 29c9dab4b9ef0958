package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName names, not the enum constant names, are the strings written for each action.
 */
enum class GeoValueParamsAction {
    @SerializedName("split") SPLIT,
    @SerializedName("find") FIND
}
