/*
 * Names the delivery options, read by Gson from lowercase JSON strings.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName

enum class DeliveryMethod {
    @SerializedName("all") ALL,
    @SerializedName("pickup") PICKUP,
    @SerializedName("courier") COURIER
}
