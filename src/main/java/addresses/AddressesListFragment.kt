package addresses

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.BranchUseCase
import javax.inject.Inject

/**
 * The saved delivery addresses.
 */
class AddressesListFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    override fun inject(component: AppComponent) = component.inject(this)
}
