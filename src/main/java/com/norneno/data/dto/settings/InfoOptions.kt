/*
 * Feature switches read from the options JSON object, plus a nested special-offer settings object.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so null marks a missing or null key and is kept distinct from an
 * explicit false.
 */
data class InfoOptions(
    @field:SerializedName("block_app") val isBlockApp: Boolean?,
    @field:SerializedName("phone_mask") val phoneMask: Boolean?,
    @field:SerializedName("vacancies") val vacanciesEnabled: Boolean?,
    @field:SerializedName("feedback") val isSupportFeedback: Boolean?,
    @field:SerializedName("order_countdown") val orderCountdown: Boolean?,
    @field:SerializedName("special_offers") val specialOfferOptions: SpecialOfferOptions?,
    @field:SerializedName("promo_code") val promoCode: Boolean?
)
