/*
 * Registers the application's push token with the server. The token becomes the single "token"
 * field of a JSON body, which is sent synchronously through registerApplication. ApiHandler
 * converts the result into a SendStaticResponse.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.SendStaticResponse

import com.google.gson.JsonObject

import m1.ApiHandler

class UpdateRegisterApplicationCommand(private val pushToken: String) : AbsCommand<SendStaticResponse>(SendStaticResponse::class.java) {

    override fun execute(): SendStaticResponse {
        val params = JsonObject().apply {
            addProperty("token", pushToken)
        }
        val responseJson = api.registerApplication(params).execute()
        return ApiHandler.handleApiResponse(responseJson, SendStaticResponse::class.java)
    }
}
