/*
 * Offers a wheel of times of day in five-minute steps for a selected date. The times are limited
 * to that day's working periods from PickupDeliveryManager and, on the day of the minimum or
 * maximum, to those bounds. Each setter called with update on, and each call to setSelectedDate,
 * rebuilds the list in updateItems and then tries to keep the previously selected hour and minute.
 * Times are handled as slot indexes, which are minutes since midnight divided by five, so a day
 * has slots 0 to 287.
 */
package com.norneno.presentation.base.view.wheelPicker

import android.content.Context
import android.util.AttributeSet
import com.norneno.domain.managers.PickupDeliveryManager
import com.norneno.domain.utility.CalendarUtils
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.NorneNoDateFormat
import com.norneno.domain.utility.TimeUtils
import java.util.Calendar
import java.util.Locale

class TimeWheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): WheelPicker(context, attrs) {

    private val times = mutableListOf<TimeItem>()

    private var maxDate: Calendar
    private var minDate: Calendar
    private var selectedDate: Calendar

    private val dateFormat by lazy { NorneNoDateFormat("HH:mm", Locale.getDefault()) }

    init {
        // The default bounds are now and the same moment one day later.
        maxDate = NorneNoCalendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        minDate = NorneNoCalendar.getInstance()
        selectedDate = NorneNoCalendar.getInstance()
    }

    private fun slotFloor(c: Calendar): Long {
        val t = TimeUtils.multipleOf5Or10(c, false)
        // Returns the slot index of the rounded time, for example 09:30 gives 570 / 5 = 114.
        // Values below zero become 0.
        return ((t.hours * 60 + t.minutes) / 5).toLong().takeIf { it > 0 } ?: 0
    }

    private fun slotCeil(c: Calendar): Long {
        val t = TimeUtils.multipleOf5Or10(c, true)
        return ((t.hours * 60 + t.minutes) / 5).toLong().takeIf { it > 0 } ?: 0
    }


    private fun updateItems() {
        // Read before clearing, so the same time can be selected again in the rebuilt list.
        val lastSelectedItem = times.getOrNull(currentItemPosition)
        times.clear()

        val timeWork = PickupDeliveryManager.getTimeWork(selectedDate)
        val periods = timeWork.periods
        // On a closed day the list stays empty, and the wheel shows no times.
        if(periods.isEmpty() || periods.size == 1 && periods[0].isDayOff()) {
            setData(times)
            selectItem(lastSelectedItem)
            return
        }
        
        // The earliest and latest of all period boundaries form one span, so the gaps between
        // periods are still offered.
        var minTime = periods[0].begin
        var maxTime = periods[0].end

        timeWork.periods.forEach {
            if(it.begin < minTime) minTime = it.begin
            if(it.end < minTime) minTime = it.end
            if(it.begin > maxTime) maxTime = it.begin
            if(it.end > maxTime) maxTime = it.end
        }

        val startSlot = slotCeil(NorneNoCalendar.getClearInstance(minTime))
        // endSlot is exclusive, and one is added so the slot at the closing time is listed. A
        // closing time after 23:55, or one that would end before the start slot, uses the whole
        // day up to 288. With rounded bounds of 10:00 and 22:00 this gives slots 120 until 265,
        // that is 10:00 to 22:00.
        var endSlot = run {
            val e = NorneNoCalendar.getClearInstance(maxTime)
            // 288 five-minute slots make up a whole day
            if (e.get(Calendar.HOUR_OF_DAY) == 23 && e.get(Calendar.MINUTE) > 55) 288L else (slotFloor(e) + 1).takeIf { it >= startSlot } ?: 288L
        }

        var firstSlot = startSlot

        // On the minimum day, the first slot is the one after the rounded-up minimum, so the
        // minimum itself is left out. On the maximum day, the rounded-down maximum becomes the
        // exclusive end.
        if (CalendarUtils.isSameDay(selectedDate, minDate)) firstSlot = maxOf(firstSlot, slotCeil(minDate) + 1)
        if (CalendarUtils.isSameDay(selectedDate, maxDate)) endSlot = minOf(endSlot, slotFloor(maxDate))

        for (i in firstSlot until endSlot) {
            // This reduces to i × 5 minutes, so slot 114 becomes 9 hours and 30 minutes.
            val totalMinutes = i * 5 * 60_000L / 60_000L
            val h = (totalMinutes / 60).toInt()
            val m = (totalMinutes % 60).toInt()
            // Slot 288 and later would be 24:00 or past it.
            if (h >= 24) break
            times.add(TimeItem(h, m))
        }

        setData(times)
        selectItem(lastSelectedItem)
    }

    private fun selectItem(newItem: TimeItem?) {
        if(newItem == null) return

        // A time that is no longer listed selects the first entry. A null item leaves the position
        // as the wheel has it.
        val foundIndex = times.indexOfFirst { it.hours == newItem.hours && it.minutes == newItem.minutes }.takeIf { it >= 0 } ?: 0
        setCurrentItemPosition(foundIndex, false)
    }

    val time get() = times.getOrNull(currentItemPosition)

    fun setTime(hours: Int, minutes: Int) {
        selectItem(TimeItem(hours, minutes))
    }

    fun setMaxTime(timeInMillis: Long, update: Boolean) {
        maxDate.timeInMillis = timeInMillis
        if(update) updateItems()
    }

    fun setMinTime(timeInMillis: Long, update: Boolean) {
        minDate.timeInMillis = timeInMillis
        if(update) updateItems()
    }

    fun setSelectedDate(date: Calendar) {
        // The caller's Calendar object is stored as is, so later changes to it affect the next
        // rebuild.
        selectedDate = date
        updateItems()
    }

    inner class TimeItem(val hours: Int, val minutes: Int) {
        override fun toString() = dateFormat.format(calendar.time)
        private val calendar by lazy { NorneNoCalendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hours); set(Calendar.MINUTE, minutes) } }
    }
}
