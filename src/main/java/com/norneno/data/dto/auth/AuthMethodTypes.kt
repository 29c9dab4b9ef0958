package com.norneno.data.dto.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JsonKey values are the wire names; the constant names are what gets parceled.
 */
enum class AuthMethodTypes {
    @JsonKey("sms_code") SMS_CODE,
    @JsonKey("call_code") CALL_CODE,
    @JsonKey("call_to_number") CALL_TO_NUMBER,
    @JsonKey("telegram") TELEGRAM;
}
