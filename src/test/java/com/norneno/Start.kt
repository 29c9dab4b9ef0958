package com.norneno

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.SettingsPref
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.main.adapter.LeftMenuAdapter
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (README, "Start"): the stand-in server, then the real App and MainActivity
 * under Robolectric. Prints the texts the first screen shows and the side menu's items, and writes
 * a picture of the screen with the side menu open to target/start-screen.png.
 *
 * Not a test of the suite (its name matches none of Surefire's includes); run it with
 * `mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
class Start {

    @get:Rule
    val stub = StubServerRule(chainAtNoon = false)

    @Test
    fun start() {
        println("Stand-in server: ${stub.server.baseUrl()}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first screen loads its settings from the server (authorizing the device first); the
        // side menu is built again once they come. Then the start waits until the app is done
        // talking to the server.
        waitUntil { SettingsPref.themeSettings != null }
        waitUntil { quiet() }

        val drawer = activity.requireViewById<DrawerLayout>(R.id.main_drawer)
        val sideMenu = activity.requireViewById<RecyclerView>(R.id.main_side_menu)

        println("Screen: ${activity.title}")
        println("Texts on the first screen:")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }

        drawer.openDrawer(GravityCompat.START, false)
        // Waits until the drawer is open and its rows are laid out, so the picture shows them.
        waitUntil { drawer.isDrawerOpen(GravityCompat.START) && sideMenu.childCount > 0 }
        println("Side menu:")
        ((sideMenu.adapter as ConcatAdapter).adapters[0] as LeftMenuAdapter).items.forEach { println("  ${it.title}") }
        println("Server requests: ${stub.server.requests()}")

        val root = activity.window.decorView
        // At w360dp-h640dp-hdpi (scale 1.5) the screen is 540x960 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        // Creates target if it is missing. The path is relative to the working directory.
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen picture: ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /** True once the server has had no new request for a while. */
    private fun quiet(): Boolean {
        val before = stub.server.requests().size
        // Requests that come more than 300 ms apart still count as quiet. waitUntil repeats the
        // check until one window passes with no new request.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return stub.server.requests().size == before
    }

    private fun visibleTexts(view: View?): List<String> = when {
        // isShown is false when the view or any of its parents is hidden, so a hidden subtree is
        // skipped whole.
        view == null || !view.isShown -> emptyList()
        // Blank texts are dropped, unlike in shownTexts.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
