/*
 * Holds the side-menu and main colors as strings mapped from JSON keys; unlike the sibling
 * settings classes, every field is declared non-null.
 */
package com.norneno.data.dto.settings

import com.google.gson.annotations.SerializedName

data class ColorScheme(
    @field:SerializedName("side_menu_background_color") val sideMenuBackgroundColor: String,
    @field:SerializedName("side_menu_icons_and_titles_color") val sideMenuTextColor: String,
    @field:SerializedName("main_color") val mainColor: String
)
