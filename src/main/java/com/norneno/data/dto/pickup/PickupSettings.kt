package com.norneno.data.dto.pickup

import java.io.Serializable

import com.norneno.data.dto.delivery.TimePeriod

import com.google.gson.annotations.SerializedName

/**
 * Fields map from snake_case keys through SerializedName. The two preparation times are non-null Ints, while
 * every "other" field and the minimum amount are nullable and may be absent from the payload.
 */
data class PickupSettings(
    @SerializedName("preparation_time")
    val preparationTime: Int,
    @SerializedName("other_preparation_time")
    val otherPreparationTime: Int,
    @SerializedName("other_preparation_time_periods")
    val otherPreparationTimePeriods: List<TimePeriod>?,
    @SerializedName("other_preparation_time_enabled")
    val isOtherPreparationTimeEnabled: Boolean?,
    @SerializedName("minimum_order_amount")
    val minOrderAmount: Double?,
    @SerializedName("other_minimum_order_amount")
    val otherMinOrderAmount: Double?,
    @SerializedName("other_minimum_order_amount_days")
    val otherMinOrderAmountDays: List<Int>?,
    @SerializedName("other_minimum_order_amount_periods")
    val otherMinimumOrderAmountPeriods: List<TimePeriod>?,
    @SerializedName("other_minimum_order_amount_enabled")
    val isOtherMinimumOrderAmountEnabled: Boolean?
) : Serializable
