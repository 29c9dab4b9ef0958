package orderlocation

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.norneno.domain.App
import com.norneno.domain.controller.IController
import javax.inject.Inject

/**
 * A service for the location of an order; it takes its injections when created.
 */
class OrderLocationService : Service() {

    @Inject
    lateinit var controller: IController

    @Inject
    lateinit var context: Context

    override fun onCreate() {
        super.onCreate()
        // Injection must happen here, before anything uses controller, including onDestroy.
        App.instance.appComponent.inject(this)
    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        controller.detach()
        super.onDestroy()
    }
}
