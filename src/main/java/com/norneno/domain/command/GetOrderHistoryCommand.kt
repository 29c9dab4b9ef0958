/*
 * Fetches one page of order history by limit and last received id; it keeps the base's null cache
 * key and, unlike the feedback request, sends no timestamp.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.OrderHistoryResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class GetOrderHistoryCommand(private val lastId: String?, private val limit: Int) : AbsCommand<OrderHistoryResponse>(OrderHistoryResponse::class.java) {

    override fun execute(): OrderHistoryResponse {
        val json = JsonObject().apply {
            addProperty("limit", limit)
            addProperty("last_receive_id", lastId)
        }
        return ApiHandler.handleApiResponse(api.getOrderHistory(json).execute(), OrderHistoryResponse::class.java)
    }

}
