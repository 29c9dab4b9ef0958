/*
 * Singleton store for app-wide settings in the "settings" preference file. The server's settings
 * objects (theme, analytics, options and regional) are kept as JSON under their own keys. Many
 * derived properties read deep into the theme or regional object instead of storing values of
 * their own. Theme and regional settings are also cached in memory on top of the file, so clear
 * must reset those caches before it wipes the file. Simple flags, versions, the push token and
 * colours are stored as plain values.
 */
package com.norneno.data.pref

import com.norneno.data.dto.ActivityField
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.TextData
import com.norneno.data.dto.bonuses.BonusesSettings
import com.norneno.data.dto.settings.AnalyticsSettings
import com.norneno.data.dto.settings.OptionsSettings
import com.norneno.data.dto.settings.RegionalSettings
import com.norneno.data.dto.settings.ThemeSettings

private const val KEY_SETTINGS_THEME = "KEY_1"

private const val KEY_SETTINGS_ANALYTICS = "KEY_2"

private const val KEY_SETTINGS_REGIONAL = "KEY_3"

private const val KEY_UUID = "KEY_5"

private const val KEY_FORCE_UPDATE_LOCATION = "KEY_6"

private const val KEY_LOCATION_SHOW_DIALOG = "KEY_7"

private const val KEY_VERSION_APP = "KEY_8"

private const val KEY_TIME_DIALOG_UPDATE = "KEY_9"

private const val KEY_MAIN_COLOR = "KEY_10"

private const val KEY_SHOW_NOTICE = "KEY_14"

private const val KEY_ACTION_CLICK = "KEY_15"

private const val KEY_IS_SCREENSHOT_MODE = "KEY_16"

private const val KEY_API_VERSION = "KEY_17"

private const val KEY_PUSH_TOKEN = "KEY_18" // токен

private const val KEY_UPDATE_PUSH_TOKEN = "KEY_19" // был ли обновлен push токен

private const val KEY_APP_UUID = "KEY_20"

private const val KEY_LOAD_TRANSLATIONS = "KEY_21"

private const val KEY_SCROLL_SCHEDULE = "KEY_22"

private const val KEY_OFFERS_MENU = "KEY_23"

private const val KEY_OFFERS_TITLES = "KEY_24"

private const val KEY_ENABLE_DESIGN_DEVELOPER_SETTINGS = "KEY_25"

private const val KEY_ACTIVITY_FIELD = "KEY_26"

private const val KEY_TEMPLATE = "KEY_27"

private const val KEY_BOLD_TEXT_ICONS_SIDE_MENU = "KEY_28"

private const val KEY_BOLD_TEXT_ICONS_BOTTOM_MENU = "KEY_29"

private const val KEY_SHOW_TITLES_BOTTOM_MENU = "KEY_30"

private const val KEY_DEV_ACCENT_COLOR = "KEY_31"

private const val KEY_SIDE_MENU_COLOR = "KEY_32"

private const val KEY_SIDE_MENU_BACKGROUND_COLOR = "KEY_33"

private const val KEY_TEST_SERVER = "KEY_34"

private const val KEY_SHOW_MODIFIERS_DESCRIPTION = "KEY_35"

private const val KEY_SETTINGS_OPTIONS = "KEY_36"

private const val KEY_CONTACTLESS_SERVICE = "KEY_37"

private const val KEY_CUTLERY = "KEY_38"

private const val KEY_NOT_CALL_BACK = "KEY_39"

private const val KEY_SHOW_MODIFIERS_MULTIPLIER_DESCRIPTION = "KEY_40"

private const val KEY_PRIVACY_DIALOG_ACCEPT = "KEY_41"

private const val KEY_ACCESS_TOKEN = "KEY_42"

private const val KEY_BASKET_REMINDER = "KEY_43"

private const val KEY_DEV_SETTINGS = "KEY_44"

private const val KEY_COUNT_MENU_DESC_LINES = "KEY_45"

private const val DEFAULT_COUNT_MENU_DESC_LINES = 3

private const val MAX_DESCRIPTION_ROWS = 99

/**
 * There is one instance per process, so the two caches below are shared by every caller.
 */
object SettingsPref : Prefs() {

    /**
     * The two settings read most often are kept in memory after the first read.
     */
    private var tempThemeSettings: ThemeSettings? = null

    private var tempRegionalSettings: RegionalSettings? = null

    override fun sharedPrefName(): String = "settings"

    /**
     * The caches are nulled first, so no getter can hand back a value from before the wipe.
     */
    override fun clear() {
        tempThemeSettings = null
        tempRegionalSettings = null
        super.clear()
    }

    /**
     * A read goes to the file only while the cache is null. A missing or unparsable entry leaves
     * the cache null, so the file is read again on the next access. The setter updates the cache
     * even when createJsonString returns null, and in that case the stored key is removed instead.
     */
    var themeSettings: ThemeSettings?
        get() = tempThemeSettings
            ?: getJsonObject(KEY_SETTINGS_THEME, ThemeSettings::class.java).also { tempThemeSettings = it }
        set(value) {
            tempThemeSettings = value
            saveString(KEY_SETTINGS_THEME, createJsonString(value))
        }

    /**
     * Unlike theme and regional settings these are not cached, so each read parses the stored JSON
     * again.
     */
    var analyticsSettings: AnalyticsSettings?
        get() = getJsonObject(KEY_SETTINGS_ANALYTICS, AnalyticsSettings::class.java)
        set(value) = saveString(KEY_SETTINGS_ANALYTICS, createJsonString(value))

    var optionsSettings: OptionsSettings?
        get() = getJsonObject(KEY_SETTINGS_OPTIONS, OptionsSettings::class.java)
        set(value) = saveString(KEY_SETTINGS_OPTIONS, createJsonString(value))

    /**
     * The settings of the branch: its fields, payments, bonuses, preorder and info.
     */
    var regionalSettings: RegionalSettings?
        get() = tempRegionalSettings
            ?: getJsonObject(KEY_SETTINGS_REGIONAL, RegionalSettings::class.java).also { tempRegionalSettings = it }
        set(value) {
            // Same caching rule as themeSettings: memory first, then the file, with a null result
            // staying uncached.
            tempRegionalSettings = value
            saveString(KEY_SETTINGS_REGIONAL, createJsonString(value))
        }

    /**
     * Null when the regional settings are absent; bonusItemPercent and decreaseBonusesPayBonuses
     * build on this.
     */
    val bonusesSettings: BonusesSettings?
        get() = regionalSettings?.bonusesSettings

    /**
     * Percent of an item's price accrued as bonuses.
     */
    val bonusItemPercent: Double?
        get() = bonusesSettings?.ruleSettings?.accrual?.itemsPercent

    /**
     * Whether the accrual shrinks in proportion to the bonuses paid.
     */
    fun decreaseBonusesPayBonuses(): Boolean = bonusesSettings?.ruleSettings?.accrual?.decrease == true

    /**
     * The group's fields from the regional settings, with the default sender fields added when
     * the settings name none.
     */
    private fun getRegionalSettingsFields(personalFields: PersonalFields): List<TextData> =
        RegionalSettings.fixFields(regionalSettings?.fields)[personalFields].orEmpty()

    /**
     * Gives names only, in the order the group has after fixFields. A group that is absent yields
     * an empty list.
     */
    fun getRegionalSettingsNameFields(personalFields: PersonalFields): List<String> =
        getRegionalSettingsFields(personalFields).map { it.name }

    /**
     * Keeps the field order. For example, fields line_1 (required) and line_2 (optional) give
     * ["line_1"].
     */
    fun getRequiredRegionalSettingsNameFields(personalFields: PersonalFields): List<String> =
        getRegionalSettingsFields(personalFields).filter { it.required }.map { it.name }

    /**
     * Whether any group of the regional settings has the field, named alone ("line_1") or with
     * its group in front ("address_line_1"), the flat form the server uses in orders.
     */
    fun isContainsField(field: String): Boolean =
        RegionalSettings.fixFields(regionalSettings?.fields).any { (group, fields) ->
            fields.any { it.name == field || "${group.name.lowercase()}_${it.name}" == field }
        }

    /**
     * False when the theme settings or the flag are absent.
     */
    val isBoldTextIconsInSideMenu: Boolean
        get() = themeSettings?.boldTextSideMenu == true

    /**
     * Null when the theme settings are absent or name no field of activity.
     */
    val activityField: ActivityField?
        get() = themeSettings?.fieldOfActivity

    /**
     * Special offers shown as a section of the catalogue.
     */
    val isOffersInMenu: Boolean
        get() = regionalSettings?.info?.options?.specialOfferOptions?.offersAsSeparateSection == true

    /**
     * Returns ERROR_INT (0) until updateVersionApp first runs, so 0 means no version was ever
     * stored.
     */
    val savedAppVersion: Int
        get() = getInt(KEY_VERSION_APP, ERROR_INT)

    fun updateVersionApp(version: Int) {
        saveInt(KEY_VERSION_APP, version)
    }

    /**
     * Same rule as savedAppVersion: 0 until updateApiVersion has stored a value.
     */
    val savedApiVersion: Int
        get() = getInt(KEY_API_VERSION, ERROR_INT)

    fun updateApiVersion(version: Int) {
        saveInt(KEY_API_VERSION, version)
    }

    /**
     * Null until a token is saved; saving null removes the key.
     */
    var pushToken: String?
        get() = getString(KEY_PUSH_TOKEN, null)
        set(value) = saveString(KEY_PUSH_TOKEN, value)

    /**
     * Defaults to true, so notices show until something stores false.
     */
    var isShowNotice: Boolean
        get() = getBoolean(KEY_SHOW_NOTICE, true)
        set(value) = saveBoolean(KEY_SHOW_NOTICE, value)

    fun setIsScreenshotMode(isScreenshotMode: Boolean) {
        saveBoolean(KEY_IS_SCREENSHOT_MODE, isScreenshotMode)
    }

    var needForceUpdateLocation: Boolean
        get() = getBoolean(KEY_FORCE_UPDATE_LOCATION, false)
        set(value) = saveBoolean(KEY_FORCE_UPDATE_LOCATION, value)

    /**
     * The accent colour: one chosen in the developer settings wins over the server's.
     */
    val colorAccent: String?
        get() = getString(KEY_DEV_ACCENT_COLOR, null) ?: getString(KEY_MAIN_COLOR, null)

    /**
     * Stores the server's colour, or with isDeveloper the developer settings' one; null removes
     * it.
     */
    fun setColorAccent(color: String?, isDeveloper: Boolean) {
        // A null put removes the key, so clearing the developer colour makes colorAccent fall back
        // to the server colour.
        saveString(if (isDeveloper) KEY_DEV_ACCENT_COLOR else KEY_MAIN_COLOR, color)
    }
}
