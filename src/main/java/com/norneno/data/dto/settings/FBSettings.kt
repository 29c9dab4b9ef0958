/*
 * Facebook id and name from settings JSON; both are nullable for absent keys.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class FBSettings(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?
)
