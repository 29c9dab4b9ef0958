package com.norneno.data.dto.auth

import json.JsonKey

/**
 * Holds only the access token; it is null when the response omits it.
 */
data class AuthSafety(
    @JsonKey("access_token") val accessToken: String?
)
