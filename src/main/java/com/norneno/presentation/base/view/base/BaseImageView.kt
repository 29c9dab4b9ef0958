/*
 * Tints the image with a multiply colour filter when the view is built. The colour comes from a
 * colour resource at attribute index 0, or else from the theme's colorIcon. A boolean at index 1
 * can switch tinting off. setImageColor can be called later to retint.
 */
package com.norneno.presentation.base.view.base

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.NorneNo.KurskRollStreet.R
import res.StyleableAttrs
import utils.getColorFromAttr
import utils.getColorFromRes

/**
 * Базовый [ImageView].
 *
 */
open class BaseImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Lazy, so the theme attribute is resolved only when no colour resource is given.
     */
    private val greyColor by lazy { getColorFromAttr(context, R.attr.colorIcon) }

    /**
     * Starts true and changes only from the XML boolean, so a view built in code is always tinted
     * grey.
     */
    private var tintEnabled = true

    init {
        val colour = if (attrs == null) {
            greyColor
        } else {
            val array =
                context.theme.obtainStyledAttributes(attrs, StyleableAttrs.BaseImageView, 0, 0)
            try {
                val id = array.getResourceId(0, 0)
                val colour = if (id != 0) getColorFromRes(context, id) else greyColor
                tintEnabled = array.getBoolean(1, true)
                colour
            } finally {
                // finally recycles the array even if getColorFromRes throws.
                array.recycle()
            }
        }
        if (tintEnabled) {
            setImageColor(colour)
        }
    }

    fun setImageColor(@ColorInt colour: Int) {
        // MULTIPLY scales each channel of the image by the colour, so white pixels take the colour
        // fully and black pixels stay black.
        setColorFilter(colour, PorterDuff.Mode.MULTIPLY)
    }
}
