package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each constant is serialized under its lowercase key, not its name.
 */
enum class DeliveryMethod {
    @c_2("all") ALL,
    @c_2("pickup") PICKUP,
    @c_2("courier") COURIER
}
