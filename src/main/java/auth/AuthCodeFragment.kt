package auth

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Sign-in: the code sent by SMS.
 */
class AuthCodeFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
