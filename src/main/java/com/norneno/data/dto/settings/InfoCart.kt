package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so an absent cart block leaves leadTime and notice unset.
 */
data class InfoCart(
    @field:c_2("lead_time") val leadTime: Boolean?,
    @field:c_2("notice") val notice: String?
)
