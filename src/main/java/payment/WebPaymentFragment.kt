/*
 * Built in code as a toolbar, a status line, a check button and a WebView filling the rest. The
 * first load, when the view is created, starts payment for the order id in the arguments; the
 * button only checks the payment again. Each answer sets the status from isCompleted and, when a
 * 3DS URL comes back, loads it into the page.
 */
package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.payment.PaymentStatus
import com.norneno.data.dto.payment.PaymentStatusManager
import com.norneno.data.ws.response.SendWebOrderResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.useCase.PayUseCase
import com.norneno.presentation.base.view.PrimaryButtonView
import com.norneno.presentation.base.view.toolbar.FSToolbar

/**
 * Online payment of a sent order: the server's payment page, and its status, checked again with
 * the button.
 */
class WebPaymentFragment : BaseFragment() {

    private lateinit var status: TextView
    /**
     * Readable from outside, but set only in onCreateView.
     */
    lateinit var page: WebView
        private set

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        status = TextView(context)
        page = WebView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FSToolbar(context).apply { setTitle(R.string.payment_title) })
            addView(status)
            addView(PrimaryButtonView(context).apply {
                setText(R.string.payment_check)
                setOnClickListener { load(false) }
            })
            // Height 0 with weight 1 gives the page all the height left below the button.
            addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = load(true)

    private fun load(pay: Boolean) {
        // The order id must be in the arguments; a missing one throws here on every load.
        val orderId = requireArguments().getString(KEY_ORDER_ID)!!
        val callback = ErrorLoadCallback<SendWebOrderResponse>()
        callback.onSuccess = { result ->
            status.text = PaymentStatusManager.translate(if (result.isCompleted) PaymentStatus.YES else PaymentStatus.NO)
            result.get3DS()?.url?.urlAction?.let { page.loadUrl(it) }
        }
        val payUseCase = PayUseCase(controller)
        // pay true starts payment, and false only asks for the status; both share the same
        // callback.
        if (pay) payUseCase.pay(orderId, callback) else payUseCase.checkPayment(orderId, callback)
    }

    companion object {
        const val KEY_ORDER_ID = "order_id"
    }
}
