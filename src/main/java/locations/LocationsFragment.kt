package locations

import background.UpdateDataService
import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import javax.inject.Inject

/**
 * The choice of city and branch.
 */
class LocationsFragment : BaseFragment() {

    @Inject
    lateinit var updateDataService: UpdateDataService

    override fun inject(component: AppComponent) = component.inject(this)
}
