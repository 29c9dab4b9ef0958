package com.norneno.data.ws.response

import com.norneno.data.dto.feedback.FeedBack

/**
 * "data" is one page of feedback, read on by the id of the last one received.
 */
class FeedBackResponse : BaseResponse<List<FeedBack>>() {

    /**
     * Null when the answer has no data, not an empty list.
     */
    val feedBacks: List<FeedBack>?
        get() = data
}
