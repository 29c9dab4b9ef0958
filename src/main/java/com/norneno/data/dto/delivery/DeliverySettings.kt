package com.norneno.data.dto.delivery

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Implements Serializable, so every property type must stay serializable. The alternate periods,
 * days and delivery-time flag may be null. The base amounts and the paid-delivery flag are
 * non-null.
 */
data class DeliverySettings(
    @c_2("delivery_time")
    val deliveryTime: Int,
    @c_2("other_delivery_time")
    val otherDeliveryTime: Int,
    @c_2("other_delivery_time_periods")
    val otherDeliveryTimePeriods: List<TimePeriod>?,
    @c_2("other_delivery_time_enabled")
    val isOtherDeliveryTimeEnabled: Boolean?,
    @c_2("cost_of_delivery")
    val deliveryCost: Double,
    @c_2("minimum_order_amount")
    val minOrderAmount: Double,
    @c_2("free_delivery_from")
    val minSumFreeDelivery: Double,
    @c_2("paid_delivery_enabled")
    val isPaidDeliveryEnabled: Boolean,
    @c_2("other_minimum_order_amount")
    val otherMinOrderAmount: Double,
    @c_2("other_minimum_order_amount_days")
    val otherMinOrderAmountDays: List<Int>?,
    @c_2("other_minimum_order_amount_periods")
    val otherMinimumOrderAmountPeriods: List<TimePeriod>?,
    @c_2("other_minimum_order_amount_enabled")
    val isOtherMinimumOrderAmountEnabled: Boolean
): Serializable
