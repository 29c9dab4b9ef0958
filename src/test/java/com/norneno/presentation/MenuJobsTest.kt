/*
 * Checks location choice, the menu, food details with modifiers, favorites and sales through the
 * main activity against a stub server, and also tests two helpers directly: the grouping of foods
 * into categories and the width of menu items. The screen is fixed at 360×640 dp at hdpi, so item
 * widths in pixels are predictable. UI tests set the activity field either with openMenu, which
 * picks pickup point 21 and waits for the menu, or by starting the activity themselves, after
 * which screenTexts, waitForText and foodView all read the fragment in the container. Taps on
 * foods idle the main looper so that the next read sees the screen the tap leads to.
 */
package com.norneno.presentation

import android.os.Looper
import android.view.View
import brasalio.ItemWidthCalculator
import com.NorneNo.KurskRollStreet.R
import com.norneno.StubServerRule
import com.norneno.chooseLocation
import com.norneno.currentScreen
import com.norneno.data.dto.foods.CategoryFood
import com.norneno.data.dto.foods.Food
import com.norneno.data.dto.foods.FoodOptions
import com.norneno.data.pref.LocationPref
import com.norneno.domain.App
import com.norneno.domain.managers.menu.ReformatFoodsInCategoriesManager
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.menu.view.FoodItemView
import com.norneno.parcelArguments
import com.norneno.restart
import com.norneno.shownTexts
import com.norneno.startMainActivity
import com.norneno.tapSideMenu
import com.norneno.tapText
import com.norneno.textViews
import com.norneno.waitUntil
import java.time.Duration
import locations.LocationsFragment
import menu.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sales.SalesFragment
import server.ChainServer

/** Issue 7: the choice of location, the menu, item details with modifiers, favorites and sales. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
class MenuJobsTest {

    /**
     * Each test gets its own stub server; salesScreenListsTheBranchOffers restarts it with changed
     * data before building the activity.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Set by each UI test before any helper reads it; the last two tests never touch it.
     */
    private lateinit var activity: MainActivity

    private fun screenTexts() = shownTexts(activity.currentScreen()!!.requireView())

    /**
     * Needs an exact match of a whole text, re-read on each check.
     */
    private fun waitForText(text: String) = waitUntil { text in screenTexts() }

    /** The menu of the pickup point 21 (branch 1), as a user with that choice opens the app. */
    private fun openMenu() {
        activity = startMainActivity()
        activity.controller.chooseLocation(pickupId = 21)
        // Going to the start after the choice makes the menu load for pickup point 21; "Rolls"
        // marks that its categories have arrived.
        App.instance.router.goToStart()
        waitForText("Rolls")
    }

    private fun foodView(name: String): FoodItemView {
        // The label with exactly that name, then its ancestors up to the enclosing food item;
        // first throws if no label matches.
        var view: View = textViews(activity.currentScreen()!!.requireView()).first { it.text == name }
        while (view !is FoodItemView) view = view.parent as View
        return view
    }

    private fun tapFood(name: String) {
        foodView(name).performClick()
        // Work queued on the main looper by the click runs before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun freshInstallChoosesCityAndPickupPointThenMenuShowsItsCategories() {
        activity = startMainActivity()
        assertTrue(activity.currentScreen() is LocationsFragment)
        waitForText("Kurchatov")
        // Tapping the city lists its delivery zones, then the pickup row.
        tapText(activity.currentScreen()!!.requireView(), "Kursk")
        assertEquals(listOf("Kursk", "Delivery: Centre", "Delivery: Seym (night delivery only)", "Delivery: North", "Pickup"), screenTexts())
        tapText(activity.currentScreen()!!.requireView(), "Pickup")
        activity.currentScreen()!!.parcelArguments()
        // Choosing a pickup point leads to the menu and stores pickup 21 with delivery turned off,
        // as checked below.
        tapText(activity.currentScreen()!!.requireView(), "Lenina St, 10 (Centre)")

        assertTrue(activity.currentScreen() is MenuFragment)
        assertEquals(21, LocationPref.pickup!!.id)
        assertFalse(LocationPref.isDelivery)
        waitForText("Rolls")
        // Offers are a catalogue section in the seed data: their row leads the categories.
        assertEquals(
            listOf("Special offers", "Recommended", "Popular", "Rolls", "Sets", "Drinks", "Breakfasts", "Basket: 0"),
            screenTexts().drop(1)
        )
        // The side menu row named after the city leads back to the location choice.
        activity.tapSideMenu("Kursk")
        assertTrue(activity.currentScreen() is LocationsFragment)
    }

    @Test
    fun categoryShowsItsFoodsWithSubcategories() {
        openMenu()
        tapText(activity.currentScreen()!!.requireView(), "Rolls")
        val texts = screenTexts()
        // The first text is skipped; the category screen then begins with a back row labelled with
        // the category.
        assertEquals("‹ Rolls", texts[1])
        assertTrue(texts.containsAll(listOf("Philadelphia", "420 RUB", "California", "Baked salmon roll")))
    }

    @Test
    fun foodWithModifiersGoesIntoBasketWithItsModifier() {
        openMenu()
        tapText(activity.currentScreen()!!.requireView(), "Rolls")
        tapFood("Philadelphia")
        val details = screenTexts()
        // The details show the composition and a line joining piece count and price; nutrition is
        // one text starting with the proteins.
        assertTrue(details.containsAll(listOf("Philadelphia", "Salmon, cream cheese, cucumber.", "8 pcs · 420 RUB", "Choose modifiers")))
        assertTrue(details.any { it.startsWith("Proteins 9.1") })
        tapText(activity.currentScreen()!!.requireView(), "Choose modifiers")
        tapText(activity.currentScreen()!!.requireView(), "Soy sauce +30")
        // The button's price already includes the chosen modifier: 420 + 30 = 450.
        tapText(activity.currentScreen()!!.requireView(), "Add to basket: 450 RUB")

        assertTrue(activity.currentScreen() is MenuFragment)
        waitForText("Basket: 1")
        // The basket holds one item, whose only modifier with a positive count is soy sauce,
        // counted once.
        val item = activity.basket.items.single()
        assertEquals(listOf("Soy sauce" to 1), item.chosenParameter.categoryModifiers.flatMap { it.modifiers.orEmpty() }
            .filter { it!!.count > 0 }.map { it!!.name to it.count })
    }

    @Test
    fun favoriteToggledOnMenuIsStoredAndShownInFavorites() {
        openMenu()
        val menu = activity.currentScreen() as MenuFragment
        tapText(menu.requireView(), "Rolls")
        // The view is looked up again on every call, not kept, because the star is read again
        // after clicks.
        val star = { foodView("Philadelphia").favoriteView }
        // The repository takes changes once the stored favorites have come.
        waitUntil { star().performClick(); menu.favoriteRepository.isFavorite(101) }
        // "★" marks a favorite.
        assertEquals("★", star().text)
        // Advancing the main looper's clock by 16 seconds runs work due within that span; the
        // favorites update must then reach the server with 101 in its add list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        waitUntil { stub.server.lastBody("api/favorites/update") != null }
        assertTrue(stub.server.lastBody("api/favorites/update")!!.contains("\"add\":[101]"))

        // Back at the categories, a Favorites row must now exist and list only the food just
        // marked.
        tapText(menu.requireView(), "‹ Rolls")
        waitForText("Favorites")
        tapText(menu.requireView(), "Favorites")
        assertTrue("Philadelphia" in screenTexts())
        assertFalse("California" in screenTexts())
    }

    @Test
    fun salesScreenListsTheBranchOffers() {
        val data = ChainServer.readData()
        data.getAsJsonArray("branches")[0].asJsonObject.getAsJsonObject("menu").getAsJsonObject("settings")
            .getAsJsonObject("info").getAsJsonObject("options").getAsJsonObject("special_offers").addProperty("separate_section", false)
        stub.restart(data)
        // Built directly rather than through startMainActivity, so the lifecycle controller is at
        // hand for the pause and resume below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.controller.chooseLocation(pickupId = 21)
        App.instance.router.goToStart()
        waitForText("Rolls")
        assertFalse("Special offers" in screenTexts())
        // Pause and resume run the activity's lifecycle once more before the side menu is used.
        controller.pause().resume()

        activity.tapSideMenu("Special offers")
        assertTrue(activity.currentScreen() is SalesFragment)
        waitForText("10% off the order")
        tapText(activity.currentScreen()!!.requireView(), "10% off the order")
        // Tapping an offer shows its title and description as one text.
        assertTrue("10% off the order\nPromo code ROLL10 gives 10% off the whole order." in screenTexts())
    }

    /**
     * Grouping: the system categories come first, a food lands in its own category and in the
     * recommended, popular and favorite ones, children are nested in their parent, unpublished
     * foods and empty categories go.
     */
    @Test
    fun foodsAreGroupedIntoCategories() {
        // A is in category 10, flagged by its first option and given a popular sort; B is in child
        // category 11; C is unpublished. Food 2 (B) is the only favorite.
        val foods = listOf(
            Food(index = 0, id = 1, name = "A", categoryId = 10, options = FoodOptions(true, false, false), popularSort = 1),
            Food(index = 1, id = 2, name = "B", categoryId = 11),
            Food(index = 2, id = 3, name = "C", categoryId = 10, published = false),
        )
        val categories = mutableListOf(
            CategoryFood(10, 1, 0, "Parent", null, null),
            CategoryFood(11, 2, 10, "Child", null, null),
            CategoryFood(12, 3, 0, "Empty", null, null),
        )
        // Result traced: Recommended, Popular and Favorites come first, then Parent; C and the
        // empty category 12 are dropped; Child sits under Parent rather than at the top.
        val menu = ReformatFoodsInCategoriesManager().run(foods, categories, mutableListOf(2))

        assertEquals(listOf("Recommended", "Popular", "Favorites", "Parent"), menu.categories.map { it.name })
        assertEquals(listOf(listOf("A"), listOf("A"), listOf("B"), listOf("A")), menu.categories.map { c -> c.foods!!.map { it.name } })
        assertEquals(listOf("B"), menu.categories.last().subCategories!!.single().foods!!.map { it.name })
        // With only B, recommended and popular vanish; Parent stays, holding the child, but its
        // own foods are null rather than an empty list.
        val again = ReformatFoodsInCategoriesManager().run(listOf(foods[1]), categories, mutableListOf(2))
        assertEquals(listOf("Favorites", "Parent"), again.categories.map { it.name })
        assertNull(again.categories.last().foods)
    }

    /** Rows share the screen's width less the margins: 540 px at hdpi, margins of 24 px. */
    @Test
    fun itemWidthSplitsTheScreenIntoColumns() {
        // 540 px of screen width: one column is 540 − 2 × 24 = 492, two columns are (540 − 3 × 24)
        // / 2 = 234.
        assertEquals(492, ItemWidthCalculator.INSTANCE.getItemWidth(1))
        assertEquals(234, ItemWidthCalculator.INSTANCE.getItemWidth(2))
    }
}
