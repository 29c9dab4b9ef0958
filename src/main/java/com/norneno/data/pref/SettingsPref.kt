package com.norneno.data.pref

/**
 * These strings are the stored key names. Changing one orphans the data saved under the old name.
 */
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

/**
 * Prefs give each subclass its own file, so these names may repeat the ones in UserPref.
 */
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

/**
 * This is a line count used as a default, not a key, unlike the constants around it.
 */
private const val KEY_DEFAULT_COUNT_MENU_DESC_LINES = 3

/**
 * This is a row limit, not a preference key.
 */
private const val MAX_DESCRIPTION_ROWS = 99
