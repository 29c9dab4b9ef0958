package chat

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * The support chat.
 */
class ChatMainFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
