package base

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.norneno.domain.App
import com.norneno.domain.Basket
import com.norneno.domain.controller.IController
import com.norneno.domain.di.component.AppComponent
import javax.inject.Inject

/**
 * Base of every screen and dialog screen. Added to a container it is a plain screen; shown through
 * show() it is a dialog.
 */
abstract class BaseFragment : DialogFragment() {

    @Inject
    lateinit var controller: IController

    @Inject
    lateinit var basket: Basket

    /**
     * Calls the AppComponent.inject overload of the screen's own class, because the component
     * picks the overload by the argument's static type.
     */
    protected abstract fun inject(component: AppComponent)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject(App.instance.appComponent)
    }

    override fun onDestroy() {
        // Each screen gets a controller of its own, so its pending loads end with the screen.
        controller.detach()
        super.onDestroy()
    }
}
