/*
 * Inflates the menu layout and switches one RecyclerView between two adapters: showCategories puts
 * the category rows in a linear list, and showFoodList puts a group's foods in a grid whose column
 * count comes from the stored item config. bindItems stores the config, the favorite repository
 * and the food items that food rows read when they bind. Until it runs, rows use the default
 * one-column config and show no favorite. The listeners the owner sets are kept here and called
 * from the adapters, the header, the basket button and the scroll listener. The loaded flag is set
 * by showCategories, cleared by clear and reported by isLoaded.
 */
package com.norneno.presentation.feature.menu.view

import adapter.BaseAdapter
import adapter.TextRowAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.Macros
import com.norneno.domain.Basket
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.presentation.base.view.toolbar.FSToolbar
import com.norneno.presentation.feature.modifiers.view.HeaderMacrosView
import foodgroup.FoodGroup
import menucategory.MenuCategory

/**
 * The menu catalogue as MenuFragment drives it: the categories as rows, a category's foods in one
 * or two columns, the basket button below.
 */
class MenuViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), MenuView {

    private val toolbar: FSToolbar
    private val header: HeaderMenuView
    private val empty: View
    private val progress: View
    private val refresh: SwipeRefreshLayout
    private val recycler: RecyclerView
    private val basketButton: TextView
    /**
     * Default until bindItems: one column, full-width rows, and descriptionRows 0, which shows the
     * whole description.
     */
    private var config = FoodItemView.ItemConfig(1, ViewGroup.LayoutParams.MATCH_PARENT, 0)
    /**
     * Null until bindItems; while null every food shows as not favorite, and a tap on the mark
     * only rebinds the row.
     */
    private var favoriteRepository: IFavoriteRepository? = null
    /**
     * Set by setOnFoodClick; called with the tapped Food and its adapter position.
     */
    private var onFoodClick: ((Any?, Any?) -> Unit)? = null
    /**
     * True from showCategories until clear; isLoaded returns it.
     */
    private var loaded = false

    /**
     * A category row (or another row of the category list) was tapped.
     */
    var onCategoryClick: (Any?) -> Unit = {}

    /**
     * A CategoryFood shows its name, and any other item shows its toString. onCategoryClick is
     * read when the tap happens, so assigning it later still takes effect.
     */
    private val categoryAdapter = TextRowAdapter(
        text = { (it as? CategoryFood)?.name ?: it.toString() },
        onItemClick = { onCategoryClick(it) }
    )

    private val foodAdapter = object : BaseAdapter() {
        override fun onCreateItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(FoodItemView(parent.context).apply {
                // The width is fixed when the holder is created, so a holder keeps that width
                // through later binds even after bindItems changes the config.
                layoutParams = RecyclerView.LayoutParams(config.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every item given to the food adapter must be a Food, or this cast throws.
            val food = getItem(position) as Food
            val view = holder.itemView as FoodItemView
            view.bind(food, config, favoriteRepository?.isFavorite(food.id) == true)
            // The position is read at tap time, so it follows moves made since binding.
            view.setOnClickListener { onFoodClick?.invoke(food, holder.bindingAdapterPosition) }
            view.favoriteView.setOnClickListener {
                // Toggles against the repository's current state rather than the state at bind
                // time. The rebind below then updates the mark's text.
                favoriteRepository?.let { if (it.isFavorite(food.id)) it.deleteFavorite(food.id) else it.addFavorite(food.id) }
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    init {
        orientation = VERTICAL
        // Inflates into this view first; the lookups below assign the vals from the inflated
        // layout and would find nothing before it.
        View.inflate(context, R.layout.fragment_menu, this)
        toolbar = findViewById(R.id.menu_toolbar)
        header = findViewById(R.id.menu_header)
        empty = findViewById(R.id.menu_empty)
        progress = findViewById(R.id.menu_progress)
        refresh = findViewById(R.id.menu_refresh)
        recycler = findViewById(R.id.menu_recycler)
        basketButton = findViewById(R.id.menu_basket)
    }

    fun setOnRefresh(listener: () -> Unit) = refresh.setOnRefreshListener { listener() }

    /**
     * Stores what food rows read at bind time and fills the food adapter. The adapter is attached
     * and the grid built only by showFoodList, which also reads the column count.
     */
    override fun bindItems(itemConfig: FoodItemView.ItemConfig, items: List<Any?>, favoriteRepository: IFavoriteRepository, basket: Basket) {
        config = itemConfig
        this.favoriteRepository = favoriteRepository
        foodAdapter.items = items
        showBasket(basket)
    }

    override fun setOnBasketClick(listener: Function0<Any?>) = basketButton.setOnClickListener { listener() }

    override fun showLoading() {
        hideEmptyView()
        setProgressVisible(true)
    }

    override fun showCategory(category: MenuCategory) {
        header.setTitle((category as CategoryFood).name)
        header.visibility = VISIBLE
    }

    /**
     * A null position leaves the scroll where it is.
     */
    override fun updateItems(items: List<Any?>, forceRefresh: Boolean, animate: Boolean, selectedFood: Food?, position: Int?) {
        foodAdapter.items = items
        position?.let { recycler.scrollToPosition(it) }
    }

    override fun createMacrosView(macros: Macros): HeaderMacrosView = HeaderMacrosView(context).apply { bind(macros) }

    override fun isLoaded(): Boolean = loaded

    override fun showRefresh() = setRefresh(true)

    override fun hideProgress() {
        setProgressVisible(false)
        setRefresh(false)
    }

    override fun setOnFoodClick(listener: Function2<Any?, Any?, Any?>) {
        // Wraps the listener so its result is dropped.
        onFoodClick = { food, position -> listener(food, position) }
    }

    override fun getHeaderMenu(): HeaderMenuView = header

    override fun clear() {
        categoryAdapter.items = emptyList()
        foodAdapter.items = emptyList()
        // isLoaded reports false until showCategories runs again.
        loaded = false
    }

    /**
     * Each call adds another listener. canScrollVertically(1) is false whenever the list can't
     * move further down, including when all rows fit, so the listener can run on every scroll
     * event while the end is in view.
     */
    override fun setOnScrollEnd(listener: Function0<Any?>) = recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!recyclerView.canScrollVertically(1)) listener()
        }
    })

    override fun showBasket(basket: Basket) {
        // Sums the count of each basket item; counts 2 and 3 show 5.
        basketButton.text = context.getString(R.string.menu_basket_count, basket.items.sumOf { it.count })
    }

    override fun getToolbar(): FSToolbar = toolbar

    override fun showEmptyView() {
        empty.visibility = VISIBLE
    }

    override fun setProgressVisible(visible: Boolean) {
        progress.visibility = if (visible) VISIBLE else GONE
    }

    override fun hideEmptyView() {
        empty.visibility = GONE
    }

    override fun setOnBackPressed(listener: Function0<Any?>) = header.setOnClickListener { listener() }

    override fun showCategories(categories: List<Any?>) {
        loaded = true
        // The category list has no header; showCategory shows it again for a food list.
        header.visibility = GONE
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = categoryAdapter
        categoryAdapter.items = categories
    }

    /**
     * Counts the items of whichever adapter is attached; with no adapter the list is empty.
     */
    override fun isEmpty(): Boolean = (recycler.adapter?.itemCount ?: 0) == 0

    override fun setRefresh(refresh: Boolean) {
        this.refresh.isRefreshing = refresh
    }

    override fun showFoodList(currentGroup: FoodGroup, foods: List<Any?>) {
        // The group must be a CategoryFood, or this cast throws.
        showCategory(currentGroup as CategoryFood)
        // The column count is the one from the last bindItems.
        recycler.layoutManager = GridLayoutManager(context, config.columns)
        recycler.adapter = foodAdapter
        updateItems(foods, true, false, null, null)
    }

    override fun showErrorNotification() = Toast.makeText(context, R.string.menu_error, Toast.LENGTH_SHORT).show()
}
