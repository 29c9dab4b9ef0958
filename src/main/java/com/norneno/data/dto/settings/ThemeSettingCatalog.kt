package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName as c_2

/**
 * Image ratio and max description rows are kept as strings, so callers must parse them and cope
 * with null.
 */
data class ThemeSettingCatalog(
    @field:c_2("items_in_two_columns") val itemsInTwoColumns: Boolean?,
    @field:c_2("horizontal_categories") val horizontalCategories: Boolean?,
    @field:c_2("items_image_ratio") val itemsImageRatio: String?,
    @field:c_2("items_max_rows_description") val maxRowDescription: String?,
)
