/*
 * Fetches favorite items with no request body, and the cache key joins the branch id with
 * branchKey.
 */
package com.norneno.domain.command

import com.norneno.data.ws.response.FavoriteResponse
import m1.ApiHandler

class GetFavoriteItemsCommand : AbsCommand<FavoriteResponse>(FavoriteResponse::class.java) {

    override val cacheKey: String
        get() = "getFavoriteItems_$branchId$branchKey"

    override fun execute(): FavoriteResponse {
        return ApiHandler.handleApiResponse(api.getFavoriteItems().execute(), FavoriteResponse::class.java)
    }

}
