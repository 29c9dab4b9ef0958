package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName as c_2

data class PhoneFormat(
    @field:c_2("id")
    val id: String?,
    @field:c_2("country")
    val country: PhoneCountry?,
    @field:c_2("mask")
    val mask: String,
    @field:c_2("regex")
    val regex: String
) {
    fun getNameWithFlag(): String {
        // code is not defaulted, so a missing code prints as "null", e.g. "Name (null)".
        val name = "${country?.countryTransName() ?: ""} (${country?.code})"

        return "${country?.flag ?: ""} $name"
    }
}
