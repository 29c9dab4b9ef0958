/*
 * Shows a branch's menu on two levels: the categories, which may be led by a sales entry, and then
 * the foods of one category. Branch data comes through the branch use case. Each success rebuilds
 * the categories and reopens the category that was open, if a category with its id still exists.
 * Back, refresh and favorite changes all reload, and currentCategory decides which level a reload
 * lands on. The favorites repository is set up in onCreate, and its callback is cleared when the
 * view is destroyed.
 */
package menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import brasalio.ItemWidthCalculator
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.Food
import com.norneno.data.pref.SettingsPref
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.SpecialOfferManager
import com.norneno.domain.managers.menu.MapperCategoryFoodInFood
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.domain.useCase.BranchUseCase
import com.norneno.presentation.feature.menu.view.FoodItemView
import com.norneno.presentation.feature.menu.view.MenuViewImpl
import javax.inject.Inject
import screens.Screens
import utils.getRouter
import utils.titleRes

/**
 * The menu catalogue: the branch's categories (the favorites and, with offers in the catalogue,
 * the special offers among them), then a category's foods; a food opens its details.
 */
class MenuFragment : BaseFragment() {

    @Inject
    lateinit var favoriteRepository: IFavoriteRepository

    @Inject
    lateinit var specialOfferManager: SpecialOfferManager

    @Inject
    lateinit var branchUseCase: BranchUseCase

    private lateinit var menuView: MenuViewImpl

    /**
     * Categories from the last successful load; empty until the first one arrives.
     */
    private var categories: List<CategoryFood> = emptyList()

    /**
     * The open category; null while the categories show.
     */
    private var currentCategory: CategoryFood? = null

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MenuViewImpl(inflater.context).also { menuView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuView.toolbar.setTitle(titleRes(SettingsPref.activityField))
        val catalog = SettingsPref.themeSettings?.catalog
        // Two columns only when the theme's catalog says so; a missing theme or catalog gives one.
        val columns = if (catalog?.itemsInTwoColumns == true) 2 else 1
        // The description row limit arrives as text; a missing or non-numeric value, such as
        // "abc", becomes 0.
        val rows = catalog?.maxRowDescription?.toIntOrNull() ?: 0
        menuView.bindItems(FoodItemView.ItemConfig(columns, ItemWidthCalculator.INSTANCE.getItemWidth(columns), rows), emptyList(), favoriteRepository, basket)
        menuView.setOnBasketClick { getRouter().navigate(Screens.basket(), false) }
        menuView.setOnFoodClick { food, _ -> getRouter().navigate(Screens.itemDetails(food as Food), false) }
        // Category rows are CategoryFood; any other row is the sales entry added by
        // showCategories.
        menuView.onCategoryClick = { if (it is CategoryFood) showFoods(it) else getRouter().navigate(Screens.sales(), false) }
        // Back to the categories, grouped again with the favorites as they are now.
        menuView.setOnBackPressed {
            currentCategory = null
            load(true)
        }
        // Refresh passes loadCache false; every other load here passes true.
        menuView.setOnRefresh { load(false) }
        favoriteRepository.setFavoritesCallback { load(true) }
        load(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoriteRepository.init()
    }

    override fun onResume() {
        super.onResume()
        menuView.showBasket(basket)
    }

    override fun onDestroyView() {
        // Favorite changes no longer start loads into a view that is gone.
        favoriteRepository.setFavoritesCallback(null)
        super.onDestroyView()
    }

    private fun load(loadCache: Boolean) {
        // A view that already shows data gets the refresh indicator; otherwise it gets the full
        // loading state.
        if (menuView.isLoaded()) menuView.showRefresh() else menuView.showLoading()
        val callback = ErrorLoadCallback<BranchDataResponse>()
        callback.catchCache = true
        // The open category is looked up again by id among the fresh categories. If it has
        // vanished, the categories show instead.
        callback.onSuccess = { result ->
            menuView.hideProgress()
            categories = result.menuFood?.categories.orEmpty()
            val open = currentCategory?.let { current -> categories.firstOrNull { it.id == current.id } }
            if (open != null) showFoods(open) else showCategories()
        }
        // Shows the error notice, and the empty view only when nothing is listed.
        callback.onError = {
            menuView.hideProgress()
            menuView.showErrorNotification()
            if (menuView.isEmpty()) menuView.showEmptyView()
        }
        branchUseCase.loadBranchData(callback, loadCache)
    }

    private fun showCategories() {
        currentCategory = null
        // The sales entry is a plain string placed first. It appears only when offers are enabled
        // for the menu and the offer manager holds at least one offer.
        val offers = if (SettingsPref.isOffersInMenu && specialOfferManager.offers.isNotEmpty()) listOf(getString(R.string.title_sales)) else emptyList()
        menuView.showCategories(offers + categories)
        if (menuView.isEmpty()) menuView.showEmptyView() else menuView.hideEmptyView()
    }

    private fun showFoods(category: CategoryFood) {
        currentCategory = category
        menuView.showFoodList(category, MapperCategoryFoodInFood.map(listOf(category)))
    }
}
