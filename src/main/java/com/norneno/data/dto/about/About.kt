/*
 * Gson maps the JSON key information into one nullable text field.
 */
package com.norneno.data.dto.about

import com.google.gson.annotations.SerializedName

data class About(
        @SerializedName("information")
        val information: String?
)
