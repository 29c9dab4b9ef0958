/*
 * Covers sign-in by phone code, the client's profile, card and bonuses, saved addresses, and
 * address search through the map, the search screen and the geocoding protocols. Every test starts
 * through start, which picks district 11 and then stores the given session or none, and the After
 * method clears the session again. Profile pages are nested inside the profile fragment's own
 * container, so screen reaches into it, and shows, enter and inputs all go through screen. Dialogs
 * are read and tapped through the latest dialog's decor view; the server side is checked by
 * loading commands through the activity's controller or reading the stub's state.
 */
package com.norneno.presentation

import android.view.View
import android.widget.EditText
import com.NorneNo.KurskRollStreet.R
import com.norneno.collect
import com.norneno.currentScreen
import com.norneno.data.dto.geolocation.GeoAddress
import com.norneno.data.ws.response.ForeignResponse
import com.norneno.domain.command.GeoSearchCommand
import com.norneno.data.dto.geolocation.GeoCoordinates
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.command.GetAddressesCommand
import com.norneno.domain.command.GetGeocodingCommand
import com.norneno.chooseLocation
import com.norneno.load
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.shownTexts
import com.norneno.startMainActivity
import com.norneno.StubServerRule
import com.norneno.tapSideMenu
import com.norneno.tapText
import com.norneno.textViews
import com.norneno.waitUntil
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import profile.ProfileFragment
import screens.Screens
import utils.getRouter

/** Issue 9: sign-in by phone, the client's profile, card and bonuses, saved addresses and address search. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @get:Rule
    val stub = StubServerRule()

    /** UserPref.clear keeps the sessions and the cached client, so the next test would start signed in. */
    @After
    fun signOut() = UserPref.saveSessionId(null)

    /**
     * The session is stored after the location choice; null leaves the user signed out.
     */
    private fun start(session: String? = null): MainActivity = startMainActivity().also {
        it.controller.chooseLocation(districtId = 11)
        UserPref.saveSessionId(session)
    }

    /** The screen in the activity's container, or the one the profile holds. */
    private fun MainActivity.screen(): View {
        val screen = currentScreen()!!
        // The profile fragment shows its pages in its own container; when it holds one, that page
        // is used, and otherwise the top screen itself.
        val inner = (screen as? ProfileFragment)?.childFragmentManager?.findFragmentById(R.id.profile_container)
        return (inner ?: screen).requireView()
    }

    private fun MainActivity.shows(text: String) = waitUntil { text in shownTexts(screen()) }

    private fun MainActivity.enter(hint: String, text: String) =
        textViews(screen()).first { it is EditText && it.hint == hint }.setText(text)

    private fun dialogTexts(): List<String> = shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Both conditions are needed: a dialog from an earlier step can stay latest after closing, and
     * must not satisfy the wait.
     */
    private fun waitForDialog(text: String) = waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && text in dialogTexts() }

    private fun tapInDialog(text: String) = tapText(ShadowDialog.getLatestDialog().window!!.decorView, text)

    @Test
    fun signInByPhoneWithTheIssuedCodeAndSignOut() {
        val activity = start()
        activity.tapSideMenu("Profile")
        activity.enter("Phone number", "+7 910 000-11-22")
        activity.enter("Name", "Boris")
        tapText(activity.screen(), "Get a code")
        activity.shows("Enter the code sent by SMS to +7 910 000-11-22")
        // The stub keys the issued code by the digits of the number only, without its formatting.
        val code = stub.server.issuedCode("79100001122")!!

        // A wrong code that always differs from the issued one: 1111 if the issued code is 0000,
        // else 0000.
        activity.enter("Code", if (code == "0000") "1111" else "0000")
        tapText(activity.screen(), "Confirm")
        waitForDialog("Wrong SMS code")
        tapInDialog("Close")

        activity.enter("Code", code)
        tapText(activity.screen(), "Confirm")
        waitUntil { shownTexts(activity.screen()).any { "Phone number: 79100001122" in it } }
        // Once signed in, the side menu's profile row bears the client's name.
        activity.tapSideMenu("Boris")

        tapText(activity.screen(), "Sign out")
        // The confirmation dialog repeats the button's label.
        tapInDialog("Sign out")
        activity.shows("Get a code")
        // After signing out, the row is titled "Profile" again.
        activity.tapSideMenu("Profile")
    }

    @Test
    fun profileEditsNameAndShowsCard() {
        val activity = start("demo-session-anna")
        activity.tapSideMenu("Profile")
        // For this session the profile shows phone, gender, referral code and bonus balance as one
        // text.
        activity.shows("Phone number: 79051234567\nGender: Female\nReferral code: ANNA501\nBonus balance: 300")
        activity.enter("Name", "Anna K.")
        tapText(activity.screen(), "Save")
        // Saving must reach the stored client, whose new name the side menu row then uses.
        waitUntil { UserPref.getClient()?.name == "Anna K." }
        activity.tapSideMenu("Anna K.")

        tapText(activity.screen(), "Client card")
        activity.shows("QR code: KRS-501")
        activity.shows("Bar code: 2000000005012")
    }

    @Test
    fun bonusesListTheClientsReports() {
        val activity = start("demo-session-anna")
        activity.tapSideMenu("Profile")
        waitUntil { shownTexts(activity.screen()).any { "Bonus balance: 300" in it } }
        tapText(activity.screen(), "Bonuses")
        activity.shows("Bonuses: 300")
        activity.shows("Order 1042")
        val texts = shownTexts(activity.screen())
        // The order's report must come before the gift's report in the list.
        assert(texts.indexOf("Order 1042") < texts.indexOf("Birthday gift")) { texts }

        // Without a session the server refuses the bonuses (error 173), which the user reads.
        UserPref.saveSessionId(null)
        // Navigating straight to the bonuses, bypassing the profile.
        getRouter().navigate(Screens.bonuses(), false)
        waitForDialog("Bonuses can't be used")
    }

    @Test
    fun addressAddedEditedAndDeletedOnTheServer() {
        val activity = start("demo-session-anna")
        activity.tapSideMenu("Profile")
        tapText(activity.screen(), "Addresses")
        activity.shows("You have no saved addresses yet")
        // The form is opened only once regional settings are stored.
        waitUntil { SettingsPref.regionalSettings != null }
        // Tapping the empty-list text opens a new address form.
        tapText(activity.screen(), "You have no saved addresses yet")
        activity.enter("Address name", "Home")
        activity.enter("Street", "Lenina St")
        tapText(activity.screen(), "Save")
        // Saving without a house is refused with a dialog naming the missing field.
        waitForDialog("Please fill in: House")
        tapInDialog("Close")
        activity.enter("House", "2")
        tapText(activity.screen(), "Save")
        activity.shows("Home: Lenina St, 2")
        // The house saved on the server must match the form.
        assertEquals("2", activity.controller.load(GetAddressesCommand()).result.addresses!!.single().house)

        tapText(activity.screen(), "Home: Lenina St, 2")
        activity.enter("House", "4")
        tapText(activity.screen(), "Save")
        activity.shows("Home: Lenina St, 4")
        assertEquals("4", activity.controller.load(GetAddressesCommand()).result.addresses!!.single().house)

        tapText(activity.screen(), "Home: Lenina St, 4")
        tapText(activity.screen(), "Delete the address")
        tapInDialog("Delete the address")
        activity.shows("You have no saved addresses yet")
        // Deleting must leave the server with no addresses, not only an empty screen.
        assertEquals(0, activity.controller.load(GetAddressesCommand()).result.addresses!!.size)
    }

    @Test
    fun mapAndSearchFillTheAddress() {
        val activity = start()
        // The address list is reached without a session and without the profile.
        getRouter().navigate(Screens.addresses(), false)
        waitUntil { SettingsPref.regionalSettings != null }
        activity.shows("You have no saved addresses yet")
        tapText(activity.screen(), "You have no saved addresses yet")

        // The map starts at the city's centre (51.7304, 36.1873): the nearest address is Lenina St 2.
        tapText(activity.screen(), "Choose on the map")
        waitForDialog("Lenina St 2, Kursk, 305000")
        tapInDialog("Choose this address")
        activity.shows("2")
        // Choosing the map's address fills street and house separately.
        assertEquals(listOf("Lenina St", "2"), inputs(activity, "Street", "House"))

        tapText(activity.screen(), "Find the address")
        activity.enter("Street and house", "lenina")
        tapText(activity.screen(), "Find")
        activity.shows("Lenina St 45, Kursk, 305004")
        // Each result shows its full name followed by its description, the city.
        assertEquals(listOf("Lenina St 2, Kursk, 305000", "Kursk", "Lenina St 45, Kursk, 305004", "Kursk"),
            shownTexts(activity.screen()).filter { "Kursk" in it })
        // A tap on the row (its name and description are inside it).
        val row = textViews(activity.screen()).first { it.text.toString() == "Lenina St 45, Kursk, 305004" }.parent.parent as View
        row.performClick()
        activity.shows("45")
        assertEquals(listOf("Lenina St", "45"), inputs(activity, "Street", "House"))
    }

    /**
     * Current input texts, in the order of the given hints.
     */
    private fun inputs(activity: MainActivity, vararg hints: String) =
        hints.map { hint -> textViews(activity.screen()).first { it is EditText && it.hint == hint }.text.toString() }

    /**
     * The protocol's queries: the search carries the protocol's constants, the chosen city and the
     * text; a reverse point is written with a decimal point whatever the device's language, and
     * the answer's paths (a plain path, a split, a find in a list) fill the place.
     */
    @Test
    fun geocodingQueriesAndPaths() {
        val activity = start()
        val protocols = activity.controller.load(GetGeocodingCommand()).result.getProtocols()!!
        val search = protocols.search!!.buildSearchQuery("lenina 45")
        // The query holds the protocol's fixed fields, then country and the city of district 11,
        // then the typed text as q.
        assertEquals("""{"format":"json","addressdetails":"1","limit":"5","country":"russia","city":"Kursk","q":"lenina 45"}""", search.toString())

        val locale = Locale.getDefault()
        // The Russian locale uses a comma as decimal separator; forcing it checks that the point
        // is written with a dot and six decimals; finally restores the locale for later tests.
        Locale.setDefault(Locale("ru", "RU"))
        try {
            val reverse = protocols.reverse!!.buildReverseQuery(GeoCoordinates(51.7405, 36.189))!!
            assertEquals("51.740500,36.189000", reverse["point"].asString)
        } finally {
            Locale.setDefault(locale)
        }
        // The search runs through the controller with a callback, and collect hands back what that
        // callback receives.
        val places = collect<ForeignResponse<List<GeoAddress>>> {
            activity.controller.execute(GeoSearchCommand(protocols.search!!, protocols.search!!.buildSearchQuery("st")), it)
        }.result.data!!
        // The second place's fields come from the answer's paths: street, house, description (the
        // city) and zip code.
        assertEquals(listOf("Lenina St", "45", "Kursk", "305004"), places[1].run { listOf(street, house, description, zipCode) })
        // Only the last of the five places fails the coordinate check.
        assertEquals(listOf(true, true, true, true, false), places.map { it.checkCoordinates })
    }
}
