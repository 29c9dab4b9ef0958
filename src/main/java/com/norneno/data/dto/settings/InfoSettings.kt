/*
 * Top-level info settings: a notice text plus nested options, social network and cart objects.
 */
package com.norneno.data.dto.settings

import com.norneno.data.dto.about.SocialNetwork
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so any nested object may be absent.
 */
data class InfoSettings(
    @field:SerializedName("notice") val notice: String?,
    @field:SerializedName("options") val options: InfoOptions?,
    @field:SerializedName("social_networks") val socialNetwork: SocialNetwork?,
    @field:SerializedName("cart") val cart: InfoCart?,
)
