/*
 * Hosts fragment screens in one container, a drawer side menu and a push receiver. Router commands
 * reach the navigator lambda while it is set between onResumeFragments and onPause. Each command
 * becomes a fragment transaction, a back-stack pop or dialog dismissals. The side menu is rebuilt
 * from LeftMenuBuilder on create, on resume, on each fragment start and when settings arrive. Each
 * rebuild also refreshes the title map and the activity title. A static weak reference exposes the
 * live instance.
 */
package com.norneno.presentation.feature.main.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import additional.socialRows
import additional.socialsAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.GoodDialogBuilder
import background.UpdateDataService
import com.NorneNo.KurskRollStreet.R
import com.crashlytics.CrashlyticsManager
import com.norneno.data.dto.leftmenu.MenuItem
import com.norneno.data.dto.leftmenu.MenuTypeItem
import com.norneno.data.pref.LocationPref
import com.norneno.data.ws.response.SettingsResponse
import com.norneno.domain.App
import com.norneno.domain.Basket
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetSettingsCommand
import com.norneno.domain.controller.IController
import com.norneno.domain.managers.LeftMenuBuilder
import com.norneno.domain.receiver.PushReceiver
import com.norneno.presentation.feature.main.adapter.LeftMenuAdapter
import java.lang.ref.WeakReference
import javax.inject.Inject
import screens.Screens
import utils.showMessage
import v5.Command
import v5.Navigator
import v5.Screen

/**
 * The launcher: hosts the screens and the side menu. The screens are opened through the router,
 * whose commands this activity carries out while it is in front.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Filled by the inject call in onCreate, which must run before any injected field is read.
     */
    @Inject
    lateinit var controller: IController

    @Inject
    lateinit var basket: Basket

    @Inject
    lateinit var updateDataService: UpdateDataService

    /**
     * Set in onCreate; reading them earlier throws.
     */
    private lateinit var drawer: DrawerLayout
    private lateinit var sideMenu: RecyclerView
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private val menuAdapter = LeftMenuAdapter { openMenuItem(it) }
    /**
     * Placed after menuAdapter in the ConcatAdapter, so social rows follow the menu items.
     */
    private val socialsAdapter = socialsAdapter(this)

    /**
     * Screen key to the title of its side menu item; a screen without one shows the app name.
     */
    private val screenTitles = mutableMapOf<String, String>()

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private val pushReceiver = object : PushReceiver() {
        override fun bonusesExpiration(messageString: String) {
            showMessage(messageString, true, GoodDialogBuilder)
        }

        // Special offers come with the branch data, which is loaded afresh after this.
        override fun newSpecialOffer() {
            controller.clearFoods()
        }
    }

    private val navigator = Navigator { command ->
        val fragmentManager = supportFragmentManager
        // Forward tags both the fragment and its back-stack entry with the screen key. updateTitle
        // reads that tag.
        when (command) {
            is Command.Forward -> fragmentManager.beginTransaction()
                .replace(R.id.main_container, command.screen.createFragment(), command.screen.key)
                .addToBackStack(command.screen.key)
                .commit()
            is Command.NewRoot -> {
                // Clears the whole back stack first. The new root is not added to it, so Back from
                // there does not return to earlier screens.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                fragmentManager.beginTransaction()
                    .replace(R.id.main_container, command.screen.createFragment(), command.screen.key)
                    .commit()
            }
            // Only the last showing dialog fragment in the manager's list is dismissed.
            Command.CloseDialog -> openDialogs().lastOrNull()?.dismiss()
            Command.ClearDialogs -> openDialogs().forEach { it.dismiss() }
            // Dismisses dialogs, closes the drawer and pops every back-stack entry. A fragment put
            // in without an entry, such as a NewRoot screen, stays.
            Command.CloseAll -> {
                openDialogs().forEach { it.dismiss() }
                drawer.closeDrawer(GravityCompat.START)
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    // A screen's start builds the side menu again: a location chosen on a screen shows at once.
    private val titleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Rebuilding the menu also resets the title for the screen just started.
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = buildSideMenu()
    }

    companion object {
        const val restartAction = "com.norneno.action.RESTART"

        /**
         * Weak, so this static field does not keep a destroyed activity in memory.
         */
        private var current: WeakReference<MainActivity>? = null

        /**
         * Starts the activity in a new task with [action]; the activity starts the same way for
         * every action.
         */
        fun start(action: String, context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.action = action
            // NEW_TASK with CLEAR_TASK finishes the activities already in the task before this one
            // starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Null once the activity is destroyed or collected.
         */
        fun currentActivity(): MainActivity? = current?.get()

        /**
         * The app from its start again, with nothing of the open screens kept.
         */
        fun openStart(context: Context) {
            start(Intent.ACTION_MAIN, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything that uses the injected fields.
        App.instance.appComponent.inject(this)
        current = WeakReference(this)
        setContentView(R.layout.activity_main)

        drawer = ActivityCompat.requireViewById(this, R.id.main_drawer)
        sideMenu = ActivityCompat.requireViewById(this, R.id.main_side_menu)
        sideMenu.layoutManager = LinearLayoutManager(this)
        sideMenu.adapter = ConcatAdapter(menuAdapter, socialsAdapter)
        drawerToggle = ActionBarDrawerToggle(this, drawer, R.string.side_menu_open, R.string.side_menu_close)
        drawer.addDrawerListener(drawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // false: only fragments of this manager are watched, not their child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(titleCallbacks, false)

        registerPushReceiver()
        buildSideMenu()
        loadSettings()

        // Only on a fresh start. After recreation, the fragment manager restores the open screens.
        if (savedInstanceState == null) {
            App.instance.router.goToStart()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Run after state is restored, so the drawer indicator matches whether the drawer is open.
        drawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    /**
     * The drawer toggle takes the home button to open or close the drawer.
     */
    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean =
        drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set again because another instance may have taken the static reference meanwhile.
        current = WeakReference(this)
        App.instance.navigatorHolder.setNavigator(navigator)
    }

    override fun onResume() {
        super.onResume()
        // The client's name and the chosen city in the menu may have changed on other screens.
        buildSideMenu()
    }

    override fun onPause() {
        // Pairs with setNavigator in onResumeFragments.
        App.instance.navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // With the drawer open, Back only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(pushReceiver)
        controller.detach()
        // Cleared only if it still points here, since a newer instance may already have set
        // itself.
        if (current?.get() === this) current = null
        super.onDestroy()
    }

    /**
     * The chosen pickup point or delivery district stopped working: the branch data is loaded
     * afresh and the screens go back to the start.
     */
    fun resetOrder() {
        controller.clearFoods()
        App.instance.router.goToStart()
    }

    /**
     * Opens the screen of a side menu item; the call item dials the base branch.
     */
    fun openMenuItem(item: MenuItem) {
        drawer.closeDrawer(GravityCompat.START)
        // Handled before screenOf, which returns null for PHONE.
        if (item.type == MenuTypeItem.PHONE) {
            callBaseBranch()
            return
        }
        // Header and socials rows have no screen, so their click only closes the drawer.
        val screen = screenOf(item.type) ?: return
        App.instance.router.navigate(screen, true)
    }

    private fun screenOf(type: MenuTypeItem): Screen? = when (type) {
        MenuTypeItem.PROFILE -> Screens.profile()
        MenuTypeItem.LOCATION -> Screens.locations()
        MenuTypeItem.MENU -> Screens.menu()
        MenuTypeItem.SALE -> Screens.sales()
        MenuTypeItem.BASKET -> Screens.basket()
        MenuTypeItem.ORDER_HISTORY -> Screens.orderHistory()
        MenuTypeItem.REVIEWS -> Screens.reviews()
        MenuTypeItem.CHAT -> Screens.chat()
        MenuTypeItem.NOTIFICATION -> Screens.notifications()
        MenuTypeItem.ABOUT -> Screens.about()
        MenuTypeItem.VACANCIES -> Screens.vacancies()
        MenuTypeItem.ABOUT_APP -> Screens.aboutApp()
        // These types open no screen.
        MenuTypeItem.HEADER, MenuTypeItem.SOCIALS, MenuTypeItem.PHONE -> null
    }

    private fun callBaseBranch() {
        // With no base branch or no phone number, nothing happens.
        val phone = LocationPref.baseBranch()?.phone ?: return
        try {
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        } catch (e: ActivityNotFoundException) {
            // With no dialer app, the error is only logged.
            CrashlyticsManager.logThrowable(e)
        }
    }

    fun buildSideMenu() {
        val items = LeftMenuBuilder.build(this, false)
        screenTitles.clear()
        // Only items that open a screen get a title. The map is keyed by screen key, matching the
        // fragment tags the navigator sets.
        items.forEach { item -> screenOf(item.type)?.let { screenTitles[it.key] = item.title } }
        menuAdapter.items = items
        // Built from the same item list as the menu rows.
        socialsAdapter.items = socialRows(items)
        updateTitle()
    }

    /**
     * The settings decide which items the side menu has, so it is built again once they come.
     */
    private fun loadSettings() {
        val callback = ErrorLoadCallback<SettingsResponse>()
        callback.catchCache = true
        // Rebuilds the menu once the settings arrive.
        callback.onSuccess = { buildSideMenu() }
        controller.execute(GetSettingsCommand(), callback)
    }

    private fun registerPushReceiver() {
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, pushReceiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(pushReceiver, pushReceiver.getIntentFilter())
        }
    }

    private fun openDialogs(): List<DialogFragment> =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog != null }

    private fun updateTitle() {
        // The tag is the screen key set by the navigator. No fragment or an unlisted key gives the
        // app name.
        val key = supportFragmentManager.findFragmentById(R.id.main_container)?.tag
        title = screenTitles[key] ?: getString(R.string.app_name)
    }
}
