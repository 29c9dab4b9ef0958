package service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.norneno.domain.App

/**
 * A service that takes its injections when created.
 */
class InjectedService : Service() {

    override fun onCreate() {
        super.onCreate()
        // Injected in onCreate, which runs before any command reaches the service. Binding returns
        // null, so nothing can bind to it.
        App.instance.appComponent.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
