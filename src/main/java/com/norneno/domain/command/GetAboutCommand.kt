/*
 * Fetches the about data, posting the stored timestamp, under a cache key that depends on the
 * current branch id.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.AboutResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class GetAboutCommand : AbsCommand<AboutResponse>(AboutResponse::class.java) {

    override val cacheKey: String
        get() = "getAbout_$branchId"

    override fun execute(): AboutResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(api.getAbout(json).execute(), AboutResponse::class.java)
    }
}
