/*
 * Maps the JSON strings "fixed" and "percent" to discount kinds through Gson.
 */
package com.norneno.data.dto.history

import com.google.gson.annotations.SerializedName

enum class HistoryDiscountType {

    @SerializedName("fixed")
    FIXED,
    @SerializedName("percent")
    PERCENT

}
