package com.norneno.domain.utility

import java.util.Calendar

/**
 * Calendars in different zones can give false for the same instant.
 */
object CalendarUtils {

    /**
     * Same year and day of the year, each read in its calendar's own zone.
     */
    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first[Calendar.YEAR] == second[Calendar.YEAR] &&
            first[Calendar.DAY_OF_YEAR] == second[Calendar.DAY_OF_YEAR]
}
