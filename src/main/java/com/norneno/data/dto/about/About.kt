package com.norneno.data.dto.about

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds the about text read from the "information" key; the value is null when that key is absent.
 */
data class About(
        @c_2("information")
        val information: String?
)
