/*
 * Carries the category and item id lists read from JSON under "categories" and "items", plus
 * mutable food and cart lists that start as null.
 */
package com.norneno.data.dto.specialOffers

import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.foods.CategoryFood
import com.google.gson.annotations.SerializedName

data class Ids(
    @field:SerializedName("categories")
    val categories: List<Int>?,
    @field:SerializedName("items")
    val items: List<Int>?
) {
    var categoriesFood: List<CategoryFood>? = null
    var itemsCart: List<CartItem>? = null
}
