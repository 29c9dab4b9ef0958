/*
 * Draws the button as a primary-coloured oval raised 6dp, with its icon tinted white, all set in
 * code when the view is built.
 */
package com.norneno.presentation.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageButton
import utils.getPrimaryColor

/**
 * A round raised button in the primary colour with a white icon.
 */
class PrimaryFloatingActionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(getPrimaryColor(context))
        }
        elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
        // Tints only the image, not the oval background, so any icon comes out white.
        setColorFilter(Color.WHITE)
    }
}
