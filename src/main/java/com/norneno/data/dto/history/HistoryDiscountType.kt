package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName as c_2

enum class HistoryDiscountType {

    /**
     * The serialized names are the lowercase wire strings, so renaming constants keeps the JSON
     * format intact.
     */
    @c_2("fixed")
    FIXED,
    @c_2("percent")
    PERCENT

}
