package com.norneno.presentation.feature.modifiers.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.foods.Macros

/**
 * Header that shows an item's macros (nutrition values).
 */
class HeaderMacrosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Shows [macros] in one line, or nothing when the item has none.
     */
    fun bind(macros: Macros) {
        // Drops the text of an earlier bind, so binding again never adds a second line.
        removeAllViews()
        // Hidden when ifMacros() is false; the text is still built.
        visibility = if (macros.ifMacros()) VISIBLE else GONE
        addView(TextView(context).apply {
            // Missing values show as empty.
            text = context.getString(
                R.string.menu_macros, macros.proteins.orEmpty(), macros.fats.orEmpty(),
                macros.carbohydrates.orEmpty(), macros.calories.orEmpty()
            )
        })
    }
}
