/*
 * Lists the delivery districts of the city passed in the arguments, plus one pickup row when that
 * city has pickup addresses. The arguments use the "country" and "city" keys that locationArgs
 * writes. A district row stores the choice through chooseLocation, and the pickup row opens the
 * pickup address screen.
 */
package locations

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
import com.norneno.data.dto.locations.District
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.BranchUseCase
import com.norneno.presentation.base.view.toolbar.FSToolbar
import javax.inject.Inject
import screens.Screens
import utils.getRouter

/**
 * The list of a city's delivery districts to choose from, and a row to its pickup points.
 */
class LocationListFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val country = requireArguments().getSerializable("country") as Country
        val city = requireArguments().getSerializable("city") as City
        view.findViewById<FSToolbar>(R.id.list_toolbar).apply {
            setTitle(city.name)
            navigationClickListener = { requireActivity().onBackPressed() }
        }
        // This string is both the pickup row's text and its item, so any item that is not a
        // District is the pickup row.
        val pickup = getString(R.string.location_pickup)
        // Districts [A, B] with pickup addresses give the rows A, B and pickup; with no pickup
        // addresses, or a null list, only A and B appear.
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = TextRowAdapter(
            text = { if (it is District) getString(R.string.location_delivery_to, it.name) else pickup },
            onItemClick = {
                if (it is District) chooseLocation(country, city, it)
                else getRouter().navigate(Screens.pickupAddresses(country, city), false)
            }
        ).apply { items = city.districts.orEmpty() + listOfNotNull(pickup.takeIf { !city.pickupAddresses.isNullOrEmpty() }) }
    }
}
