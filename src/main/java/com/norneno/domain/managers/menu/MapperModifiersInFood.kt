/*
 * Attaches modifier groups to food parameters. The groups are indexed by id in a SparseArray, and
 * each parameter's group ids are resolved against that index to fill its categoryModifiers. The
 * list overload builds the index once and reuses it for every food.
 */
package com.norneno.domain.managers.menu

import android.util.SparseArray
import com.norneno.data.dto.foods.CategoryModifiers
import com.norneno.data.dto.foods.Food

class MapperModifiersInFood {

    /**
     * When two groups share an id, the one put last is kept.
     */
    fun getGroupModifier(categoryModifiers: List<CategoryModifiers>): SparseArray<CategoryModifiers> {
        val group = SparseArray<CategoryModifiers>()

        categoryModifiers.forEach { category ->
            group.put(category.id, category)
        }

        return group
    }

    fun map(food: Food?, categoryModifiers: List<CategoryModifiers>?) {
        if (food == null) return
        if (categoryModifiers == null) return

        map(food, categoryModifiers, getGroupModifier(categoryModifiers))
    }

    fun map(foods: List<Food>, categoryModifiers: List<CategoryModifiers>?) {
        if (categoryModifiers == null) return

        val group = getGroupModifier(categoryModifiers)

        foods.forEach {
            map(it, categoryModifiers, group)
        }
    }

    fun map(food: Food, categoryModifiers: List<CategoryModifiers>?, categoriesModifiers: SparseArray<CategoryModifiers>) {
        // The list is only checked for null here; the lookups below use only the SparseArray.
        if (categoryModifiers == null) return


        food.parameters?.forEach { parameter ->
            if (parameter.modifiersGroupsId == null) return@forEach

            val modifiers = arrayListOf<CategoryModifiers>()
            parameter.modifiersGroupsId?.forEach { id ->
                val category = categoriesModifiers.get(id)
                // Unknown ids are skipped. Example: ids 2 and 9, with only group 2 indexed, give a
                // one-group list.
                category?.let { modifiers.add(it) }
            }

            parameter.categoryModifiers = modifiers.toList()
        }
    }
}
