package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * discount is a non-null Int, so the payload is expected to carry it.
 */
data class ItemsSettings(@field:c_2("discount") val discount: Int)
