/*
 * Each function returns a Screen that pairs a string key with a lambda building the fragment; the
 * fragment is made by that lambda, not by these functions. Screens that need data put it into the
 * fragment's arguments Bundle, or hand it to the fragment's newInstance. All keys differ from one
 * another. A key names the kind of screen, though, so calls with different arguments share one
 * key.
 */
package screens

import about.AboutFragment
import aboutapp.AboutAppFragment
import addresses.AddressDetailsFragment
import addresses.AddressesListFragment
import android.os.Bundle
import basket.BasketFragment
import bonuses.BonusesFragment
import branch.PickupAddressFragment
import chat.ChatMainFragment
import com.norneno.data.dto.address.Address
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.locations.City
import com.norneno.data.dto.locations.Country
import feedback.FeedBackListFragment
import geosearch.GeoSearchFragment
import history.HistoryListFragment
import item.ItemDetailsFragment
import locations.LocationListFragment
import locations.LocationsFragment
import locations.locationArgs
import menu.MenuFragment
import modifiers.ModifiersFragment
import notifications.NotificationListFragment
import order.OrderFragment
import payment.WebPaymentFragment
import processorder.ProcessOrderFragment
import profile.ProfileFragment
import sales.SalesFragment
import user.UserCardFragment
import v5.Screen
import vacancies.NewCandidateFragment
import vacancies.VacanciesFragment
import vacancies.VacancyDetailsFragment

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

    /**
     * The vacancy id goes through each fragment's newInstance. For example, vacancyDetails("1")
     * and vacancyDetails("2") both have the key "vacancy_details".
     */
    fun vacancyDetails(vacancyId: String) = Screen("vacancy_details") { VacancyDetailsFragment.newInstance(vacancyId) }

    fun newCandidate(vacancyId: String) = Screen("new_candidate") { NewCandidateFragment.newInstance(vacancyId) }

    /**
     * The location list and the pickup address screen get the same country and city arguments,
     * both built by locationArgs.
     */
    fun locationList(country: Country, city: City) =
        Screen("location_list") { LocationListFragment().apply { arguments = locationArgs(country, city) } }

    fun pickupAddresses(country: Country, city: City) =
        Screen("pickup_addresses") { PickupAddressFragment().apply { arguments = locationArgs(country, city) } }

    /**
     * Both food screens get the food as a Parcelable under "food", through foodArgs.
     */
    fun itemDetails(food: Food) = Screen("item_details") { ItemDetailsFragment().apply { arguments = foodArgs(food) } }

    fun modifiers(food: Food) = Screen("modifiers") { ModifiersFragment().apply { arguments = foodArgs(food) } }

    private fun foodArgs(food: Food) = android.os.Bundle().apply { putParcelable("food", food) }
    /**
     * This screen takes no arguments; ProcessOrderFragment builds its form itself.
     */
    fun processOrder() = Screen("process_order") { ProcessOrderFragment() }

    /**
     * The number and the sum go under keys that OrderFragment defines.
     */
    fun order(number: Int, sumToPay: Double) = Screen("order") {
        OrderFragment().apply { arguments = Bundle().apply { putInt(OrderFragment.KEY_NUMBER, number); putDouble(OrderFragment.KEY_SUM, sumToPay) } }
    }

    /**
     * The order id travels as a String. ProcessOrderFragment converts its numeric id with toString
     * before calling this.
     */
    fun webPayment(orderId: String) = Screen("web_payment") {
        WebPaymentFragment().apply { arguments = Bundle().apply { putString(WebPaymentFragment.KEY_ORDER_ID, orderId) } }
    }
    /**
     * The order is handed to HistoryOrderDetailsFragment.newInstance.
     */
    fun orderDetails(order: com.norneno.data.dto.history.Order) =
        Screen("order_details") { history.HistoryOrderDetailsFragment.newInstance(order) }
    fun userCard() = Screen("user_card") { UserCardFragment() }

    fun bonuses() = Screen("bonuses") { BonusesFragment() }

    /**
     * With [choose] a tap on an address makes it the order's address instead of opening it.
     */
    fun addresses(choose: Boolean = false) = Screen("addresses") { AddressesListFragment.newInstance(choose) }

    /**
     * The address is handed to AddressDetailsFragment.newInstance.
     */
    fun addressDetails(address: Address) = Screen("address_details") { AddressDetailsFragment.newInstance(address) }

    fun geoSearch() = Screen("geo_search") { GeoSearchFragment() }
}
