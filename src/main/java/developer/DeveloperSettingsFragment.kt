/*
 * Developer settings screen; its own code only lets the app component inject it.
 */
package developer

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Developer settings.
 */
class DeveloperSettingsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
