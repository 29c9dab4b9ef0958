package com.norneno.data.dto

import k9.JsonKey

/**
 * Each constant's JsonKey annotation ties it to the wire string "fixed" or "percent".
 */
enum class DiscountType {
    @JsonKey("fixed")
    FIXED,

    @JsonKey("percent")
    PERCENT
}
