/*
 * Parses a "start - end" text period into start and end times, compared as milliseconds since
 * midnight, and checks whether a Calendar's time of day falls between them. Both bounds are
 * computed lazily once and are 0 when the text is empty or "-", which isDayOff then reports as a
 * day off. The preorder check also moves the start later by
 * PickupDeliveryManager.minimumTimeLocal() minutes.
 */
package com.norneno.data.dto.delivery

import com.norneno.domain.managers.PickupDeliveryManager
import com.norneno.domain.utility.TimeUtils
import java.io.Serializable
import java.util.Calendar

private const val EMPTY_PERIOD = "-"

private const val SPLIT_PERIOD_REGEX = " - "

data class TimePeriod(
    val period: String
) : Serializable {

    val begin: Long by lazy {
        if (period.isEmpty() || period == EMPTY_PERIOD) {
            0
        } else {
            val start = period.split(SPLIT_PERIOD_REGEX)
            TimeUtils.getTime(start[0])
        }
    }

    val end: Long by lazy {
        if (period.isEmpty() || period == EMPTY_PERIOD) {
            0
        } else {
            val end = period.split(SPLIT_PERIOD_REGEX)
            TimeUtils.getTime(end[1])
        }
    }

    val beginString: String
        get() = period.split(SPLIT_PERIOD_REGEX).let { if (it.isNotEmpty()) it[0] else "" }

    val endString: String
        get() = period.split(SPLIT_PERIOD_REGEX).let { if (it.size > 1) it[1] else "" }

    fun isDayOff(): Boolean = (begin == 0L && end == 0L) || period == EMPTY_PERIOD

    // 86340000 ms is 23:59
    fun isAllDay(): Boolean =
        period == "00:00-23:59" || (begin == 0L && end == 86340000L)

    fun isCurrentTimeBetweenTimePeriod(currentDate: Calendar, isPreorder: Boolean = false): Boolean {
        // Milliseconds are dropped: 09:30:15 gives 32400000 + 1800000 + 15000 = 34215000.
        val currentTime = (currentDate[Calendar.HOUR_OF_DAY] * 60 * 60 * 1000 +
                currentDate[Calendar.MINUTE] * 60 * 1000 +
                currentDate[Calendar.SECOND] * 1000)

        return if (isPreorder) {
            val minimumTimeLocal = PickupDeliveryManager.minimumTimeLocal() * 60 * 1000
            // Both bounds are exclusive. With begin 36000000 (10:00) and a minimum of 30, the
            // earliest accepted time is 37800001.
            begin + 1 + minimumTimeLocal <= currentTime && currentTime < end
        } else {
            begin + 1 <= currentTime && currentTime < end
        }
    }

    override fun toString(): String = period

    companion object {
        fun empty() = TimePeriod(EMPTY_PERIOD)
    }
}
