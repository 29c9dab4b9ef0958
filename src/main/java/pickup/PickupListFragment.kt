package pickup

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The pickup points.
 */
class PickupListFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
