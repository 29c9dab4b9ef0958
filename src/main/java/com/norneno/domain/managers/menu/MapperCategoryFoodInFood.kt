/*
 * Flattens categories into one list of foods: each category's own foods first, then those of its
 * direct subcategories. Duplicates are dropped by equality, and a null input yields an empty list.
 */
package com.norneno.domain.managers.menu

import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.Food

object MapperCategoryFoodInFood {

    fun map(items: List<CategoryFood>?): MutableList<Food> {
        if (items != null) {
            val foods = arrayListOf<Food>()
            items.forEach { category ->
                val categoryFoods = arrayListOf<Food>()

                category.foods?.let { categoryFoods.addAll(it) }
                category.subCategories?.forEach {
                    categoryFoods.addAll(it.foods ?: listOf())
                }

                foods.addAll(categoryFoods)
            }

            return foods.toSet().toMutableList()
        }

        return arrayListOf()
    }
}
