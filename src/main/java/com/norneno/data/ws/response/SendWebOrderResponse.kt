/*
 * Web order reply with order id, amount due, message settings, a completed flag and optional 3DS
 * data read from the "3DS" key.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.message.MessageSettings
import com.norneno.data.dto.payment.D3S
import com.google.gson.annotations.SerializedName

class SendWebOrderResponse : BaseResponse<SendWebOrderResponse.Data>() {

    val orderId: String
        get() = data!!.orderId

    val sumToPay: Double?
        get() = data?.sumToPay?.toDouble()

    val messageSettings get() = data?.messageSettings

    /**
     * False both when data is absent and when completed is false.
     */
    val isCompleted get() = data?.completed ?: false

    fun get3DS(): D3S? = data?.d3s

    class Data {
        @SerializedName("completed")
        var completed = false

        @SerializedName("id")
        var orderId: String = "0"

        @SerializedName("sum_to_pay")
        var sumToPay: Float? = null

        @SerializedName("message_settings")
        var messageSettings: MessageSettings? = null

        @SerializedName("3DS")
        var d3s: D3S? = null
    }
}
