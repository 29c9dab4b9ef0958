/*
 * Shows "label: amount" for a cost. Both setCost overloads go through setCostRound, which rounds
 * with BigDecimal in LocationPref's rounding mode. The tag is only held for callers.
 */
package com.norneno.presentation.base.view.costView

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.norneno.data.pref.LocationPref
import java.math.BigDecimal

/**
 * A text row "label: amount" showing a cost, rounded to the given places (the city's by default).
 */
class CostTextView(context: Context, private val label: String) : AppCompatTextView(context), CostView {

    private var costTag: Any? = null

    override fun setCost(value: Double) = setCostRound(value, LocationPref.roundPrecision)

    override fun setCost(value: Int) = setCost(value.toDouble())

    override fun setCostRound(value: Double, round: Int?) {
        CostView.CostViewHelpers.setCostRound(this, value, round)
        val amount = BigDecimal.valueOf(value).setScale(round ?: 2, LocationPref.roundMode)
        // Trailing zeros are stripped, and toPlainString keeps the result out of exponent form.
        // For example, 12.50 shows as "12.5" and 100.00 as "100".
        text = "$label: ${amount.stripTrailingZeros().toPlainString()}"
    }

    override fun getCostTag(): Any? = costTag

    override fun setCostTag(tag: Any?) {
        costTag = tag
    }
}
