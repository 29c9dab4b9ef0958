/*
 * Catalog layout options from the theme JSON, each nullable so a missing key stays null.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class ThemeSettingCatalog(
    @field:SerializedName("items_in_two_columns") val itemsInTwoColumns: Boolean?,
    @field:SerializedName("horizontal_categories") val horizontalCategories: Boolean?,
    @field:SerializedName("items_image_ratio") val itemsImageRatio: String?,
    @field:SerializedName("items_max_rows_description") val maxRowDescription: String?,
)
