package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.BranchDataResponse
import m1.ApiHandler

/**
 * The menu of the current branch: categories, items, modifier groups, labels, special offers and
 * the regional settings.
 */
class GetBranchDataCommand : AbsCommand<BranchDataResponse>(BranchDataResponse::class.java) {

    /**
     * Includes branch id and key, so each branch has its own cache entry and a branch switch
     * misses the cache.
     */
    override val cacheKey: String
        get() = "getBranchData_$branchId$branchKey"

    override fun execute(): BranchDataResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(api.getBranchData(json).execute(), BranchDataResponse::class.java)
    }
}
