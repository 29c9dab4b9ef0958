/*
 * Styles the button in code while it is built, so every layout using it gets the same look without
 * attributes. It gets a background with 4dp corners whose fill follows the button's state, and
 * text whose colour follows enabled.
 */
package com.norneno.presentation.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.ColorUtils
import utils.getPrimaryColor

/**
 * The screen's main action: white text on the primary colour, greyed out while disabled.
 */
class PrimaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        // Read once at construction, so an existing button keeps the colour of that moment.
        val primary = getPrimaryColor(context)
        // ColorStateList takes the first matching set, so disabled wins over pressed, and the
        // empty set last catches every other state.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        background = GradientDrawable().apply {
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
            // Pressed mixes 20% black into the primary colour, e.g. a channel of 200 becomes 160.
            color = ColorStateList(states, intArrayOf(Color.LTGRAY, ColorUtils.blendARGB(primary, Color.BLACK, 0.2f), primary))
        }
        // Disabled text turns dark grey over the light grey fill; all other states stay white.
        setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(Color.DKGRAY, Color.WHITE)))
    }
}
