package com.norneno.domain.managers

/**
 * Date and time patterns of the dates shown to the user.
 */
object Utils {
    /**
     * MMMM gives the full month name, so the locale decides its language.
     */
    const val CF_DATE_DD_MMMM = "dd MMMM"
    const val CF_DATE_DMYYYY = "dd.MM.yyyy"
    const val CF_TIME_HOURS_MINUTES = "HH:mm"
}
