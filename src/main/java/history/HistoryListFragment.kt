/*
 * Shows the user's orders through a PagedList that this fragment feeds. Its loader asks
 * GetOrderHistoryCommand for PAGE_SIZE orders after the last id it is given and reports the result
 * through done. The push receiver shares the orders field with onViewCreated, so a status push
 * reloads the list only once the list exists. It can only do so between onStart and onStop, while
 * the receiver is registered.
 */
package history

import adapter.PagedList
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.history.Order
import com.norneno.data.dto.payment.PaymentStatusManager
import com.norneno.data.ws.response.OrderHistoryResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetOrderHistoryCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.DateMapper
import com.norneno.domain.receiver.PushReceiver
import com.norneno.domain.useCase.PayUseCase
import javax.inject.Inject
import screens.Screens
import utils.format
import utils.getRouter

private const val PAGE_SIZE = 20

/**
 * The order history, newest first, read page by page; a row opens the order. A push about a
 * changed order status reads the list again.
 */
class HistoryListFragment : BaseFragment() {

    @Inject
    lateinit var payUseCase: PayUseCase

    private var orders: PagedList<Order>? = null

    private val pushReceiver = object : PushReceiver() {
        override fun updateOrderStatus() {
            // Null until onViewCreated builds the list, so a push that arrives earlier does
            // nothing.
            orders?.reload()
        }
    }

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        orders = PagedList(view, R.string.title_order_history, PAGE_SIZE, { it.id }, ::rowText,
            { getRouter().navigate(Screens.orderDetails(it), false) }) { lastId, done ->
            val callback = ErrorLoadCallback<OrderHistoryResponse>()
            callback.onSuccess = { done(it.orders.orEmpty()) }
            // A failed request hands done a null, unlike a successful empty page, which hands an
            // empty list.
            callback.onError = { done(null) }
            controller.execute(GetOrderHistoryCommand(lastId, PAGE_SIZE), callback)
        }
    }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        // From Android 13 a runtime receiver must say whether other apps may reach it, and
        // RECEIVER_NOT_EXPORTED shuts them out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(pushReceiver, pushReceiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(pushReceiver, pushReceiver.getIntentFilter())
        }
    }

    override fun onStop() {
        // Paired with the registration in onStart, since unregistering a receiver that is not
        // registered throws.
        requireContext().unregisterReceiver(pushReceiver)
        super.onStop()
    }

    /**
     * Builds up to three lines: number and date, then status and total joined by a comma, then the
     * translated payment status. An empty line is dropped, so an order with no status, total or
     * payment text shows one line.
     */
    private fun rowText(order: Order): String = listOf(
        getString(R.string.history_row, order.number.orEmpty(), DateMapper.getFormattedDate(order.date)),
        listOfNotNull(order.status, order.total?.format()).joinToString(", "),
        PaymentStatusManager.translate(order.payment?.status),
    ).filter { it.isNotEmpty() }.joinToString("\n")
}
