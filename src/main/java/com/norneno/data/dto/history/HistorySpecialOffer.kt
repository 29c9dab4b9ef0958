package com.norneno.data.dto.history

import java.io.Serializable

import com.norneno.data.dto.specialOffers.SpecialOfferType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Id and type are non-null, so the rest can be absent but these two must always be present.
 */
data class HistorySpecialOffer(
    @c_2("id") val id: String,
    @c_2("name") val name: String?,
    @c_2("type") val type: SpecialOfferType,
    @c_2("promo_code") val promoCode: String?,
    @c_2("discount") val discount: HistoryDiscount?
) : Serializable
