/*
 * Recolours the switch after inflation from XML. It tints the track and thumb by checked state and
 * sets the ripple colours on the background. The state arrays and colour arrays are built when the
 * object is created and read in onFinishInflate. The recolouring runs only while style is PRIMARY.
 * A switch created in code never reaches onFinishInflate, so it keeps its default colours.
 */
package com.norneno.presentation.base.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.NorneNo.KurskRollStreet.R
import utils.getColorFromRes
import utils.getPrimaryColor

/**
 * Базовый [SwitchCompat].
 *
 */
class BaseSwitchCompat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    private val grey by lazy { getColorFromRes(context, R.color.grey) }
    private var style: TintStyle = TintStyle.PRIMARY

    /**
     * Paired position by position with trackColors and thumbColors. Entry 0 is the negated checked
     * state, so it matches unchecked: unchecked gives grey and checked gives primary.
     */
    private val trackStates = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )
    private val thumbColors = intArrayOf(Color.WHITE, Color.WHITE)
    /**
     * Reading grey here forces the lazy value during construction, because this array is built
     * eagerly.
     */
    private val trackColors = intArrayOf(grey, getPrimaryColor(context))
    /**
     * ColorStateList uses the first state set that matches. The empty set matches every state, so
     * it must stay last as the fallback.
     */
    private val rippleStates = arrayOf(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
        intArrayOf()
    )
    /**
     * Alpha 120 of 255 is about 47% opacity for both ripple colours.
     */
    private val rippleColors = intArrayOf(
        ColorUtils.setAlphaComponent(getPrimaryColor(context), 120),
        ColorUtils.setAlphaComponent(grey, 120)
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        when (style) {
            TintStyle.PRIMARY -> {
                trackDrawable?.let {
                    DrawableCompat.setTintList(
                        DrawableCompat.wrap(it),
                        ColorStateList(trackStates, trackColors)
                    )
                }
                thumbDrawable?.let {
                    DrawableCompat.setTintList(
                        DrawableCompat.wrap(it),
                        ColorStateList(trackStates, thumbColors)
                    )
                }
                (getBackground() as? RippleDrawable)?.setColor(
                    ColorStateList(rippleStates, rippleColors)
                )
            }
            TintStyle.NONE -> Unit
        }
    }

    enum class TintStyle {
        PRIMARY,
        NONE
    }
}
