package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Delivery and pickup limits are independent, and either may be null.
 */
data class TimeLimit(
    @field:c_2("delivery") val deliveryLimit: PeriodLimit?,
    @field:c_2("pickup") val pickupLimit: PeriodLimit?
)
