package profile

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The client's profile.
 */
class ProfileFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
