package com.norneno.data.dto.geolocation

import json.JsonKey

/**
 * Request method, read from the lowercase JSON keys "get" and "post".
 */
enum class HttpMethod {
    @JsonKey("get") GET,
    @JsonKey("post") POST,
}
