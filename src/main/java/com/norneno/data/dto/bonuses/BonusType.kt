package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName

/**
 * Each constant maps to the JSON string in its SerializedName; renaming a constant keeps that mapping,
 * changing the key does not.
 */
enum class BonusType {
    @SerializedName("birthday")
    BIRTHDAY,

    @SerializedName("order")
    ORDER,

    @SerializedName("feedback")
    FEEDBACK,

    @SerializedName("promo_code")
    PROMO_CODE,

    @SerializedName("registration")
    REGISTRATION,

    @SerializedName("invitation")
    INVITATION,

    @SerializedName("referral_code")
    REFERRAL_CODE,

    @SerializedName("referral_feedback")
    REFERRAL_FEEDBACK,

    @SerializedName("referral_order")
    REFERRAL_ORDER,

    @SerializedName("gift")
    GIFT,

    @SerializedName("referral")
    REFERRAL
}
