/*
 * Branch menu reply whose data block holds labels, settings, modifier groups, categories, items
 * and special offers, which the getters here return, some filtered. getItems first drops items
 * whose category is a child of a hidden parentless category. It then keeps items that are
 * published, or visible when withPublished is false, and whose own category passes isVisibleFood.
 */
package com.norneno.data.ws.response

import com.norneno.data.dto.BaseNomenclature
import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.CategoryModifiers
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.Label
import com.norneno.data.dto.foods.MenuFood
import com.norneno.data.dto.settings.RegionalSettings
import com.norneno.data.dto.specialOffers.SpecialOffer
import com.google.gson.annotations.SerializedName

class BranchDataResponse : BaseResponse<BranchDataResponse.Data>() {

    /**
     * Recomputed on each read; offers whose isItVisible() is false are dropped.
     */
    val specialOffers: List<SpecialOffer>?
        get() = data?.specialOffers?.
            filter { specialOffer -> specialOffer.isItVisible() }

    val modifiers: List<CategoryModifiers>?
        get() = data?.categoryModifiers

    val labels: List<Label>?
        get() = data?.labels

    val categories: List<CategoryFood>?
        get() = data?.categoryFoods?.
            filter { category -> category.isItVisible() }

    val regionalSettings: RegionalSettings?
        get() = data?.regionalSettings

    fun getItems(withPublished: Boolean = true): List<Food>? {
        val list = data?.items
        val categories = data?.categoryFoods
        val tempList: MutableList<Food> = arrayListOf()

        fun filterVisible(list: List<Food>): MutableList<Food> = list.filter {
            (if (withPublished) it.isPublished() else it.isItVisible())
                    && isVisibleFood(it)
        }.toMutableList()

        if (categories != null) {
            // Ids of categories with isNotExistsParent() true and isItVisible() false; the ids of
            // their children become deletedIndexes. Example: category 1 fits and category 2 has
            // parentId 1, so items in categories 2 and 3 leave only the category-3 item in
            // tempList.
            val indexes = categories.filter { it.isNotExistsParent() && !it.isItVisible() }
                .map { it.id }
            val deletedIndexes = categories.filter { c -> indexes.find { it == c.parentId } != null }
                .map { it.id }

            if (deletedIndexes.isNotEmpty() && list != null) {
                list.forEach {
                    if (deletedIndexes.find { id -> id == it.categoryId } == null) {
                        tempList.add(it)
                    }
                }
            }
        }

        // Nothing was copied, including when categories or list are null, so the whole list is
        // filtered instead.
        if (tempList.isEmpty()) {
            return list?.let { filterVisible(it) }
        }

        return filterVisible(tempList)
    }

    /**
     * Finds the food's category and returns its visibility; true when food is null, categories are
     * missing or none matches.
     */
    fun isVisibleFood(food: Food?): Boolean = data?.categoryFoods
        ?.firstOrNull { food != null && it.id == food.categoryId }?.isItVisible() ?: true

    var menuFood: MenuFood?
        get() = data?.menuFood
        set(value) {
            // Ignored when data is null.
            data?.menuFood = value
        }


    class Data {
        @SerializedName("labels")
        var labels: List<Label>? = null

        @SerializedName("settings")
        var regionalSettings: RegionalSettings? = null

        @SerializedName("modifiers_groups")
        var categoryModifiers: List<CategoryModifiers>? = null

        @SerializedName("categories")
        var categoryFoods: List<CategoryFood>? = null

        @SerializedName("items")
        var items: List<Food>? = null

        @SerializedName("special_offers")
        var specialOffers: List<SpecialOffer>? = null

        var menuFood: MenuFood? = null
    }
}
