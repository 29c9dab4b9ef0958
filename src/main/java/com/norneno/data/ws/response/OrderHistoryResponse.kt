package com.norneno.data.ws.response

import com.norneno.data.dto.history.Order

/**
 * "data" is one page of the user's orders, newest first, read on by the id of the last one received.
 */
class OrderHistoryResponse : BaseResponse<List<Order>>() {

    /**
     * Null when the answer has no data, not an empty list.
     */
    val orders: List<Order>?
        get() = data
}
