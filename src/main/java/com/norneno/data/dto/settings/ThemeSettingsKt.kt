/*
 * Shares the JSON key for bold side menu text, and JvmName sets the Java class name.
 */
@file:JvmName("ThemeSettingsKt")

package com.norneno.data.dto.settings

const val KEY_BOLD_MENU = "side_menu_icons_and_titles_bold"
