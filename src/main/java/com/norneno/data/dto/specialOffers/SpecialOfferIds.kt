package com.norneno.data.dto.specialOffers

import com.google.gson.annotations.SerializedName as c_2

/**
 * Conditions and actions share the Ids shape, and either may be null when the key is missing.
 */
data class SpecialOfferIds(
    @field:c_2("conditions")
    val condition: Ids?,
    @field:c_2("actions")
    val action: Ids?
)
