/*
 * Builds the checkout screen in code: a toolbar, the scrolling ProcessOrderView form and a send
 * button. A field that needs a choice opens the pickup list, the payment list or the saved
 * addresses. What was typed survives a lost view because onDestroyView stores it in kept and
 * onResume puts it back. Sending checks the form and asks OrderManager whether an order may go
 * now. It then builds the order and runs SendOrderCommand through the controller. On success the
 * basket is emptied and the router opens the next screen as the new root.
 */
package processorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.ws.response.SendOrderResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.SendOrderCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.OrderManager
import com.norneno.domain.useCase.PayUseCase
import com.norneno.presentation.base.view.PrimaryButtonView
import com.norneno.presentation.base.view.toolbar.FSToolbar
import com.norneno.presentation.feature.personalinfo.view.ProcessOrderView
import fieldvalue.FieldValue
import formfield.FormFieldModel
import payment.PaymentFragment
import pickup.PickupListFragment
import screens.Screens
import utils.getRouter
import utils.showMessage
import utils.showMessageRes
import java.util.Calendar
import javax.inject.Inject

/**
 * Checkout: the form of [ProcessOrderView] and the button that sends the order. An order paid
 * online goes on to the payment page, any other to its result.
 */
class ProcessOrderFragment : BaseFragment() {

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var payUseCase: PayUseCase

    /**
     * The getter is public and the setter private. A new form is made for each view in
     * onCreateView, so the field must not be read before that.
     */
    lateinit var form: ProcessOrderView
        private set

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        form = ProcessOrderView(context)
        form.onChoose = { choose(it) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FSToolbar(context).apply { setTitle(R.string.order_title) })
            // Zero height with weight 1 lets the scroll area take whatever height the toolbar and
            // the button leave.
            addView(ScrollView(context).apply { addView(form) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(PrimaryButtonView(context).apply {
                setText(R.string.order_send)
                setOnClickListener { send() }
            })
        }
    }

    /** What was typed and the pre-order time, kept while the form's view is gone (e.g. for the address list). */
    private var kept: Pair<Map<FormFieldModel, FieldValue>, Calendar?>? = null

    override fun onResume() {
        super.onResume()
        // Values kept from a destroyed view win. Without them, the form's current values are fed
        // back in, so update runs on every resume.
        val (typed, preOrderAt) = kept ?: (form.values() to form.preOrderTime())
        // Cleared so that a later resume without a rebuilt view does not restore stale values.
        kept = null
        form.update(typed, preOrderAt)
    }

    override fun onDestroyView() {
        // Saved here because the next onCreateView makes a new, empty form.
        kept = form.values() to form.preOrderTime()
        super.onDestroyView()
    }

    private fun choose(name: TextDataModelName) {
        when (name) {
            // Pickup and payment open as dialogs on the parent manager, over this form.
            TextDataModelName.PICKUP -> PickupListFragment().show(parentFragmentManager, "pickups")
            TextDataModelName.PAYMENT_TYPE -> PaymentFragment().show(parentFragmentManager, "payments")
            // The saved addresses; the one tapped there is the order's address when this form is back.
            else -> getRouter().navigate(Screens.addresses(choose = true), false)
        }
    }

    private fun send() {
        // The checks run in this order: a required field left empty, then no payment type, then
        // OrderManager's own check. If OrderManager refuses, this method returns without showing a
        // message.
        val missing = form.missingField()
        if (missing != null) {
            requireActivity().showMessage(getString(R.string.order_field_required, missing.title), true) {}
            return
        }
        val payment = form.payment
        if (payment == null) {
            requireActivity().showMessageRes(R.string.order_payment_required, true) {}
            return
        }
        if (!orderManager.canProcessOrder(requireContext())) return
        // The order is built from the same form values and the chosen payment. The pre-order time
        // may be null.
        val order = orderManager.getOrder(form.values(), payment, form.preOrderTime(), basket.bonusesToPay)
        val callback = ErrorLoadCallback<SendOrderResponse>()
        // An online payment opens the web payment page for the new order id. Any other payment
        // opens the result screen with the order number (or the id when the server sent none) and
        // the sum, which is 0.0 when absent.
        callback.onSuccess = { result ->
            basket.clear()
            val screen = if (payment.isOnlinePay()) Screens.webPayment(result.orderId.toString())
            else Screens.order(result.number ?: result.orderId, result.sumToPay ?: 0.0)
            getRouter().navigate(screen, true)
        }
        controller.execute(SendOrderCommand(order), callback)
    }
}
