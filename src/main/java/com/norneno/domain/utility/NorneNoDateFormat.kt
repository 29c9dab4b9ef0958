package com.norneno.domain.utility

import com.norneno.data.pref.LocationPref
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Default date pattern when the chosen country gives none, or one this class can't read.
 */
private const val DEFAULT_LOCATION_DATE_PATTERN = "dd.MM.yyyy"

/**
 * A SimpleDateFormat in the time zone of the chosen city. The zone is taken when the format is
 * made, so a format kept for long keeps the zone of that moment. The default locale is Locale.US,
 * which keeps digits and names fixed for the server; formats shown to the user pass their own.
 */
class NorneNoDateFormat(pattern: String, locale: Locale = Locale.US) : SimpleDateFormat(pattern, locale) {

    init {
        // The zone is set once, here. Later changes of city do not reach this format.
        timeZone = LocationPref.timezone
    }

    companion object {

        /**
         * A format for the user, in the device's language.
         */
        fun ofPattern(pattern: String): NorneNoDateFormat = NorneNoDateFormat(pattern, Locale.getDefault())

        /**
         * The date format of the chosen country, read anew on each access.
         */
        val locationDateFormat: NorneNoDateFormat
            get() = try {
                // A missing country or format falls back to the default pattern. SimpleDateFormat
                // throws IllegalArgumentException for a pattern it cannot parse, and that also
                // falls back to the default.
                ofPattern(LocationPref.country?.format?.date ?: DEFAULT_LOCATION_DATE_PATTERN)
            } catch (e: IllegalArgumentException) {
                ofPattern(DEFAULT_LOCATION_DATE_PATTERN)
            }
    }
}
