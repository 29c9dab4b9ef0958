package com.norneno.data.ws.response

import com.norneno.data.dto.Notification

/**
 * "data" is one page of notifications, read on by the id of the last one received.
 */
class NotificationResponse : BaseResponse<List<Notification>>() {

    /**
     * Null when the answer has no data, not an empty list.
     */
    val notifications: List<Notification>?
        get() = data
}
