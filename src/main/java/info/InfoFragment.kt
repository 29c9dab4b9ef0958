/*
 * Declares only the injection hook, handing the fragment to the app component.
 */
package info

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Information.
 */
class InfoFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
