package com.norneno.domain.utility

import com.norneno.data.dto.textdata.TextDataModelName

/**
 * Prefixes naming the group a field belongs to; inside its group's object of the order the field
 * goes without it, e.g. SENDER_PHONE_NUMBER is "phone_number" under "sender".
 */
private val GROUP_PREFIXES = listOf("sender_", "recipient_", "client_", "candidate_")

/**
 * Keys of the order's "fields": the field names the regional settings list for each group (as in
 * "line_1", "entrance_number", "phone_number").
 */
object TextDataModelConverter {

    fun getOrderKey(name: TextDataModelName): String {
        // Prefixes are matched against this form, so they are listed in lower case.
        val key = name.lowerCaseName
        // Only the first matching prefix is removed. A name with no group prefix stays whole.
        return GROUP_PREFIXES.firstOrNull { key.startsWith(it) }?.let { key.removePrefix(it) } ?: key
    }

    /**
     * The key for a field known by its name as text (a settings name or an Address JSON key); text
     * naming no model is used as it is.
     */
    fun getOrderKeyByString(key: String): String =
        TextDataModelName.values().firstOrNull { it.lowerCaseName == key.lowercase() }
            ?.let { getOrderKey(it) } ?: key
}
