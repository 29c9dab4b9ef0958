/*
 * A fragment with no code of its own beyond taking its injections from AppComponent.
 */
package promotions

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * Promotions.
 */
class PromotionsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
