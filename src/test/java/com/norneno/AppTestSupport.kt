package com.norneno

import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.NorneNo.KurskRollStreet.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.Locale
import com.norneno.data.pref.GeoPref
import com.norneno.data.pref.Prefs
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.ThemePref
import com.norneno.data.pref.UserPref
import com.norneno.domain.App
import com.norneno.domain.cache.BranchDataCache
import com.norneno.data.dto.locations.City
import com.norneno.data.dto.locations.Country
import com.norneno.data.pref.LocationPref
import com.norneno.data.ws.response.BaseResponse
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.command.GetLocationCommand
import com.norneno.domain.command.ICommand
import com.norneno.domain.controller.IController
import com.norneno.presentation.feature.main.activity.MainActivity
import menu.MenuFragment
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.data.ws.response.BranchDataResponse
import m1.ApiHandler
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ChainServer

/** The chain's stand-in server on loopback for one test, with the app's API pointed at it. */
class StubServerRule(private val chainAtNoon: Boolean = true) : ExternalResource() {
    lateinit var server: ChainServer

    override fun before() {
        // The seed is applied before the start. At 09 UTC the zones become GMT+3, so the chain's
        // clock reads 12:xx; at 20 UTC they become GMT-8.
        server = ChainServer.start(seed(ChainServer.readData()))
        ApiHandler.baseUrlOverride = server.baseUrl()
        ApiHandler.settingsBaseUrlOverride = server.settingsBaseUrl()
        // A key stored by an earlier test is not sent to this server.
        ApiHandler.accessKey = null
        // Services are rebuilt so that they pick up the overridden base URLs.
        ApiHandler.resetServices()
    }

    override fun after() {
        server.stop()
        // Runs after the server stops, so the next test's App starts with empty preferences.
        resetAppState()
    }

    /**
     * The tests' chain clock reads about noon: the seed's time zones become the offset that makes
     * it so (the start keeps them). The seed's points work 00:00 - 23:59; the app counts 23:59 as closed.
     */
    fun seed(data: JsonObject): JsonObject = if (!chainAtNoon) data else JsonParser.parseString(data.toString()
        .replace("Europe/Moscow", "GMT%+d".format(12 - LocalTime.now(ZoneOffset.UTC).hour))).asJsonObject
}

/**
 * Robolectric gives each test a new App, but the preference objects keep the preferences file
 * of the App they first saw, with what an earlier test stored. Empties them and lets them open
 * the file of the next App, as a new process would. Run after a test: the next test's App reads
 * the preferences in its onCreate, before the test's rules start.
 */
fun resetAppState() {
    // This is Kotlin's backing field for the lazy sharedPreferences. A new lazy replaces the old
    // one, so the next read opens the current App's file.
    val delegate = Prefs::class.java.getDeclaredField("sharedPreferences\$delegate").apply { isAccessible = true }
    listOf(SettingsPref, LocationPref, UserPref, ThemePref, GeoPref).forEach { prefs ->
        prefs.clear()
        delegate.set(prefs, lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The file name is the package name followed by the object's sharedPrefName().
            App.instance.getSharedPreferences(App.instance.packageName + prefs.sharedPrefName(), Context.MODE_PRIVATE)
        })
    }
    // Branch data kept in memory would also outlive the test, so it is cleared too.
    BranchDataCache.clear()
}

/** What one load through the controller gave its callback. */
class Loaded<T> {
    val results = mutableListOf<T>()
    var error: Throwable? = null
    /**
     * Done at the first result or error. Later answers are still added to results.
     */
    val done get() = results.isNotEmpty() || error != null
    val result: T
        get() = results.lastOrNull() ?: throw AssertionError("no result", error)
}

/**
 * Runs [command] through the controller as a screen does and waits for its callback, letting the
 * main looper run the answers the background thread posts.
 */
fun <T : BaseResponse<*>> IController.load(
    command: ICommand<T>,
    loadCache: Boolean = true,
    catchCache: Boolean = false,
): Loaded<T> = collect(catchCache) { execute(command, it, loadCache) }

/** Starts a load that reports to the given callback (a use case's, say) and waits for its answer. */
fun <T> collect(catchCache: Boolean = false, start: (ILoadCallback<T>) -> Unit): Loaded<T> {
    val loaded = Loaded<T>()
    start(object : ILoadCallback<T> {
        override fun catchCache() = catchCache
        override fun clearCache() = false
        override fun onPreExecute() {}
        override fun onError(throwable: Throwable) {
            loaded.error = throwable
        }
        override fun onSuccess(result: T) {
            loaded.results += result
        }
    })
    // Returns at the first answer. A second answer, such as fresh data after a cached one, may
    // come later.
    waitUntil { loaded.done }
    return loaded
}

fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Idling lets the answers that background threads posted run on the main looper. The sleep
        // gives those threads time to work.
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(5)
    }
    // Runs whatever the last answer posted before returning.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Starts the launcher activity as Android does and hands back its controller. */
fun startMainActivity(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/**
 * Chooses a city and, for delivery, its district [districtId] (or the pickup point [pickupId]),
 * from the locations the server lists, as the location screen stores them.
 */
fun IController.chooseLocation(districtId: Int? = null, pickupId: Int? = null): City {
    // Only the first country is searched. The city is the first one that holds the district or the
    // pickup point.
    val data = load(GetLocationCommand()).result.data!!
    val country: Country = data.countries!!.first()
    val city = country.cityList!!.first { c ->
        c.districts.orEmpty().any { it.id == districtId } || c.pickupAddresses.orEmpty().any { it.id == pickupId }
    }
    LocationPref.country = country
    LocationPref.city = city
    // When both ids are given, pickup wins. With neither, no city matches and the search above
    // throws.
    if (pickupId != null) {
        LocationPref.pickup = city.pickupAddresses!!.first { it.id == pickupId }
        LocationPref.isDelivery = false
    } else {
        LocationPref.district = city.districts!!.first { it.id == districtId }
        LocationPref.isDelivery = true
    }
    return city
}

/** Every TextView under [view], in layout order. */
fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts a user reads under [view]: the shown TextViews' texts. */
fun shownTexts(view: View): List<String> = textViews(view).filter { it.isShown }.map { it.text.toString() }

/** Taps the shown TextView under [view] whose text is [text], then lets the main looper run. */
fun tapText(view: View, text: String) {
    textViews(view).first { it.isShown && it.text.toString() == text }.performClick()
    // Idling for one second also runs posts that were delayed, not only those already due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Opens the side menu, scrolls down to its row [title] and taps it, as a user does. */
fun MainActivity.tapSideMenu(title: String) {
    requireViewById<DrawerLayout>(R.id.main_drawer).openDrawer(GravityCompat.START, false)
    val sideMenu = requireViewById<RecyclerView>(R.id.main_side_menu)
    // Scrolls one row at a time, because only rows on screen have views. If the title never shows,
    // tapText throws.
    for (position in 0 until sideMenu.adapter!!.itemCount) {
        sideMenu.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        if (textViews(sideMenu).any { it.isShown && it.text.toString() == title }) break
    }
    tapText(sideMenu, title)
}

/** The screen in the activity's container. */
fun MainActivity.currentScreen(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_container)

/** Writes the screen's arguments to a parcel, as the system does when it saves the activity's state. */
fun Fragment.parcelArguments() = Parcel.obtain().run { writeBundle(requireArguments()); recycle() }

/**
 * Waits until the branch data's cache entry is gone: `clearFoods` removes it in the background
 * and does not wait, so a load at once could still send the old copy's timestamp.
 */
fun waitUntilBranchDataUncached() = waitUntil {
    // Locale.ENGLISH keeps the lower-casing the same under every default locale.
    !File(App.instance.cacheDir, "apiCache/${GetBranchDataCommand().cacheKey.lowercase(Locale.ENGLISH)}.0").exists()
}

/** Starts the server again with [data] (ChainServer.readData() changed), the app's API pointed at it. */
fun StubServerRule.restart(data: JsonObject) {
    // Unlike before(), the key and the services are kept; only the base URLs change.
    server.stop()
    server = ChainServer.start(seed(data))
    ApiHandler.baseUrlOverride = server.baseUrl()
    ApiHandler.settingsBaseUrlOverride = server.settingsBaseUrl()
}

/**
 * Starts the launcher with a location chosen ([districtId] or [pickupId]), so that it opens the
 * menu, loads the branch data through the menu's use case and builds the side menu on it again.
 */
fun startInBranch(districtId: Int? = 11, pickupId: Int? = null): MainActivity {
    val started = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = started.get()
    // The location is chosen only after setup, so the first start runs without one. goToStart then
    // reads it and opens the menu.
    activity.controller.chooseLocation(districtId, pickupId)
    App.instance.router.goToStart()
    shadowOf(Looper.getMainLooper()).idle()
    var loaded = false
    (activity.currentScreen() as MenuFragment).branchUseCase
        .loadBranchData(ErrorLoadCallback<BranchDataResponse>().apply { onSuccess = { loaded = true } })
    waitUntil { loaded }
    // Pausing and resuming runs the activity's resume steps again, now with the branch data
    // loaded.
    started.pause().resume()
    return activity
}
