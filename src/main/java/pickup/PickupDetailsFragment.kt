/*
 * Shows one pickup point of the stored city, found by the id in the arguments, as lines of name,
 * address, phone and today's hours. The button stores it as the pickup and turns delivery off. It
 * then clears dialogs and updates the checkout form, if the current activity's main container
 * holds a ProcessOrderFragment.
 */
package pickup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.LocationPref
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.DeliveryManager
import com.norneno.domain.utility.NorneNoCalendar
import com.norneno.presentation.base.view.PrimaryButtonView
import com.norneno.presentation.feature.main.activity.MainActivity
import processorder.ProcessOrderFragment
import utils.getRouter

/**
 * One pickup point: its address, phone and today's hours; the button makes the order a pickup
 * from it.
 */
class PickupDetailsFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // first throws if no pickup address has the id, and !! throws if the city or its list is
        // null.
        val pickup = LocationPref.city?.pickupAddresses?.first { it.id == requireArguments().getInt(KEY_PICKUP_ID) }!!
        // Today's periods are joined with the default ", " separator, so periods A and B give "A,
        // B".
        val hours = DeliveryManager.getWorkTimeDay(NorneNoCalendar.getInstance(), pickup.workTime).periods
            .joinToString { it.period }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(pickup.name, pickup.address, pickup.phone, getString(R.string.pickup_hours, hours)).forEach {
                addView(TextView(context).apply { text = it })
            }
            addView(PrimaryButtonView(context).apply {
                setText(R.string.pickup_choose)
                setOnClickListener {
                    LocationPref.pickup = pickup
                    LocationPref.isDelivery = false
                    // Dialogs close before the form update, which is skipped when no checkout
                    // fragment is found.
                    getRouter().clearDialogs()
                    (MainActivity.currentActivity()?.supportFragmentManager?.findFragmentById(R.id.main_container)
                        as? ProcessOrderFragment)?.form?.update()
                }
            })
        }
    }
}
