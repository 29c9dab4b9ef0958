/*
 * Drives the main activity under Robolectric against a stub server and checks what a user sees on
 * the about, about-the-app, feedback, notifications and order history screens, plus the date texts
 * the lists use. Each test sets the server's data first (through restart on a changed copy of the
 * seed data, or through orders it sends), then picks a location, opens a screen from the side menu
 * and reads the visible texts of the fragment in the container. Contents can show up after the
 * screen opens, so tests wait for a known text before asserting. What the app sent is checked
 * through the stub's recorded requests and bodies. The helpers at the end scroll recycler views by
 * a large offset so that rows below the shown part are bound before their texts are read.
 */
package com.norneno.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.NorneNo.KurskRollStreet.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norneno.StubServerRule
import com.norneno.chooseLocation
import com.norneno.currentScreen
import com.norneno.load
import com.norneno.parcelArguments
import com.norneno.restart
import com.norneno.shownTexts
import com.norneno.startMainActivity
import com.norneno.tapSideMenu
import com.norneno.tapText
import com.norneno.startInBranch
import com.norneno.waitUntil
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetOrderHistoryCommand
import com.norneno.domain.command.SendOrderCommand
import com.norneno.domain.managers.DateMapper
import com.norneno.domain.receiver.PushReceiver
import com.norneno.domain.ServerJobsTest
import com.norneno.presentation.feature.main.activity.MainActivity
import java.io.File
import java.util.Calendar
import java.util.Date
import menu.MenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ChainServer

/** Issue 10: about, about the app, feedback, notifications and the order history, as a user opens them. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    /**
     * Each test gets its own stub server; tests that change its data call restart before starting
     * the activity, so the app's first requests already see the changed data.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Texts of the fragment now in the container; the !! fails the test at once if no screen is
     * shown yet.
     */
    private fun MainActivity.screenTexts() = shownTexts(currentScreen()!!.requireView())

    /**
     * screenTexts is called inside the lambda, so each check reads fresh texts and can see content
     * that arrives after the call began.
     */
    private fun MainActivity.waitForText(condition: (String) -> Boolean) = waitUntil { screenTexts().any(condition) }

    /** Back, as a user presses it once the side menu has closed. */
    private fun MainActivity.pressBack() {
        // Passing false closes the drawer without animation, so it is already shut when the back
        // press is handled.
        requireViewById<DrawerLayout>(R.id.main_drawer).closeDrawer(GravityCompat.START, false)
        onBackPressed()
    }

    @Test
    fun aboutShowsTheBranchOfTheDistrict() {
        val activity = startMainActivity()
        // District 11 decides which branch the about screen describes; the address and phone below
        // belong to that branch in the seed data.
        activity.controller.chooseLocation(districtId = 11)
        // The about row sits at the end of the side menu, below its shown part, hence the
        // scrolling variant.
        activity.tapLowerSideMenu("About us")
        // The branch description is awaited first, so the address, phone and hours are all read
        // from one settled snapshot.
        activity.waitForText { it.startsWith("Kursk Roll Street cooks rolls") }
        val texts = activity.screenTexts()
        assertTrue(texts.containsAll(listOf("Kursk, Lenina St, 10", "+74712505050")))
        // Working hours form one text: a heading line, then one line per day, checked only at its
        // first and last day.
        assertTrue(texts.any { it.startsWith("Working hours\nMon: 10:00 - 23:00\n") && it.endsWith("Sun: 11:00 - 23:00") })
    }

    @Test
    fun aboutAppShowsTheVersionAndTheServersAnswer() {
        // The chain's latest version is raised above the installed one, so the screen must show
        // both the installed version and the notice naming the newer one.
        stub.restart(ChainServer.readData().apply { getAsJsonObject("chain").addProperty("latest_app_version", "8.1.0") })
        val activity = startMainActivity()
        activity.tapLowerSideMenu("About the app")
        activity.waitForText { it.startsWith("A new version") }
        assertTrue(activity.screenTexts().containsAll(listOf("Version 8.0.8", "A new version is available: 8.1.0")))
    }

    @Test
    fun feedbackWithPhotoIsListedAndASecondAtOnceIsRefused() {
        val activity = startInBranch()
        activity.tapSideMenu("Feedback")
        val screen = activity.currentScreen()!!.requireView()
        // A feedback row ends with the rating label, the text and the answer, one per line.
        activity.waitForText { it.endsWith("Liked it\nFast delivery, warm rolls.\nAnswer: Thank you!") }
        // Tapping a row opens a dialog with the full text, where a blank line separates the answer
        // from the text.
        tapText(screen, activity.screenTexts().first { it.contains("Fast delivery") })
        assertEquals("Fast delivery, warm rolls.\n\nAnswer: Thank you!", latestDialogMessage())
        // Dismissing is needed because the second send below waits for a showing dialog; with this
        // one still open, that wait would pass at once.
        ShadowDialog.getLatestDialog().dismiss()

        // A real 40×30 PNG is written so that the picked Uri points to a readable image file;
        // deleteOnExit removes it when the JVM exits.
        val photo = File.createTempFile("photo", ".png").apply {
            deleteOnExit()
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        tapText(screen, "Attach a photo")
        // Attaching must start a picker for any image type; its result is then delivered by hand
        // with the file's Uri, as a gallery app would return it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/*", picker.intent.type)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Running the main looper lets the result callback finish before the text is typed.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.feedback_text)!!.setText("Warm rolls")
        tapText(screen, "Send")
        activity.waitForText { it == "Thank you! Your feedback has been sent." }
        assertTrue(activity.screenTexts().any { it.endsWith("Liked it\nWarm rolls") })
        // A send with an attached photo must use the image endpoint, and the list must gain the
        // new entry.
        assertTrue(stub.server.requests().contains("POST /api/feedbacks/send_with_image"))

        // A rating of 2 is expected to reach the server as "negative" through the plain send
        // endpoint, since no photo is attached this time.
        screen.findViewById<RatingBar>(R.id.feedback_rating)!!.rating = 2f
        screen.findViewById<EditText>(R.id.feedback_text)!!.setText("And again")
        tapText(screen, "Send")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The second send right after the first must end in the refusal dialog, whose message
        // starts with the retry notice.
        assertTrue(latestDialogMessage().startsWith("Too many attempts. Try again in "))
        assertTrue(stub.server.lastBody("api/feedbacks/send")!!.contains("\"negative\""))
    }

    @Test
    fun notificationsPageFromNewestToOldest() {
        // Twenty-five notifications with ids n25 down to n1, listed newest first, each created at
        // 10:00 on the day of its number.
        stub.restart(ChainServer.readData().apply {
            add("notifications", JsonArray().apply {
                for (day in 25 downTo 1) add(JsonObject().apply {
                    addProperty("id", "n$day")
                    addProperty("date_creation", "2025-11-%02d 10:00:00".format(day))
                    addProperty("title", "News $day")
                    addProperty("message", "Message $day")
                })
            })
        })
        val activity = startMainActivity()
        activity.controller.chooseLocation(districtId = 11)
        activity.tapSideMenu("Notifications")
        activity.waitForText { it.startsWith("News 25\n") }
        // An item is title, message and creation time as day.month.year, hours:minutes, one per
        // line.
        assertEquals("News 25\nMessage 25\n25.11.2025, 10:00", activity.screenTexts().first { it.startsWith("News 25\n") })
        val list = activity.currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.list_recycler)!!
        // Each check scrolls to the bottom, which must bring in the next page, until the oldest
        // item is shown.
        waitUntil {
            list.scrollBy(0, 100_000)
            activity.screenTexts().any { it.startsWith("News 1\n") }
        }
        // Three requests in total, and the last asks for what follows n6: so the first two pages
        // carried n25 to n6, twenty items, and the third the remaining five.
        assertEquals(3, stub.server.requests().count { it == "POST /api/notifications" })
        assertTrue(stub.server.lastBody("api/notifications")!!.contains("\"last_receive_id\":\"n6\""))
    }

    @Test
    fun orderHistoryDetailsAndPayingAWebOrder() {
        val activity = startMainActivity()
        val controller = activity.controller
        controller.chooseLocation(pickupId = 21)
        val orders = ServerJobsTest()
        // A cash order of two foods (420 + 1150 = 1570), then an order with payment type "7",
        // whose id later forms the pay page's URL.
        controller.load(SendOrderCommand(orders.order(controller, "cash", 1011 to 1, 1041 to 1)))
        val web = controller.load(SendOrderCommand(orders.order(controller, "7", 1031 to 1))).result.orderId.toString()
        // The number of the single order on the first history page; its row is the one whose
        // details show that it waits for payment.
        val number = controller.load(GetOrderHistoryCommand(null, 1)).result.orders!!.single().number

        activity.tapSideMenu("Order history")
        activity.waitForText { it.endsWith("Not paid") }
        val list = activity.currentScreen()!!.requireView()
        // The cash order's row ends with "Not paid"; its details list each food as name, count and
        // price, then the total.
        tapText(list, activity.screenTexts().first { it.endsWith("Not paid") })
        assertTrue(activity.screenTexts().containsAll(listOf("Philadelphia: × 1, 420", "Set Kursk: × 1, 1150")))
        assertTrue(activity.detailTexts().containsAll(listOf("Total: 1570", "Payment status: Not paid")))
        activity.currentScreen()!!.parcelArguments()
        // A cash order offers no Pay button.
        assertFalse(activity.screenTexts().contains("Pay"))

        activity.pressBack()
        activity.waitForText { it.startsWith("No. $number,") }
        tapText(activity.currentScreen()!!.requireView(), activity.screenTexts().first { it.startsWith("No. $number,") })
        val details = activity.currentScreen()!!.requireView()
        assertTrue(activity.detailTexts().contains("Payment status: Waiting for payment"))
        tapText(details, "Pay")
        // Pay must open the server's pay page: the base URL without its api/ suffix, then pay/ and
        // the order id.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(stub.server.baseUrl().removeSuffix("api/") + "pay/$web", shadowOf(activity).nextStartedActivity.dataString)
        // With the order marked paid on the stub, a second tap on Pay must refresh the details to
        // "Paid" and hide the button.
        assertTrue(stub.server.markPaid(web))
        tapText(details, "Pay")
        waitUntil { activity.detailTexts().contains("Payment status: Paid") }
        assertFalse(activity.screenTexts().contains("Pay"))

        activity.pressBack()
        activity.waitForText { it.endsWith("\nPaid") }
        // The status is changed on the server and the push handler is called directly; the list
        // row must then show the new status followed by a comma.
        stub.server.setOrderStatus(web, "cooking")
        PushReceiver.changeStatusOrder(activity)
        activity.waitForText { it.contains("\ncooking, ") }
    }

    /** Dates the lists show: today's as "Today", this year's without the year, another year's with it. */
    @Test
    fun dateMapperFormats() {
        // Robolectric's SystemClock is simulated; setting it to the wall clock keeps code that
        // reads it in step with the Date objects built here.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val now = Date()
        assertEquals("Today, " + DateMapper.getFormattedTime(now), DateMapper.getFormattedDate(now))
        // The month is always at least four months from now and never the current one: before July
        // it is November, from July on February, so the date stays in this year but is not today.
        val thisYear = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), if (get(Calendar.MONTH) < Calendar.JULY) Calendar.NOVEMBER else Calendar.FEBRUARY, 15, 12, 0)
        }
        val month = if (thisYear[Calendar.MONTH] == Calendar.NOVEMBER) "November" else "February"
        assertEquals("15 $month", DateMapper.getFormattedDateShort(thisYear.time))
        // A date in another year keeps its year: day.month.year, then the time.
        val otherYear = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 7, 12, 0) }.time
        assertEquals("07.03.2024, " + DateMapper.getFormattedTime(otherYear), DateMapper.getFormattedDate(otherYear))
    }

    /** The texts of the order details with its rows scrolled to their end. */
    private fun MainActivity.detailTexts(): List<String> {
        // Scrolling far binds the last rows (total, payment status), while earlier rows may leave
        // the shown part; that is why the item rows are read before this is called.
        currentScreen()!!.requireView().findViewById<RecyclerView>(R.id.history_details_rows)!!.scrollBy(0, 100_000)
        return screenTexts()
    }

    /** Taps a row at the end of the side menu, which may be below its shown part. */
    private fun MainActivity.tapLowerSideMenu(title: String) {
        // Scrolling to the end first, because tapSideMenu can only tap a row that is bound.
        requireViewById<RecyclerView>(R.id.main_side_menu).scrollBy(0, 100_000)
        tapSideMenu(title)
    }

    /**
     * The cast fails if the latest dialog is not an AlertDialog; the message comes from its
     * standard message view.
     */
    private fun latestDialogMessage(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
}
