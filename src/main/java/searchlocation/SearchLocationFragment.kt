/*
 * Reverse-geocodes a map point into an address line and keeps the first match in place. The choose
 * button passes that match to choosePlace and does nothing while place is null. The start point
 * comes from the coordinates that newInstance wrote, or else from the city centre. The my-location
 * button looks the city centre up again.
 */
package searchlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.geolocation.GeoAddress
import com.norneno.data.dto.geolocation.GeoCoordinates
import com.norneno.data.pref.LocationPref
import com.norneno.domain.di.component.AppComponent
import geosearch.choosePlace
import geosearch.geocode
import viewbinding.GeolocationDialogBinding
import viewbinding.GeolocationGoogleMapBinding

/**
 * newInstance writes both coordinates or neither, so checking the latitude key alone decides where
 * the map starts.
 */
private const val ARG_LATITUDE = "latitude"
private const val ARG_LONGITUDE = "longitude"

/**
 * The geolocation dialog: a map whose centre point is looked up as an address by the reverse
 * protocol; choosing it fills the address being edited. The map starts at the address's point, or
 * else at the city's centre, where "my location" also goes back to.
 */
class SearchLocationFragment : BaseFragment() {

    /**
     * Null until a look-up returns a match. An empty answer sets it back to null.
     */
    private var place: GeoAddress? = null

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GeolocationDialogBinding.inflate(inflater, container, false)
        // The map layout is inflated straight into the dialog's map container with attachToRoot
        // true, so its binding is not kept.
        GeolocationGoogleMapBinding.inflate(inflater, binding.geolocationMap, true)
        binding.myLocationButton.setOnClickListener { cityCentre()?.let { lookUp(it) } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.geolocation_choose).setOnClickListener { place?.let { choosePlace(it) } }
        val args = requireArguments()
        // For example, newInstance(null) leaves the Bundle empty, so the city centre is used. If
        // the city has no initialised coordinates, point is null and no look-up runs.
        val point = if (args.containsKey(ARG_LATITUDE)) GeoCoordinates(args.getDouble(ARG_LATITUDE), args.getDouble(ARG_LONGITUDE)) else cityCentre()
        point?.let { lookUp(it) }
    }

    /**
     * Null when no city is chosen or its coordinates fail areInitCoordinates. The !! calls assume
     * that a passing check means both values are set.
     */
    private fun cityCentre(): GeoCoordinates? = LocationPref.city?.coordinates
        ?.takeIf { it.areInitCoordinates() }
        ?.let { GeoCoordinates(it.latitude!!.toDouble(), it.longitude!!.toDouble()) }

    private fun lookUp(point: GeoCoordinates) {
        // requireView means this may run only while the view exists, as it does in onViewCreated
        // and the button's click.
        val text = requireView().findViewById<TextView>(R.id.geolocation_address)
        text.setText(R.string.geolocation_searching)
        // The searching text stays until the answer comes. Then the first match's display text is
        // shown, or the nothing-found text when the answer has no match.
        geocode({ it.reverse }, { it.buildReverseQuery(point) }) { places ->
            place = places.firstOrNull()
            text.text = place?.display ?: getString(R.string.geo_search_nothing)
        }
    }

    companion object {
        /**
         * With a null point the Bundle stays empty but present, so requireArguments still
         * succeeds.
         */
        fun newInstance(point: GeoCoordinates?) = SearchLocationFragment().apply {
            arguments = Bundle().apply {
                point?.let {
                    putDouble(ARG_LATITUDE, it.latitude)
                    putDouble(ARG_LONGITUDE, it.longitude)
                }
            }
        }
    }
}
