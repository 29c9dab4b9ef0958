package com.norneno.domain.command

import com.norneno.data.ws.response.AddressesResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class GetAddressesCommand : AbsCommand<AddressesResponse>(AddressesResponse::class.java) {

    /**
     * branchId and cityId are concatenated with no separator, so branch 1 city 23 and branch 12
     * city 3 both give "GetAddressesCommand_123}".
     */
    override val cacheKey: String
        get() = "GetAddressesCommand_" + branchId + cityId + "}"

    override fun execute(): AddressesResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(api.getAddresses(json).execute(), AddressesResponse::class.java)
    }

}
