package com.norneno.data.dto.message

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Message settings; customTexts is non-null, so the key must be present when parsed.
 */
data class MessageSettings(
    @JsonKey("minutes")
    val minutes: Int,
    @JsonKey("permanent_client")
    val permanentClient: Boolean,
    @JsonKey("prepayment_order")
    val prepaymentOrder: Boolean,
    @JsonKey("custom_texts")
    val customTexts: CustomText,
) : Serializable
