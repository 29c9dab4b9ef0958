/*
 * Describes a special offer attached to a past order, with an optional promo code and an optional
 * HistoryDiscount.
 */
package com.norneno.data.dto.history

import java.io.Serializable

import com.norneno.data.dto.specialOffers.SpecialOfferType
import com.google.gson.annotations.SerializedName

/**
 * Only id and type are declared non-null; name, promo code and discount may be missing.
 */
data class HistorySpecialOffer(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: SpecialOfferType,
    @SerializedName("promo_code") val promoCode: String?,
    @SerializedName("discount") val discount: HistoryDiscount?
) : Serializable
