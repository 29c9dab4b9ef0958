/*
 * Posts a caller-built order JsonObject unchanged through the api's sendOrder call and blocks
 * until it returns. ApiHandler then converts the raw result into a SendOrderResponse.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.SendOrderResponse

import com.google.gson.JsonObject

import m1.ApiHandler

class SendOrderCommand(private val order: JsonObject) : AbsCommand<SendOrderResponse>(SendOrderResponse::class.java) {

    override fun execute(): SendOrderResponse {
        val responseJson = api
                .sendOrder(order)
                .execute()
        return ApiHandler.handleApiResponse(responseJson, SendOrderResponse::class.java)
    }
}
