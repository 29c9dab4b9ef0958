package processorder

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.OrderManager
import com.norneno.domain.useCase.PayUseCase
import javax.inject.Inject

/**
 * Checkout.
 */
class ProcessOrderFragment : BaseFragment() {

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var payUseCase: PayUseCase

    override fun inject(component: AppComponent) = component.inject(this)
}
