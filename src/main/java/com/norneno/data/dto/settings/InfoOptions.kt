package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every option is a nullable Boolean, so null marks a flag the payload left out, distinct from
 * false; special offers come as a nested object.
 */
data class InfoOptions(
    @field:c_2("block_app") val isBlockApp: Boolean?,
    @field:c_2("phone_mask") val phoneMask: Boolean?,
    @field:c_2("vacancies") val vacanciesEnabled: Boolean?,
    @field:c_2("feedback") val isSupportFeedback: Boolean?,
    @field:c_2("order_countdown") val orderCountdown: Boolean?,
    @field:c_2("special_offers") val specialOfferOptions: SpecialOfferOptions?,
    @field:c_2("promo_code") val promoCode: Boolean?
)
