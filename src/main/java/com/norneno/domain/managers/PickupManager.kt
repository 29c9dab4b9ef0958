package com.norneno.domain.managers

import com.norneno.data.dto.pickup.PickupSettings
import com.norneno.data.pref.LocationPref
import com.norneno.domain.utility.DateUtils
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.TimeUtils

/**
 * A minimum sum below zero means the pickup point sets none.
 */
private const val NO_MIN_SUM = -1.0

/**
 * Preparation time and minimum sum of the chosen pickup point, or of the city's first one.
 */
object PickupManager {

    /**
     * The chosen point first, else the default one; null when neither is set.
     */
    private fun getPickupSettings(): PickupSettings? =
        (LocationPref.pickup ?: LocationPref.defaultPickupAddress)?.settings

    /**
     * The other minimum sum applies on its listed week days within its listed periods.
     */
    private fun checkExtraSum(settings: PickupSettings): Boolean {
        // A null flag counts as disabled.
        if (settings.isOtherMinimumOrderAmountEnabled != true) return false
        // The day and the time period must both match; a null day list never matches.
        val today = DateUtils.getConvertToRussianWeekDays(NorneNoCalendar.getInstance())
        return settings.otherMinOrderAmountDays?.contains(today) == true &&
            TimeUtils.containsCurrentTimeInPeriods(settings.otherMinimumOrderAmountPeriods ?: emptyList())
    }

    /**
     * The other preparation time applies while it is enabled and now lies in one of its periods.
     */
    private fun checkExtraPreparationTime(settings: PickupSettings): Boolean =
        settings.isOtherPreparationTimeEnabled == true &&
            TimeUtils.containsCurrentTimeInPeriods(settings.otherPreparationTimePeriods)

    /**
     * Minutes to prepare an order for pickup; 0 without a pickup point.
     */
    fun getPreparationTime(): Int {
        val settings = getPickupSettings() ?: return 0
        // The other time replaces the normal time rather than adding to it.
        return if (checkExtraPreparationTime(settings)) {
            settings.otherPreparationTime
        } else {
            settings.preparationTime
        }
    }

    /**
     * The minimum order sum for pickup; below zero when the pickup point sets none, so the caller
     * falls back to the delivery minimum.
     */
    val minSum: Double
        get() {
            // For example, with no point at all this gives -1.0, which the caller reads as no
            // pickup minimum.
            val settings = getPickupSettings() ?: return NO_MIN_SUM
            return if (checkExtraSum(settings)) {
                // A null other sum gives no minimum; it does not fall back to minOrderAmount.
                settings.otherMinOrderAmount ?: NO_MIN_SUM
            } else {
                settings.minOrderAmount ?: NO_MIN_SUM
            }
        }
}
