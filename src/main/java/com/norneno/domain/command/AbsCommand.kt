/*
 * Base for request commands that keeps the expected response class and a request timestamp, and
 * reads location ids, a locale-based key and API services afresh on each access.
 */
package com.norneno.domain.command

import com.norneno.data.pref.LocationPref
import com.norneno.data.ws.response.BaseResponse
import m1.ApiHandler
import m1.ApiService
import java.util.Locale

abstract class AbsCommand<T: BaseResponse<*>>(override val resultClass: Class<T>, var timestampValue: Long = 0) : ICommand<T> {
    /**
     * Null unless a subclass overrides it with its own key.
     */
    override val cacheKey: String?
        get() = null

    protected val branchId: Int
        get() = LocationPref.branchId

    protected val chainId: Int
        get() = LocationPref.getChainId()

    protected val cityId: Int
        get() = LocationPref.cityId


    protected val branchKey: String
        get() = "_chainId_${LocationPref.getChainId()}_language_${Locale.getDefault().language}_cityId_${LocationPref.cityId}"

    protected val api: ApiService
        get() = ApiHandler.apiService()

    protected val settingsApi: ApiService
        get() = ApiHandler.settingsApiService()

    override fun setTimestamp(timestamp: Long) {
        timestampValue = timestamp
    }

}
