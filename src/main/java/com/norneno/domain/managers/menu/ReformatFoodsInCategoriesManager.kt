/*
 * Builds the displayed menu from flat lists of foods and categories. run first adds the
 * recommended, popular and favorite system categories when they are absent. It then groups
 * published foods by category id, also filing them under those system ids, and assigns and sorts
 * each published category's foods. Finally it nests child categories under published root
 * categories, dropping empty ones and sorting each level. The input categories list is modified in
 * place along the way.
 */
package com.norneno.domain.managers.menu

import android.util.SparseArray
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.MenuFood
import java.util.ConcurrentModificationException
import k1.CategoryFoodComparator
import k1.FoodComparator
import utils.CollectionUtils
import p1.SparseArrayUtils
import resources.StringResources

class ReformatFoodsInCategoriesManager{

    private val categoryFoodComparator = CategoryFoodComparator()
    private val foodComparator = FoodComparator()

    /**
     * System categories are matched by their localized display name, not by id, so an existing
     * category with the same name prevents the addition. Recommended and popular are always
     * present afterwards. Favorites is added only when favoriteItems is non-empty, and is removed
     * when favoriteItems is null or empty.
     */
    private fun addCustomCategories(categories: MutableList<CategoryFood>, favoriteItems: MutableList<Int>?) {
        val stringRecommend = StringResources.getString(R.string.menu_category_recommended)

        val recommend = categories.find {
            it.name == stringRecommend
        }

        if (recommend == null) {
            categories.add(
                    CategoryFood(
                            KEY_RECOMMENDED,
                            -3,
                            0,
                            stringRecommend,
                            null,
                            null,
                            true,
                            true
                    )
            )
        }

        val stringPopular = StringResources.getString(R.string.menu_category_popular)

        val popular = categories.find {
            it.name == stringPopular
        }

        if (popular == null) {
            categories.add(
                    CategoryFood(
                            KEY_POPULAR,
                            -2,
                            0,
                            stringPopular,
                            null,
                            null,
                            true,
                            true
                    )
            )
        }

        val stringFavorites = StringResources.getString(R.string.menu_category_favorites)

        val favorites = categories.find {
            it.name == stringFavorites
        }

        if (favorites == null && !favoriteItems.isNullOrEmpty()) {
            categories.add(
                    CategoryFood(
                            KEY_FAVORITE,
                            -1,
                            0,
                            stringFavorites,
                            null,
                            null,
                            true,
                            true
                    )
            )
        } else if (favoriteItems.isNullOrEmpty() && favorites != null) {
            categories.remove(favorites)
        }
    }

    /**
     * With no child categories, the list stays flat: categories without foods are removed from the
     * input list and the rest are sorted. Otherwise each published root category receives its
     * non-empty, sorted children, and only roots appear in the result.
     */
    private fun createMenuFood(categories: MutableList<CategoryFood>): MenuFood {
        val parentCategories = getParentCategories(categories)
        // This call also removes child categories that have no foods from the input list itself.
        val childCategories = getChildCategories(categories)

        if (SparseArrayUtils.isEmpty(childCategories)) {
            removeEmptyCategories(categories)
            sortCategories(categories)
            return MenuFood(categories)
        }

        val emptyCategories = arrayListOf<Int>()

        // Fails fast if the array is changed while it is being walked
        val parentCount = parentCategories.size()
        for (index in 0 until parentCount) {
            if (parentCount != parentCategories.size()) throw ConcurrentModificationException()
            val key = parentCategories.keyAt(index)
            val category = parentCategories.valueAt(index)

            val children = childCategories.get(category.id)
            removeEmptyCategories(children)

            if (CollectionUtils.isEmpty(children) && CollectionUtils.isEmpty(category.foods)) {
                // Keys are collected here and removed after the loop, so the array is never
                // changed while it is being indexed.
                emptyCategories.add(key)
            } else {
                sortCategories(children)
                category.subCategories = children
            }
        }

        SparseArrayUtils.removeAll(parentCategories, emptyCategories)

        val categoriesWithChild = arrayListOf<CategoryFood>()
        val remainingCount = parentCategories.size()
        for (index in 0 until remainingCount) {
            if (remainingCount != parentCategories.size()) throw ConcurrentModificationException()
            categoriesWithChild.add(parentCategories.valueAt(index))
        }

        sortCategories(categoriesWithChild)
        return MenuFood(categoriesWithChild)
    }

    /**
     * Each published food goes under its categoryId. It also goes under KEY_RECOMMENDED when
     * options.recommend is true, under KEY_POPULAR when popularSort is above zero, and under
     * KEY_FAVORITE when its id is in favoriteItems. Example: a published food in category 5 with
     * popularSort 2 lands in the lists for 5 and KEY_POPULAR.
     */
    private fun getCategoriesFoods(foods: List<Food>, favoriteItems: MutableList<Int>?): SparseArray<MutableList<Food>> {
        val group = SparseArray<MutableList<Food>>()

        foods.forEach { food ->
            if (!food.isPublished()) return@forEach

            val categoryId = food.categoryId
            var categoryFoods = group.get(categoryId)

            if (categoryFoods == null) {
                categoryFoods = arrayListOf()
            }

            categoryFoods.add(food)
            // Needed when a new list was just created; for an existing list, this stores the same
            // reference again.
            group.put(categoryId, categoryFoods)

            if (food.options?.recommend == true) {
                var recommend = group.get(KEY_RECOMMENDED)

                if (recommend == null) {
                    recommend = arrayListOf()
                }

                recommend.add(food)
                group.put(KEY_RECOMMENDED, recommend)
            }

            if (food.popularSort > 0) {
                var popular = group.get(KEY_POPULAR)

                if (popular == null) {
                    popular = arrayListOf()
                }

                popular.add(food)
                group.put(KEY_POPULAR, popular)
            }

            if (favoriteItems != null && favoriteItems.contains(food.id)) {
                var favorites = group.get(KEY_FAVORITE)

                if (favorites == null) {
                    favorites = arrayListOf()
                }

                favorites.add(food)
                group.put(KEY_FAVORITE, favorites)
            }
        }

        return group
    }

    /**
     * Categories that have a parent are grouped by parentId. Those without foods are removed from
     * the input list, so later steps never see them. Root categories are left untouched, and
     * children are not filtered by published.
     */
    private fun getChildCategories(categories: MutableList<CategoryFood>): SparseArray<MutableList<CategoryFood>> {
        val childCategories = SparseArray<MutableList<CategoryFood>>()
        val iterator = categories.iterator()

        while (iterator.hasNext()) {
            val category = iterator.next()
            val parentId = category.parentId

            if (category.isNotExistsParent()) {
                continue
            }

            if (CollectionUtils.isEmpty(category.foods)) {
                iterator.remove()
                continue
            }

            var children = childCategories.get(parentId)

            if (children == null) {
                children = arrayListOf()
            }

            children.add(category)

            childCategories.put(parentId, children)
        }

        return childCategories
    }

    private fun getParentCategories(categories: List<CategoryFood>): SparseArray<CategoryFood> {
        val group = SparseArray<CategoryFood>()

        val result = arrayListOf<CategoryFood>()

        for (category in categories) {
            // Only published categories without a parent become roots, keyed by id. A later
            // category with the same id replaces an earlier one.
            if (!category.isNotExistsParent() || !category.published) continue
            result.add(category)
        }

        result.forEach {
            group.put(it.id, it)
        }

        return group
    }

    private fun removeEmptyCategories(categories: MutableList<CategoryFood>?) {
        if (categories == null) return

        val iterator = categories.iterator()
        while (iterator.hasNext()) {
            if (CollectionUtils.isEmpty(iterator.next().foods)) {
                iterator.remove()
            }
        }
    }

    /**
     * Unpublished categories are skipped, so any foods they already hold stay as they were.
     */
    private fun setFoodsInCategory(categories: List<CategoryFood>, categoriesFoods: SparseArray<MutableList<Food>>) {
        categories.forEach { category ->
            if (!category.published) return@forEach

            val categoryId = category.id
            val categoryFoods = categoriesFoods.get(categoryId)

            // A category with no foods now drops those an earlier run gave it.
            if (categoryFoods == null || categoryFoods.isEmpty()) {
                category.foods = null
                return@forEach
            }

            sortFoods(categoryFoods)

            category.foods = categoryFoods
        }
    }

    private fun sortCategories(categories: MutableList<CategoryFood>?) {
        if (categories != null) {
            categories.sortWith(categoryFoodComparator)
        }
    }

    private fun sortFoods(foods: MutableList<Food>) {
        foods.sortWith(foodComparator)
    }

    fun isSystemCategory(id: Int): Boolean {
        return id == KEY_RECOMMENDED || id == KEY_POPULAR || id == KEY_FAVORITE
    }

    /**
     * Order matters. The system categories must be in the list before foods are assigned, because
     * only listed categories receive foods. Nesting comes last, because emptiness is decided by
     * the foods just assigned.
     */
    fun run(foods: List<Food>, categories: MutableList<CategoryFood>, favoriteItems: MutableList<Int>? = null): MenuFood {
        addCustomCategories(categories, favoriteItems)

        setFoodsInCategory(categories, getCategoriesFoods(foods, favoriteItems))

        return createMenuFood(categories)
    }

}
