package news

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * News.
 */
class NewsFragment : BaseFragment() {

    /**
     * Calls the AppComponent overload for this class so that its members get injected.
     */
    override fun inject(component: AppComponent) = component.inject(this)
}
