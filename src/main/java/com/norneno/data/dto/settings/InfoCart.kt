/*
 * Cart settings from JSON: a lead-time flag and a notice text, both nullable.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class InfoCart(
    @field:SerializedName("lead_time") val leadTime: Boolean?,
    @field:SerializedName("notice") val notice: String?
)
