package com.norneno

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.NorneNo.KurskRollStreet.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norneno.data.pref.SettingsPref
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.domain.App
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.utility.DomainUtils
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.main.adapter.LeftMenuAdapter
import feedback.FeedBackListFragment
import java.time.Duration
import menu.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import push.PushTokenProvider
import server.ChainServer

/** Issue "Start": the app and its launcher as they start against the chain's server. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val stub = StubServerRule()

    /** A restarted process with a branch chosen registers its push token with the server. */
    @Test
    fun appStartSendsStatistics() {
        // A branch has to be chosen before the restart, since the test is about a restarted
        // process that already has one.
        startMainActivity().controller.chooseLocation(districtId = 11)

        (RuntimeEnvironment.getApplication() as App).onCreate()
        // The registration after onCreate runs in the background. The push token stored in
        // SettingsPref is what shows it has finished.
        waitUntil { SettingsPref.pushToken != null }

        assertTrue(stub.server.requests().contains("POST /api/app/register"))
        val token = PushTokenProvider().getToken()
        // The token sent to the server has to be the provider's token, and the same one later read
        // from SettingsPref.
        assertEquals(token, JsonParser.parseString(stub.server.lastBody("api/app/register")).asJsonObject["token"].asString)
        assertEquals(token, SettingsPref.pushToken)
    }

    /**
     * The side menu follows the server: the catalogue item is named for the chain's field of
     * activity (settings call), reviews and vacancies follow the branch's options and the sales
     * item goes when offers are a catalogue section (branch data); a row opens its screen.
     */
    @Test
    fun sideMenuFollowsServerAndOpensScreens() {
        // The edits are made on a copy of the server's data. "flowers" names the catalogue item
        // "Flowers", and turning vacancies off drops that row from the side menu.
        val data = ChainServer.readData().apply {
            getAsJsonObject("settings").getAsJsonObject("theme").addProperty("field_of_activity", "flowers")
            branchOptions(this).addProperty("vacancies", false)
        }
        stub.restart(data)
        val activityController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = activityController.get()
        // The settings call must have stored the field of activity before a location is chosen, or
        // the catalogue item keeps its default name.
        waitUntil { SettingsPref.activityField != null }
        activity.controller.chooseLocation(districtId = 11)
        // A fresh install starts on the choice of location; with one chosen the start is the menu.
        App.instance.router.goToStart()
        shadowOf(Looper.getMainLooper()).idle()
        val menuScreen = activity.supportFragmentManager.findFragmentById(R.id.main_container) as MenuFragment
        var loaded = false
        menuScreen.branchUseCase.loadBranchData(ErrorLoadCallback<BranchDataResponse>().apply { onSuccess = { loaded = true } })
        waitUntil { loaded }
        activityController.pause().resume()

        val drawer = activity.requireViewById<DrawerLayout>(R.id.main_drawer)
        // Opening without animation lets one idle of the main looper settle the drawer.
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val sideMenu = activity.requireViewById<RecyclerView>(R.id.main_side_menu)
        assertEquals(
            listOf("Profile", "Kursk", "Flowers", "Basket", "Order history", "Feedback", "Notifications", "About us", "About the app"),
            ((sideMenu.adapter as ConcatAdapter).adapters[0] as LeftMenuAdapter).items.map { it.title }
        )

        textViews(sideMenu).first { it.text == "Feedback" }.performClick()
        // Idling alone does not run posts delayed after the click, so the clock moves on one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is FeedBackListFragment)
        assertEquals("Feedback", activity.title)
    }

    /**
     * The server refusing a blocked device reaches the blocked dialog through ErrorLoadCallback:
     * the device has its access key from an earlier start, and the next start's settings load is
     * refused.
     */
    @Test
    fun blockedDeviceGetsItsDialog() {
        startMainActivity()
        // Waiting for the theme settings means the first start has got its access key before the
        // device is blocked.
        waitUntil { SettingsPref.themeSettings != null }
        stub.server.blockDevice(DomainUtils.getUUIDDevice())

        val activity = startMainActivity()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The message's number is filled with -1, as the block carries the device's id and no
        // number.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            activity.getString(R.string.error_user_blocked).format(-1),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        // The server's id is the device's, no number: the dialog offers only to close, which ends the app.
        val buttons = textViews(dialog.window!!.decorView).filter { it is Button && it.isShown }
        assertEquals(listOf(activity.getString(R.string.general_close)), buttons.map { it.text.toString() })
        buttons.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * The path to the first branch's options inside the chain server's data.
     */
    private fun branchOptions(data: JsonObject): JsonObject =
        data.getAsJsonArray("branches")[0].asJsonObject.getAsJsonObject("menu").getAsJsonObject("settings")
            .getAsJsonObject("info").getAsJsonObject("options")
}
