/*
 * Asks the server for the client's bonus history with an empty JSON body; ApiHandler reads the
 * answer into a BonusesResponse.
 */
package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.BonusesResponse
import m1.ApiHandler

class GetBonusesCommand : AbsCommand<BonusesResponse>(BonusesResponse::class.java) {

    override fun execute(): BonusesResponse =
        ApiHandler.handleApiResponse(api.getBonuses(JsonObject()).execute(), BonusesResponse::class.java)
}
