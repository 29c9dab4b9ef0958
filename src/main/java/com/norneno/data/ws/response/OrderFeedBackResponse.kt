package com.norneno.data.ws.response

import com.norneno.data.dto.feedback.OrderFeedback

/**
 * "data" is the user's orders a review can be attached to.
 */
class OrderFeedBackResponse : BaseResponse<List<OrderFeedback>>()
