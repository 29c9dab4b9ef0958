/*
 * Formats dates for display using lazily built formatters and a mask from string resources. A date
 * falling today becomes the localized today text, a date in another calendar year gets the
 * day-month-year pattern, and any other date gets the day-month pattern. getFormattedDate joins
 * that text with the hours-minutes time through the mask, while getFormattedDateShort returns the
 * date text alone.
 */
package com.norneno.domain.managers

import android.annotation.SuppressLint
import android.text.format.DateUtils
import com.NorneNo.KurskRollStreet.R
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.NorneNoDateFormat
import resources.asString
import java.util.Calendar
import java.util.Date

/**
 * The formatters and the mask are created once, on first use, and then kept for the life of this
 * singleton.
 */
@SuppressLint("ConstantLocale")
object DateMapper {

    private val dateFormat: NorneNoDateFormat by lazy {
        NorneNoDateFormat.ofPattern(Utils.CF_DATE_DD_MMMM)
    }
    private val dateYearFormat: NorneNoDateFormat by lazy {
        NorneNoDateFormat.ofPattern(Utils.CF_DATE_DMYYYY)
    }
    private val timeFormat: NorneNoDateFormat by lazy {
        NorneNoDateFormat.ofPattern(Utils.CF_TIME_HOURS_MINUTES)
    }
    private val maskFormat: String by lazy { R.string.notification_time_format.asString() }

    fun getFormattedDate(date: Date): String {
        val currentYear = NorneNoCalendar.getInstance()[Calendar.YEAR]
        val serverCalendar = NorneNoCalendar.getInstance().apply { time = date }
        val year = serverCalendar[Calendar.YEAR]

        val dateValue = when {
            // Today is checked first, so a date from today never gets a year even when it is
            // compared against the current year.
            DateUtils.isToday(serverCalendar.time.time) -> R.string.general_today.asString()
            // The year test uses the device's current year, so a date from last December viewed in
            // January includes its year.
            currentYear != year -> dateYearFormat.format(date)
            else -> dateFormat.format(date)
        }
        val timeValue = timeFormat.format(date)
        // The date text is passed as the first format argument and the time as the second.
        return String.format(maskFormat, dateValue, timeValue)
    }

    fun getFormattedDateShort(date: Date): String {
        val currentYear = NorneNoCalendar.getInstance()[Calendar.YEAR]
        val serverCalendar = NorneNoCalendar.getInstance().apply { time = date }
        val year = serverCalendar[Calendar.YEAR]

        val dateValue = when {
            DateUtils.isToday(serverCalendar.time.time) -> R.string.general_today.asString()
            currentYear != year -> dateYearFormat.format(date)
            else -> dateFormat.format(date)
        }
        return dateValue
    }

    fun getFormattedTime(date: Date): String {
        return timeFormat.format(date)
    }
}
