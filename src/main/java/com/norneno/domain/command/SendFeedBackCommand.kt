/*
 * Builds a JSON body from the feedback text, the lowercased feedback type and the order id, and
 * sends it through the api's sendFeedBack call synchronously. ApiHandler then turns the raw
 * response into a SendFeedBackResponse.
 */
package com.norneno.domain.command

import com.norneno.data.dto.feedback.FeedBackType
import com.norneno.data.ws.response.SendFeedBackResponse

import com.google.gson.JsonObject

import java.util.Locale

import m1.ApiHandler

class SendFeedBackCommand (
        private val text: String,
        private val status: FeedBackType,
        private val orderId: String
    ) : AbsCommand<SendFeedBackResponse>(SendFeedBackResponse::class.java){
    override fun execute(): SendFeedBackResponse {
        // Locale.US keeps the lowercasing the same on every device locale, so a constant ABC is
        // always sent as "abc".
        val strStatus: String = status.name.lowercase(Locale.US)

        val params = JsonObject().apply {
            addProperty("text", text)
            addProperty("status", strStatus)
            addProperty("order_id", orderId)
        }

        val responseJson = api.sendFeedBack(params).execute()
        return ApiHandler.handleApiResponse(responseJson, SendFeedBackResponse::class.java)
    }
}
