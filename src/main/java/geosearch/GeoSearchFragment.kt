package geosearch

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Address search.
 */
class GeoSearchFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
