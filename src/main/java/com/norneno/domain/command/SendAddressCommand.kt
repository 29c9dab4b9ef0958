/*
 * Posts the address object itself as the request body, passing its actionType as a separate
 * argument, and returns the handled response.
 */
package com.norneno.domain.command

import com.norneno.data.dto.address.Address
import com.norneno.data.ws.response.SendAddressResponse
import m1.ApiHandler

class SendAddressCommand(private val address: Address) : AbsCommand<SendAddressResponse>(SendAddressResponse::class.java) {

    override fun execute(): SendAddressResponse {
        return ApiHandler.handleApiResponse(api.postAddress(address.actionType, address).execute(), SendAddressResponse::class.java)
    }

}
