/*
 * Gson-mapped holder for a nullable numeric items value read from JSON.
 */
package com.norneno.data.dto.bonuses

import com.google.gson.annotations.SerializedName

data class Withdraw (
    @SerializedName("items")
    val items: Double?
)
