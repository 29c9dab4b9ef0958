package com.norneno.domain.controller

import com.norneno.data.ws.response.BaseResponse
import com.norneno.data.ws.response.ForeignResponse
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.command.ICommand
import com.norneno.domain.command.IForeignCommand

interface IController {
    fun <T : BaseResponse<*>> execute(command: ICommand<T>)

    /**
     * Execute command and return data to [loadCallback]
     * @param command command to execute
     * @param loadCallback handler for return data
     * @param loadCache clarify "Should I load from the cache"
     */
    fun <T : BaseResponse<*>> execute(command: ICommand<T>, loadCallback: ILoadCallback<in T>?, loadCache: Boolean = true)
    /**
     * Foreign commands take no cache flag and go to a separate loadData overload.
     */
    fun <T : ForeignResponse<*>> execute(command: IForeignCommand<T>, loadCallback: ILoadCallback<in T>?)
    /**
     * Clears the basket as well unless false is passed.
     */
    fun resetAllSettings(clearBasket: Boolean = true)
    /**
     * onlyApiCache keeps the location update flag; clearBranchDataCache false keeps branch data.
     */
    fun clearCache(onlyApiCache: Boolean = false, clearBranchDataCache: Boolean = true)
    fun clearCacheKey(cacheKey: String)
    fun clearFoods()
    fun detach()
}
