/*
 * Shows the chosen city's pickup points as text rows and opens a details dialog for a tapped one,
 * passing its id in that dialog's arguments. The list is read from LocationPref once, when the
 * view is built, so it is not refreshed while it is shown.
 */
package pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.TextRowAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.pickup.PickupAddress
import com.norneno.data.pref.LocationPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar

/**
 * The pickup points of the chosen city; a tap shows the point's details.
 */
class PickupListFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false).apply {
            findViewById<FSToolbar>(R.id.list_toolbar).setTitle(R.string.personal_info_address_pickup)
            // Each row reads "name, address". Items are cast to PickupAddress, so the adapter must
            // be given only those. With no city chosen, orEmpty leaves the list empty.
            findViewById<RecyclerView>(R.id.list_recycler).adapter = TextRowAdapter(
                text = { (it as PickupAddress).let { p -> "${p.name}, ${p.address}" } },
                onItemClick = { p ->
                    PickupDetailsFragment().apply { arguments = Bundle().apply { putInt(KEY_PICKUP_ID, (p as PickupAddress).id) } }
                        .show(parentFragmentManager, "pickup")
                }
            ).apply { items = LocationPref.city?.pickupAddresses.orEmpty() }
        }
}

/**
 * This is the key under which the tapped point's id is put into PickupDetailsFragment's arguments.
 */
internal const val KEY_PICKUP_ID = "pickup_id"
