/*
 * Lists the payment types of the checkout form held by the ProcessOrderFragment in the main
 * container. A tap stores the chosen type in that form, updates the form and closes this screen.
 */
package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.TextRowAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.payment.Payment
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar
import processorder.ProcessOrderFragment

/**
 * The payment types the checkout offers; a tap makes it the order's payment.
 */
class PaymentFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws unless the checkout screen is the fragment in the main container.
        val checkout = parentFragmentManager.findFragmentById(R.id.main_container) as ProcessOrderFragment
        return inflater.inflate(R.layout.fragment_list, container, false).apply {
            findViewById<FSToolbar>(R.id.list_toolbar).setTitle(R.string.personal_info_payment_methods_selected)
            // Both casts expect every row from form.payments() to be a Payment.
            findViewById<RecyclerView>(R.id.list_recycler).adapter = TextRowAdapter(
                text = { (it as Payment).getName() },
                onItemClick = {
                    checkout.form.payment = it as Payment
                    checkout.form.update()
                    dismiss()
                }
            ).apply { items = checkout.form.payments() }
        }
    }
}
