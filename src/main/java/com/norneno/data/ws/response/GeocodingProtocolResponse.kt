package com.norneno.data.ws.response

import com.norneno.data.dto.geolocation.GeoProtocol
import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds separate protocols for forward search and reverse geocoding.
 */
class GeocodingProtocolResponse : BaseResponse<GeocodingProtocolResponse.Data>() {

    class Data {
        @c_2("search")
        var search: GeoProtocol? = null

        @c_2("reverse")
        var reverse: GeoProtocol? = null
    }

    // UTIL
    fun getProtocols() = data

}
