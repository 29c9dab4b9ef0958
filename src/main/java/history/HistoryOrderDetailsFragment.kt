package history

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.BranchUseCase
import com.norneno.domain.useCase.PayUseCase
import javax.inject.Inject

/**
 * One order of the history.
 */
class HistoryOrderDetailsFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    @Inject
    lateinit var payUseCase: PayUseCase

    override fun inject(component: AppComponent) = component.inject(this)
}
