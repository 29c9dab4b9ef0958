package screens

import about.AboutFragment
import aboutapp.AboutAppFragment
import basket.BasketFragment
import chat.ChatMainFragment
import feedback.FeedBackListFragment
import history.HistoryListFragment
import locations.LocationsFragment
import menu.MenuFragment
import notifications.NotificationListFragment
import profile.ProfileFragment
import sales.SalesFragment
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

    fun orderDetails(order: com.norneno.data.dto.history.Order) =
        Screen("order_details") { history.HistoryOrderDetailsFragment.newInstance(order) }
}
