/*
 * Gson-mapped server error with a numeric code, an optional description and optional variables,
 * plus a message looked up from the code.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName
import localization.localized

data class ServerErrorDto(
    @SerializedName("code") val code: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("variables") var variables: VariablesError?
) {
    /**
     * Recomputed on every read: code 404 builds the key server_error_404, which is passed to
     * localized().
     */
    val serverMessage: String
        get() = "server_error_$code".localized()
}
