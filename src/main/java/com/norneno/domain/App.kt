/*
 * Sets up process-wide state when the application starts. It holds one navigation container that
 * exposes its router and navigator holder, and it builds the dependency-injection component
 * lazily. onCreate runs its steps in a fixed order. The static instance and the context holder are
 * set first. Injection must happen before checkMigrate and updateStatistic, because both use
 * injected lateinit fields.
 */
package com.norneno.domain

import ab.AppSetup
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import com.NorneNo.KurskRollStreet.R
import com.crashlytics.CrashlyticsManager
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.SettingsPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.di.component.DaggerAppComponent
import com.norneno.domain.di.module.AppModule
import com.norneno.domain.googlepay.GooglePayManager
import com.norneno.domain.managers.ChangeVersionAppManager
import com.norneno.domain.utility.DomainUtils
import f0.ContextHolder
import f1.ApplicationRegistry
import javax.inject.Inject
import io.reactivex.plugins.RxJavaPlugins
import background.UpdateDataService
import v5.NavigationContainer
import v5.NavigationRouter
import v5.NavigatorHolder

class App : Application() {

    private val cicerone: NavigationContainer = NavigationContainer.create()
    /**
     * Stays null until appComponent is first read; the getter then builds it once and returns the
     * same component on every later read.
     */
    private var diComponent: AppComponent? = null

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set
    }

    @Inject
    lateinit var changeVersionManager: ChangeVersionAppManager

    @Inject
    lateinit var updateDataService: UpdateDataService

    val navigatorHolder: NavigatorHolder
        get() = cicerone.navigatorHolder()

    val router: NavigationRouter
        get() = cicerone.router()

    val appComponent: AppComponent
        get() {
            if (diComponent == null) {
                diComponent = DaggerAppComponent
                    .builder()
                    .appModule(AppModule(this, Basket()))
                    .build()
            }
            return diComponent as AppComponent
        }

    private fun checkMigrate() {
        val currentVersionCode = DomainUtils.getCurrentAppVersionCode(this)
        val savedAppVersion = SettingsPref.savedAppVersion
        val savedApiVersion = SettingsPref.savedApiVersion

        // Example: saved app version 41, current 42, saved API version 30 calls run(41, false);
        // afterwards both saved values match, so the block is skipped until the next change.
        if (currentVersionCode != savedAppVersion || 30 != savedApiVersion) {
            // The second argument reports only whether the stored API version changed, separately
            // from the app version.
            changeVersionManager.run(savedAppVersion, 30 != savedApiVersion)
            SettingsPref.updateVersionApp(currentVersionCode)
            SettingsPref.updateApiVersion(30)
        }
    }

    private fun initCrashlytics() {
        val appName = resources.getString(R.string.app_name)
        val pointZone = resources.getString(R.string.point_zone)
        CrashlyticsManager.setAppName(appName, pointZone)
        CrashlyticsManager.setUserId(DomainUtils.getUUIDDevice())
    }

    private fun updateStatistic() {
        // Statistics are skipped while the stored branchId is 0.
        if (LocationPref.branchId != 0) {
            updateDataService.sendStatistic()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here, before onCreate, so classes from secondary dex files can load when
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        instance = this
        ContextHolder.init(this)

        initCrashlytics()

        // Errors reaching the global reactive error handler are ignored
        RxJavaPlugins.setErrorHandler { }

        AppSetup.init(this)

        // The handler reads the current default handler when it is constructed, so a default
        // handler set earlier, if any, becomes its fallback.
        Thread.setDefaultUncaughtExceptionHandler(CustomUncaughtExceptionHandler(this))

        // Must run before checkMigrate and updateStatistic, which read the injected fields.
        appComponent.inject(this)
        ApplicationRegistry.getInstance().register(this)

        checkMigrate()

        SettingsPref.isShowNotice = true

        SettingsPref.setIsScreenshotMode(false)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        updateStatistic()

        GooglePayManager.checkIsGooglePayEnabled(this)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
