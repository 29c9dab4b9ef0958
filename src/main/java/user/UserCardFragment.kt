package user

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The client's card.
 */
class UserCardFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
