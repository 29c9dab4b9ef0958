package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * formatId and number are both nullable as received.
 */
data class PhoneInfo(
    @JsonKey("format_id")
    val formatId: String?,
    @JsonKey("number")
    val number: String?
)
