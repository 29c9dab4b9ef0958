package searchlocation

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Search of a location.
 */
class SearchLocationFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
