/*
 * Shows the chain's about page. The view comes from AboutBinding, and load() runs aboutCommand
 * through the fragment's controller once when the view is created and again on each pull to
 * refresh. The binding exists only while the view does, so the callback's lambdas reach it through
 * null-safe calls.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.norneno.data.ws.response.AboutResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetAboutCommand
import com.norneno.domain.di.component.AppComponent
import javax.inject.Inject
import viewbinding.AboutBinding

/**
 * The chain's about page, loaded with [aboutCommand]; pull to refresh loads it again.
 */
class AboutFragment : BaseFragment() {

    @Inject
    lateinit var aboutCommand: GetAboutCommand

    private var binding: AboutBinding? = null

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AboutBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.refreshLayout?.setOnRefreshListener { load() }
        load()
    }

    override fun onDestroyView() {
        // Dropped with the view, so a callback that arrives later finds null and changes nothing.
        binding = null
        super.onDestroyView()
    }

    private fun load() {
        val callback = ErrorLoadCallback<AboutResponse>()
        callback.catchCache = true
        callback.progress = binding?.progressBinding?.root
        // Both outcomes stop the refresh spinner, so a pull to refresh never stays spinning. The
        // content is shown only when the response carries data.
        callback.onSuccess = { response ->
            binding?.refreshLayout?.isRefreshing = false
            response.data?.let { binding?.aboutContent?.showAbout(it) }
        }
        callback.onError = { binding?.refreshLayout?.isRefreshing = false }
        controller.execute(aboutCommand, callback)
    }
}
