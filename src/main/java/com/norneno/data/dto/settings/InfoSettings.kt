package com.norneno.data.dto.settings

import com.norneno.data.dto.about.SocialNetwork
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every section is nullable, so callers must handle a missing notice, options, social networks or
 * cart.
 */
data class InfoSettings(
    @field:c_2("notice") val notice: String?,
    @field:c_2("options") val options: InfoOptions?,
    @field:c_2("social_networks") val socialNetwork: SocialNetwork?,
    @field:c_2("cart") val cart: InfoCart?,
)
