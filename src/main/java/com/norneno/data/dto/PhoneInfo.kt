package com.norneno.data.dto

import k9.JsonKey

/**
 * formatId and number are both nullable as received.
 */
data class PhoneInfo(
    @JsonKey("format_id")
    val formatId: String?,
    @JsonKey("number")
    val number: String?
)
