/*
 * Gson-mapped phone input format: country, mask and regex.
 */
package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName

data class PhoneFormat(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("country")
    val country: PhoneCountry?,
    @field:SerializedName("mask")
    val mask: String,
    @field:SerializedName("regex")
    val regex: String
) {
    /**
     * Label is flag, space, translated name, then code in parentheses; a missing flag or name
     * becomes an empty string.
     */
    fun getNameWithFlag(): String {
        val name = "${country?.countryTransName() ?: ""} (${country?.code})"

        return "${country?.flag ?: ""} $name"
    }
}
