package user

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The client's account.
 */
class UserFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
