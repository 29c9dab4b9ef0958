/*
 * Pairs the id sets for an offer's "conditions" and its "actions", either possibly absent.
 */
package com.norneno.data.dto.specialOffers

import com.google.gson.annotations.SerializedName

data class SpecialOfferIds(
    @field:SerializedName("conditions")
    val condition: Ids?,
    @field:SerializedName("actions")
    val action: Ids?
)
