package locations

import adapter.TextRowAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import background.UpdateDataService
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.BaseBranch
import com.norneno.data.dto.locations.City
import com.norneno.data.dto.locations.Country
import com.norneno.data.ws.response.LocationsResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetLocationCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.LocationsManager
import com.norneno.presentation.base.view.toolbar.FSToolbar
import com.norneno.presentation.feature.main.activity.MainActivity
import javax.inject.Inject
import screens.Screens
import utils.getRouter

/**
 * The choice of city and branch: the cities from the server; a city opens its districts and
 * pickup points.
 */
class LocationsFragment : BaseFragment() {

    @Inject
    lateinit var updateDataService: UpdateDataService

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FSToolbar>(R.id.list_toolbar).setTitle(R.string.location_city)
        // A tap before the cities have loaded does nothing, because there is no manager yet.
        val adapter = TextRowAdapter(text = { (it as City).name }, onItemClick = { city ->
            manager?.let { getRouter().navigate(Screens.locationList(it.countryOf(city as City)!!, city), false) }
        })
        view.findViewById<RecyclerView>(R.id.list_recycler).adapter = adapter
        val callback = ErrorLoadCallback<LocationsResponse>()
        callback.catchCache = true
        callback.onSuccess = { response ->
            manager = LocationsManager(response)
            adapter.items = manager!!.cities
        }
        controller.execute(GetLocationCommand(), callback)
    }

    /**
     * Null until the first answer arrives.
     */
    private var manager: LocationsManager? = null
}

/**
 * Stores the choice, drops the branch data of the former one, registers the device with the new
 * branch and opens the menu.
 */
fun BaseFragment.chooseLocation(country: Country, city: City, branch: BaseBranch) {
    // The cache is cleared first, so nothing loaded for the former branch is served after the
    // change.
    controller.clearCache()
    // Requests read the location headers from the prefs when they are sent, so every request after
    // this goes to the new branch.
    LocationsManager.saveChoice(country, city, branch)
    (requireActivity() as MainActivity).updateDataService.sendStatistic()
    // Runs last, so the start screen loads with the new choice already stored.
    getRouter().goToStart()
}

/**
 * The city and country a location list screen was opened for.
 */
fun locationArgs(country: Country, city: City) = Bundle().apply {
    // Read back under the same keys by LocationListFragment.onViewCreated.
    putSerializable("country", country)
    putSerializable("city", city)
}
