package addresses

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * One saved delivery address.
 */
class AddressDetailsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
