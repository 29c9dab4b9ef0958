/*
 * Drives MainActivity's basket and checkout screens against the stub server. put adds CartItems
 * for parameter ids taken from the branch data straight into activity.basket. openBasket then
 * opens the basket through the side menu and waits for its offers. Tapping Checkout leads to
 * ProcessOrderFragment, where fill types the name and phone and fillAndSend also taps Send order.
 * Outcomes are read from the current screen's shown texts, from the latest dialog through
 * lastMessage, or from the body the stub last received. The sums in the expectations follow the
 * stub's prices, such as 420 for parameter 1011.
 */
package com.norneno.presentation

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import basket.BasketFragment
import com.norneno.StubServerRule
import com.norneno.chooseLocation
import com.norneno.currentScreen
import com.norneno.data.dto.address.Address
import com.norneno.data.dto.cart.CartItem
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.command.SendAddressCommand
import com.norneno.domain.managers.SumManager
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.presentation.base.view.wheelPicker.DateWheelPicker
import com.norneno.presentation.base.view.wheelPicker.TimeWheelPicker
import com.norneno.load
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.restart
import com.norneno.shownTexts
import com.norneno.startMainActivity
import com.norneno.tapSideMenu
import com.norneno.tapText
import com.norneno.textViews
import com.norneno.waitUntil
import com.norneno.waitUntilBranchDataUncached
import order.OrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import payment.WebPaymentFragment
import processorder.ProcessOrderFragment
import server.ChainServer
import java.util.Calendar

/**
 * The qualifiers give every test a screen 400dp wide and 2000dp high.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class BasketJobsTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * Delivery to district 11 at a saved address: 420 + 380, ROLL10 takes 10 %, delivery 150; the
     * server charges the same. The name and phone typed before the address is chosen stay.
     */
    @Test
    fun basketWithPromoCodeShowsTheSumsTheServerCharges() {
        val activity = startMainActivity()
        activity.controller.chooseLocation(districtId = 11)
        // The address is saved before checkout, so the address list that checkout opens has an
        // entry.
        activity.controller.load(SendAddressCommand(Address(street = "Lenina St", house = "5"))).result
        val basket = openBasket(activity, 1011 to 1, 1021 to 1).requireView()
        // 1011 costs 420 and 1021 costs 380: 800 in items, no discount yet, 150 for delivery and
        // 950 to pay.
        assertEquals(listOf("Items: 800", "Discount: 0", "Delivery cost: 150", "To pay: 950"), sums(basket))
        applyPromoCode(basket, "ROLL10")
        waitUntil { "Discount: 80" in shownTexts(basket) }
        // ROLL10 takes 10 % of 800, which is 80, so 800 − 80 + 150 = 870.
        assertEquals(listOf("Items: 800", "Discount: 80", "Delivery cost: 150", "To pay: 870"), sums(basket))

        tapText(basket, "Checkout")
        val form = (activity.currentScreen() as ProcessOrderFragment).form
        // The form shows the district chosen earlier.
        assertTrue("District: Centre" in shownTexts(form))
        fill(activity, "Pavel")
        tapText(form, "Choose an address: ")
        // Choosing an address opens another screen that loads the saved addresses, so the test
        // waits until the saved one shows.
        waitUntil { "Lenina St, 5" in shownTexts(activity.currentScreen()!!.requireView()) }
        tapText(activity.currentScreen()!!.requireView(), "Lenina St, 5")
        assertTrue("Choose an address: Lenina St, 5" in shownTexts((activity.currentScreen() as ProcessOrderFragment).form))
        assertEquals(listOf("Pavel", "+79051234567"), contactInputs(activity).map { it.text.toString() })
        tapText(activity.currentScreen()!!.requireView(), "Send order")
        waitUntil { activity.currentScreen() is OrderFragment }
        // drop(1) skips the first shown text; the rest is the order number and the server's sum,
        // 870 as in the basket.
        assertEquals(listOf("Order number 1", "To pay: 870"), shownTexts(activity.currentScreen()!!.requireView()).drop(1))
    }

    /**
     * Pickup from the point chosen in the list, prepared tomorrow at 12:00, of 3 × 450 with 100 off
     * at pickup and the free tea chosen; the basket is then empty.
     */
    @Test
    fun pickupPreorderIsSentAndItsNumberShown() {
        val activity = startMainActivity()
        activity.controller.chooseLocation(pickupId = 21)
        // Three of 1031 at 450 each make 1350, less 100 at pickup, which gives 1250.
        val basket = openBasket(activity, 1031 to 3).requireView()
        // Tapping the gift row opens a dialog, and its Add puts the tea in at a price of 0.
        tapText(basket, "Green tea")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Add")
        assertTrue("Green tea × 1: 0" in shownTexts(basket))
        tapText(basket, "Checkout")
        val form = (activity.currentScreen() as ProcessOrderFragment).form
        // The pickup row opens a list dialog tagged "pickups". Picking a point opens its detail
        // dialog tagged "pickup", which shows the hours and a confirm button.
        tapText(form, "Pickup address: Centre, Lenina St, 10")
        tapText(dialogView(activity, "pickups"), "Centre, Lenina St, 10")
        assertTrue("Open today: 00:00 - 23:59" in shownTexts(dialogView(activity, "pickup")))
        tapText(dialogView(activity, "pickup"), "Pick up here")
        // Ticking "Prepare for" makes the order a preorder for the date and time the pickers hold.
        textViews(form).filterIsInstance<CheckBox>().first { it.text == "Prepare for" }.performClick()
        val tomorrow = NorneNoCalendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        form.datePicker.setDate(tomorrow, true)
        form.timePicker.setTime(12, 0)
        fillAndSend(activity)
        waitUntil { activity.currentScreen() is OrderFragment }
        assertEquals(listOf("Order number 1", "To pay: 1250"), shownTexts(activity.currentScreen()!!.requireView()).drop(1))
        // A successful order empties the app's basket.
        assertTrue(activity.basket.items.isEmpty())
        // The expected date_preorder is tomorrow at 12:00:00 in year-month-day form, matched in
        // the body the stub last received.
        val date = "%1\$tY-%1\$tm-%1\$td 12:00:00".format(tomorrow)
        assertTrue(stub.server.lastBody("api/orders/send")!!.contains("\"date_preorder\":\"$date\""))
    }

    /** An online payment opens the server's payment page: not paid, then paid once the page is paid. */
    @Test
    fun webOrderIsUnpaidUntilPaid() {
        val activity = startMainActivity()
        activity.controller.chooseLocation(pickupId = 21)
        tapText(openBasket(activity, 1031 to 1).requireView(), "Checkout")
        val form = (activity.currentScreen() as ProcessOrderFragment).form
        tapText(form, "Payment method: Cash")
        // The first shown text is skipped; the two options follow in server order.
        assertEquals(listOf("Cash", "Online by card"), shownTexts(dialogView(activity, "payments")).drop(1))
        tapText(dialogView(activity, "payments"), "Online by card")
        fillAndSend(activity)
        // Waits for the payment screen to show "Not paid" for the new order.
        waitUntil { (activity.currentScreen() as? WebPaymentFragment)?.view?.let { "Not paid" in shownTexts(it) } == true }
        val payment = activity.currentScreen() as WebPaymentFragment
        // The order id reaches the payment screen in its arguments, and the screen's WebView last
        // loaded a URL ending in pay/ followed by that id.
        val orderId = payment.requireArguments().getString(WebPaymentFragment.KEY_ORDER_ID)!!
        assertTrue(shadowOf(payment.page).lastLoadedUrl.endsWith("pay/$orderId"))
        assertTrue(stub.server.markPaid(orderId))
        tapText(payment.requireView(), "Check payment")
        waitUntil { "Paid" in shownTexts(payment.requireView()) }
    }

    /** Each error shows its message and leaves the basket as it was. */
    @Test
    fun errorsShowTheirMessageAndKeepTheBasket() {
        val activity = startMainActivity()
        activity.controller.chooseLocation(districtId = 11)
        val basket = openBasket(activity, 1011 to 1).requireView()
        tapText(basket, "Checkout")
        // 1011 alone is 420, which is 280 short of the 700 minimum, so Checkout shows this message
        // and the basket is kept.
        assertEquals("The minimum order sum is 700. Add items for 280 more.", lastMessage())

        // An unknown code is answered with a not-found message naming it.
        applyPromoCode(basket, "NOPE")
        waitUntil { lastMessage() == "Promo code NOPE not found" }

        // Switches to pickup 21 and clears the basket; 1012 × 4 exceeds the stock of 3 for that
        // item.
        activity.controller.chooseLocation(pickupId = 21)
        activity.basket.items.clear()
        put(activity, 1012 to 4)
        tapSideMenuBasketAndCheckout(activity)
        // An empty name is refused with a message naming the field.
        fillAndSend(activity, name = "")
        assertEquals("Please fill in: Name", lastMessage())
        fillAndSend(activity)
        // The filled form is sent, and the stock error comes back as a message.
        waitUntil { lastMessage()?.startsWith("Not enough") == true }
        waitUntilBranchDataUncached()

        // With the count at 1 the stock suffices. The stub then restarts with pickup 21 disabled,
        // so the third attempt fails on the pickup instead.
        activity.basket.items.single().count = 1
        val data = ChainServer.readData()
        data.getAsJsonArray("branches")[0].asJsonObject.add("disabled_pickup_ids", com.google.gson.JsonArray().apply { add(21) })
        stub.restart(data)
        tapSideMenuBasketAndCheckout(activity)
        fillAndSend(activity)
        waitUntil { lastMessage()?.contains("pickup", ignoreCase = true) == true }
        // After all three failed attempts, the basket still holds its one item.
        assertEquals(1, activity.basket.items.size)
    }

    /**
     * Delivery costs the district's 150 below its free-delivery sum of 1500 and nothing from it;
     * the time picker offers the pickup point's hours of the chosen day (North on Mondays: 10:00 -
     * 22:00), none on a closed day; the day picker ends on the end date's day.
     */
    @Test
    fun deliveryCostAndPickerWorkingTime() {
        val activity = startMainActivity()
        activity.controller.chooseLocation(districtId = 11)
        put(activity, 1041 to 1)
        assertEquals(150.0, SumManager.getDeliveryPrice(activity.basket, 0.0), 0.0)
        put(activity, 1021 to 1)
        // Adding 1021's 380 lifts the items sum to at least 1500, so delivery becomes free.
        assertEquals(0.0, SumManager.getDeliveryPrice(activity.basket, 0.0), 0.0)

        activity.controller.chooseLocation(pickupId = 22)
        // A picker built on its own rather than taken from the form; switching the location below
        // changes the times it offers.
        val picker = TimeWheelPicker(activity)
        // The latest selectable time is a week ahead, so the next Monday falls within range.
        picker.setMaxTime(NorneNoCalendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 7) }.timeInMillis, false)
        // Steps at least one day ahead until it reaches a Monday, so today is never chosen even
        // when today is a Monday.
        picker.setSelectedDate(NorneNoCalendar.getInstance().apply {
            do add(Calendar.DAY_OF_MONTH, 1) while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
        })
        // Position 0 is the first slot, 10:00, and Int.MAX_VALUE lands on the last one, 22:00,
        // instead of failing.
        picker.setCurrentItemPosition(0, false)
        assertEquals("10:00", picker.time.toString())
        picker.setCurrentItemPosition(Int.MAX_VALUE, false)
        assertEquals("22:00", picker.time.toString())
        // a closed day (Seym's every day) leaves the wheel no times
        activity.controller.chooseLocation(districtId = 12)
        // Tomorrow at district 12 the wheel has no times, so even Int.MAX_VALUE leaves the
        // position at 0.
        picker.setSelectedDate(NorneNoCalendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
        picker.setCurrentItemPosition(Int.MAX_VALUE, false)
        assertEquals(0, picker.currentItemPosition)
        // the days run to the end date's, across a leap year's end too
        val days = DateWheelPicker(activity)
        // Across the year boundary set here, the last position is the end day itself, with the
        // month compared as Calendar's JANUARY constant.
        days.setStartTime(NorneNoCalendar.getInstance().apply { set(2024, Calendar.DECEMBER, 30, 12, 0) }.timeInMillis, false)
        days.setEndTime(NorneNoCalendar.getInstance().apply { set(2025, Calendar.JANUARY, 2, 12, 0) }.timeInMillis)
        days.setCurrentItemPosition(Int.MAX_VALUE, false)
        assertEquals(listOf(2025, Calendar.JANUARY, 2), days.date!!.run { listOf(year, month, day) })
    }

    private fun openBasket(activity: MainActivity, vararg lines: Pair<Int, Int>): BasketFragment {
        put(activity, *lines)
        activity.tapSideMenu("Basket")
        val screen = activity.currentScreen() as BasketFragment
        // Returns only once the basket screen's special offers have loaded.
        waitUntil { screen.specialOfferManager.offers.isNotEmpty() }
        return screen
    }

    /** Puts the parameters (id to count) into the basket as the menu does. */
    private fun put(activity: MainActivity, vararg lines: Pair<Int, Int>) {
        // Items come from the branch data command, so ids resolve against the stub's menu, and a
        // missing parameter id throws.
        val foods = activity.controller.load(GetBranchDataCommand()).result.getItems()!!
        for ((parameterId, count) in lines) {
            val food = foods.first { f -> f.parameters!!.any { it.parameterId == parameterId } }
            activity.basket.items += CartItem(food, food.parameters!!.first { it.parameterId == parameterId }, count)
        }
    }

    private fun tapSideMenuBasketAndCheckout(activity: MainActivity) {
        activity.tapSideMenu("Basket")
        tapText(activity.currentScreen()!!.requireView(), "Checkout")
    }

    private fun applyPromoCode(basket: View, code: String) {
        // The basket has exactly one text input, the promo code field; single throws if there is
        // not exactly one.
        textViews(basket).filterIsInstance<EditText>().single().setText(code)
        tapText(basket, "Apply")
    }

    private fun fillAndSend(activity: MainActivity, name: String = "Anna") {
        fill(activity, name)
        tapText(activity.currentScreen()!!.requireView(), "Send order")
    }

    /**
     * zip pairs Name with the given name and Phone number with a fixed number.
     */
    private fun fill(activity: MainActivity, name: String) =
        contactInputs(activity).zip(listOf(name, "+79051234567")).forEach { (input, text) -> input.setText(text) }

    /** The checkout form's Name and Phone number fields. */
    private fun contactInputs(activity: MainActivity): List<EditText> =
        textViews(activity.currentScreen()!!.requireView()).filterIsInstance<EditText>()
            .let { inputs -> listOf("Name *", "Phone number *").map { hint -> inputs.first { it.hint == hint } } }

    /**
     * Keeps only the sum rows, picked by their "Label: " prefix, in screen order.
     */
    private fun sums(basket: View) = shownTexts(basket).filter { text ->
        listOf("Items", "Discount", "Delivery cost", "To pay").any { text.startsWith("$it: ") }
    }

    private fun dialogView(activity: MainActivity, tag: String): View =
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    private fun lastMessage(): String? {
        // Runs pending main-thread work first, so a dialog posted by the last tap has appeared.
        // Returns null when there is no latest dialog or it is not an AlertDialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
