/*
 * Implements IController by handing every command, with an optional callback, to
 * NorneNoAsyncManager. Clearing works in layers: clearCacheKey drops one manager entry, and
 * clearFoods drops the branch-data entry. clearCache wipes the manager cache, the repositories and
 * optionally BranchDataCache. resetAllSettings additionally clears the basket, preferences and app
 * data, then calls clearCache.
 */
package com.norneno.domain.controller

import android.content.Context

import com.crashlytics.CrashlyticsManager
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import com.norneno.data.ws.response.BaseResponse
import com.norneno.data.ws.response.ForeignResponse
import com.norneno.domain.Basket
import com.norneno.domain.background.NorneNoAsyncManager
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.cache.BranchDataCache
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.command.ICommand
import com.norneno.domain.command.IForeignCommand
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.domain.repository.vacancy.IVacancyRepository

import m1.ApiHandler

import util.AppDataUtils

class NorneNoController(
        private val context: Context,
        private val basket: Basket?,
        private val norneNoAsyncManager: NorneNoAsyncManager,
        private val favoriteRepository: IFavoriteRepository?,
        private val vacanciesRepository: IVacancyRepository?
) : IController {

    override fun <T : BaseResponse<*>> execute(command: ICommand<T>) {
        // No callback is passed, and the interface default loadCache = true applies.
        execute(command, null)
    }

    override fun resetAllSettings(clearBasket: Boolean) {
        try {
            if (clearBasket) basket?.clear()
            ApiHandler.resetServices()
            LocationPref.clear()
            SettingsPref.clear()
            UserPref.clear()
            AppDataUtils.clear(context)
        } catch (e: NullPointerException) {
            CrashlyticsManager.logThrowable(e)
        }
        // Called with its defaults, so this is a full clear that also resets the location flag and
        // BranchDataCache.
        clearCache()
    }

    override fun <T : BaseResponse<*>> execute(command: ICommand<T>, loadCallback: ILoadCallback<in T>?, loadCache: Boolean) {
        norneNoAsyncManager.loadData(command, loadCallback, loadCache)
    }

    override fun <T : ForeignResponse<*>> execute(command: IForeignCommand<T>, loadCallback: ILoadCallback<in T>?) {
        norneNoAsyncManager.loadData(command, loadCallback)
    }

    /**
     * The location update flag is reset only on a full clear; the API services and async cache are
     * always cleared.
     */
    override fun clearCache(onlyApiCache: Boolean, clearBranchDataCache: Boolean) {
        if (!onlyApiCache)
            try {
                SettingsPref.needForceUpdateLocation = false
            } catch (e: NullPointerException) {
                CrashlyticsManager.logThrowable(e)
            }
        ApiHandler.resetServices()
        try {
            // The exception is logged so that the repository and branch cache clearing still
            // proceed.
            norneNoAsyncManager.removeAllDataFromCache()
        } catch (e: Exception) {
            CrashlyticsManager.logThrowable(e)
        }
        favoriteRepository?.clear()
        vacanciesRepository?.clearCache()
        if (clearBranchDataCache) BranchDataCache.clear()
    }

    override fun clearCacheKey(cacheKey: String) {
        norneNoAsyncManager.removeDataFromCache(cacheKey)
    }

    override fun clearFoods() {
        // A new GetBranchDataCommand is built only to obtain its cacheKey.
        clearCacheKey(GetBranchDataCommand().cacheKey)
    }

    override fun detach() {
        norneNoAsyncManager.detach()
    }
}
