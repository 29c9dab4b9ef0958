package com.norneno.domain.useCase

import com.google.gson.JsonObject
import com.norneno.data.ws.response.SendWebOrderResponse
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.command.SendWebOrderCommand
import com.norneno.domain.controller.IController

/**
 * Both actions send the same body holding only order_id. The action alone tells the two requests
 * apart.
 */
private const val ACTION_PAY = "pay"
private const val ACTION_CHECK = "check"

/**
 * Online payment of an order on the payment page: pay gives the page's address (get3DS().url),
 * check tells whether the order is paid (isCompleted).
 */
class PayUseCase(private val controller: IController) {

    fun pay(orderId: String, callback: ILoadCallback<in SendWebOrderResponse>) = send(ACTION_PAY, orderId, callback)

    fun checkPayment(orderId: String, callback: ILoadCallback<in SendWebOrderResponse>) = send(ACTION_CHECK, orderId, callback)

    /**
     * pay and checkPayment share the same response type. Read get3DS().url after pay and
     * isCompleted after check.
     */
    private fun send(action: String, orderId: String, callback: ILoadCallback<in SendWebOrderResponse>) {
        val body = JsonObject().apply { addProperty("order_id", orderId) }
        controller.execute(SendWebOrderCommand(action, body), callback)
    }
}
