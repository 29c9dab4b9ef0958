package com.norneno.domain.utility

import java.util.Calendar

/**
 * Example: Sunday (1) gives (1 + 5) % 7 + 1 = 7, and Monday (2) gives 1.
 */
object DateUtils {

    /**
     * The week day counted from Monday: Monday is 1, Sunday is 7, as in the server's day lists.
     */
    fun getConvertToRussianWeekDays(calendar: Calendar): Int = (calendar[Calendar.DAY_OF_WEEK] + 5) % 7 + 1
}
