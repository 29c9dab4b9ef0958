package item

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The details of a menu item.
 */
class ItemDetailsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
