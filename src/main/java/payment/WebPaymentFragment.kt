package payment

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The web payment page.
 */
class WebPaymentFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
