/*
 * Builds the ordered side-menu list from settings, user and location preferences. With
 * forAdditional false it gives the main menu, which starts with profile, location, catalog menu,
 * sales and basket. With forAdditional true it begins with a header entry and leaves those rows
 * out. Both modes then add the shared entries, each behind its own condition. At the end every
 * item is marked bold when bold icons are on.
 */
package com.norneno.domain.managers

import android.content.Context
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.leftmenu.LeftMenuBasketItem
import com.norneno.data.dto.leftmenu.MenuItem
import com.norneno.data.dto.leftmenu.MenuTypeItem.ABOUT
import com.norneno.data.dto.leftmenu.MenuTypeItem.ABOUT_APP
import com.norneno.data.dto.leftmenu.MenuTypeItem.CHAT
import com.norneno.data.dto.leftmenu.MenuTypeItem.HEADER
import com.norneno.data.dto.leftmenu.MenuTypeItem.LOCATION
import com.norneno.data.dto.leftmenu.MenuTypeItem.MENU
import com.norneno.data.dto.leftmenu.MenuTypeItem.NOTIFICATION
import com.norneno.data.dto.leftmenu.MenuTypeItem.ORDER_HISTORY
import com.norneno.data.dto.leftmenu.MenuTypeItem.PHONE
import com.norneno.data.dto.leftmenu.MenuTypeItem.PROFILE
import com.norneno.data.dto.leftmenu.MenuTypeItem.REVIEWS
import com.norneno.data.dto.leftmenu.MenuTypeItem.SALE
import com.norneno.data.dto.leftmenu.MenuTypeItem.SOCIALS
import com.norneno.data.dto.leftmenu.MenuTypeItem.VACANCIES
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import utils.getString
import utils.hasTelephony
import utils.iconRes
import utils.titleRes

private const val NAME_CHAT = "jivosite"

object LeftMenuBuilder {
    /**
     * Example: forAdditional true with offers in the menu, and no feedback, chat, vacancies, phone
     * or social networks, gives HEADER, NOTIFICATION, ABOUT, ABOUT_APP.
     */
    fun build(context: Context, forAdditional: Boolean): List<MenuItem> {
        val regionalSettings = SettingsPref.regionalSettings
        val options = regionalSettings?.info?.options
        // This one flag picks the bold drawable for each entry and later sets every item's bold
        // field.
        val isBoldIcons = SettingsPref.isBoldTextIconsInSideMenu
        val menuTypeList = mutableListOf<MenuItem>()
        if (forAdditional) {
            // The header row has an empty title and no icon.
            menuTypeList.add(MenuItem(HEADER, "", 0))
        }
        val profileData = UserPref.getClient()
        // Falls back to the generic profile title when no client is stored or the client has no
        // name.
        val profileTitle = profileData?.name ?: getString(R.string.side_profile)
        val profile =
            MenuItem(PROFILE, profileTitle, if (isBoldIcons) R.drawable.side_profile_bold else R.drawable.side_profile)
        if (!forAdditional) menuTypeList.add(profile)
        // The location row shows the current city name, or a generic label when no city is chosen.
        if (!forAdditional && LocationPref.showLocationsInMenu()) {
            val currentLocation = LocationPref.city
            val item = MenuItem(
                LOCATION,
                currentLocation?.name ?: getString(R.string.location_city),
                if (isBoldIcons) R.drawable.side_geolocation_bold else R.drawable.side_geolocation
            )
            menuTypeList.add(item)
        }
        if (!forAdditional) {
            // The catalog entry takes both its title and its icon from the activity field.
            val menuTitle = getString(titleRes(SettingsPref.activityField))
            val menuIcon = iconRes(SettingsPref.activityField, isBoldIcons)
            val menu = MenuItem(MENU, menuTitle, menuIcon)
            menuTypeList.add(menu)
        }
        // Sales get their own row only when offers are not placed in the menu itself.
        if (!SettingsPref.isOffersInMenu && !forAdditional) {
            val sale = MenuItem(
                SALE,
                getString(R.string.title_sales),
                if (isBoldIcons) R.drawable.side_sale_bold else R.drawable.side_sale
            )
            menuTypeList.add(sale)
        }
        if (!forAdditional) {
            val basket = LeftMenuBasketItem(
                getString(R.string.title_basket),
                if (isBoldIcons) R.drawable.side_cart_bold else R.drawable.side_cart
            )
            menuTypeList.add(basket)
        }
        // Same as !forAdditional || !isOffersInMenu: history always appears in the main menu, and
        // appears in the additional list only when offers are not in the menu.
        if (!forAdditional || forAdditional && !SettingsPref.isOffersInMenu) {
            val history = MenuItem(
                ORDER_HISTORY,
                getString(R.string.title_order_history),
                if (isBoldIcons) R.drawable.side_history_bold else R.drawable.side_history
            )
            menuTypeList.add(history)
        }
        if (options?.isSupportFeedback == true) {
            val reviews = MenuItem(
                REVIEWS,
                getString(R.string.title_reviews),
                if (isBoldIcons) R.drawable.side_feedback_bold else R.drawable.side_feedback
            )
            menuTypeList.add(reviews)
        }
        // The chat row appears whenever regional settings carry any chat configuration.
        if (regionalSettings?.chat != null) {
            val chat = MenuItem(
                CHAT,
                getString(R.string.support_chat),
                if (isBoldIcons) R.drawable.side_chat_bold else R.drawable.side_chat
            )
            menuTypeList.add(chat)
        }
        // The notifications, about and about-app rows are added in both modes with no condition.
        val notifications = MenuItem(
            NOTIFICATION,
            getString(R.string.title_notifications),
            if (isBoldIcons) R.drawable.side_notification_bold else R.drawable.side_notification
        )
        menuTypeList.add(notifications)
        val about = MenuItem(
            ABOUT,
            getString(R.string.title_about),
            if (isBoldIcons) R.drawable.side_about_bold else R.drawable.side_about
        )
        menuTypeList.add(about)
        if (options?.vacanciesEnabled == true) {
            val vacancies = MenuItem(
                VACANCIES,
                getString(R.string.vacancies),
                if (isBoldIcons) R.drawable.side_vacancies_bold else R.drawable.side_vacancies
            )
            menuTypeList.add(vacancies)
        }
        val baseBranch = LocationPref.baseBranch()
        // The call row needs a non-empty phone on the base branch and a device with telephony.
        if ((baseBranch?.phone?.isNotEmpty() == true) && context.hasTelephony()) {
            val phone = MenuItem(
                PHONE,
                getString(R.string.title_call_us),
                if (isBoldIcons) R.drawable.side_call_bold else R.drawable.side_call
            )
            menuTypeList.add(phone)
        }
        val aboutApp = MenuItem(
            ABOUT_APP,
            getString(R.string.about_app),
            if (isBoldIcons) R.drawable.side_app_about_bold else R.drawable.side_app_about
        )
        menuTypeList.add(aboutApp)
        if (regionalSettings?.info?.socialNetwork?.isHaveSomeSocial() == true) {
            // The socials row, like the header, has no title or icon.
            menuTypeList.add(MenuItem(SOCIALS, "", 0))
        }
        // Runs after every row is added, so it also covers the header and socials rows.
        if (isBoldIcons) menuTypeList.forEach { it.bold = true }
        return menuTypeList
    }
}
