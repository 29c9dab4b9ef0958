package com.norneno.domain.utility

import com.norneno.data.dto.SimpleTime
import com.norneno.data.dto.delivery.TimePeriod
import java.util.Calendar

private const val MINUTE_MILLIS = 60 * 1000L

private const val HOUR_MILLIS = 60 * MINUTE_MILLIS

private const val MIDNIGHT = "00:00"

object TimeUtils {

    /**
     * Milliseconds from midnight for "H:m" text; "9:5" and "09:05" both give 32700000. A part
     * that is missing or not a number counts as 0.
     */
    fun getTime(time: String): Long {
        // Anything after a second colon is ignored. Hours have no limit, so "25:00" gives
        // 90000000.
        val parts = time.trim().split(":")
        val hours = parts.getOrNull(0)?.trim()?.toLongOrNull() ?: 0
        val minutes = parts.getOrNull(1)?.trim()?.toLongOrNull() ?: 0
        return hours * HOUR_MILLIS + minutes * MINUTE_MILLIS
    }

    /**
     * Whether the calendar's time of day falls in one of the periods; no periods means no.
     * On a day that continues the previous one, a period starting at 00:00 is already open at
     * midnight, and a preorder needs no lead time for it, since work did not begin then.
     */
    fun containsCurrentTimeInPeriods(
        periods: List<TimePeriod>?,
        calendar: Calendar = NorneNoCalendar.getInstance(),
        isPreorder: Boolean = false,
        isDayContinuation: Boolean = false
    ): Boolean = periods.orEmpty().any {
        // Here only the period's end is compared, since the period is already open at midnight.
        if (isDayContinuation && it.beginString == MIDNIGHT) {
            // Seconds count here but milliseconds do not.
            timeOfDay(calendar) < it.end
        } else {
            it.isCurrentTimeBetweenTimePeriod(calendar, isPreorder)
        }
    }

    /**
     * The calendar's time rounded to a whole five minutes, so its minutes end in 5 or 0: up when
     * roundUp is set, down otherwise. Rounding up 23:58 gives 24:00.
     */
    fun multipleOf5Or10(calendar: Calendar, roundUp: Boolean): SimpleTime {
        // Example: 23:58 is 1438 minutes with a rest of 3. Rounding up gives 1440, which is 24:00,
        // and rounding down gives 23:55.
        var minutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        val rest = minutes % 5
        if (rest != 0) minutes += if (roundUp) 5 - rest else -rest
        return SimpleTime(minutes / 60, minutes % 60)
    }

    private fun timeOfDay(calendar: Calendar): Long =
        calendar[Calendar.HOUR_OF_DAY] * HOUR_MILLIS +
            calendar[Calendar.MINUTE] * MINUTE_MILLIS +
            calendar[Calendar.SECOND] * 1000L
}
