/*
 * Runs the app's server commands against the stub server of StubServerRule. Each test starts
 * MainActivity and takes its controller, mostly chooses a district or pickup point with
 * chooseLocation, and then runs commands through load. From load it reads the result, the error
 * or, with catchCache, every result delivered. Use cases that take callbacks go through collect
 * instead. The checks cover both the parsed responses and what the stub recorded: the request
 * lines in order and the last JSON body per endpoint. The order helper builds checkout's order
 * JSON through OrderManager, so the order tests exercise it together with the server.
 */
package com.norneno.domain

import android.graphics.Bitmap
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norneno.StubServerRule
import com.norneno.chooseLocation
import com.norneno.collect
import com.norneno.currentScreen
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.ServerErrorDto
import com.norneno.data.dto.VariablesError
import com.norneno.data.dto.address.Address
import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.feedback.FeedBackType
import com.norneno.data.dto.personal.PersonalInfoModel
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.pref.SettingsPref
import com.norneno.data.ws.response.BaseResponse
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.data.ws.response.SendWebOrderResponse
import com.norneno.domain.background.NorneNoServerFactory
import com.norneno.domain.cache.BranchDataCache
import com.norneno.domain.command.CheckVersionAppCommand
import com.norneno.domain.command.DeleteAddressCommand
import com.norneno.domain.command.GetAboutCommand
import com.norneno.domain.command.GetAddressesCommand
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.command.GetFavoriteItemsCommand
import com.norneno.domain.repository.favorite.IFavoriteRepository
import com.norneno.domain.command.GetFeedBacksCommand
import com.norneno.domain.command.GetLocationCommand
import com.norneno.domain.command.GetNotificationsCommand
import com.norneno.domain.command.GetOrderHistoryCommand
import com.norneno.domain.command.GetSettingsCommand
import com.norneno.domain.command.RegisterApplicationCommand
import com.norneno.domain.command.SendAddressCommand
import com.norneno.domain.command.SendFeedBackCommand
import com.norneno.domain.command.SendFeedbackWithImageCommand
import com.norneno.domain.command.SendOrderCommand
import com.norneno.domain.controller.IController
import com.norneno.domain.exception.FoodNotStockException
import com.norneno.domain.exception.LimitIntervalException
import com.norneno.domain.exception.PickupsNotWorkException
import com.norneno.domain.exception.PromocodeNotFindException
import com.norneno.domain.exception.WorkTimeException
import com.norneno.domain.managers.OrderManager
import com.norneno.domain.useCase.PayUseCase
import com.norneno.load
import com.norneno.shownTexts
import com.norneno.startMainActivity
import com.norneno.waitUntil
import fieldvalue.FieldValue
import formfield.FormFieldModel
import m3.UserType
import menu.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import textinput.InputViewType
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {

    @get:Rule
    val stub = StubServerRule()

    /**
     * A getter, so each use reads the rule's current server, including one the rule has restarted.
     */
    private val server get() = stub.server

    @Test
    fun settingsAndLocations() {
        val controller = startMainActivity().controller
        val settings = controller.load(GetSettingsCommand()).result
        assertEquals("light", settings.settings?.theme?.themeName)
        // After the settings load, SettingsPref holds the accent colour "E53935" taken from the
        // stub's theme.
        assertEquals("E53935", SettingsPref.colorAccent)
        // The stub has one country. Its first city lists districts 11 to 13 and pickup points 21
        // and 22, in server order.
        val city = controller.load(GetLocationCommand()).result.data!!.countries!!.single().cityList!!.first()
        assertEquals(listOf(11, 12, 13), city.districts!!.map { it.id })
        assertEquals(listOf(21, 22), city.pickupAddresses!!.map { it.id })
    }

    @Test
    fun aboutIsTheChosenBranchs() {
        val controller = startMainActivity().controller
        // District 11 picks the branch whose about text is checked next; district 13 then switches
        // to another branch.
        controller.chooseLocation(districtId = 11)
        assertTrue(controller.load(GetAboutCommand()).result.data!!.information!!.startsWith("Kursk Roll Street cooks"))
        // Branch 2's about has the same version as branch 1's: only the cache key keeps them apart.
        controller.chooseLocation(districtId = 13)
        assertTrue(controller.load(GetAboutCommand()).result.data!!.information!!.contains("North district"))
    }

    @Test
    fun branchDataAsTheMenuLoadsIt() {
        startMainActivity().controller.chooseLocation(districtId = 11)
        // A bare MenuFragment that is never attached: inject fills its fields from the app
        // component, which is enough to reach its use case and managers.
        val menu = MenuFragment().also { App.instance.appComponent.inject(it) }
        // collect hands the use case a callback and returns what that callback receives, much as
        // load does for commands.
        val data = collect<BranchDataResponse> { menu.branchUseCase.loadBranchData(it) }.result
        // The menu's items in order; 106 is absent from what getItems returns.
        assertEquals(listOf(101, 102, 103, 104, 105, 107), data.getItems()!!.map { it.id })
        assertTrue(data.menuFood!!.categories.any { it.name == "Rolls" })
        // The use case leaves this very response object in BranchDataCache, not a copy.
        assertSame(data, BranchDataCache.getBranchData())
        // Loading branch data also fills the special offer manager, here with offers 1 to 3.
        assertEquals(listOf("1", "2", "3"), menu.specialOfferManager.offers.map { it.id })
    }

    @Test
    fun addressesAddListDelete() {
        val controller = startMainActivity().controller
        controller.chooseLocation(districtId = 11)
        // The stub holds no addresses before the send.
        assertTrue(controller.load(GetAddressesCommand()).result.addresses!!.isEmpty())
        val sent = controller.load(SendAddressCommand(Address(street = "Lenina St", house = "12", apartment = "5"))).result
        val id = sent.data!!.addressId!!
        val listed = controller.load(GetAddressesCommand()).result.addresses!!.single()
        assertEquals(id, listed.id)
        assertEquals("Lenina St", listed.street)
        // The stored address carries city 1, the city of district 11, although the Address that
        // was sent set no city.
        assertEquals(1, listed.cityId)
        controller.load(DeleteAddressCommand(id)).result
        assertTrue(controller.load(GetAddressesCommand()).result.addresses!!.isEmpty())
    }

    @Test
    fun favoritesSyncTheirChanges() {
        val controller = startMainActivity().controller
        controller.chooseLocation(districtId = 11)
        val favorites = MenuFragment().also { App.instance.appComponent.inject(it) }.favoriteRepository
        // init loads the favorites. Until the repository accepts edits, addFavorite returns false,
        // so waitUntil keeps retrying 101 until it goes in.
        favorites.init()
        waitUntil { favorites.addFavorite(101) }
        // Accepted at once, because the load is done and no sync is in flight yet.
        favorites.addFavorite(102)
        sync(favorites)
        assertEquals(listOf(101, 102), controller.load(GetFavoriteItemsCommand()).result.data)
        waitUntil { favorites.deleteFavorite(101) }
        sync(favorites)
        // The update body holds only the change since the last sync, a delete of 101, and not the
        // full list.
        assertEquals("""{"chain_id":1,"items":{"delete":[101]}}""", server.lastBody("api/favorites/update"))
        assertEquals(listOf(102), controller.load(GetFavoriteItemsCommand()).result.data)
        // a sync that comes due while the favorites load again leaves the next edit its own sync
        favorites.addFavorite(103)
        // 103 is still pending when init reloads the list. After the next sync the server's list
        // is 102 and 104, without 103.
        favorites.init()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitUntil { favorites.addFavorite(104) }
        sync(favorites)
        assertEquals(listOf(102, 104), controller.load(GetFavoriteItemsCommand()).result.data)
    }

    /**
     * Lets the favorites' batching delay pass and waits for the server's answer to the update it
     * sends: until then the repository refuses edits (102 is listed already, so adding it changes nothing).
     */
    private fun sync(favorites: IFavoriteRepository) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // waitUntil polls this no-op add until the repository accepts it again.
        waitUntil { favorites.addFavorite(102) }
    }

    @Test
    fun feedbackWithImageThenTooSoonAgain() {
        val controller = startMainActivity().controller
        controller.chooseLocation(districtId = 11)
        // A real 40 × 30 JPEG is written to a temp file, so the command has an actual image file
        // to send.
        val photo = File.createTempFile("photo", ".jpg").apply {
            deleteOnExit()
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        assertTrue(controller.load(SendFeedbackWithImageCommand("Warm rolls", FeedBackType.POSITIVE, photo, "")).result.isSuccess)
        // A second feedback sent right after the first is refused with LimitIntervalException,
        // even though it has no image and a different type.
        val again = controller.load(SendFeedBackCommand("And again", FeedBackType.NEGATIVE, "")).error
        assertTrue(again is LimitIntervalException)
        // FEEDBACK_USER lists only the feedback just sent, which now carries an image URL.
        val own = controller.load(GetFeedBacksCommand(UserType.FEEDBACK_USER, 10, null)).result.feedBacks!!.single()
        assertEquals("Warm rolls", own.text)
        assertNotNull(own.imageUrl)
        // FEEDBACK_ALL pages newest first. A page of 2 holds the new feedback and f2, and passing
        // f2 as the last id yields f1.
        val all = controller.load(GetFeedBacksCommand(UserType.FEEDBACK_ALL, 2, null)).result.feedBacks!!
        assertEquals(listOf(own.id, "f2"), all.map { it.id })
        assertEquals(listOf("f1"), controller.load(GetFeedBacksCommand(UserType.FEEDBACK_ALL, 2, "f2")).result.feedBacks!!.map { it.id })
    }

    @Test
    fun notificationsPageByLastId() {
        val controller = startMainActivity().controller
        controller.chooseLocation(districtId = 11)
        // With page size 1: no last id gives n2, n2 gives n1, and n1 gives an empty page.
        assertEquals("n2", controller.load(GetNotificationsCommand(null, 1)).result.notifications!!.single().id)
        assertEquals("n1", controller.load(GetNotificationsCommand("n2", 1)).result.notifications!!.single().id)
        assertTrue(controller.load(GetNotificationsCommand("n1", 1)).result.notifications!!.isEmpty())
    }

    @Test
    fun orderFromTheBasketReachesTheHistory() {
        val controller = startMainActivity().controller
        controller.chooseLocation(pickupId = 21)
        // Parameters 1011 and 1041, once each, come to 1570 to pay.
        val first = controller.load(SendOrderCommand(order(controller, "cash", 1011 to 1, 1041 to 1))).result
        assertEquals(1570.0, first.sumToPay!!, 0.001)
        val second = controller.load(SendOrderCommand(order(controller, "cash", 1021 to 2))).result
        // History is newest first: a page of 1 with no last id holds the second order, and passing
        // its id as the last id gives the first.
        val newest = controller.load(GetOrderHistoryCommand(null, 1)).result.orders!!.single()
        assertEquals(second.orderId.toString(), newest.id)
        val older = controller.load(GetOrderHistoryCommand(newest.id, 1)).result.orders!!.single()
        assertEquals(first.orderId.toString(), older.id)
        assertEquals(1570.0, older.total!!, 0.001)
        // The history's basket lists its items by the parameter ids that were ordered.
        assertEquals(listOf(1011, 1041), older.cartOrder.items.map { it.id })
    }

    @Test
    fun webOrderIsUnpaidUntilThePaymentPagePays() {
        val controller = startMainActivity().controller
        controller.chooseLocation(pickupId = 21)
        // Payment "7" comes from the branch's settings. The order id comes back as a number and is
        // used as a string from here on.
        val id = controller.load(SendOrderCommand(order(controller, "7", 1031 to 1))).result.orderId.toString()
        val pay = PayUseCase(controller)
        // pay answers with 3DS data, while checkPayment reports the order as not completed until
        // the stub marks it paid.
        assertNotNull(collect<SendWebOrderResponse> { pay.pay(id, it) }.result.get3DS())
        assertFalse(collect<SendWebOrderResponse> { pay.checkPayment(id, it) }.result.isCompleted)
        // markPaid returns true for an order the stub knows.
        assertTrue(server.markPaid(id))
        assertTrue(collect<SendWebOrderResponse> { pay.checkPayment(id, it) }.result.isCompleted)
    }

    @Test
    fun versionCheckAndAppRegistration() {
        val controller = startMainActivity().controller
        controller.chooseLocation(districtId = 11)
        assertFalse(controller.load(CheckVersionAppCommand()).result.isExistNewVersion)
        // The version request carries current_version_os, here "35".
        assertEquals("35", JsonParser.parseString(server.lastBody("api/app/version")).asJsonObject["current_version_os"].asString)
        val registered = controller.load(RegisterApplicationCommand(false)).result
        // With false the command only registers. The later call with true sends an unregister
        // first, as the request log below shows.
        assertTrue(registered.isSuccess)
        // Unregistering drops the registration, so registering again makes a new one.
        val again = controller.load(RegisterApplicationCommand(true)).result
        assertNotEquals(registered.sessionId, again.sessionId)
        // Only app endpoints are kept, and the last two show the order: unregister, then register.
        assertEquals(listOf("POST /api/app/unregister", "POST /api/app/register"), server.requests().filter { "/app/" in it }.takeLast(2))
    }

    @Test
    fun cacheProtocol() {
        val controller = startMainActivity().controller
        controller.chooseLocation(districtId = 11)
        val first = controller.load(GetAboutCommand()).result
        val second = controller.load(GetAboutCommand()).result
        // The second request carries back the timestamp that the first response gave.
        assertEquals(first.timestamp, timestampSent())
        assertEquals(first.data!!.information, second.data!!.information)
        // With the server's text unchanged, the answer is still not marked as coming from the
        // cache.
        assertFalse(second.isCache())

        server.setAboutInformation(1, "Open all night.")
        // With catchCache the callback gets the cached about first and then the server's new text:
        // two results, in that order.
        val loaded = controller.load(GetAboutCommand(), catchCache = true)
        waitUntil { loaded.results.size == 2 }
        assertEquals(listOf(first.data!!.information, "Open all night."), loaded.results.map { it.data!!.information })
    }

    /**
     * The "timestamp" string in the latest body sent to api/about.
     */
    private fun timestampSent() =
        JsonParser.parseString(server.lastBody("api/about")).asJsonObject["timestamp"].asString

    @Test
    fun serverErrorsReachTheCallbackAsTheirExceptions() {
        val controller = startMainActivity().controller
        controller.chooseLocation(pickupId = 21)
        // Parameter 1012 is ordered 4 times against a stock of 3, and the exception carries the
        // name, the stock and the needed count.
        val stock = controller.load(SendOrderCommand(order(controller, "cash", 1012 to 4))).error as FoodNotStockException
        assertEquals(listOf("Philadelphia", 3, 4), listOf(stock.name, stock.stockCount, stock.needCount))
        // Code 107 whose variables have no name still yields FoodNotStockException, with an empty
        // name rather than null.
        val unnamed = BaseResponse<Any>().apply { error = ServerErrorDto(107, null, VariablesError(null, null, null, null, 1, 2)) }
        assertEquals("", (NorneNoServerFactory.getException(unnamed) as FoodNotStockException).name)
        // The promo code ROLL11 goes in as a special offer with id 1, and the server does not find
        // it.
        val promo = order(controller, "cash", 1011 to 1)
            .apply { add("special_offers", JsonParser.parseString("""[{"id":"1","code":"ROLL11"}]""")) }
        assertTrue(controller.load(SendOrderCommand(promo)).error is PromocodeNotFindException)
        // Pickup 22 refuses orders and district 12 is outside its working time, and each case
        // surfaces as its own exception.
        controller.chooseLocation(pickupId = 22)
        assertTrue(controller.load(SendOrderCommand(order(controller, "cash", 1011 to 1))).error is PickupsNotWorkException)
        controller.chooseLocation(districtId = 12)
        assertTrue(controller.load(SendOrderCommand(order(controller, "cash", 1011 to 1))).error is WorkTimeException)
    }

    @Test
    fun wrongAccessKeyAuthorizesAndRepeats() {
        val activity = startMainActivity()
        // The start screen's own loads, which authorize too, are done once it lists the cities.
        waitUntil { "Kursk" in shownTexts(activity.currentScreen()!!.requireView()) }
        val controller = activity.controller
        controller.chooseLocation(districtId = 11)
        // After the keys are revoked, the about request is followed by an authorize and the same
        // about again, and the result still arrives.
        server.revokeAccessKeys()
        assertNotNull(controller.load(GetAboutCommand()).result.data)
        assertEquals(listOf("POST /api/about", "POST /api/authorize", "POST /api/about"), server.requests().takeLast(3))
    }

    /**
     * The order as checkout builds it: the given parameters (id to count) in the app's basket, the
     * payment of that id from the branch's settings, and the sender's name and phone.
     */
    fun order(controller: IController, paymentId: String, vararg lines: Pair<Int, Int>): JsonObject {
        // The order is built from the branch data this command returns, so its parameters and
        // payments match the stub.
        val menu = controller.load(GetBranchDataCommand()).result
        val basket = Basket()
        for ((parameterId, count) in lines) {
            // The first item offering the parameter. A parameter id that the menu lacks throws
            // NoSuchElementException.
            val food = menu.getItems()!!.first { f -> f.parameters!!.any { it.parameterId == parameterId } }
            basket.items += CartItem(food, food.parameters!!.first { it.parameterId == parameterId }, count)
        }
        // The payment must likewise exist in the branch's settings, or first throws.
        val payment = menu.regionalSettings!!.payments!!.first { it.id == paymentId }
        // Both sender fields get the values checkout needs, and the phone field gets the "ru"
        // phone format before use.
        val values = mapOf<FormFieldModel, FieldValue>(
            field(TextDataModelName.SENDER_NAME) to FieldValue("Anna"),
            field(TextDataModelName.SENDER_PHONE_NUMBER).apply { setPhoneFormatId("ru") } to FieldValue("+79051234567"),
        )
        return OrderManager(basket).getOrder(values, payment, null, 0.0)
    }

    /**
     * Every sender field is built with the same settings; only the name differs.
     */
    private fun field(name: TextDataModelName) =
        PersonalInfoModel(name, PersonalFields.SENDER, true, 50, "", null, InputViewType.TEXT, null)
}
