/*
 * Names each text field or row the app shows and gives it a string resource id in hintResId. The
 * rows span checkout and address forms, checkout choices, location, order history details, the
 * client profile, developer and app settings, vacancies and job candidates. Blank lines group the
 * constants by screen. Constants declared without an argument fall back to the app name resource.
 * lowerCaseName turns the constant name into a lower-case string for callers that need a textual
 * key.
 */
package com.norneno.data.dto.textdata

import com.NorneNo.KurskRollStreet.R

/**
 * The default keeps hintResId a real resource id even for constants given no argument, such as
 * COUNTRY or TEST.
 */
enum class TextDataModelName(val hintResId: Int = R.string.app_name) {
    /**
     * Resource ids repeat across constants. SENDER_NAME, RECIPIENT_NAME, CLIENT_NAME and
     * CANDIDATE_NAME all use personal_info_name, and the four phone entries share
     * personal_info_mobile. So hintResId cannot be mapped back to a single constant.
     */
    SENDER_NAME(R.string.personal_info_name),
    SENDER_PHONE_NUMBER(R.string.personal_info_mobile),
    EMAIL(R.string.personal_info_email),
    RECIPIENT_NAME(R.string.personal_info_name),
    RECIPIENT_PHONE_NUMBER(R.string.personal_info_mobile),
    GREETING_CARD(R.string.personal_info_text_on_card),
    LINE_1(R.string.personal_info_address_line_1),
    LINE_2(R.string.personal_info_address_line_2),
    STREET(R.string.personal_info_street),
    HOUSE(R.string.personal_info_house),
    BUILDING(R.string.personal_info_corpus),
    ENTRANCE_NUMBER(R.string.personal_info_entrance),
    ENTRANCE_CODE(R.string.personal_info_entrance_code),
    FLOOR(R.string.personal_info_floor),
    APARTMENT(R.string.personal_info_office_apartment),
    DISCOUNT(R.string.personal_info_discount),
    PERSONS(R.string.personal_info_number_of_persons),
    COMMENT(R.string.personal_info_comment),
    CHANGE(R.string.personal_info_sdachas),

    /**
     * ADDRESS_DISTRICT has its own location_district hint, while DISTRICT further down has none
     * and shows the app name resource.
     */
    ADDRESS_NAME(R.string.address_name),
    ADDRESS_TYPE(R.string.address_type),
    ADDRESS_DISTRICT(R.string.location_district),

    /**
     * These rows hold checkout selections rather than typed text. PAYMENT_TYPE shares its resource
     * with ORDER_HISTORY_PAYMENT_TYPE.
     */
    SELECT_ADDRESS(R.string.personal_info_select_chose_address),
    PAYMENT_TYPE(R.string.personal_info_payment_methods_selected),
    PRE_ORDER_DELIVER_TO(R.string.personal_info_deliver_to),
    PRE_ORDER_PREPARE_FOR(R.string.personal_info_prepare_for),
    DELIVERY_FASTER(R.string.personal_info_deliver_faster),
    PICKUP(R.string.personal_info_address_pickup),

    SELECT_LOCATION(R.string.title_change_location),
    ZIP_CODE(R.string.personal_info_zip_code),
    CONTACTLESS_SERVICE(R.string.personal_info_contactless_service),
    CUTLERY(R.string.personal_info_cutlery),
    NOT_CALL_BACK(R.string.personal_info_do_not_call_back),
    LATITUDE(R.string.personal_info_latitude),
    LONGITUDE(R.string.personal_info_longitude),
    /**
     * COUNTRY, CITY and DISTRICT pass no argument, so their hintResId is R.string.app_name.
     */
    COUNTRY,
    CITY,
    DISTRICT,

    /**
     * These are order history detail rows. ORDER_DISCOUNT_PICKUP has a resource separate from
     * ORDER_DISCOUNT.
     */
    ORDER_NUMBER(R.string.history_details_number),
    ORDER_TIME(R.string.history_details_date),
    ORDER_STATUS(R.string.history_details_status),
    /**
     * ORDER_HISTORY takes no argument and falls back to the app name resource.
     */
    ORDER_HISTORY,
    ORDER_DISCOUNT(R.string.history_details_discount),
    ORDER_DISCOUNT_PICKUP(R.string.history_details_discount_pickup),
    ORDER_TOTAL(R.string.history_details_total),
    ORDER_DELIVERY_PRICE(R.string.history_details_delivery_cost),
    /**
     * Both bonus rows, accrual and withdrawal, also fall back to R.string.app_name.
     */
    ORDER_BONUSES_ACCRUAL,
    ORDER_BONUSES_WITHDRAW,
    ORDER_HISTORY_PAYMENT_TYPE(R.string.personal_info_payment_methods_selected),
    ORDER_HISTORY_PAY_STATUS(R.string.history_details_pay_status),
    /**
     * ORDER_OFFERS shares title_sales with DEVELOPER_SETTINGS_OFFERS_MENU and
     * DEVELOPER_SETTINGS_OFFERS_TITLES.
     */
    ORDER_OFFERS(R.string.title_sales),


    CLIENT_USER_ID(R.string.client_id),
    CLIENT_PHONE(R.string.personal_info_mobile),
    CLIENT_NAME(R.string.personal_info_name),
    CLIENT_BIRTHDAY(R.string.auth_birthday),
    CLIENT_REFERRAL_CODE(R.string.bonus_referral_code),
    CLIENT_BALANCE_BONUSES(R.string.bonus_balance),
    CLIENT_ADDRESSES(R.string.address_title),
    CLIENT_GENDER(R.string.gender),
    CLIENT_CAPTCHA(R.string.auth_captcha_title),
    CLIENT_CARD(R.string.personal_client_cart),


    /**
     * Developer entries share labels: all three SIDE_MENU constants use
     * developer_template_side_menu, and both BOTTOM_MENU constants use
     * developer_template_bottom_menu.
     */
    DEVELOPER_SYSTEM_SETTINGS(R.string.system_settings),
    DEVELOPER_TEST_SERVER(R.string.developer_test_server),
    DEVELOPER_SETTINGS_ID_COUNTRY(R.string.developer_id_country),
    DEVELOPER_SETTINGS_ID_CHAIN(R.string.developer_id_chain),
    DEVELOPER_MENU_ITEMS_DESCRIPTION_COUNT_ROWS(R.string.developer_menu_items_description_count_rows),
    DEVELOPER_SETTINGS_APP_TYPE(R.string.developer_app_type),
    DEVELOPER_SETTINGS_OFFERS_MENU(R.string.title_sales),
    DEVELOPER_SETTINGS_OFFERS_TITLES(R.string.title_sales),
    DEVELOPER_SETTINGS_THEME(R.string.developer_theme),
    DEVELOPER_SETTINGS_ACCENT_COLOR(R.string.developer_accent_color),
    DEVELOPER_SETTINGS_TEMPLATE(R.string.developer_template),
    DEVELOPER_SETTINGS_ITEMS_IN_TWO_COLUMNS(R.string.developer_items_in_two_columns),
    DEVELOPER_SETTINGS_HORIZONTAL_CATEGORIES(R.string.developer_horizontal_categories),
    DEVELOPER_SETTINGS_IMAGE_RATIO(R.string.developer_image_ratio),
    DEVELOPER_SETTINGS_SIDE_MENU_BOLD_ICONS_TITLES(R.string.developer_template_side_menu),
    DEVELOPER_SETTINGS_SIDE_MENU_COLOR_ICONS_TITLES(R.string.developer_template_side_menu),
    DEVELOPER_SETTINGS_SIDE_MENU_COLOR_BACKGROUND(R.string.developer_template_side_menu),
    DEVELOPER_SETTINGS_BOTTOM_MENU_BOLD_ICONS_TITLES(R.string.developer_template_bottom_menu),
    DEVELOPER_SETTINGS_BOTTOM_MENU_SHOW_TITLES(R.string.developer_template_bottom_menu),
    DEVELOPER_SETTINGS_REGISTRATION_CODE(R.string.developer_template_registration_code),


    SETTINGS_THEME(R.string.settings_theme),
    /**
     * SETTINGS_NEW_YEAR is labelled with the general_snowfall resource, not a resource named after
     * its own constant.
     */
    SETTINGS_NEW_YEAR(R.string.general_snowfall),

    VACANCY_NAME(R.string.vacancy_name),
    VACANCY_DESCRIPTION(R.string.vacancy_description),
    VACANCY_CAUSE(R.string.vacancy_cause),
    VACANCY_COUNT(R.string.vacancy_count),
    VACANCY_REQUIREMENTS(R.string.vacancy_requirements),
    VACANCY_DUTIES(R.string.vacancy_duties),
    VACANCY_CONDITIONS(R.string.vacancy_conditions),
    VACANCY_SALARY(R.string.vacancy_salary),

    /**
     * Candidate fields reuse the personal info and birthday resources, adding only vacancy_message
     * and vacancy_education of their own.
     */
    CANDIDATE_NAME(R.string.personal_info_name),
    CANDIDATE_PHONE(R.string.personal_info_mobile),
    CANDIDATE_EMAIL(R.string.personal_info_email),
    CANDIDATE_MESSAGE(R.string.vacancy_message),
    CANDIDATE_BIRTHDAY(R.string.auth_birthday),
    CANDIDATE_GENDER(R.string.gender),
    CANDIDATE_EDUCATION(R.string.vacancy_education),

    /**
     * TEST passes no resource, so it takes the app name default.
     */
    TEST;

    /**
     * Computed from name on each access with Kotlin's locale-independent lowercase(). For example,
     * SENDER_PHONE_NUMBER yields "sender_phone_number" whatever the device locale.
     */
    val lowerCaseName: String
        get() = name.lowercase()
}
