package sales

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The sales and special offers.
 */
class SalesFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
