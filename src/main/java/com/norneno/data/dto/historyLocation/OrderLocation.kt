package com.norneno.data.dto.historyLocation

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Coordinates arrive as nullable strings; callers must parse and handle null before use.
 */
data class OrderLocation(
    @JsonKey("latitude") val latitude: String?,
    @JsonKey("longitude") val longitude: String?
)
