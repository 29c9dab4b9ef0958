/*
 * A phone number string paired with its format id, both nullable and read from JSON.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName

data class PhoneInfo(
    @SerializedName("format_id")
    val formatId: String?,
    @SerializedName("number")
    val number: String?
)
