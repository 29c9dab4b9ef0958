/*
 * Its only code hands itself to the app component for injection.
 */
package map

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The list of branches.
 */
class BranchListFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
