/*
 * Fetches one page of feedbacks, sized by limit and starting after lastId, with the feedback type
 * picked from the user type, and the response is passed through a post-processing step before it
 * is returned.
 */
package com.norneno.domain.command

import com.norneno.data.dto.feedback.FeedbackFor
import com.norneno.data.ws.response.FeedBackResponse
import com.google.gson.JsonObject
import m1.ApiHandler
import m3.UserType

class GetFeedBacksCommand(private val userType: UserType, private val limit: Int, private val lastId: String?) : AbsCommand<FeedBackResponse>(FeedBackResponse::class.java) {

    override val cacheKey: String
        get() = "GetFeedBacksCommand_$userType$limit$lastId"

    override fun execute(): FeedBackResponse {
        val json = JsonObject().apply {
            addProperty("limit", limit)
            addProperty("last_receive_id", lastId)
            addProperty("timestamp", timestampValue)
            // Only FEEDBACK_USER asks for client feedbacks, and every other user type asks for
            // all.
            val feedbackType = if (userType === UserType.FEEDBACK_USER)
                FeedbackFor.CLIENT
            else
                FeedbackFor.ALL
            addProperty("type", feedbackType.getLowerName())
        }
        return ApiHandler.handleApiResponse(api.getFeedBacks(json).execute(), FeedBackResponse::class.java).apply {
            processFeedBacksResponse(this)
        }
    }

    private fun processFeedBacksResponse(response: FeedBackResponse) {
        val feedbacks = response.feedBacks ?: return
        if (feedbacks.isEmpty()) return
        feedbacks.sortedBy { it.date }
    }

}
