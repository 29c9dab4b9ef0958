/*
 * Enumerates the ways a special offer can operate, binding each constant to the lowercase JSON
 * string Gson reads and writes for it.
 */
package com.norneno.data.dto.specialOffers

import com.google.gson.annotations.SerializedName

enum class OperationMode {
    @SerializedName("informing") INFORMING,
    @SerializedName("informing_and_promo_code") INFORMING_AND_PROMO_CODE,
    @SerializedName("informing_and_automatic_action") INFORMING_AND_AUTOMATIC_ACTION,
    @SerializedName("promo_code") PROMO_CODE,
    @SerializedName("automatic_action") AUTOMATIC_ACTION
}
