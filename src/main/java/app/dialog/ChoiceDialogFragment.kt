package app.dialog

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * A dialog offering a choice.
 */
class ChoiceDialogFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
