package feedback

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The reviews.
 */
class FeedBackListFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
