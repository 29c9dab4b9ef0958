/*
 * Gson-mapped country entry for phone input; the raw name stays private and is read only through
 * countryTransName, which passes it to TranslateUtils.
 */
package com.norneno.data.dto.locations

import com.norneno.domain.utility.TranslateUtils

import com.google.gson.annotations.SerializedName

data class PhoneCountry(
    @field:SerializedName("name")
    private val name: String,
    @field:SerializedName("flag")
    val flag: String?,
    @field:SerializedName("code")
    val code: String?
) {

    fun countryTransName(): String {
        return TranslateUtils.getCountryString(name)
    }
}
