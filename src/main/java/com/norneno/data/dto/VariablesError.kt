/*
 * Gson-mapped extra values for a server error; JSON id maps to userId, and both stock counts
 * default to 0.
 */
package com.norneno.data.dto

import com.google.gson.annotations.SerializedName

data class VariablesError(
    @SerializedName("name") val name: String?,
    @SerializedName("id") val userId: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("seconds") val seconds: String?,
    @SerializedName("stock_count") val stockCount: Int = 0,
    @SerializedName("need_count") val needCount: Int = 0
)
