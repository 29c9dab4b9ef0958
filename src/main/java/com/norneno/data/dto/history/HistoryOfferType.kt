package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName as c_2

enum class HistoryOfferType {

    /**
     * The wire value "free_item" maps to FREE_ITEM, so changing the annotation breaks parsing of
     * stored history.
     */
    @c_2("discount")
    DISCOUNT,
    @c_2("free_item")
    FREE_ITEM

}
