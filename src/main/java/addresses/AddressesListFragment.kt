/*
 * Lists the saved addresses that GetAddressesCommand returns, in a TextRowAdapter, loading when
 * the view is created and on each pull to refresh. A non-empty list gets a trailing null item,
 * which the adapter shows as an add-address row. An empty list shows the empty image and notice
 * instead, and tapping the notice also opens a new address. open() either opens the editor or,
 * when ARG_CHOOSE is set, stores the tapped address as the user's address and goes back.
 */
package addresses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.TextRowAdapter
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.address.Address
import com.norneno.data.pref.SettingsPref
import com.norneno.data.pref.UserPref
import com.norneno.data.ws.response.AddressesResponse
import com.norneno.data.ws.response.BranchDataResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetAddressesCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.BranchUseCase
import javax.inject.Inject
import screens.Screens
import utils.getRouter
import viewbinding.AddressListBinding

/**
 * Set by newInstance. When it is missing, or there are no arguments, the check in open() reads
 * false and every tap opens the editor.
 */
private const val ARG_CHOOSE = "choose"

/**
 * The saved delivery addresses. A tap opens one to edit; opened to choose (from the checkout), a
 * tap makes it the order's address.
 */
class AddressesListFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    private lateinit var binding: AddressListBinding

    /**
     * The addresses, then a row (null) that adds one.
     */
    private val adapter = TextRowAdapter(
        text = { item -> (item as? Address)?.let { rowText(it) } ?: getString(R.string.address_add) },
        onItemClick = { item -> open(item as? Address) },
    )

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(R.string.address_title)
        binding.toolbar.navigationClickListener = { parentFragmentManager.popBackStack() }
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load() }
        binding.emptyNotify.setOnClickListener { open(null) }
        // The address form's fields come with the branch's regional settings.
        if (SettingsPref.regionalSettings == null) branchUseCase.loadBranchData(ErrorLoadCallback<BranchDataResponse>())
        load()
    }

    private fun load() {
        val callback = ErrorLoadCallback<AddressesResponse>()
        callback.progress = binding.progressBinding.root
        callback.onSuccess = { result ->
            val addresses = result.addresses.orEmpty()
            binding.refreshLayout.isRefreshing = false
            adapter.items = if (addresses.isEmpty()) emptyList() else addresses + null
            val empty = if (addresses.isEmpty()) View.VISIBLE else View.GONE
            binding.emptyImage.visibility = empty
            binding.emptyNotify.visibility = empty
        }
        callback.onError = { binding.refreshLayout.isRefreshing = false }
        controller.execute(GetAddressesCommand(), callback)
    }

    private fun open(address: Address?) {
        // The add row's null is never chosen; it always goes to the editor with a blank Address.
        if (address != null && arguments?.getBoolean(ARG_CHOOSE) == true) {
            UserPref.setUserAddress(address)
            parentFragmentManager.popBackStack()
        } else {
            getRouter().navigate(Screens.addressDetails(address ?: Address()), false)
        }
    }

    /**
     * A non-empty name comes before the address string, joined by ": ". With one part missing only
     * the other shows, and with both missing the text is empty.
     */
    private fun rowText(address: Address): String =
        listOfNotNull(address.name?.takeIf { it.isNotEmpty() }, address.addressString).joinToString(": ")

    companion object {
        fun newInstance(choose: Boolean) = AddressesListFragment().apply { arguments = Bundle().apply { putBoolean(ARG_CHOOSE, choose) } }
    }
}
