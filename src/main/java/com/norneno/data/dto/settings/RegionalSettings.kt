/*
 * Groups the per-region settings Gson reads for fields, payments, info, bonuses, pre-order and
 * chat, and implements Serializable. The companion's fixFields normalizes the fields map: it never
 * returns null and adds a default sender entry when the map has no SENDER key.
 */
package com.norneno.data.dto.settings

import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.TextData
import com.norneno.data.dto.TextDataType
import com.norneno.data.dto.bonuses.BonusesSettings
import com.norneno.data.dto.chat.Chat
import com.norneno.data.dto.payment.Payment

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class RegionalSettings(
    @SerializedName("fields")
    val fields: Map<PersonalFields, List<TextData>>?,
    @SerializedName("payments")
    var payments: List<Payment>?,
    @SerializedName("info")
    val info: InfoSettings?,
    @SerializedName("bonuses")
    val bonusesSettings: BonusesSettings?,
    @SerializedName("preorder")
    val preOrderSettings: PreOrderSettings?,
    @SerializedName("chat")
    val chat: Chat?
) : Serializable {

    companion object {

        /**
         * A null list fails; otherwise this is true once size reaches itemsCount, so a threshold
         * of 2 accepts two or more entries.
         */
        private fun <T> List<T>?.isNonNullAndHasItems(itemsCount: Int): Boolean {
            if (this == null) return false
            return this.size >= itemsCount
        }

        // Adds default sender fields (name and phone) when the sender entry is absent.
        fun fixFields(fields: Map<PersonalFields, List<TextData>>?): Map<PersonalFields, List<TextData>> {
            // Null input becomes an empty map, without the default sender entry.
            if (fields == null) return mapOf()
            // A SENDER list with at least two items means the original map is returned as is, with
            // no copy.
            if (fields.containsKey(PersonalFields.SENDER) && fields[PersonalFields.SENDER]
                    .isNonNullAndHasItems(2)
            ) return fields

            return mutableMapOf<PersonalFields, List<TextData>>().apply {
                putAll(fields)

                // At this point SENDER is absent or has fewer than two items; a short or null
                // SENDER list is kept as given, and only a missing key gets defaults.
                if (containsKey(PersonalFields.SENDER) && !this[PersonalFields.SENDER].isNonNullAndHasItems(2)) return@apply

                // Example: a map holding only other keys comes back with those keys plus SENDER
                // set to the name and phone_number entries.
                putAll(
                    mapOf(
                        PersonalFields.SENDER to listOf(
                            TextData("name", true, 50, TextDataType.STRING),
                            TextData("phone_number", true, 20, TextDataType.PHONE)
                        )
                    )
                )
            }
        }
    }
}
