package com.norneno.domain.command

import app.choices.GeoPathResolver
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norneno.data.dto.geolocation.GeoAddress
import com.norneno.data.dto.geolocation.GeoKeys
import com.norneno.data.dto.geolocation.GeoProtocol
import com.norneno.data.dto.geolocation.HttpMethod
import com.norneno.data.ws.response.ForeignResponse
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Sends [query] (built by the protocol's buildSearchQuery or buildReverseQuery) to the geocoder
 * that [protocol] names, as query parameters or, for POST, as a JSON body, and reads the answers
 * by the protocol's paths: the list (or the one object) at response.find, each made a GeoAddress.
 */
class GeoSearchCommand(private val protocol: GeoProtocol, private val query: JsonObject) :
    IForeignCommand<ForeignResponse<List<GeoAddress>>> {

    override fun execute(): ForeignResponse<List<GeoAddress>> {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, and orEmpty makes a
        // null url fail the same way.
        val url = HttpUrl.get(protocol.url.orEmpty()).newBuilder()
        val request = Request.Builder()
        protocol.headers?.forEach { (name, value) -> request.header(name, value) }
        if (protocol.method == HttpMethod.POST) {
            // For POST the query goes only into the body; the url is just protocol.url.
            request.url(url.build()).post(RequestBody.create(MediaType.parse("application/json"), query.toString()))
        } else {
            query.entrySet().forEach { (key, value) ->
                url.addQueryParameter(key, if (value.isJsonPrimitive) value.asString else value.toString())
            }
            request.url(url.build())
        }
        // use closes the response even when the status check throws.
        val text = client.newCall(request.build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
            it.body()?.string().orEmpty()
        }
        val response = protocol.response
        val found = GeoPathResolver.locate(response?.find?.path.orEmpty(), JsonParser.parseString(text))
        // The OBJECT type wraps the one match. Otherwise a match that is not an array gives an
        // empty list.
        val locations = if (response?.find?.type == GeoKeys.OBJECT) listOfNotNull(found)
        else found?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
        return ForeignResponse<List<GeoAddress>>().apply {
            data = locations.map { location ->
                GeoAddress().apply {
                    build(response?.fields, location)
                    // The point is exact only where every check path reads its value.
                    checkCoordinates = response?.checkCoordinates.orEmpty()
                        .all { (path, value) -> GeoPathResolver.resolve(path, location) == value }
                }
            }
        }
    }

    companion object {
        /**
         * One client shared by every search, so its connection pool is reused.
         */
        private val client = OkHttpClient()
    }
}
