/*
 * Holds a category's id and name plus a mutable isActive flag that starts false.
 */
package com.norneno.data.dto.foods

data class LightCategoryFood(
    val id: Int,
    val name: String,
    var isActive: Boolean = false
)
