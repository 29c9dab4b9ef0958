package com.norneno.domain.useCase

import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.data.pref.SettingsPref
import com.norneno.domain.Basket
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.cache.BranchDataCache
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.controller.IController
import com.norneno.domain.managers.SpecialOfferManager
import com.norneno.domain.managers.menu.MapperCartItemInFood
import com.norneno.domain.managers.menu.MapperModifiersInFood
import com.norneno.domain.managers.menu.ReformatFoodsInCategoriesManager
import com.norneno.domain.repository.favorite.IFavoriteRepository

/**
 * The menu of the chosen branch, loaded through the disk cache.
 */
class BranchUseCase(
    private val controller: IController,
    private val specialOfferManager: SpecialOfferManager,
    private val basket: Basket,
    private val favoriteRepository: IFavoriteRepository
) {

    /**
     * On success the answer holds the menu (menuFood: the categories with their items, the
     * system ones and the favorites included) and is kept in BranchDataCache, its regional settings
     * in SettingsPref (the side menu and the order fields read them there); the basket has lost
     * the lines the menu no longer has, and the special offers are applied to it.
     */
    fun loadBranchData(callback: ILoadCallback<in BranchDataResponse>, loadCache: Boolean = true) {
        // loadCache is passed on to the controller unchanged.
        controller.execute(GetBranchDataCommand(), object : ILoadCallback<BranchDataResponse> {
            override fun catchCache() = callback.catchCache()

            override fun clearCache() = callback.clearCache()

            override fun onPreExecute() = callback.onPreExecute()

            override fun onError(throwable: Throwable) = callback.onError(throwable)

            override fun onSuccess(result: BranchDataResponse) {
                val items = result.getItems().orEmpty()
                // Modifiers are mapped into the items before the menu is built from those same
                // items.
                MapperModifiersInFood().map(items, result.modifiers)
                result.menuFood = ReformatFoodsInCategoriesManager()
                    .run(items, result.categories.orEmpty().toMutableList(), favoriteRepository.getFavorites().toMutableList())
                // The answer is cached only after menuFood is set, so the cache always holds the
                // built menu.
                BranchDataCache.setBranchData(result)
                SettingsPref.regionalSettings = result.regionalSettings
                // Lines that are no longer on the menu leave the basket before the offers are
                // worked out, so no offer counts them.
                MapperCartItemInFood.savingCategories(result.menuFood?.categories.orEmpty(), basket.items)
                // setOffers runs update, which reads the basket as it stands after the step above.
                specialOfferManager.setOffers(result.specialOffers.orEmpty())
                // The callback runs last, after the cache and settings have been written.
                callback.onSuccess(result)
            }
        }, loadCache)
    }
}
