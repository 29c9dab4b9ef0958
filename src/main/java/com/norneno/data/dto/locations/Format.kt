/*
 * Carries date and cost format strings, parsed from JSON keys of the same names.
 */
package com.norneno.data.dto.locations

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Format(
    @SerializedName("date") val date: String,
    @SerializedName("cost") val cost: String
) : Serializable
