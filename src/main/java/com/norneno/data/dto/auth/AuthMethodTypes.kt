package com.norneno.data.dto.auth

import com.google.gson.annotations.SerializedName

/**
 * SerializedName values are the wire names; the constant names are what gets parceled.
 */
enum class AuthMethodTypes {
    @SerializedName("sms_code") SMS_CODE,
    @SerializedName("call_code") CALL_CODE,
    @SerializedName("call_to_number") CALL_TO_NUMBER,
    @SerializedName("telegram") TELEGRAM;
}
