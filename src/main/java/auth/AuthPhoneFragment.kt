package auth

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Sign-in: the phone number.
 */
class AuthPhoneFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
