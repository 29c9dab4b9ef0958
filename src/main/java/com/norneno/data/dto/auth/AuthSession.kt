package com.norneno.data.dto.auth

import com.google.gson.annotations.SerializedName as JsonKey

private const val WAIT_CONFIRMATION = "wait_confirmation"

data class AuthSession(
    @JsonKey("status") val status: String?,

    @JsonKey("methods") val methods: AuthMethods?,

    @JsonKey("session_id") val sessionId: String?,

    @JsonKey("request_id") val requestId: String?,

    @JsonKey("link") val link: String?,

    @JsonKey("phone") val callPhone: String?,
) {
    /**
     * Each flag is false when methods or methods.current is null.
     */
    val isCallCode: Boolean
        get() = methods?.current == AuthMethodTypes.CALL_CODE
    val isCallToNumber: Boolean
        get() = methods?.current == AuthMethodTypes.CALL_TO_NUMBER
    val isSmsCode: Boolean
        get() = methods?.current == AuthMethodTypes.SMS_CODE

    /**
     * Decided by both requestId and link being non-empty, not by methods.current, so it can be
     * true alongside another method flag.
     */
    val isTelegram: Boolean
        get() = requestId.isNullOrEmpty().not() && link.isNullOrEmpty().not()

    val isWaiting: Boolean
        get() = status == WAIT_CONFIRMATION

    /**
     * A non-empty sessionId counts as success regardless of status.
     */
    val isSuccess: Boolean
        get() = sessionId.isNullOrEmpty().not()
}
