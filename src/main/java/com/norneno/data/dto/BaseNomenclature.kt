/*
 * Decides whether a catalogue entry may be shown, using availability dates, weekdays, daily time
 * periods and per-branch hide lists parsed from JSON. isItVisible requires isDateWork, isDayWork
 * and isTimeWork to pass and isHiddenInBranch to fail. Each of the date, day and time checks
 * passes when its field is null. The hide check reads the stored branch and delivery mode from
 * LocationPref, so its result changes with that shared state.
 */
package com.norneno.data.dto

import com.norneno.data.dto.delivery.TimePeriod
import com.norneno.data.dto.foods.DaysOfWeek
import com.norneno.data.dto.sale.SaleWorkTime
import com.norneno.data.pref.LocationPref
import com.norneno.domain.utility.DateUtils
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.TimeUtils

import java.util.Calendar
import java.util.Date

import com.google.gson.annotations.SerializedName

abstract class BaseNomenclature {

    @SerializedName("time_periods")
    var timePeriod: SaleWorkTime? = null

    @SerializedName("date_available")
    var dateAvailable: Date? = null

    @SerializedName("date_expiration")
    var dateExpiration: Date? = null

    @SerializedName("days_of_week")
    var daysOfWeek: DaysOfWeek? = null

    @SerializedName("hide_for_pickups_ids")
    var hideForPickupsIds: List<Int>? = null

    @SerializedName("hide_for_districts_ids")
    var hideForDistrictsIds: List<Int>? = null

    private fun isHiddenInDistrict(): Boolean {
        val baseBranch = LocationPref.baseBranch()
        return hideForDistrictsIds?.contains(baseBranch?.id) ?: false
    }

    private fun isHiddenInPickup(): Boolean {
        val baseBranch = LocationPref.baseBranch()
        return hideForPickupsIds?.contains(baseBranch?.id) ?: false
    }

    fun isDateWork(c: Calendar = NorneNoCalendar.getInstance()): Boolean {

        val currentDate = c.time
        val startDate = dateAvailable
        val endDate = dateExpiration

        return when {
            // Both bounds are inclusive: a time exactly equal to dateAvailable or dateExpiration
            // still counts as working.
            startDate != null && currentDate.time < startDate.time -> false
            endDate != null && currentDate.time > endDate.time -> false
            else ->
                true
        }

    }

    fun isDayWork(c: Calendar = NorneNoCalendar.getInstance()): Boolean {
        // The weekday is turned into a string so it can be matched against the entries of
        // daysOfWeek.days.
        val currentDay = DateUtils.getConvertToRussianWeekDays(c).toString()
        if (daysOfWeek == null) {
            return true
        }
        // A set of days without a day list matches no day
        return (daysOfWeek?.days ?: emptyList()).contains(currentDay)
    }

    fun isHiddenInBranch(): Boolean {
        // Delivery mode checks the district list and pickup mode checks the pickup list; both
        // compare against the same baseBranch id.
        return if (LocationPref.isDelivery) {
            isHiddenInDistrict()
        } else {
            isHiddenInPickup()
        }
    }

    fun isItVisible(c: Calendar = NorneNoCalendar.getInstance()): Boolean {

        return isDateWork(c)
            && isDayWork(c)
            && isTimeWork(c)
            && isHiddenInBranch() == false
    }


    fun isTimeWork(c: Calendar = NorneNoCalendar.getInstance()): Boolean {

        val periods = timePeriod?.splitted ?: return true

        if (periods.isEmpty()) {
            return true
        }

        // Minutes are not zero-padded, so 9:05 becomes "9:5" before TimeUtils.getTime parses it.
        val rawTime = "${c.get(Calendar.HOUR_OF_DAY)}:${c.get(Calendar.MINUTE)}"
        val time = TimeUtils.getTime(rawTime)

        val intervals = periods.map { TimePeriod(it) }

        return intervals.any {
            // Both ends are exclusive: with a period starting at 10:00, the time 10:00 itself does
            // not match.
            it.begin < time && it.end > time
        }
    }
}
