/*
 * Checks the data layer with no server involved. The factory-made Gson turns settings, branch and
 * district JSON into DTOs. A small Prefs subclass stores a map and a JSON-encoded object.
 * Parcelable DTOs are written to a Parcel and read back. Every input is built inline, so each
 * expected value traces back to the JSON string or builder helper just above it. The round-trip
 * helper also requires that reading consumes every written byte, which catches a writer and reader
 * that disagree on fields even when equality would pass.
 */
package com.norneno.data

import android.os.Parcel
import android.os.Parcelable
import com.norneno.data.dto.FieldError
import com.norneno.data.dto.Gender
import com.norneno.data.dto.Image
import com.norneno.data.dto.PersonalFields
import com.norneno.data.dto.auth.AuthDto
import com.norneno.data.dto.auth.AuthMethodTypes
import com.norneno.data.dto.auth.AuthMethods
import com.norneno.data.dto.bonuses.BonusItem
import com.norneno.data.dto.cart.CartItem
import com.norneno.data.dto.cart.CartSpecialOffer
import com.norneno.data.dto.cart.CartSpecialOfferType
import com.norneno.data.dto.foods.CartSettings
import com.norneno.data.dto.foods.CategoryModifiers
import com.norneno.data.dto.foods.DaysOfWeek
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.FoodOptions
import com.norneno.data.dto.foods.FoodParameter
import com.norneno.data.dto.foods.Modifier
import com.norneno.data.dto.foods.SelectType
import com.norneno.data.dto.locations.District
import com.norneno.data.dto.sale.SaleWorkTime
import com.norneno.data.pref.Prefs
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.data.ws.response.SettingsResponse
import mapper.JsonMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * Made by the factory rather than as a plain Gson, so whatever adapters the factory registers
     * take part in every parse below.
     */
    private val gson = JsonMapperFactory.instance.createMapper()

    @Test
    fun settingsParseWithTheRegisteredSerializers() {
        // The timestamp is a JSON string, and "fields" sits at the top level beside "data" rather
        // than inside it.
        val json = """{"timestamp":"1700000000","data":{
            "options":{"geolocation_mode":true,"captcha":false},
            "analytics":{"facebook":{"id":"fb-1","name":"shop"}},
            "theme":{"name":"dark","auto_change":false,"logo":"l.png","default_image":"","background_image":"","radius_blur":0,"bold_menu":false}},
            "fields":{"name":"too short","gender":"woman"}}"""
        val response = gson.fromJson(json, SettingsResponse::class.java)

        // The string "1700000000" comes back from getTimestampLong as the Long 1700000000.
        assertEquals(1700000000L, response.getTimestampLong())
        assertEquals("fb-1", response.settings?.analyticsSettings?.facebook?.id)
        assertEquals("shop", response.settings?.analyticsSettings?.facebook?.name)
        assertEquals(true, response.settings?.options?.geolocationMode)
        assertEquals("dark", response.settings?.theme?.themeName)
        // The top-level "fields" object becomes fieldError: the lowercase "woman" maps to
        // Gender.WOMAN, and the value that was never sent stays null.
        assertEquals(FieldError("too short", null, Gender.WOMAN), response.fieldError)
        assertFalse(response.isError())
    }

    @Test
    fun branchDataParsesDatesDaysImagesAndFields() {
        // Category 2 expired in 2000 and category 3 is its child. Item 10 has every dated field,
        // item 11 is unpublished and sends images as an empty array, and item 12 sits in category
        // 3.
        val json = """{"data":{
            "settings":{"fields":{"sender":[{"name":"name","required":true,"length":40,"type":"string"},
                                            {"name":"phone_number","required":true,"length":20,"type":"phone"}]},
                        "info":{"social_networks":{"vk":"https://vk.example/shop"}}},
            "categories":[{"id":1,"parent_id":0,"name":"Rolls","published":true},
              {"id":2,"parent_id":0,"name":"Archive","date_expiration":"2000-01-01 00:00:00"},
              {"id":3,"parent_id":2,"name":"Old rolls"}],
            "items":[
              {"id":10,"name":"Philadelphia","category_id":1,"published":true,
               "date_available":"2020-01-01 00:00:00","date_expiration":"2099-12-31 23:59:59",
               "days_of_week":{"a":"1","b":"2","c":"3","d":"4","e":"5","f":"6","g":"7"},"images":{"portrait":"p.png","original":"o.png"},
               "parameters":[{"id":100,"cost":350.0}]},
              {"id":11,"name":"Hidden","category_id":1,"published":false,"images":[],
               "parameters":[{"id":101,"cost":200.0}]},
              {"id":12,"name":"Archived","category_id":3,"published":true,"parameters":[{"id":102,"cost":1.0}]}],
            "special_offers":[]}}"""
        val response = gson.fromJson(json, BranchDataResponse::class.java)

        val food = response.data!!.items!!.first()
        val available = Calendar.getInstance().apply { time = food.dateAvailable!! }
        assertEquals(2020, available.get(Calendar.YEAR))
        // Only the values, in order, survive: the keys a to g play no part in the expected
        // DaysOfWeek of "1" to "7".
        assertEquals(DaysOfWeek((1..7).map { it.toString() }), food.daysOfWeek)
        // The "images" object maps onto Image field by field; the sizes that were not sent keep
        // their defaults.
        assertEquals(Image(portrait = "p.png", original = "o.png"), food.image)
        // Item 11's empty "images" array yields a null image rather than a parse failure.
        assertNull(response.data!!.items!![1].image)
        // Each key under "fields", such as "sender", maps to a PersonalFields entry whose value is
        // its list of field definitions, kept in server order.
        val sender = response.regionalSettings!!.fields!![PersonalFields.SENDER]!!
        assertEquals(listOf("name", "phone_number"), sender.map { it.name })
        assertEquals("https://vk.example/shop", response.regionalSettings!!.info!!.socialNetwork!!.socialNetworks!!["vk"])
        // items of a hidden category's subcategories are dropped, and unpublished items filtered out
        assertEquals(listOf(10), response.getItems()!!.map { it.id })
    }

    @Test
    fun districtWorkTimeParsesSplittedAndGluedDays() {
        // One day's entry: a list holding a single "from - to" period string.
        val day = """{"times":["10:00 - 22:00"]}"""
        // "splitted" gives keys 1 to 5 working hours, gives key 6 the "-" mark and leaves key 7
        // out. "glued" gives all seven keys as plain strings, with 6 and 7 set to "-".
        val json = """{"id":5,"branch_id":2,"chain_id":1,"name":"Center","phone":"+7","account_id":0,
            "redirect_district_id":0,"work_time":{"splitted":{"1":$day,"2":$day,"3":$day,"4":$day,"5":$day,
            "6":{"times":["-"]}},"glued":{"1":"10:00 - 22:00","2":"10:00 - 22:00","3":"10:00 - 22:00",
            "4":"10:00 - 22:00","5":"10:00 - 22:00","6":"-","7":"-"}}}"""
        val district = gson.fromJson(json, District::class.java)

        val days = district.workTime.days
        // Seven days come back, although "splitted" lists only six keys.
        assertEquals(7, days.size)
        // Periods are milliseconds from midnight: 10:00 is 10 × 3,600,000 = 36,000,000 and 22:00
        // is 79,200,000.
        assertEquals(10 * 60 * 60 * 1000L, days[0].periods[0].begin)
        assertEquals(22 * 60 * 60 * 1000L, days[0].periods[0].end)
        // Index 5 is key "6", whose "-" marks a day off.
        assertTrue(days[5].periods[0].isDayOff())
        // a day the server leaves out is a day off too
        assertTrue(days[6].periods[0].isDayOff())
        // The glued list is parsed on its own: its key "7" with "-" lands at index 6 as a day off.
        assertTrue(district.workTime.daysGlued[6].isDayOff())
    }

    /**
     * Uses its own file name, "sample", so its keys stay apart from other stores. Its four
     * functions only wrap the map, string and JSON helpers that Prefs provides.
     */
    private object SampleStore : Prefs() {
        override fun sharedPrefName(): String = "sample"
        fun putSessions(values: Map<String, String?>) = saveMap("sessions", values)
        fun sessions() = getMap("sessions")
        fun putImage(image: Image) = saveString("image", createJsonString(image))
        fun image() = getJsonObject("image", Image::class.java)
    }

    @Test
    fun preferencesKeepMapsAndObjects() {
        // A null value for "kz" is stored alongside a real one, to see what a read returns for it.
        SampleStore.putSessions(mapOf("ru" to "s_1_a", "kz" to null))
        SampleStore.putImage(Image(portrait = "p.png"))

        // Reading back drops the null entry, so only "ru" remains.
        assertEquals(mapOf("ru" to "s_1_a"), SampleStore.sessions())
        assertEquals(Image(portrait = "p.png"), SampleStore.image())
        // clear empties this store; after that the JSON read gives null for the missing key.
        SampleStore.clear()
        assertNull(SampleStore.image())
    }

    /**
     * Writes with flags 0, then rewinds to position 0 so the creator reads from the start. It
     * requires dataAvail to be 0, which means every written byte was read. The finally block
     * recycles the parcel even when an assertion throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val copy = creator.createFromParcel(parcel)
            assertEquals("bytes left unread", 0, parcel.dataAvail())
            return copy
        } finally {
            parcel.recycle()
        }
    }

    /**
     * The count is set after construction rather than passed in, so the round trip must carry it
     * apart from the constructor fields.
     */
    private fun modifier(count: Int) = Modifier(7, "Cheese", 40.0, "V-7").apply { setItemCount(count) }

    /**
     * Nests a modifier group holding a modifier with count 2 and adds one special offer, so nested
     * parcelables and lists are written as well.
     */
    private fun parameter() = FoodParameter().apply {
        parameterId = 100
        cost = 350.0
        description = "8 pcs"
        categoryModifiers = listOf(CategoryModifiers(3, "Extras", listOf(modifier(2)), SelectType.ONE_ONE, 0, 2))
        addSpecialOffers(CartSpecialOffer("Happy hour", 1, 10.0, CartSpecialOfferType.DISCOUNT_PERCENT, true, false))
    }

    /**
     * Sets every optional field, including those assigned in apply after construction. A field
     * left out of writing or reading therefore shows up either as an inequality or as unread
     * bytes.
     */
    private fun food() = Food(
        index = 2, id = 10, name = "Philadelphia", parameters = mutableListOf(parameter()), categoryId = 1,
        description = "Salmon", options = FoodOptions(true, false, true), image = Image("p.png", "l.png", "o.png"),
        labelsId = listOf(4), cartSettings = CartSettings(true, false, true, false), bonuses = BonusItem(true, null),
        published = true
    ).apply {
        dateAvailable = Date(1_600_000_000_000)
        dateExpiration = Date(1_900_000_000_000)
        daysOfWeek = DaysOfWeek(listOf("1", "2"))
        timePeriod = SaleWorkTime(listOf("10:00 - 12:00"), "10:00 - 12:00")
        hideForDistrictsIds = listOf(5)
        hideForPickupsIds = listOf(6)
        parameterCount = 3
    }

    @Test
    fun parcelRoundTripsKeepEveryField() {
        val modifier = modifier(2)
        assertEquals(modifier, roundTrip(modifier, Modifier.CREATOR))
        // The count is asserted on its own, so it is checked whatever Modifier's equals compares.
        assertEquals(2, roundTrip(modifier, Modifier.CREATOR).count)

        val food = food()
        val foodCopy = roundTrip(food, Food.CREATOR)
        assertEquals(food, foodCopy)
        // The fields set after construction are compared one by one, for the same reason as the
        // count above.
        assertEquals(food.dateAvailable, foodCopy.dateAvailable)
        assertEquals(food.dateExpiration, foodCopy.dateExpiration)
        assertEquals(food.daysOfWeek, foodCopy.daysOfWeek)
        assertEquals(food.timePeriod, foodCopy.timePeriod)
        assertEquals(listOf(5), foodCopy.hideForDistrictsIds)
        assertEquals(listOf(6), foodCopy.hideForPickupsIds)
        assertEquals(food.options, foodCopy.options)
        assertEquals(3, foodCopy.parameterCount)
        // Cloning a Food built with only an id keeps parameters null.
        assertNull(Food(id = 1).clone().parameters)

        // Count 2, the free-item flag and an offer id ride along; the copy must also keep the
        // creation timestamp and the hash.
        val item = CartItem(food, food.chosenParameter, 2).apply { isFreeItem = true; offerId = "77" }
        val itemCopy = roundTrip(item, CartItem.CREATOR)
        assertTrue(item.isClone(itemCopy))
        assertEquals(2, itemCopy.count)
        assertEquals(item.timestampCreate, itemCopy.timestampCreate)
        assertEquals(item.getHash(), itemCopy.getHash())

        // The second AuthMethods value is null, so a nullable nested value goes through the parcel
        // as well.
        val auth = AuthDto(name = "Ann", phone = "+7900", gender = Gender.WOMAN,
            methods = AuthMethods(AuthMethodTypes.SMS_CODE, null), requestId = "r1")
        assertEquals(auth, roundTrip(auth, AuthDto.CREATOR))

        val error = FieldError("bad", "2000-01-01", null)
        assertEquals(error, roundTrip(error, FieldError.CREATOR))
    }
}
