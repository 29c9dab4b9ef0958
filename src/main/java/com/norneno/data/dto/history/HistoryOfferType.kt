/*
 * Maps the JSON offer kinds "discount" and "free_item" to enum constants through Gson.
 */
package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName

enum class HistoryOfferType {

    @SerializedName("discount")
    DISCOUNT,
    @SerializedName("free_item")
    FREE_ITEM

}
