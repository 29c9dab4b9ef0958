/*
 * Maps the server's three payment type strings to constants for Gson. Payment.isOnlinePay treats
 * both GOOGLE_PAY and ONLINE as online.
 */
package com.norneno.data.dto.payment

import com.google.gson.annotations.SerializedName

enum class PaymentType {
    @SerializedName("google_pay")
    GOOGLE_PAY,

    @SerializedName("online")
    ONLINE,

    @SerializedName("offline")
    OFFLINE,
}
