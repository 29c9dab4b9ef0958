package com.norneno.domain.managers

import com.norneno.data.dto.delivery.WorkTimeDay
import com.norneno.data.dto.settings.getMinimumTimeMinutes
import com.norneno.data.pref.LocationPref
import com.norneno.domain.cache.BranchDataCache
import java.util.Calendar

/**
 * Times of the current mode: the district's for delivery, the pickup point's for pickup.
 */
object PickupDeliveryManager {

    /**
     * The least minutes between now and a preorder: the branch's preorder limit, or without one
     * the preparation time (pickup) or the delivery time (delivery).
     */
    fun minimumTimeLocal(): Int =
        BranchDataCache.getBranchData()?.regionalSettings?.preOrderSettings
            .getMinimumTimeMinutes(LocationPref.isPickup)

    /**
     * The work periods of the serving branch on the calendar's day; an empty day without one.
     */
    fun getTimeWork(calendar: Calendar): WorkTimeDay =
        DeliveryManager.getWorkTimeDay(calendar, LocationPref.baseBranch()?.workTime)
}
