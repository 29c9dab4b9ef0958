/*
 * Passes a prepared JsonObject of favorite items to the api's updateFavoriteItems call and
 * executes it synchronously. ApiHandler converts the result into an UpdateFavoriteResponse.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.UpdateFavoriteResponse

import com.google.gson.JsonObject

import m1.ApiHandler

class UpdateFavoriteItemsCommand(private val body: JsonObject) : AbsCommand<UpdateFavoriteResponse>(UpdateFavoriteResponse::class.java) {

    override fun execute(): UpdateFavoriteResponse {
        val responseJson = api
                .updateFavoriteItems(body)
                .execute()

        return ApiHandler.handleApiResponse(responseJson, UpdateFavoriteResponse::class.java)
    }
}
