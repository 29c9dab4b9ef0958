package com.norneno.data.dto.payment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Server values paid, not_paid and waiting map to these constants.
 */
enum class PaymentStatus {
    @JsonKey("paid")
    YES,

    @JsonKey("not_paid")
    NO,

    @JsonKey("waiting")
    WAITING_FOR_PAYMENT,
}
