package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as c_2
import localization.localized

data class ServerErrorDto(
    @c_2("code") val code: Int,
    @c_2("description") val description: String?,
    @c_2("variables") var variables: VariablesError?
) {
    /**
     * The message comes from a localized key built from the code, so "description" is ignored
     * here.
     */
    val serverMessage: String
        get() = "server_error_$code".localized()
}
