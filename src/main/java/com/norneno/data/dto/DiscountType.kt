package com.norneno.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName annotation ties it to the wire string "fixed" or "percent".
 */
enum class DiscountType {
    @SerializedName("fixed")
    FIXED,

    @SerializedName("percent")
    PERCENT
}
