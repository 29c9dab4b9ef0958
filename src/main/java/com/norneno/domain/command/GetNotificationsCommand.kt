package com.norneno.domain.command

import com.norneno.data.ws.response.NotificationResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class GetNotificationsCommand(private val lastId: String?, private val limit: Int) : AbsCommand<NotificationResponse>(NotificationResponse::class.java) {

    /**
     * Each page cursor and limit combination is cached separately.
     */
    override val cacheKey: String
        get() = "GetNotificationsCommand_$lastId$limit"

    override fun execute(): NotificationResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
            addProperty("last_receive_id", lastId)
            addProperty("limit", limit)
        }
        // lastId may be null; it is passed to addProperty as is, same as in the feedback request.
        return ApiHandler.handleApiResponse(api.getNotifications(json).execute(), NotificationResponse::class.java)
    }

}
