/*
 * Registers the app's push token with the server, first unregistering when the constructor flag
 * asks for it; a failed unregister throws and stops the registration.
 */
package com.norneno.domain.command

import push.PushTokenProvider
import com.norneno.data.ws.response.SendStaticResponse
import com.norneno.data.ws.response.UnregisterAppResponse
import com.norneno.domain.exception.UnknownException
import com.google.gson.JsonObject
import m1.ApiHandler

class RegisterApplicationCommand(private val unregisterApplication: Boolean) : AbsCommand<SendStaticResponse>(SendStaticResponse::class.java) {


    override fun execute(): SendStaticResponse {
        unregisterIfNeed()
        val pushToken = PushTokenProvider().getToken()
        return registerApp(pushToken)
    }

    private fun registerApp(pushToken: String?): SendStaticResponse {
        val json = JsonObject().apply { addProperty("token", pushToken) }
        return ApiHandler.handleApiResponse(api.registerApplication(json).execute(), SendStaticResponse::class.java)
    }

    private fun unregisterIfNeed() {
        // With the flag false, nothing is sent here and registration goes ahead directly.
        if (!unregisterApplication) return
        val response = ApiHandler.handleApiResponse(api.unregisterApp().execute(), UnregisterAppResponse::class.java)
        if (!response.isSuccess) {
            // The server error code becomes the exception message, and a missing error gives "0".
            throw UnknownException((response.error?.code ?: 0).toString())
        }
    }
}
