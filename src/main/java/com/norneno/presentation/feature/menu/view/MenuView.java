/*
 * Contract between the menu presenter and its screen. The screen receives the item configuration,
 * favorites repository and basket through bindItems. It shows categories, food groups, loading,
 * refresh, empty and error states, and reports basket, food, scroll-end and back events through
 * registered callbacks. It also exposes its header menu and toolbar and builds macros headers on
 * request. The nested helper resolves omitted updateItems arguments before calling the view.
 */
package com.norneno.presentation.feature.menu.view;

import com.norneno.data.dto.foods.Food;
import com.norneno.data.dto.foods.Macros;
import com.norneno.domain.Basket;
import com.norneno.domain.repository.favorite.IFavoriteRepository;
import com.norneno.presentation.base.view.toolbar.FSToolbar;
import com.norneno.presentation.feature.modifiers.view.HeaderMacrosView;

import foodgroup.FoodGroup;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import baseview.BaseView;

import menucategory.MenuCategory;

public interface MenuView extends BaseView {
    void bindItems(
            FoodItemView.ItemConfig itemConfig,
            List items,
            IFavoriteRepository favoriteRepository,
            Basket basket
    );

    void setOnBasketClick(Function0 listener);

    void showLoading();

    void showCategory(MenuCategory category);

    /**
     * selectedFood and position are object types, so they can be null, which is the value the
     * helper gives them when omitted.
     */
    void updateItems(
            List items,
            boolean forceRefresh,
            boolean animate,
            Food selectedFood,
            Integer position
    );

    HeaderMacrosView createMacrosView(Macros macros);

    boolean isLoaded();

    void showRefresh();

    void hideProgress();

    void setOnFoodClick(Function2 listener);

    HeaderMenuView getHeaderMenu();

    void clear();

    void setOnScrollEnd(Function0 listener);

    void showBasket(Basket basket);

    FSToolbar getToolbar();

    void showEmptyView();

    void setProgressVisible(boolean visible);

    void hideEmptyView();

    void setOnBackPressed(Function0 listener);

    void showCategories(List categories);

    boolean isEmpty();

    void setRefresh(boolean refresh);

    void showFoodList(FoodGroup currentGroup, List foods);

    void showErrorNotification();

    /**
     * Holds only static default-argument logic and is not instantiated.
     */
    abstract class MenuViewHelpers {
        // Bits 2, 4, 8 and 0x10 of the mask mark omitted arguments that take their default values
        public static void updateItemsDefault(MenuView view, List items, boolean forceRefresh, boolean animate,
                Food selectedFood, Integer position, int mask, Object superCall) {
            // A non-null superCall throws, so defaults are resolved only on direct calls.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateItems");
            }
            // Each bit replaces one argument: 2 sets forceRefresh to true, 4 sets animate to
            // false, 8 clears selectedFood and 0x10 clears position. items is never defaulted. For
            // example, mask 0x18 keeps both booleans and nulls selectedFood and position.
            view.updateItems(items, (mask & 2) != 0 ? true : forceRefresh, (mask & 4) != 0 ? false : animate,
                    (mask & 8) != 0 ? null : selectedFood, (mask & 0x10) != 0 ? null : position);
        }
    }
}
