/*
 * Shows a dialog that can't be cancelled, stating the minimum order sum for pickup or delivery and
 * how much the basket still lacks. Both buttons call the listener given to setListener; with none
 * set, they do nothing beyond what the builder does.
 */
package dialogs

import android.content.Context
import bottomdialog.DialogBuilder
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.pref.LocationPref
import com.norneno.domain.Basket
import com.norneno.domain.managers.SumManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Tells that the basket is below the minimum order sum, with the sum still missing; the buttons
 * go to the menu or close.
 */
class MinSumDialog(private val context: Context, private val basket: Basket) {

    interface Listener {
        fun onCloseDialog()

        fun onGoMenu()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show() {
        val minSum = SumManager.getMinSum(LocationPref.isPickup)
        val current = SumManager.getCurrentMinPrice(basket, basket.bonusesToPay)
        DialogBuilder(context).apply {
            title = context.getString(R.string.min_sum_title)
            message = context.getString(
                R.string.min_sum_message,
                price(minSum),
                price((minSum - current).coerceAtLeast(0.0))
            )
            isCancelable = false
            addButton(R.string.min_sum_go_menu) { listener?.onGoMenu() }
            addCloseButton { listener?.onCloseDialog() }
        }.show()
    }

    /**
     * Rounds half up to cents and drops trailing zeros: 179.50 gives "179.5", and 500.00 gives
     * "500" rather than "5E+2".
     */
    private fun price(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
