/*
 * Groups the theme configuration that Gson parses: images, color scheme, blur radius, menu
 * styling, the template choice and nested catalog options. The nested Template and
 * ThemeSettingCatalog values are filled from their own keys inside this object.
 */
package com.norneno.data.dto.settings

import com.norneno.data.dto.ActivityField
import com.google.gson.annotations.SerializedName

data class ThemeSettings(
    @field:SerializedName("default_image") val defaultImage: String,
    @field:SerializedName("background_image") val backgroundImage: String,
    @field:SerializedName("field_of_activity") val fieldOfActivity: ActivityField?,
    @field:SerializedName(KEY_BOLD_MENU) val boldTextSideMenu: Boolean,
    @field:SerializedName("color_scheme") val colorScheme: ColorScheme?,
    @field:SerializedName("radius_blur") val radiusBlur: Int,
    @field:SerializedName("logo") val logoImage: String,
    @field:SerializedName("name") val themeName: String?,
    @field:SerializedName("auto_change") val autoChangeTheme: Boolean?,
    @field:SerializedName("template") val template: Template?,
    @field:SerializedName("bottom_menu_icons_and_titles_bold") val bottomMenuBold: Boolean?,
    @field:SerializedName("bottom_menu_titles_show") val bottomMenuShowTitles: Boolean?,
    @field:SerializedName("catalog") val catalog: ThemeSettingCatalog?
)
