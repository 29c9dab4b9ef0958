package about

import base.BaseFragment
import com.norneno.domain.command.GetAboutCommand
import com.norneno.domain.di.component.AppComponent
import javax.inject.Inject

/**
 * The chain's about page, loaded with [aboutCommand].
 */
class AboutFragment : BaseFragment() {

    @Inject
    lateinit var aboutCommand: GetAboutCommand

    override fun inject(component: AppComponent) = component.inject(this)
}
