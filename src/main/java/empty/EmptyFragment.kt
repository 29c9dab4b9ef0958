package empty

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * A screen with nothing on it.
 */
class EmptyFragment : BaseFragment() {

    /**
     * Hands this fragment to the app component to fill its injected members.
     */
    override fun inject(component: AppComponent) = component.inject(this)
}
