/*
 * Wraps the token returned under the access_token JSON key.
 */
package com.norneno.data.dto.auth

import com.google.gson.annotations.SerializedName

data class AuthSafety(
    @SerializedName("access_token") val accessToken: String?
)
