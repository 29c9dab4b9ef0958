package com.norneno.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ChoiceDialogFragment
import chat.ChatMainFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.StubServerRule
import com.norneno.chooseLocation
import com.norneno.currentScreen
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.domain.App
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetBranchDataCommand
import com.norneno.domain.command.SendCandidateCommand
import com.norneno.domain.exception.ServerException
import com.norneno.domain.receiver.PushReceiver
import com.norneno.load
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.widget.TimeOrderAppWidget
import com.norneno.restart
import com.norneno.shownTexts
import com.norneno.tapSideMenu
import com.norneno.tapText
import com.norneno.textViews
import com.norneno.startInBranch
import com.norneno.waitUntil
import com.norneno.waitUntilBranchDataUncached
import menu.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import screens.Screens
import server.ChainServer
import vacancies.NewCandidateFragment
import vacancies.VacancyDetailsFragment

/** Issue 11: vacancies, the support chat, socials and push messages, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class VacanciesChatPushTest {

    @get:Rule
    val stub = StubServerRule()

    /** The list from the server, a vacancy's rows, and an application the server stores. */
    @Test
    fun vacancyApplicationReachesServer() {
        val activity = startInBranch()
        val sideMenu = activity.requireViewById<RecyclerView>(R.id.main_side_menu)
        sideMenu.scrollToPosition(sideMenu.adapter!!.itemCount - 1)
        activity.tapSideMenu("Vacancies")
        waitUntil { shownTexts(screenView(activity)).contains("Courier") }
        assertTrue(shownTexts(screenView(activity)).containsAll(listOf("Sushi chef", "Courier")))

        tapText(screenView(activity), "Sushi chef")
        assertTrue(activity.currentScreen() is VacancyDetailsFragment)
        assertTrue(shownTexts(screenView(activity)).containsAll(listOf(
            "Position: Sushi chef", "Number of openings: 2", "Salary: from 45 000 rub.")))

        tapText(screenView(activity), "Apply")
        editor(activity, "Name").setText("Anna")
        editor(activity, "Phone number").setText("+7 900 000-00-00")
        textViews(screenView(activity)).first { it.hint == "Education" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = (activity.currentScreen() as NewCandidateFragment).childFragmentManager.fragments.single() as ChoiceDialogFragment
        val list = (choice.dialog as AlertDialog).listView
        list.performItemClick(list.getChildAt(0), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        tapText(screenView(activity), "Send")
        waitUntil { stub.server.candidates().isNotEmpty() }

        val stored = stub.server.candidates().single()
        assertEquals("1", stored["vacancy_id"].asString)
        assertEquals("Anna", stored["name"].asString)
        assertEquals("higher", stored["education"].asString)
        assertNull(stored["email"])
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.candidate_sent),
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
    }

    /** The form stops an empty required field with its message; the server refuses one too, and an unknown vacancy. */
    @Test
    fun requiredCandidateFields() {
        val activity = startInBranch()
        App.instance.router.navigate(Screens.newCandidate("2"), false)
        shadowOf(Looper.getMainLooper()).idle()
        editor(activity, "Name").setText("Anna")
        tapText(screenView(activity), "Send")
        assertEquals("Fill in: Phone number", editor(activity, "Phone number").error.toString())
        assertNull(editor(activity, "Name").error)
        assertTrue(stub.server.requests().none { it.endsWith("vacancies/candidate") })

        val required = activity.getString(R.string.server_error_27)
        val noPhone = activity.controller.load(SendCandidateCommand("2", mapOf("name" to "Anna", "phone" to " "))).error
        assertEquals(required, (noPhone as ServerException).message)
        val unknown = activity.controller.load(SendCandidateCommand("9", mapOf("name" to "Anna", "phone" to "1"))).error
        assertEquals(required, (unknown as ServerException).message)
        assertTrue(stub.server.candidates().isEmpty())
    }

    /** With a chat in the branch's settings the side menu has the chat, which shows the stand-in provider. */
    @Test
    fun chatRowOpensChatProvider() {
        val data = ChainServer.readData()
        val settings = data.getAsJsonArray("branches")[0].asJsonObject.getAsJsonObject("menu").getAsJsonObject("settings")
        settings.add("chat", com.google.gson.JsonParser.parseString("""{"id": 7, "name": "jivosite"}"""))
        stub.restart(data)
        val activity = startInBranch()
        activity.tapSideMenu("Support chat")
        assertTrue(activity.currentScreen() is ChatMainFragment)
        assertTrue(shownTexts(screenView(activity)).contains("Chat jivosite (id 7) is not available here."))
    }

    /** The side menu lists the settings' social networks after its rows; a tap opens the network's page. */
    @Test
    fun socialsOpenTheirPages() {
        val activity = startInBranch()
        activity.tapSideMenu("Telegram")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://t.me/kurskrollstreet", intent.dataString)
        val sideMenu = activity.requireViewById<RecyclerView>(R.id.main_side_menu)
        assertEquals(listOf("About the app", "VK", "Telegram"), shownTexts(sideMenu).takeLast(3))
    }

    /** A bonus expiry push shows its message with an OK button; a new special offer drops the cached branch data. */
    @Test
    fun pushActionsReachTheirEffects() {
        val activity = startInBranch()
        PushReceiver.bonusesExpiration(activity, "100 bonuses expire tomorrow")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("100 bonuses expire tomorrow", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(listOf("OK"), textViews(dialog.window!!.decorView).filter { it is android.widget.Button && it.isShown }.map { it.text.toString() })

        activity.controller.load(GetBranchDataCommand())
        assertTrue(sentTimestamp() > 0)
        PushReceiver.newSpecialOffer(activity)
        waitUntilBranchDataUncached()
        // No cached copy is left to compare: the branch data with its offers comes whole from the server.
        activity.controller.load(GetBranchDataCommand())
        assertEquals(0, sentTimestamp())
    }

    /** The home-screen widget shows its layout, and a tap on it opens the app. */
    @Test
    fun widgetOpensApp() {
        val app = App.instance
        val widgets = shadowOf(android.appwidget.AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(TimeOrderAppWidget::class.java, R.layout.widget_time_order)
        widgets.getViewFor(id).findViewById<View>(R.id.widget_time_order_text).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun sentTimestamp(): Long =
        com.google.gson.JsonParser.parseString(stub.server.lastBody("api/branch_data")).asJsonObject["timestamp"].asLong

    private fun screenView(activity: MainActivity): View = activity.currentScreen()!!.requireView()

    private fun editor(activity: MainActivity, hint: String): EditText =
        textViews(screenView(activity)).filterIsInstance<EditText>().first { it.hint == hint }
}
