package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both flags are nullable, so callers must decide what a missing value means.
 */
data class SpecialOfferOptions(
    @field:c_2("separate_section") val offersAsSeparateSection: Boolean?,
    @field:c_2("title_in_catalog") val showTitleMenu: Boolean?
)
