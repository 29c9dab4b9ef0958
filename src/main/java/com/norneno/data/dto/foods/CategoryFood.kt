/*
 * Models a menu category parsed by Gson that holds its foods and nested subcategories, exposes
 * them through the hierarchy interfaces it implements, and uses id as its unique key.
 */
package com.norneno.data.dto.foods

import foodgroup.FoodGroup
import menucategory.MenuCategory

import c2.CustomizableItem
import c2.HierarchicalNode

import com.norneno.data.dto.BaseNomenclature

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CategoryFood(
    @SerializedName("id") val id: Int,
    var index: Int,
    @SerializedName("parent_id") val parentId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("foods") var foods: List<Food>?,
    @SerializedName("subCategories") var subCategories: List<CategoryFood>?,
    @SerializedName("published") val published: Boolean = true,
    var customCategory: Boolean = false,
) : BaseNomenclature(), Serializable, CustomizableItem, HierarchicalNode, MenuCategory, FoodGroup {

    override fun getChildList(): List<Food>? {
        return foods
    }

    /**
     * Returns the nested subcategories, possibly null, rather than any parent.
     */
    override fun getParentList(): List<CategoryFood>? {
        return subCategories
    }

    override fun getUniqueParameter(): Int {
        return id
    }

    override fun isCustom(): Boolean {
        return customCategory
    }

    /**
     * A parentId of 0 marks a top-level category with no parent.
     */
    fun isNotExistsParent(): Boolean {
        return parentId == 0
    }
}
