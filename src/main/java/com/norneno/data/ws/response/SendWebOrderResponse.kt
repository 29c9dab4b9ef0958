package com.norneno.data.ws.response

import com.norneno.data.dto.message.MessageSettings
import com.norneno.data.dto.payment.D3S
import com.google.gson.annotations.SerializedName as c_2

class SendWebOrderResponse : BaseResponse<SendWebOrderResponse.Data>() {

    /**
     * Throws when the payload is null. Here the id is a string, defaulting to "0".
     */
    val orderId: String
        get() = data!!.orderId

    val sumToPay: Double?
        get() = data?.sumToPay?.toDouble()

    val messageSettings get() = data?.messageSettings

    /**
     * A missing payload counts as not completed.
     */
    val isCompleted get() = data?.completed ?: false

    /**
     * Null when the server sent no 3DS block.
     */
    fun get3DS(): D3S? = data?.d3s

    class Data {
        @c_2("completed")
        var completed = false

        @c_2("id")
        var orderId: String = "0"

        @c_2("sum_to_pay")
        var sumToPay: Float? = null

        @c_2("message_settings")
        var messageSettings: MessageSettings? = null

        @c_2("3DS")
        var d3s: D3S? = null
    }
}
