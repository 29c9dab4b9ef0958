/*
 * Fetches locations from the settings service rather than the main API, posting the timestamp; the
 * cache key is fixed, so it does not vary by branch, city or language.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.LocationsResponse
import com.google.gson.JsonObject
import m1.ApiHandler

open class GetLocationCommand : AbsCommand<LocationsResponse>(LocationsResponse::class.java) {

    override val cacheKey: String
        get() = "getLocations"

    override fun execute(): LocationsResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(settingsApi.getLocations(json).execute(), LocationsResponse::class.java)
    }


}
