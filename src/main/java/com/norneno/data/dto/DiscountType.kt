package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each constant's JsonKey annotation ties it to the wire string "fixed" or "percent".
 */
enum class DiscountType {
    @JsonKey("fixed")
    FIXED,

    @JsonKey("percent")
    PERCENT
}
