package com.norneno.data.dto.locations

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both lists are nullable because either key may be absent from the response.
 */
data class LocationData(
    @JsonKey("countries") val countries: ArrayList<Country>?,
    @JsonKey("phone_formats") val phoneFormats: ArrayList<PhoneFormat>?
)
