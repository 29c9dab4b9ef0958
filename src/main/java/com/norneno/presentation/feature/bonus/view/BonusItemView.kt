/*
 * Binds one BonusReport into three views found lazily by id. Amounts are formatted to at most two
 * decimals, and dates use the default medium date style. The details line joins only the parts
 * present and is hidden when there are none.
 */
package com.norneno.presentation.feature.bonus.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.bonuses.BonusReport
import extensions.lazyView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat

/**
 * One row of the bonus history: what the bonuses were for, how many, how many are spent, and
 * when they were given and expire.
 */
class BonusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView: TextView by lazyView(R.id.bonus_item_title)
    private val sumView: TextView by lazyView(R.id.bonus_item_sum)
    private val detailsView: TextView by lazyView(R.id.bonus_item_details)
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

    fun bind(bonusReport: BonusReport) {
        // A null or empty description falls back to the default title.
        titleView.text = bonusReport.description?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.bonus_item_title)
        sumView.text = context.getString(R.string.bonus_item_sum, amount(bonusReport.sum))
        // For example, with a date, nothing spent and an expiry, this gives "date, expires …".
        // Absent parts leave no extra comma.
        val details = listOfNotNull(
            bonusReport.date?.let { dateFormat.format(it) },
            bonusReport.sumExpended.takeIf { it > 0.0 }
                ?.let { context.getString(R.string.bonus_item_spent, amount(it)) },
            bonusReport.dateExpire?.let { context.getString(R.string.bonus_item_expires, dateFormat.format(it)) }
        ).joinToString(", ")
        detailsView.text = details
        // GONE, so a row without details takes no space.
        detailsView.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Rounds half up to two places, then strips zeros: 3.456 becomes "3.46", 5.10 becomes "5.1"
     * and 20.00 becomes "20".
     */
    private fun amount(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
