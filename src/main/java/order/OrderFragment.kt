package order

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * An order.
 */
class OrderFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
