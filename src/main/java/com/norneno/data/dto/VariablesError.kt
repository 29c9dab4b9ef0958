package com.norneno.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Optional fields describing a server error; the two counts default to 0 when absent.
 */
data class VariablesError(
    @c_2("name") val name: String?,
    @c_2("id") val userId: String?,
    @c_2("phone") val phone: String?,
    @c_2("seconds") val seconds: String?,
    @c_2("stock_count") val stockCount: Int = 0,
    @c_2("need_count") val needCount: Int = 0
)
