package com.norneno.data.dto.payment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both GOOGLE_PAY and ONLINE count as online in Payment.isOnlinePay.
 */
enum class PaymentType {
    @JsonKey("google_pay")
    GOOGLE_PAY,

    @JsonKey("online")
    ONLINE,

    @JsonKey("offline")
    OFFLINE,
}
