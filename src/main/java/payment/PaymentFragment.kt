package payment

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Payment.
 */
class PaymentFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
