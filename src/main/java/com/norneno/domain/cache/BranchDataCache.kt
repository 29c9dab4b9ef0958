package com.norneno.domain.cache

import com.norneno.data.ws.response.BranchDataResponse

/**
 * The last branch data answer, kept in memory for the managers that need the branch's settings.
 * Whoever loads the branch data sets it; clearing the caches empties it.
 */
object BranchDataCache {

    /**
     * Volatile, so a value set on one thread is seen by readers on others; there is no lock, and
     * the last write wins.
     */
    @Volatile
    private var branchData: BranchDataResponse? = null

    fun getBranchData(): BranchDataResponse? = branchData

    fun setBranchData(data: BranchDataResponse?) {
        branchData = data
    }

    fun clear() {
        branchData = null
    }
}
