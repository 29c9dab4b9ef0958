package com.norneno.data.dto.settings

import com.norneno.data.dto.ActivityField
import com.google.gson.annotations.SerializedName as c_2

/**
 * Images, logo, blur radius and the side-menu bold flag are non-null, unlike the other settings.
 * The bold flag's key comes from a shared constant.
 */
data class ThemeSettings(
    @field:c_2("default_image") val defaultImage: String,
    @field:c_2("background_image") val backgroundImage: String,
    @field:c_2("field_of_activity") val fieldOfActivity: ActivityField?,
    @field:c_2(KEY_BOLD_MENU) val boldTextSideMenu: Boolean,
    @field:c_2("color_scheme") val colorScheme: ColorScheme?,
    @field:c_2("radius_blur") val radiusBlur: Int,
    @field:c_2("logo") val logoImage: String,
    @field:c_2("name") val themeName: String?,
    @field:c_2("auto_change") val autoChangeTheme: Boolean?,
    @field:c_2("template") val template: Template?,
    @field:c_2("bottom_menu_icons_and_titles_bold") val bottomMenuBold: Boolean?,
    @field:c_2("bottom_menu_titles_show") val bottomMenuShowTitles: Boolean?,
    @field:c_2("catalog") val catalog: ThemeSettingCatalog?
)
