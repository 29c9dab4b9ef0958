package aboutapp

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * About the app.
 */
class AboutAppFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
