/*
 * Lets the text colour be forced to the primary colour. The tint style is read from XML attribute
 * index 0, where 0 means PRIMARY, or from a text appearance. While the style is PRIMARY, both
 * setTextColor overrides replace any requested colour with the primary colour. Attribute index 1
 * can supply a string resource as the text. A disabled view is drawn at 40% alpha.
 */
package com.norneno.presentation.base.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import res.StyleableAttrs
import utils.getAppString
import utils.getPrimaryColor

/**
 * Базовый [TextView].
 *
 */
open class BaseTextView : AppCompatTextView {

    /**
     * No attrs here, so style stays null and text colours pass through unchanged.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        refreshTextStyle(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        refreshTextStyle(attrs)
    }

    /**
     * Null until refreshTextStyle or setTextAppearance assigns it; while null, setTextColor uses
     * the caller's colour.
     */
    private var style: TextTintStyle? = null

    private fun refreshTextStyle(attrs: AttributeSet?) {
        style = if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.BaseTextView, 0, 0)
            val id = array.getResourceId(1, 0)
            if (id != 0) {
                text = if (!isInEditMode) getAppString(id) else context.getString(id)
            }
            // A missing attribute gives -1. Any value other than 0, including -1, maps to NONE.
            val tintStyle = array.getInt(0, -1)
            array.recycle()
            when (tintStyle) {
                0 -> TextTintStyle.PRIMARY
                else -> TextTintStyle.NONE
            }
        } else {
            TextTintStyle.NONE
        }
        if (style === TextTintStyle.PRIMARY) {
            setTextColor(getPrimaryColor(context))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha applies to the whole view, background included.
        this.alpha = if (enabled) 1f else 0.4f
    }

    override fun setTextAppearance(context: Context, resid: Int) {
        val array = context.obtainStyledAttributes(resid, StyleableAttrs.BaseTextView)
        val tintStyle = array.getInt(0, -1)
        // Set before super.setTextAppearance, so colours the appearance applies go through the
        // overrides with the new style.
        style = if (tintStyle == 0) TextTintStyle.PRIMARY else TextTintStyle.NONE
        array.recycle()
        // Reapplies the current colour so a switch to PRIMARY takes effect even if the appearance
        // sets no colour. If no colour list exists, black is used.
        setTextColor(textColors?.defaultColor ?: Color.BLACK)
        super.setTextAppearance(context, resid)
    }

    override fun setTextAppearance(resid: Int) {
        setTextAppearance(context, resid)
    }

    /**
     * Declared final so subclasses cannot skip the primary-colour substitution.
     */
    final override fun setTextColor(color: Int) {
        val colour = if (style === TextTintStyle.PRIMARY) getPrimaryColor(context) else color
        super.setTextColor(colour)
    }

    final override fun setTextColor(color: ColorStateList?) {
        if (style === TextTintStyle.PRIMARY) {
            super.setTextColor(ColorStateList.valueOf(getPrimaryColor(context)))
        } else {
            super.setTextColor(color)
        }
    }

    enum class TextTintStyle {
        PRIMARY,
        NONE
    }
}
