package com.norneno.data.dto.payment

import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.history.Order

import resources.StringResources

object PaymentStatusManager {

    /**
     * Returns true only when the status is WAITING_FOR_PAYMENT; a null payment or status is not waiting.
     */
    fun isWaitingForPaymentOrder(order: Order): Boolean {
        return order.payment?.status == PaymentStatus.WAITING_FOR_PAYMENT
    }

    /**
     * A null status yields an empty string.
     */
    fun translate(type: PaymentStatus?): String {
        return when (type) {
            PaymentStatus.YES -> StringResources.getString(R.string.history_details_paid)
            PaymentStatus.NO -> StringResources.getString(R.string.history_details_not_paid)
            PaymentStatus.WAITING_FOR_PAYMENT -> StringResources.getString(R.string.order_waiting_for_pay)
            else -> ""
        }
    }
}
