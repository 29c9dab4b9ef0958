/*
 * Carries pre-order rules read by Gson and adds null-tolerant accessors, so callers can query a
 * possibly absent PreOrderSettings and get false, a limit or a manager default instead of null.
 * The isPickup flag picks the pickup or delivery limit.
 */
package com.norneno.data.dto.settings

import com.norneno.domain.managers.DeliveryManager
import com.norneno.domain.managers.PickupManager

import com.google.gson.annotations.SerializedName

data class PreOrderSettings(
    @SerializedName("only_in_work_time") val isOnlyWorkTime: Boolean,
    @SerializedName("always") val isAlways: Boolean,
    @SerializedName("time_limits") val timeLimits: TimeLimit?,
    @SerializedName("enable") val enable: Boolean,
)

val PreOrderSettings?.isEnable: Boolean
    get() = this?.enable ?: false

val PreOrderSettings?.isOnlyWork: Boolean
    get() = this?.isOnlyWorkTime ?: false

/**
 * this?.isAlways reads the data class property, because a member wins over a same-named extension,
 * so this getter does not call itself.
 */
val PreOrderSettings?.isAlways: Boolean
    get() = this?.isAlways ?: false

// A missing or zero limit falls back to the manager's default time.
fun PreOrderSettings?.getMinimumTimeMinutes(isPickup: Boolean): Int {
    return when (isPickup) {
        true -> {
            // Example: a pickup minimum of 45 returns 45.
            val minutes = this?.timeLimits?.pickupLimit?.minimumMinutes ?: 0
            if (minutes == 0) PickupManager.getPreparationTime() else minutes
        }
        false -> {
            val minutes = this?.timeLimits?.deliveryLimit?.minimumMinutes ?: 0
            if (minutes == 0) DeliveryManager.getTimeDelivery() else minutes
        }
    }
}

/**
 * A missing maximum has no fallback, so an absent limit and an explicit zero both return 0.
 */
fun PreOrderSettings?.getMaximumTimeDays(isPickup: Boolean): Int {
    return when (isPickup) {
        true -> this?.timeLimits?.pickupLimit?.maximumDays ?: 0
        false -> this?.timeLimits?.deliveryLimit?.maximumDays ?: 0
    }
}
