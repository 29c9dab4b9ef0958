/*
 * Models the server reply to an authentication step and derives flags from its fields: which
 * method is current, whether confirmation is pending and whether a session was granted.
 */
package com.norneno.data.dto.auth

import com.google.gson.annotations.SerializedName

private const val WAIT_CONFIRMATION = "wait_confirmation"

data class AuthSession(
    @SerializedName("status") val status: String?,

    @SerializedName("methods") val methods: AuthMethods?,

    @SerializedName("session_id") val sessionId: String?,

    @SerializedName("request_id") val requestId: String?,

    @SerializedName("link") val link: String?,

    @SerializedName("phone") val callPhone: String?,
) {
    val isCallCode: Boolean
        get() = methods?.current == AuthMethodTypes.CALL_CODE
    val isCallToNumber: Boolean
        get() = methods?.current == AuthMethodTypes.CALL_TO_NUMBER
    val isSmsCode: Boolean
        get() = methods?.current == AuthMethodTypes.SMS_CODE

    /**
     * Depends on requestId and link both being non-empty, not on methods.
     */
    val isTelegram: Boolean
        get() = requestId.isNullOrEmpty().not() && link.isNullOrEmpty().not()

    val isWaiting: Boolean
        get() = status == WAIT_CONFIRMATION

    /**
     * Success means only that sessionId is non-empty; status is not checked.
     */
    val isSuccess: Boolean
        get() = sessionId.isNullOrEmpty().not()
}
