package com.norneno.data.pref

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate

private const val KEY_AUTO_CHANGE_THEME = "KEY_1"

private const val KEY_SERVER_THEME_NAME = "KEY_2"

/**
 * The theme name the server gives for the dark theme; any other name is the light one.
 */
private const val THEME_DARK = "dark"

/**
 * The day or night theme the server chose, or the system's when the server lets it change
 * automatically.
 */
object ThemePref : Prefs() {

    override fun sharedPrefName(): String = "theme"

    var autoChangeTheme: Boolean
        get() = getBoolean(KEY_AUTO_CHANGE_THEME, false)
        set(value) = saveBoolean(KEY_AUTO_CHANGE_THEME, value)

    var serverThemeName: String?
        get() = getString(KEY_SERVER_THEME_NAME, null)
        set(value) = saveString(KEY_SERVER_THEME_NAME, value)

    /**
     * autoChangeTheme wins over the server name, so a saved "dark" has no effect while it is on.
     */
    private val nightMode: Int
        get() = when {
            autoChangeTheme -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            // A null name compares unequal, so no name gives the light theme; "DARK" in any case
            // also counts.
            serverThemeName.equals(THEME_DARK, ignoreCase = true) -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }

    /**
     * Applies the theme only when it differs from the one in use.
     */
    fun checkThemeChange() {
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) updateTheme()
    }

    /**
     * Applies the theme on the main thread, as settings arrive on a background one; open
     * activities are recreated by AppCompat when the mode changes.
     */
    fun updateTheme() {
        // Read now, so the main thread applies the mode as it was at the call, not a later change.
        val mode = nightMode
        Handler(Looper.getMainLooper()).post { AppCompatDelegate.setDefaultNightMode(mode) }
    }
}
