/*
 * Reconciles cart items with the current menu. Categories are flattened into foods, each food's
 * parameter counts are cleared, and then each cart item is checked against every food. A cart item
 * is removed when some food holds its parameter but lacks one of its selected modifiers. Valid
 * matches copy the count and free-item state onto the food, and copy the food's cart settings onto
 * the item.
 */
package com.norneno.domain.managers.menu

import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.Food

object MapperCartItemInFood {

    private fun clear(foods: List<Food>) {
        foods.forEach { it.clearParameterCount() }
    }

    /**
     * Returns false only when the food has a parameter with the cart item's parameterId and one of
     * the item's modifiers has a nonzero count and an id missing from that parameter's modifiers.
     * A food without a matching parameter returns true.
     */
    private fun saveParametersDeleteIfNotValid(food: Food, cartItem: CartItem): Boolean {
        // parameters must be non-null, or the !! throws.
        food.parameters!!.forEach { parameter ->
            if (parameter.parameterId == cartItem.parameterId) {
                val idx = food.parameters!!.indexOfFirst { it.parameterId == cartItem.parameterId }
                if (idx != -1) {
                    food.chosenParameterPosition = idx

                    val foodModifiers = food.chosenParameter.categoryModifiers.mapNotNull { it.modifiers }.flatten()
                    val cartModifiers = cartItem.chosenParameter.categoryModifiers.mapNotNull { it.modifiers }.flatten()

                    cartModifiers.forEach { cartModifier ->
                        if (cartModifier?.count == 0) return@forEach

                        val modifier = foodModifiers.firstOrNull { it?.id == cartModifier?.id }
                        if (modifier == null) {
                            return false
                        }
                    }

                    // Example: a cart count of 3 on a parameter with no modifiers sets
                    // parameterCount to 3. For a free item, the next line resets it to 0.
                    if (foodModifiers.isEmpty()) food.parameterCount = cartItem.count
                    if (cartItem.isFreeItem) food.parameterCount = 0
                    food.cartSettings?.let { cartItem.cartSettings = it }
                }
            }
        }
        return true
    }

    private fun savingFoods(foods: List<Food>, cartItems: MutableList<CartItem>) {
        // Runs once, before any cart item is applied, so the counts set below land on freshly
        // cleared foods.
        clear(foods)

        val iterator = cartItems.iterator()
        while (iterator.hasNext()) {
            val cartItem = iterator.next()
            var isExists = true

            for (food in foods) {
                // The first food that rejects the item stops the loop, and no later food can
                // restore it.
                isExists = saveParametersDeleteIfNotValid(food, cartItem)

                if (!isExists)
                    break
            }

            if (!isExists) {
                // Removing through the iterator avoids a ConcurrentModificationException on
                // cartItems.
                iterator.remove()
            }
        }
    }

    fun savingCategories(categories: List<CategoryFood>, cartItems: MutableList<CartItem>) {
        val foods = MapperCategoryFoodInFood.map(categories)

        if (foods.isEmpty()) return

        savingFoods(foods, cartItems)
    }
}
