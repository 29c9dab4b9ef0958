/*
 * Reply to a placed order exposing its id, number, amount due and message settings from the data
 * block.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.message.MessageSettings
import com.google.gson.annotations.SerializedName

class SendOrderResponse : BaseResponse<SendOrderResponse.Data>() {

    val orderId: Int
        get() = data!!.orderId

    val number: Int?
        get() = data?.number

    /**
     * Float widened to Double, e.g. 12.3f reads as 12.300000190734863.
     */
    val sumToPay: Double?
        get() = data?.sumToPay?.toDouble()

    val messageSettings get() = data?.messageSettings

    class Data {
        @SerializedName("id")
        var orderId: Int = 0

        @SerializedName("number")
        var number: Int = 0

        @SerializedName("sum_to_pay")
        var sumToPay: Float? = null

        @SerializedName("message_settings")
        var messageSettings: MessageSettings? = null
    }
}
