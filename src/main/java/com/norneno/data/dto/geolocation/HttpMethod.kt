package com.norneno.data.dto.geolocation

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Request method, read from the lowercase JSON keys "get" and "post".
 */
enum class HttpMethod {
    @JsonKey("get") GET,
    @JsonKey("post") POST,
}
