package com.norneno.data.dto.locations

import com.norneno.domain.utility.TranslateUtils

import com.google.gson.annotations.SerializedName as c_2

data class PhoneCountry(
    @field:c_2("name")
    private val name: String,
    @field:c_2("flag")
    val flag: String?,
    @field:c_2("code")
    val code: String?
) {

    /**
     * name is private, so callers only get it through TranslateUtils.
     */
    fun countryTransName(): String {
        return TranslateUtils.getCountryString(name)
    }
}
