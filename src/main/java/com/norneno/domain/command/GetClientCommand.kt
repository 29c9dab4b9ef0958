package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.ClientResponse
import m1.ApiHandler

/**
 * The signed-in client; with [changes] (name, date_of_birth) the client is updated first.
 */
class GetClientCommand(private val changes: JsonObject? = null) : AbsCommand<ClientResponse>(ClientResponse::class.java) {

    override fun execute(): ClientResponse {
        // A non-null changes object, even an empty one, calls updateClient; only null just reads
        // the client.
        val call = if (changes == null) api.getClient(JsonObject()) else api.updateClient(changes)
        return ApiHandler.handleApiResponse(call.execute(), ClientResponse::class.java)
    }
}
