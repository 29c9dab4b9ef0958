/*
 * Describes one payment option as Gson reads it from the server, plus helpers that classify it by
 * id or type. getName gives a display name: it looks up a localized string when the id is not
 * numeric, and otherwise uses the server's name. An id of "-1" marks the placeholder built by
 * emptyPayment, and isEmpty checks for exactly that id. status is the only mutable field, so
 * callers can update it after parsing.
 */
package com.norneno.data.dto.payment

import com.norneno.data.dto.DeliveryMethod

import java.io.Serializable
import java.util.Locale

import com.google.gson.annotations.SerializedName

import resources.StringResources

data class Payment(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("type")
    val type: PaymentType?,
    @SerializedName("final_urls")
    val urlBack: UrlBack?,
    @SerializedName("merchantId")
    val merchantId: String?,
    @SerializedName("status")
    var status: PaymentStatus?,
    @SerializedName("gateway")
    val gateway: String?,
    @SerializedName("delivery_method")
    val deliveryMethod: DeliveryMethod?,
) : Serializable {

    // Numeric ids use the name from the server; other ids are looked up as localized strings.
    fun getName(): String {
        // A null or empty id falls back to the server name, and to "" if that is null as well.
        if (id.isNullOrEmpty()) return name ?: ""

        return if (id.toIntOrNull() == null) {
            // Locale.ENGLISH keeps the lowercasing the same on every device. For example, id
            // "CASH" becomes the key "payment_cash", while id "12" uses the server name.
            val name = id.lowercase(Locale.ENGLISH)
            StringResources.getStringByKey("payment_$name")
        } else {
            name ?: ""
        }
    }

    fun isEmpty(): Boolean {
        // Only the sentinel id set by emptyPayment counts as empty. A null id does not.
        return id == "-1"
    }

    fun isOnlinePay(): Boolean {
        return type == PaymentType.GOOGLE_PAY || type == PaymentType.ONLINE
    }

    fun isCash(): Boolean {
        // Case-insensitive, so "Cash" and "CASH" both match. A null id returns false.
        return id.equals(KEY_CASH, true)
    }

    fun isGooglePay(): Boolean {
        // For enum constants, identity comparison gives the same result as ==.
        return type === PaymentType.GOOGLE_PAY
    }

    companion object {

        /**
         * Builds the placeholder that isEmpty recognizes. It is typed OFFLINE, so isOnlinePay
         * returns false for it.
         */
        fun emptyPayment(): Payment {
            return Payment(
                id = "-1",
                name = "Empty",
                type = PaymentType.OFFLINE,
                urlBack = null,
                merchantId = null,
                status = null,
                gateway = null,
                deliveryMethod = null,
            )
        }
    }
}

private const val KEY_CASH = "cash"
