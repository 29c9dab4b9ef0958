/*
 * Reply carrying search and reverse geocoding protocols; getProtocols returns the Data holding
 * both, or null when absent.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.geolocation.GeoProtocol
import com.google.gson.annotations.SerializedName

class GeocodingProtocolResponse : BaseResponse<GeocodingProtocolResponse.Data>() {

    class Data {
        @SerializedName("search")
        var search: GeoProtocol? = null

        @SerializedName("reverse")
        var reverse: GeoProtocol? = null
    }

    // UTIL
    fun getProtocols() = data

}
