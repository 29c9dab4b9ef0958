package locations

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.BranchUseCase
import javax.inject.Inject

/**
 * The list of cities or branches to choose from.
 */
class LocationListFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    override fun inject(component: AppComponent) = component.inject(this)
}
