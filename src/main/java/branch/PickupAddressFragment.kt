package branch

import adapter.TextRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.locations.City
import com.norneno.data.dto.locations.Country
import com.norneno.data.dto.pickup.PickupAddress
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.BranchUseCase
import com.norneno.presentation.base.view.toolbar.FSToolbar
import javax.inject.Inject
import locations.chooseLocation

/**
 * The choice of a pickup point of the city.
 */
class PickupAddressFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val country = requireArguments().getSerializable("country") as Country
        val city = requireArguments().getSerializable("city") as City
        view.findViewById<FSToolbar>(R.id.list_toolbar).apply {
            setTitle(R.string.location_pickup)
            navigationClickListener = { requireActivity().onBackPressed() }
        }
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = TextRowAdapter(
            text = { (it as PickupAddress).getShowingPickupAddress() },
            onItemClick = { chooseLocation(country, city, it as PickupAddress) }
        ).apply { items = city.pickupAddresses.orEmpty() }
    }
}
