package com.norneno.domain.utility

import com.norneno.data.pref.LocationPref
import java.util.Calendar

/**
 * Calendars in the time zone of the chosen city, so hours and week days match the branches' work
 * times rather than the device's zone.
 */
object NorneNoCalendar {

    /**
     * The zone is read on every call, so a change of city applies to the next calendar.
     */
    fun getInstance(): Calendar = Calendar.getInstance(LocationPref.timezone)

    /**
     * The first day of 1970 moved on by timeOfDay milliseconds: the time of day of a TimePeriod
     * bound, e.g. 37800000 gives 10:30.
     */
    fun getClearInstance(timeOfDay: Long): Calendar = getInstance().apply {
        // After clear(), the calendar holds midnight of 1 January 1970 in its own zone, not in
        // UTC.
        clear()
        // toInt is enough for any time of day, since a day is 86400000 ms.
        add(Calendar.MILLISECOND, timeOfDay.toInt())
    }
}
