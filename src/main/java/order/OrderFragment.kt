/*
 * Builds a column in code: a toolbar titled as sent, then the order number and the sum to pay,
 * both read from the arguments.
 */
package order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.domain.di.component.AppComponent
import com.norneno.presentation.base.view.toolbar.FSToolbar
import com.norneno.presentation.base.view.costView.CostTextView

/**
 * The sent order: the number the server gave it and the sum to pay.
 */
class OrderFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(FSToolbar(context).apply { setTitle(R.string.order_sent) })
            // requireArguments throws when there are no arguments; a bundle without the keys
            // yields 0 and 0.0.
            addView(TextView(context).apply { text = getString(R.string.order_number, requireArguments().getInt(KEY_NUMBER)) })
            addView(CostTextView(context, getString(R.string.basket_sum_to_pay)).apply {
                setCost(requireArguments().getDouble(KEY_SUM))
            })
        }

    /**
     * Argument keys: whoever opens this screen must put an Int under KEY_NUMBER and a Double under
     * KEY_SUM.
     */
    companion object {
        const val KEY_NUMBER = "number"
        const val KEY_SUM = "sum"
    }
}
