package com.norneno.presentation.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import utils.getPrimaryColor

/**
 * A notice shown on a raised white card that can be tapped, e.g. for an empty list.
 */
class ShadowNotifyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        // This is one dp in pixels, giving 8 dp corners and a 4 dp elevation.
        val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        background = GradientDrawable().apply {
            cornerRadius = 8 * dp
            setColor(Color.WHITE)
        }
        elevation = 4 * dp
        // This keeps the notice's text as it is written.
        isAllCaps = false
        setTextColor(getPrimaryColor(context))
    }
}
