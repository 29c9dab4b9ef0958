/*
 * Maps the server's three payment status strings to constants when Gson parses JSON. Gson turns
 * any other string into null.
 */
package com.norneno.data.dto.payment

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("paid")
    YES,

    @SerializedName("not_paid")
    NO,

    @SerializedName("waiting")
    WAITING_FOR_PAYMENT,
}
