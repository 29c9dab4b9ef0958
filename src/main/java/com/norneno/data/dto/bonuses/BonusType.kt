package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each constant maps to the JSON string in its JsonKey; renaming a constant keeps that mapping,
 * changing the key does not.
 */
enum class BonusType {
    @JsonKey("birthday")
    BIRTHDAY,

    @JsonKey("order")
    ORDER,

    @JsonKey("feedback")
    FEEDBACK,

    @JsonKey("promo_code")
    PROMO_CODE,

    @JsonKey("registration")
    REGISTRATION,

    @JsonKey("invitation")
    INVITATION,

    @JsonKey("referral_code")
    REFERRAL_CODE,

    @JsonKey("referral_feedback")
    REFERRAL_FEEDBACK,

    @JsonKey("referral_order")
    REFERRAL_ORDER,

    @JsonKey("gift")
    GIFT,

    @JsonKey("referral")
    REFERRAL
}
