package com.norneno.data.dto.specialOffers

import com.google.gson.annotations.SerializedName as c_2

/**
 * The annotation strings are the serialized forms; renaming a constant keeps parsing intact,
 * changing a string does not.
 */
enum class OperationMode {
    @c_2("informing") INFORMING,
    @c_2("informing_and_promo_code") INFORMING_AND_PROMO_CODE,
    @c_2("informing_and_automatic_action") INFORMING_AND_AUTOMATIC_ACTION,
    @c_2("promo_code") PROMO_CODE,
    @c_2("automatic_action") AUTOMATIC_ACTION
}
