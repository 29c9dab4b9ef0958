/*
 * Names the sections of personal and order-history details. Each constant carries its wire name
 * for Gson and overrides getDescription to return a string resource for its label.
 * correlatePersonalFields maps a raw string to a constant by hand and defaults to
 * COMMON_INFORMATION.
 */
package com.norneno.data.dto

import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PersonalFields: Serializable {
    @SerializedName("common_information")
    COMMON_INFORMATION {
        override fun getDescription(contact: Boolean) = R.string.history_details_common_information
    },

    @SerializedName("sender")
    SENDER {
        // SENDER is the only constant that reads the flag. getDescription(true) gives the contact
        // label, and the default false gives the sender label.
        override fun getDescription(contact: Boolean) = if (contact) {
            R.string.personal_info_contact
        } else {
            R.string.personal_info_sender
        }
    },

    @SerializedName("recipient")
    RECIPIENT {
        override fun getDescription(contact: Boolean) = R.string.personal_info_recipient
    },

    @SerializedName("address")
    ADDRESS {
        override fun getDescription(contact: Boolean) = R.string.personal_info_delivery_address
    },

    @SerializedName("additional")
    ADDITIONAL {
        override fun getDescription(contact: Boolean) = R.string.personal_info_additional
    },

    @SerializedName("prepayment")
    PREPAYMENT {
        override fun getDescription(contact: Boolean) = R.string.personal_info_pre_payment
    },

    @SerializedName("basket")
    BASKET {
        override fun getDescription(contact: Boolean) = R.string.history_details_basket
    },

    @SerializedName("history_operation")
    HISTORY_OPERATION {
        override fun getDescription(contact: Boolean) = R.string.history_details_history_operation
    };

    /**
     * The false default is declared once here and applies to every override, so callers can write
     * getDescription() with no argument.
     */
    @StringRes
    abstract fun getDescription(contact: Boolean = false): Int

    companion object {
        /**
         * Maps the same wire strings as the SerializedName annotations; null or unknown values fall back
         * to COMMON_INFORMATION rather than failing.
         */
        fun correlatePersonalFields(personalField: String?) = when (personalField) {
            "additional" -> ADDITIONAL
            "basket" -> BASKET
            "prepayment" -> PREPAYMENT
            "address" -> ADDRESS
            "sender" -> SENDER
            "common_information" -> COMMON_INFORMATION
            "recipient" -> RECIPIENT
            "history_operation" -> HISTORY_OPERATION
            else -> COMMON_INFORMATION
        }
    }
}
