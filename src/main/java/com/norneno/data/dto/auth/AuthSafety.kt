package com.norneno.data.dto.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Holds only the access token; it is null when the response omits it.
 */
data class AuthSafety(
    @JsonKey("access_token") val accessToken: String?
)
