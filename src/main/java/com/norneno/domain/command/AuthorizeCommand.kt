package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.AuthorizeResponse
import m1.ApiHandler

/**
 * Asks the server for a new access key; the device is known by the headers every request carries.
 */
class AuthorizeCommand : AbsCommand<AuthorizeResponse>(AuthorizeResponse::class.java) {

    /**
     * The body is an empty JSON object, so nothing in it names the device.
     */
    override fun execute(): AuthorizeResponse =
        ApiHandler.handleApiResponse(api.authorize(JsonObject()).execute(), AuthorizeResponse::class.java)
}
