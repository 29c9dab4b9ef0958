package additional

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.LeftMenuBuilder
import com.norneno.presentation.feature.main.activity.MainActivity
import com.norneno.presentation.feature.main.adapter.LeftMenuAdapter
import viewbinding.AdditionalBinding

/**
 * The short side menu (from a header on) as a screen; an item opens its screen.
 */
class AdditionalFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AdditionalBinding.inflate(inflater, container, false)
        val adapter = LeftMenuAdapter { item -> (activity as? MainActivity)?.openMenuItem(item) }
        adapter.items = LeftMenuBuilder.build(requireContext(), true)
        binding.recyclerView.adapter = adapter
        return binding.root
    }
}
