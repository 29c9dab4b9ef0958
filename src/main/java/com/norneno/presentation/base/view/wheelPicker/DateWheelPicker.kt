/*
 * Offers a wheel of calendar days from a start time to an end time, one entry per day, and reports
 * the chosen year, month and day through dateListener. Setting the start or end with update on
 * rebuilds the list. updateDaysCount works out how many days the range covers, and populateDates
 * steps a calendar forward one day at a time from the start and hands the list to the wheel.
 * Selecting by value looks for a matching entry in that same list, so the range must be set before
 * a date is selected.
 */
package com.norneno.presentation.base.view.wheelPicker

import android.content.Context
import android.util.AttributeSet
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.NorneNoDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class DateWheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): WheelPicker(context, attrs), WheelPicker.OnItemSelectedListener {

    var dateListener: ((year: Int, month: Int, day: Int) -> Unit)? = null

    private val dates = mutableListOf<DateItem>()

    private var startDate: Calendar
    private var endDate: Calendar

    private val dateFormat by lazy { NorneNoDateFormat("EEE dd MMM", Locale.getDefault()) }

    init {
        // The defaults run from now to seven days ahead, but no list is built until a setter is
        // called with update on.
        startDate = NorneNoCalendar.getInstance()
        endDate = NorneNoCalendar.getInstance().apply {
            // one week ahead
            timeInMillis += 7 * 24 * 60 * 60 * 1000L
        }

        setOnItemSelectedListener(this)
    }

    /**
     * An end date before the start date matches neither branch and leaves the list unchanged.
     */
    private fun updateDaysCount() {
        val endYear = endDate.get(Calendar.YEAR)
        val startYear = startDate.get(Calendar.YEAR)
        val dayEnd = endDate.get(Calendar.DAY_OF_YEAR)
        val dayStart = startDate.get(Calendar.DAY_OF_YEAR)

        when {
            endYear == startYear -> {
                // The count is inclusive: day-of-year 10 to 17 gives 8 entries.
                populateDates(dayEnd - dayStart + 1)
            }

            endYear > startYear -> {
                val yearsBetween = endYear - startYear
                // Counts every year as 365 days and one more for each leap year. For example, 30
                // Dec 2024 to 2 Jan 2025 gives 365 + 1 + 2 - 365 + 1 = 4.
                val leapDays = (startYear until endYear).count { GregorianCalendar().isLeapYear(it) }
                populateDates((365 * yearsBetween) + leapDays + dayEnd - dayStart + 1)
            }
        }
    }

    private fun populateDates(days: Int) {
        val calendar = NorneNoCalendar.getInstance()
        calendar.timeInMillis = startDate.timeInMillis
        dates.clear()

        for (i in 0 until days) {
            // The first entry is the start day itself, and each later entry adds one calendar day.
            if (i != 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // The month is Calendar's zero-based MONTH value, and the same value is passed on to
            // dateListener.
            dates.add(DateItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
        }

        setData(dates)
    }

    private fun selectDate(newDate: DateItem?, toggleListener: Boolean) {
        if(newDate == null) return
        var foundIndex = dates.indexOfFirst { it.year == newDate.year && it.month == newDate.month && it.day == newDate.day }
        // A date that is not in the list selects the first entry, yet the listener below still
        // receives the requested date.
        if(foundIndex < 0) foundIndex = 0

        if(toggleListener) dateListener?.invoke(newDate.year, newDate.month, newDate.day)
        setCurrentItemPosition(foundIndex, false)
    }

    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        // Positions outside the list are ignored.
        dates.getOrNull(position)?.also {
            dateListener?.invoke(it.year, it.month, it.day)
        }
    }

    val date: DateItem? get() = dates.getOrNull(currentItemPosition)

    fun setDate(year: Int, month: Int, day: Int, toggleListener: Boolean) {
        selectDate(DateItem(year, month, day), toggleListener)
    }

    fun setDate(calendar: Calendar, toggleListener: Boolean) {
        setDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            toggleListener
        )
    }

    fun setEndTime(timeInMillis: Long, update: Boolean = true) {
        endDate.timeInMillis = timeInMillis
        // One minute is added to the end, so an end at the last minute of a day rolls into the
        // next day, and that day gets an entry too.
        endDate.add(Calendar.MINUTE, 1)
        if(update) updateDaysCount()
    }

    fun setStartTime(timeInMillis: Long, update: Boolean) {
        startDate.timeInMillis = timeInMillis
        if(update) updateDaysCount()
    }

    inner class DateItem(val year: Int, val month: Int, val day: Int) {
        override fun toString() = dateFormat.format(calendar.time)
        /**
         * The calendar is built lazily on the first toString call. set keeps the current time of
         * day, which the format does not show.
         */
        private val calendar by lazy { NorneNoCalendar.getInstance().apply { set(year, month, day) } }
    }
}
