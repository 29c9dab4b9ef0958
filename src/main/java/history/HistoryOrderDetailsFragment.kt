/*
 * Shows one history order, taken from the arguments, as text rows and lets the user pay for it.
 * onViewCreated sets the order and the pay button before calling showOrder, which needs both.
 * showOrder rebuilds the rows from titleModels and shows the button only for an order waiting for
 * payment. pay sends the order id through PayUseCase; a completed answer marks the in-memory order
 * paid and re-renders, and any other answer opens its 3DS page outside the app.
 */
package history

import adapter.TextRowAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.crashlytics.CrashlyticsManager
import com.norneno.data.dto.history.Order
import com.norneno.data.dto.history.OrderTitleModel
import com.norneno.data.dto.payment.PaymentStatus
import com.norneno.data.dto.payment.PaymentStatusManager
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.ws.response.SendWebOrderResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.DateMapper
import com.norneno.domain.useCase.BranchUseCase
import com.norneno.domain.useCase.PayUseCase
import javax.inject.Inject
import utils.format

private const val KEY_ORDER = "order"

/**
 * One order of the history, a row per field; an order waiting for payment has a pay button.
 */
class HistoryOrderDetailsFragment : BaseFragment() {

    @Inject
    lateinit var branchUseCase: BranchUseCase

    @Inject
    lateinit var payUseCase: PayUseCase

    /**
     * Shows the message alone when the title is empty, else "title: message". The cast holds
     * because titleModels is the only source of items.
     */
    private val rows = TextRowAdapter({ row ->
        (row as OrderTitleModel).run { if (title.isEmpty()) message else "$title: $message" }
    })

    private lateinit var order: Order
    private lateinit var payButton: Button

    companion object {
        /**
         * Stores the order under KEY_ORDER, the key onViewCreated reads it back with.
         */
        fun newInstance(order: Order) = HistoryOrderDetailsFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_ORDER, order) }
        }
    }

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_history_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        order = requireArguments().getSerializable(KEY_ORDER) as Order
        // requireViewById throws when the id is missing from the layout, rather than returning
        // null.
        ViewCompat.requireViewById<RecyclerView>(view, R.id.history_details_rows).adapter = rows
        payButton = ViewCompat.requireViewById(view, R.id.history_details_pay)
        payButton.setOnClickListener { pay() }
        showOrder()
    }

    private fun showOrder() {
        rows.items = titleModels(order)
        payButton.visibility = if (PaymentStatusManager.isWaitingForPaymentOrder(order)) View.VISIBLE else View.GONE
    }

    /**
     * The page pays an unpaid order; a paid one comes back completed and shows as paid.
     */
    private fun pay() {
        val callback = ErrorLoadCallback<SendWebOrderResponse>()
        callback.onSuccess = { response ->
            if (response.isCompleted) {
                // Only an order that has a payment is changed; showOrder then recomputes the rows
                // and the button from it.
                order.payment?.status = PaymentStatus.YES
                showOrder()
            } else {
                // If any step of the 3DS url chain is null, nothing is opened.
                response.get3DS()?.url?.urlAction?.let { openPaymentPage(it) }
            }
        }
        payUseCase.pay(order.id.orEmpty(), callback)
    }

    private fun openPaymentPage(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            CrashlyticsManager.logThrowable(e)
        }
    }

    /**
     * Builds rows in this order: number, time, status, one per cart item, delivery, bonuses
     * accrued and withdrawn, total, payment type and status, then the pickup point or the delivery
     * address. The optional rows appear only when their value is present.
     */
    private fun titleModels(order: Order): List<OrderTitleModel> {
        val models = mutableListOf(
            model(TextDataModelName.ORDER_NUMBER, order.number.orEmpty()),
            model(TextDataModelName.ORDER_TIME, DateMapper.getFormattedDate(order.date)),
            model(TextDataModelName.ORDER_STATUS, order.status),
        )
        order.cartOrder.items.forEach {
            // Uses the item name as the title and, for two pieces, "× 2, " followed by the
            // formatted full price as the message.
            models += OrderTitleModel(TextDataModelName.ORDER_HISTORY, it.name.orEmpty(), "× ${it.count}, ${it.fullPrice.format()}")
        }
        // A delivery that is null, zero or less adds no row; its value is shown with toString, not
        // format.
        order.cartOrder.delivery?.takeIf { it > 0 }?.let { models += model(TextDataModelName.ORDER_DELIVERY_PRICE, it.toString()) }
        order.cartOrder.bonuses?.accrual?.sum?.let {
            models += OrderTitleModel(TextDataModelName.ORDER_BONUSES_ACCRUAL, getString(R.string.history_bonuses_accrual), it.format())
        }
        order.cartOrder.bonuses?.withdraw?.sum?.let {
            models += OrderTitleModel(TextDataModelName.ORDER_BONUSES_WITHDRAW, getString(R.string.history_bonuses_withdraw), it.format())
        }
        order.total?.let { models += model(TextDataModelName.ORDER_TOTAL, it.format()) }
        order.payment?.let {
            models += model(TextDataModelName.ORDER_HISTORY_PAYMENT_TYPE, it.getName())
            models += model(TextDataModelName.ORDER_HISTORY_PAY_STATUS, PaymentStatusManager.translate(it.status))
        }
        // A pickup order shows the point as "name, address"; any other order shows the delivery
        // address string under the delivery-address label.
        models += order.pickupAddress?.let { model(TextDataModelName.PICKUP, "${it.name}, ${it.address}") }
            ?: OrderTitleModel(TextDataModelName.SELECT_ADDRESS, getString(R.string.personal_info_delivery_address), order.addressString)
        return models
    }

    /**
     * Takes the title from the hint string of the row's name, whereas the bonus rows pass their
     * own labels.
     */
    private fun model(name: TextDataModelName, value: String) = OrderTitleModel(name, getString(name.hintResId), value)
}
