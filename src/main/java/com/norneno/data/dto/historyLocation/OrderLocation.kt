/*
 * Gson DTO holding an order's latitude and longitude as nullable strings.
 */
package com.norneno.data.dto.historyLocation

import com.google.gson.annotations.SerializedName

data class OrderLocation(
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("longitude") val longitude: String?
)
