/*
 * Answers delivery questions from stored location preferences and cached branch data: minimum
 * order sums, delivery cost and time, free-delivery eligibility, and whether a district, pickup
 * point or address is open at a given moment. Delivery settings are read from
 * LocationPref.deliveryInfo on every call, and missing settings give zero sums and times. The
 * alternative minimum sum and delivery time apply only when their flag is on and the current time
 * falls inside their periods. Opening checks turn a Calendar into a day index and test that day's
 * periods through TimeUtils.
 */
package com.norneno.domain.managers

import com.norneno.data.dto.delivery.DeliverySettings
import com.norneno.data.dto.delivery.TimePeriod
import com.norneno.data.dto.delivery.WorkTime
import com.norneno.data.dto.delivery.WorkTimeDay
import com.norneno.data.dto.specialOffers.SpecialOfferType
import com.norneno.data.pref.LocationPref
import com.norneno.domain.Basket
import com.norneno.domain.cache.BranchDataCache
import com.norneno.domain.utility.DateUtils
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.domain.utility.TimeUtils
import java.util.Calendar

object DeliveryManager {

    /**
     * Расчитываем, можно ли рассчитать свою минимальную сумму заказа
     */
    private fun checkExtraSum(): Boolean {
        // Without stored settings the alternative sum is off, and getMinSum then falls back to 0.0
        // as well.
        val deliveryInfo = getDeliveryInfo() ?: return false
        if (deliveryInfo.isOtherMinimumOrderAmountEnabled) {
            val today = NorneNoCalendar.getInstance()
            val convertToRussianWeekDays = DateUtils.getConvertToRussianWeekDays(today)
            val otherMinOrderAmountDays = deliveryInfo.otherMinOrderAmountDays
            // The alternative sum also needs today's converted weekday to be listed in
            // otherMinOrderAmountDays; a null list disables it. A null period list is passed on as
            // empty.
            if (otherMinOrderAmountDays != null && otherMinOrderAmountDays.contains(
                    convertToRussianWeekDays
                )
            ) {
                val otherMinimumOrderAmountPeriods =
                    deliveryInfo.otherMinimumOrderAmountPeriods ?: emptyList()
                return TimeUtils.containsCurrentTimeInPeriods(otherMinimumOrderAmountPeriods)
            }
        }
        return false
    }

    /**
     * Расчитываем, можно ли рассчитать свое время доставки
     */
    private fun checkExtraTimeDelivery(deliveryInfo: DeliverySettings): Boolean {
        val otherDeliveryTimePeriods = deliveryInfo.otherDeliveryTimePeriods
        // The flag is compared with true, so a null flag counts as disabled.
        return deliveryInfo.isOtherDeliveryTimeEnabled == true &&
            TimeUtils.containsCurrentTimeInPeriods(otherDeliveryTimePeriods)
    }

    private fun getDeliveryInfo(): DeliverySettings? {
        return LocationPref.deliveryInfo
    }

    /**
     * Проверяем, работает ли перенаправленный район в заданный день
     */
    private fun isRedirectDistrictWork(
        calendar: Calendar,
        indexInArray: Int,
        redirectDistrictId: Int,
        isPreorder: Boolean = false
    ): Boolean {
        // The redirect district is looked up by id in the stored city. A missing city, district,
        // work time or day counts as closed.
        val district = LocationPref.city?.districts?.firstOrNull { it.id == redirectDistrictId }
        val workTimeDay = district?.workTime?.days?.getOrNull(indexInArray)
        val isDayContinuation = district?.workTime?.isDayContinuation(indexInArray) ?: false
        return workTimeDay != null && TimeUtils.containsCurrentTimeInPeriods(
            workTimeDay.periods,
            calendar,
            isPreorder = isPreorder,
            isDayContinuation = isDayContinuation
        )
    }

    /**
     * Проверяем, что можно получить бесплатную доставку
     */
    fun checkFreeDelivery(sum: Double, basket: Basket): Boolean {
        // For example, a threshold of 1500.0 with a sum of 1600.0 qualifies. A threshold of 0.0
        // never passes the range test, so it needs one of the other two conditions.
        return isFreeDeliverySettings() || getMinSumForFreeDelivery() in 1.0..sum || basket.offers
            .any { it.type == SpecialOfferType.FREE_DELIVERY }
    }

    /**
     * Subtracts one from the converted weekday to index the per-day lists. Callers read those
     * lists with getOrNull, so an out-of-range index falls back instead of throwing.
     */
    fun getCalendarIndex(calendar: Calendar): Int = DateUtils.getConvertToRussianWeekDays(calendar) - 1

    fun getDeliveryCost(): Double {
        return getDeliveryInfo()?.deliveryCost ?: 0.0
    }

    /**
     * Информация по сегодняшней рабочей смене в группе этой филиала
     * Если calendar не задан, то текущий день
     * Если времени или даты заданы особенным образом, нужно использовать эту функцию
     * с указанием calendar
     */
    fun getGluedTimePeriod(
        calendar: Calendar = NorneNoCalendar.getInstance(),
        workTime: WorkTime? = null
    ): TimePeriod {
        val indexInDays = getCalendarIndex(calendar)
        // An explicit workTime wins, then the base branch's glued periods; with neither available
        // the result is an empty period.
        workTime?.daysGlued?.getOrNull(indexInDays)?.let { return it }

        val baseBranch = LocationPref.baseBranch()
        return baseBranch?.workTime?.daysGlued?.getOrNull(indexInDays)
            ?: TimePeriod.empty()
    }

    /**
     * Минимальная сумма заказа
     */
    fun getMinSum(): Double {
        // checkExtraSum picks which amount applies, and a missing field gives 0.0.
        return if (checkExtraSum()) {
            getDeliveryInfo()?.otherMinOrderAmount ?: 0.0
        } else {
            getDeliveryInfo()?.minOrderAmount ?: 0.0
        }
    }

    /**
     * Минимальная сумма бесплатной доставки
     */
    fun getMinSumForFreeDelivery(): Double {
        return getDeliveryInfo()?.minSumFreeDelivery ?: 0.0
    }

    /**
     * Время на пред заказ
     */
    fun getMinimumMinutes(): Int? {
        // Null when branch data or any nested pre-order setting is absent.
        return BranchDataCache.getBranchData()?.regionalSettings?.preOrderSettings?.timeLimits?.deliveryLimit?.minimumMinutes
    }

    /**
     * Время на доставку
     */
    fun getTimeDelivery(): Int {
        val deliveryInfo = getDeliveryInfo() ?: return 0

        // Without stored settings the delivery time is 0; otherwise the alternative time is used
        // while its period is active.
        return if (checkExtraTimeDelivery(deliveryInfo)) {
            deliveryInfo.otherDeliveryTime
        } else {
            deliveryInfo.deliveryTime
        }
    }

    fun getWorkTimeDay(
        calendar: Calendar = NorneNoCalendar.getInstance(),
        workTime: WorkTime? = null
    ): WorkTimeDay {
        val indexInDays = getCalendarIndex(calendar)
        // Unlike getGluedTimePeriod there is no base-branch fallback: a null workTime or a missing
        // day gives an empty day.
        workTime?.days?.getOrNull(indexInDays)?.let { return it }
        return WorkTimeDay.empty()
    }

    /**
     * Работает ли адрес в некоторое время
     * Если calendar не задан, то текущий день
     * Если времени или даты заданы особенным образом, нужно использовать эту функцию
     * с указанием calendar
     */
    fun isAddressWork(
        workTime: WorkTime?,
        calendar: Calendar = NorneNoCalendar.getInstance(),
        isPreorder: Boolean = false
    ): Boolean {
        val workTimeDay = getWorkTimeDay(calendar, workTime)
        val indexInDays = getCalendarIndex(calendar)
        // Passes this weekday's continuation flag to TimeUtils; a null workTime means no
        // continuation.
        val isDayContinuation = workTime?.isDayContinuation(indexInDays) ?: false
        return TimeUtils.containsCurrentTimeInPeriods(
            workTimeDay.periods,
            calendar,
            isPreorder = isPreorder,
            isDayContinuation = isDayContinuation
        )
    }

    /**
     * Работает ли район пользователя
     */
    fun isDistrictWork(
        calendar: Calendar = NorneNoCalendar.getInstance(),
        isPreorder: Boolean = false
    ): Boolean {
        // Falls back to the default district; with neither set, the district counts as not
        // working.
        val district = LocationPref.district ?: LocationPref.defaultDistrict ?: return false
        val isAddressWork = isAddressWork(district.workTime, calendar, isPreorder = isPreorder)
        // A redirectDistrictId of 0 disables the redirect. Otherwise a closed district counts as
        // working when its redirect district is open at the same calendar time.
        if (!isAddressWork && district.redirectDistrictId != 0) {
            return isRedirectDistrictWork(
                calendar,
                getCalendarIndex(calendar),
                district.redirectDistrictId,
                isPreorder = isPreorder
            )
        }

        return isAddressWork
    }

    fun isFreeDeliverySettings(): Boolean {
        val minSumForFreeDelivery = getMinSumForFreeDelivery()
        val minSum = getMinSum()
        // Free by settings when paid delivery is off, or when a nonzero free-delivery threshold
        // does not exceed the minimum order sum, so any order meeting the minimum also meets the
        // threshold. For example, a threshold of 1000.0 with a minimum of 1200.0 returns true.
        return !isPaidDelivery() || (minSumForFreeDelivery <= minSum && minSumForFreeDelivery != 0.0)
    }

    fun isPaidDelivery(): Boolean {
        // Missing settings count as unpaid, which makes isFreeDeliverySettings return true.
        return getDeliveryInfo()?.isPaidDeliveryEnabled == true
    }

    /**
     * Работает ли точка самовывоза в некоторое время
     * Если calendar не задан, то текущий день
     * Если времени или даты заданы особенным образом, нужно использовать эту функцию
     * с указанием calendar
     */
    fun isPickupWork(
        calendar: Calendar = NorneNoCalendar.getInstance(),
        isPreorder: Boolean = false
    ): Boolean {
        // Falls back to the default pickup address; with neither set, pickup counts as not
        // working.
        val pickup = LocationPref.pickup ?: LocationPref.defaultPickupAddress ?: return false
        return isAddressWork(pickup.workTime, calendar, isPreorder)
    }
}
