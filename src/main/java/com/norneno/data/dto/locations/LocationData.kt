/*
 * Top-level location payload of countries and phone formats. Either list may be null.
 */
package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("countries") val countries: ArrayList<Country>?,
    @SerializedName("phone_formats") val phoneFormats: ArrayList<PhoneFormat>?
)
