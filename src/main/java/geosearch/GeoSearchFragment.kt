package geosearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.google.gson.JsonObject
import com.norneno.data.dto.address.Address
import com.norneno.data.dto.geolocation.GeoAddress
import com.norneno.data.dto.geolocation.GeoProtocol
import com.norneno.data.ws.response.ForeignResponse
import com.norneno.data.ws.response.GeocodingProtocolResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GeoSearchCommand
import com.norneno.domain.command.GetGeocodingCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar
import location.search.LocationAdapter

/**
 * The fragment result that hands a chosen place, as an Address, to the address details.
 */
const val RESULT_PLACE = "place"

/**
 * Address search: the text goes to the geocoder by the search protocol, with the chosen city, and
 * a tap on an answer fills the address being edited.
 */
class GeoSearchFragment : BaseFragment() {

    /**
     * The adapter may hand back a null place; a tap on it is ignored.
     */
    private val adapter = LocationAdapter { place -> place?.let { choosePlace(it) } }

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_geo_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back leaves this screen without setting a result, so the address being edited stays as
        // it was.
        view.findViewById<FSToolbar>(R.id.geo_search_toolbar).navigationClickListener = { parentFragmentManager.popBackStack() }
        view.findViewById<RecyclerView>(R.id.geo_search_list).adapter = adapter
        view.findViewById<View>(R.id.geo_search_button).setOnClickListener {
            val text = view.findViewById<EditText>(R.id.geo_search_input).text.toString()
            // Picks the search protocol and builds its query from the whole input text as typed.
            geocode({ it.search }, { it.buildSearchQuery(text) }) { places ->
                adapter.items = places
                // The empty label shows only when an answer came back with no places.
                view.findViewById<View>(R.id.geo_search_empty).visibility = if (places.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}

/**
 * Loads the geocoder's protocols, then asks the one [protocol] picks with the query [query] builds
 * and hands the places found to [onFound]; a protocol without a query finds nothing.
 */
fun BaseFragment.geocode(
    protocol: (GeocodingProtocolResponse.Data) -> GeoProtocol?,
    query: (GeoProtocol) -> JsonObject?,
    onFound: (List<GeoAddress>) -> Unit,
) {
    // The search needs a protocol object, so the protocols are loaded first and the search is sent
    // from their answer.
    val protocolCallback = ErrorLoadCallback<GeocodingProtocolResponse>()
    protocolCallback.onSuccess = { result ->
        val chosen = result.getProtocols()?.let(protocol)
        val json = chosen?.let(query)
        if (chosen == null || json == null) {
            // An empty list still reaches onFound, so the caller clears its old places and shows
            // its empty state.
            onFound(emptyList())
        } else {
            val callback = ErrorLoadCallback<ForeignResponse<List<GeoAddress>>>()
            // An answer with no data counts as no places.
            callback.onSuccess = { onFound(it.data.orEmpty()) }
            controller.execute(GeoSearchCommand(chosen, json), callback)
        }
    }
    controller.execute(GetGeocodingCommand(), protocolCallback)
}

/**
 * Hands [place] to the address details and closes this screen or dialog. A point the geocoder
 * does not vouch for (check_coordinates) is not taken.
 */
fun Fragment.choosePlace(place: GeoAddress) {
    // The place's text is kept; only a point the geocoder did not confirm is dropped.
    val address = Address.newInstance(place).apply {
        if (!place.checkCoordinates) {
            latitude = null
            longitude = null
        }
    }
    // The result key and the bundle key are the same string, so the listener must read the Address
    // under RESULT_PLACE.
    parentFragmentManager.setFragmentResult(RESULT_PLACE, Bundle().apply { putParcelable(RESULT_PLACE, address) })
    // Shown as a dialog it is dismissed; otherwise its own entry is popped off the parent's back
    // stack.
    if (this is BaseFragment && showsDialog) dismiss() else parentFragmentManager.popBackStack()
}
