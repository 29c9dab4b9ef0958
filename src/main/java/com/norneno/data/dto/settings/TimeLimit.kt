/*
 * Pairs separate limits for delivery and pickup, either of which may be absent.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class TimeLimit(
    @field:SerializedName("delivery") val deliveryLimit: PeriodLimit?,
    @field:SerializedName("pickup") val pickupLimit: PeriodLimit?
)
