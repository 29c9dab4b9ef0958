package pickup

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * One pickup point.
 */
class PickupDetailsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
