package notifications

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The notifications.
 */
class NotificationListFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
