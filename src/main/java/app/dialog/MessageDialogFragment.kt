package app.dialog

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * A dialog showing a message.
 */
class MessageDialogFragment : BaseFragment() {

    /**
     * The component injects this fragment; it declares no fields of its own.
     */
    override fun inject(component: AppComponent) = component.inject(this)
}
