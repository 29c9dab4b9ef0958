package history

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.PayUseCase
import javax.inject.Inject

/**
 * The order history.
 */
class HistoryListFragment : BaseFragment() {

    @Inject
    lateinit var payUseCase: PayUseCase

    override fun inject(component: AppComponent) = component.inject(this)
}
