package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire form of a bonus withdrawal; items is nullable because the key may be absent.
 */
data class Withdraw (
    @c_2("items")
    val items: Double?
)
