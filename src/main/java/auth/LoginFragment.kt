package auth

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Sign-in.
 */
class LoginFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
