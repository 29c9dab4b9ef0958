/*
 * Declares only the injection hook, handing the fragment to the app component.
 */
package item

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * One menu item.
 */
class ItemFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
