package screens

import about.AboutFragment
import addresses.AddressDetailsFragment
import addresses.AddressesListFragment
import aboutapp.AboutAppFragment
import basket.BasketFragment
import bonuses.BonusesFragment
import com.norneno.data.dto.address.Address
import chat.ChatMainFragment
import feedback.FeedBackListFragment
import geosearch.GeoSearchFragment
import history.HistoryListFragment
import locations.LocationsFragment
import menu.MenuFragment
import notifications.NotificationListFragment
import profile.ProfileFragment
import sales.SalesFragment
import user.UserCardFragment
import v5.Screen
import vacancies.VacanciesFragment

/**
 * The screens the side menu and the router open.
 */
object Screens {
    fun menu() = Screen("menu") { MenuFragment() }

    fun profile() = Screen("profile") { ProfileFragment() }

    fun locations() = Screen("locations") { LocationsFragment() }

    fun sales() = Screen("sales") { SalesFragment() }

    fun basket() = Screen("basket") { BasketFragment() }

    fun orderHistory() = Screen("order_history") { HistoryListFragment() }

    fun reviews() = Screen("reviews") { FeedBackListFragment() }

    fun chat() = Screen("chat") { ChatMainFragment() }

    fun notifications() = Screen("notifications") { NotificationListFragment() }

    fun about() = Screen("about") { AboutFragment() }

    fun vacancies() = Screen("vacancies") { VacanciesFragment() }

    fun aboutApp() = Screen("about_app") { AboutAppFragment() }

    fun userCard() = Screen("user_card") { UserCardFragment() }

    fun bonuses() = Screen("bonuses") { BonusesFragment() }

    /**
     * With [choose] a tap on an address makes it the order's address instead of opening it.
     */
    fun addresses(choose: Boolean = false) = Screen("addresses") { AddressesListFragment.newInstance(choose) }

    fun addressDetails(address: Address) = Screen("address_details") { AddressDetailsFragment.newInstance(address) }

    fun geoSearch() = Screen("geo_search") { GeoSearchFragment() }
}
