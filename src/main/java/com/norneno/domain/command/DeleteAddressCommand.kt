/*
 * Asks the server to delete one address by its id, with a JSON body that holds only address_id,
 * and returns the handled response.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.SendAddressResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class DeleteAddressCommand(private val addressId: Int) : AbsCommand<SendAddressResponse>(SendAddressResponse::class.java) {

    override fun execute(): SendAddressResponse {
        val json = JsonObject().apply { addProperty("address_id", addressId) }
        return ApiHandler.handleApiResponse(api.deleteAddress(json).execute(), SendAddressResponse::class.java)
    }

}
