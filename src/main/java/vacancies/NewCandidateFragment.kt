package vacancies

import base.BaseFragment
import com.norneno.domain.di.component.AppComponent

/**
 * An application for a vacancy.
 */
class NewCandidateFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)
}
