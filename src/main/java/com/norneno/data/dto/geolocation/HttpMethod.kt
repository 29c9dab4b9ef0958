package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName

/**
 * Gson maps JSON "get" and "post" to these constants.
 */
enum class HttpMethod {
    @SerializedName("get") GET,
    @SerializedName("post") POST,
}
