/*
 * Sends a caller-built JSON body together with an action string to the api's sendWebOrder call and
 * waits synchronously for the result. ApiHandler turns that result into a SendWebOrderResponse.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.SendWebOrderResponse

import com.google.gson.JsonObject

import m1.ApiHandler

class SendWebOrderCommand(private val action: String, private val jsonObject: JsonObject)
    : AbsCommand<SendWebOrderResponse>(SendWebOrderResponse::class.java) {

    override fun execute(): SendWebOrderResponse {
        val responseJson = api
                .sendWebOrder(action, jsonObject)
                .execute()

        return ApiHandler.handleApiResponse(responseJson, SendWebOrderResponse::class.java)
    }
}
