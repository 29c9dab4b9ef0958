package com.norneno.domain.command

import com.norneno.data.ws.response.AddressesResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class GetAddressesCommand : AbsCommand<AddressesResponse>(AddressesResponse::class.java) {

    /**
     * branchId and cityId are joined by a separator, so branch 1 city 23 gives
     * "GetAddressesCommand_1_23}" and branch 12 city 3 "GetAddressesCommand_12_3}".
     */
    override val cacheKey: String
        get() = "GetAddressesCommand_" + branchId + "_" + cityId + "}"

    override fun execute(): AddressesResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(api.getAddresses(json).execute(), AddressesResponse::class.java)
    }

}
