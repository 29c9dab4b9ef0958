/*
 * Fetches settings from the settings service and, on a fresh successful response, stores the
 * theme, analytics and options settings and the accent color, then updates or rechecks the theme.
 */
package com.norneno.domain.command

import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.ThemePref
import com.norneno.data.ws.response.SettingsResponse
import com.google.gson.JsonObject
import m1.ApiHandler

class GetSettingsCommand : AbsCommand<SettingsResponse>(SettingsResponse::class.java) {

    override val cacheKey: String
        get() = "settings_getBranchId_" + branchId + branchKey

    override fun execute(): SettingsResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(settingsApi.getSettings(json).execute(), SettingsResponse::class.java).apply {
            // Cached or failed responses leave the stored settings untouched and only recheck the
            // theme.
            if (isCache() || isError()) {
                ThemePref.checkThemeChange()
                return@apply
            }

            SettingsPref.apply {
                themeSettings = settings?.theme
                analyticsSettings = settings?.analyticsSettings
                optionsSettings = settings?.options

                // The old color is read before setColorAccent overwrites it, so the comparison
                // sees the previous value.
                val oldColor = colorAccent
                val newColor = settings?.theme?.colorScheme?.mainColor

                // A null new color never counts as a change, so the theme is then only rechecked.
                val colorChanged = newColor != null && oldColor != newColor

                setColorAccent(newColor, false)

                ThemePref.apply {
                    // A missing theme or flag turns autoChangeTheme off.
                    autoChangeTheme = settings?.theme?.autoChangeTheme ?: false
                    serverThemeName = settings?.theme?.themeName
                    if (colorChanged) {
                        updateTheme()
                    } else {
                        checkThemeChange()
                    }
                }
            }
        }
    }

}
