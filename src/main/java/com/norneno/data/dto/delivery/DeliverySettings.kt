/*
 * Holds delivery rules parsed from JSON: the standard delivery time, cost, minimum order and
 * free-delivery threshold. Alternate delivery-time and minimum-order values sit alongside them,
 * each with its own enabled flag. Several list and flag fields are nullable, so missing JSON keys
 * leave them null.
 */
package com.norneno.data.dto.delivery

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so it can go through Java serialization; the TimePeriod elements in its
 * lists must also be serializable for that to succeed.
 */
data class DeliverySettings(
    @SerializedName("delivery_time")
    val deliveryTime: Int,
    @SerializedName("other_delivery_time")
    val otherDeliveryTime: Int,
    @SerializedName("other_delivery_time_periods")
    val otherDeliveryTimePeriods: List<TimePeriod>?,
    @SerializedName("other_delivery_time_enabled")
    val isOtherDeliveryTimeEnabled: Boolean?,
    @SerializedName("cost_of_delivery")
    val deliveryCost: Double,
    @SerializedName("minimum_order_amount")
    val minOrderAmount: Double,
    @SerializedName("free_delivery_from")
    val minSumFreeDelivery: Double,
    @SerializedName("paid_delivery_enabled")
    val isPaidDeliveryEnabled: Boolean,
    @SerializedName("other_minimum_order_amount")
    val otherMinOrderAmount: Double,
    @SerializedName("other_minimum_order_amount_days")
    val otherMinOrderAmountDays: List<Int>?,
    @SerializedName("other_minimum_order_amount_periods")
    val otherMinimumOrderAmountPeriods: List<TimePeriod>?,
    @SerializedName("other_minimum_order_amount_enabled")
    val isOtherMinimumOrderAmountEnabled: Boolean
): Serializable
