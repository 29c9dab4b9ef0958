package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.pref.GeoPref
import com.norneno.data.ws.response.GeocodingProtocolResponse
import m1.ApiHandler

/**
 * The geocoder's protocols; their constant fields are kept in GeoPref, where the queries read them.
 */
class GetGeocodingCommand : AbsCommand<GeocodingProtocolResponse>(GeocodingProtocolResponse::class.java) {

    override fun execute(): GeocodingProtocolResponse {
        val response = ApiHandler.handleApiResponse(api.getGeocoding(JsonObject()).execute(), GeocodingProtocolResponse::class.java)
        // Saved before returning, so queries built later see the constants; without protocols
        // GeoPref is left untouched.
        response.getProtocols()?.let { GeoPref.saveConstants(it.search?.fields?.constants, it.reverse?.fields?.constants) }
        return response
    }
}
