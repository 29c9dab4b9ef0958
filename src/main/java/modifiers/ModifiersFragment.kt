package modifiers

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The modifiers of a menu item.
 */
class ModifiersFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
