package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both id and name are nullable, since the facebook block may arrive partially filled.
 */
data class FBSettings(
    @field:c_2("id") val id: String?,
    @field:c_2("name") val name: String?
)
