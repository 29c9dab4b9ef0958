/*
 * Holds working hours as Gson-mapped per-day period lists, plus a separate list of glued periods.
 */
package com.norneno.data.dto.delivery

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WorkTime(

    @field:SerializedName("splitted")
    val days: List<WorkTimeDay>,

    @field:SerializedName("glued")
    val daysGlued: List<TimePeriod>,

) : Serializable {
    fun isDayContinuation(dayNumber: Int): Boolean {
        val currentPeriod = days[dayNumber].periods
        // Day 0 wraps to 6. A day continues the previous one when yesterday ends at 23:59 and
        // today starts at 00:00.
        val previousDayNumber = if (dayNumber == 0) 6 else dayNumber - 1
        return days[previousDayNumber].periods.any { it.endString == "23:59" }
                && currentPeriod.any { it.beginString == "00:00" }
    }

}
