/*
 * Carries message settings read by Gson: a minute count, two flags and a nested CustomText. Being
 * Serializable requires CustomText to be Serializable too, which it is.
 */
package com.norneno.data.dto.message

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class MessageSettings(
    @SerializedName("minutes")
    val minutes: Int,
    @SerializedName("permanent_client")
    val permanentClient: Boolean,
    @SerializedName("prepayment_order")
    val prepaymentOrder: Boolean,
    @SerializedName("custom_texts")
    val customTexts: CustomText,
) : Serializable
