package bonuses

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The client's bonuses.
 */
class BonusesFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
