package com.norneno.domain.managers

import android.content.Context
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.LocationPref
import dialogs.ErrorDialog

object WorkManager {

    /**
     * Whether the chosen pickup point or delivery district works now; when it does not, the user
     * is told so.
     */
    fun checkWork(context: Context): Boolean {
        // The mode is read at call time. Pickup checks only the pickup point, and delivery checks
        // only the district.
        val works = if (LocationPref.isPickup) DeliveryManager.isPickupWork() else DeliveryManager.isDistrictWork()
        if (!works) ErrorDialog(context, R.string.error_work_time, false).show()
        return works
    }
}
