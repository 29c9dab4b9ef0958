/*
 * Holds two display flags for special offers, both nullable, filled by Gson from JSON.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class SpecialOfferOptions(
    @field:SerializedName("separate_section") val offersAsSeparateSection: Boolean?,
    @field:SerializedName("title_in_catalog") val showTitleMenu: Boolean?
)
