package com.norneno.data.dto.pickup

import java.io.Serializable

import com.norneno.data.dto.delivery.TimePeriod

import com.google.gson.annotations.SerializedName as c_2

/**
 * Fields map from snake_case keys through c_2. The two preparation times are non-null Ints, while
 * every "other" field and the minimum amount are nullable and may be absent from the payload.
 */
data class PickupSettings(
    @c_2("preparation_time")
    val preparationTime: Int,
    @c_2("other_preparation_time")
    val otherPreparationTime: Int,
    @c_2("other_preparation_time_periods")
    val otherPreparationTimePeriods: List<TimePeriod>?,
    @c_2("other_preparation_time_enabled")
    val isOtherPreparationTimeEnabled: Boolean?,
    @c_2("minimum_order_amount")
    val minOrderAmount: Double?,
    @c_2("other_minimum_order_amount")
    val otherMinOrderAmount: Double?,
    @c_2("other_minimum_order_amount_days")
    val otherMinOrderAmountDays: List<Int>?,
    @c_2("other_minimum_order_amount_periods")
    val otherMinimumOrderAmountPeriods: List<TimePeriod>?,
    @c_2("other_minimum_order_amount_enabled")
    val isOtherMinimumOrderAmountEnabled: Boolean?
) : Serializable
