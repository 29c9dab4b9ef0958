/*
 * Builds a themed toolbar view from an inflated layout that holds a container row, a navigation
 * slot and a title, all colored from theme attributes when the view is built. The navigation slot
 * holds one replaceable view, and clicks on the slot go to navigationClickListener. addItem
 * appends fixed-width icon views to the container row. The container height is set from resources
 * when the view attaches, and again when a configuration change reports a different orientation;
 * the last applied orientation is kept in a field.
 */
package com.norneno.presentation.base.view.toolbar

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.norneno.presentation.base.view.base.BaseImageView
import com.norneno.presentation.base.view.base.BaseTextView
import e1.StyleableAttrs
import m2.NavigationView
import m2.ToolbarItem
import m2.ToolbarNavigationButton
import p1.attrColor
import p1.bindView
import p1.color
import p1.dimen
import p1.dp2px
import p1.string
import p1.visibility

class FSToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * In the layout editor these values skip the resource helpers and use fixed dp values: 22 for
     * the icon and 7 for the padding on each side.
     */
    private val iconSize = if (isInEditMode) context.dp2px(22) else R.dimen.toolbar_icon_size.dimen()
    private val iconPadding = if (isInEditMode) context.dp2px(7) else R.dimen.toolbar_icon_padding.dimen()
    val iconColor: Int = if (isInEditMode) context.color(R.color.color_accent, false) else context.attrColor(R.attr.colorToolbarIcon)
    /**
     * Holds the last orientation applied to the container. onConfigurationChanged compares against
     * it so that an unchanged orientation causes no relayout.
     */
    private var orientation = 0
    private val landscapeHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.toolbar_height_portrait) }
    private val portraitHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.toolbar_height_portrait) }
    private val toolbarContainer by bindView<LinearLayout>(R.id.toolbarContainer)
    private val toolbarNavigationView by bindView<FrameLayout>(R.id.toolbarNavigationView)
    private val toolbarTitle by bindView<BaseTextView>(R.id.toolbarTitle)

    var navigationClickListener: (() -> Unit)? = null


    /**
     * Assigning a value replaces whatever is in the navigation slot. Null empties and hides the
     * slot, and any other view shows it.
     */
    var navigationView: NavigationView? = null
        set(value) {
            field = value
            toolbarNavigationView.removeAllViews()
            toolbarNavigationView.visibility(value != null)

            value?.also {
                toolbarNavigationView.addView(it)
            }
        }

    init {
        // This must run first, because the bound views used below come from this layout.
        View.inflate(context, R.layout.custom_toolbar, this)
        navigationView = ToolbarNavigationButton(context)
        navigationView?.setColor(iconColor)

        // The listener is set on the slot, not on the navigation view, so it still works after
        // navigationView is replaced. Clicks do nothing while navigationClickListener is null.
        toolbarNavigationView.setOnClickListener {
            navigationClickListener?.invoke()
        }

        toolbarContainer.background = ColorDrawable(context.attrColor(R.attr.colorToolbar))
        toolbarTitle.setTextColor(context.attrColor(R.attr.colorToolbarText))

        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.FSToolbar)
        try {
            // attribute 1 holds the title, attribute 0 toggles the navigation view
            val titleRes = array.getResourceId(1, 0)
            if (titleRes != 0) {
                setTitle(if (isInEditMode) context.getString(titleRes) else titleRes.string())
            }

            // This runs after the navigation button was set, so this visibility wins. Without the
            // attribute the slot stays hidden even though it holds a button.
            array.getBoolean(0, false).apply {
                toolbarNavigationView.visibility(this)
            }
        } finally {
            array.recycle()
        }
    }

    private fun applyOrientation(orientation: Int) {
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbarContainer.minimumHeight = landscapeHeight
            // Writing the height field does not trigger a new layout on its own, which is why
            // requestLayout is called below.
            toolbarContainer.layoutParams.height = landscapeHeight
        } else {
            toolbarContainer.minimumHeight = portraitHeight
            toolbarContainer.layoutParams.height = portraitHeight
        }

        requestLayout()
        this.orientation = orientation
    }

    fun addItem(item: ToolbarItem) {
        val iconView = BaseImageView(context).apply {
            // The width is the icon plus padding on both sides, for example 22 + 2 × 7 = 36 dp in
            // the editor. The height fills the container.
            layoutParams = LayoutParams(iconSize + iconPadding * 2,  LayoutParams.MATCH_PARENT)
            setPadding(iconPadding, 0, iconPadding, 0)
            setImageColor(iconColor)
            scaleType = ImageView.ScaleType.CENTER
        }

        toolbarContainer.addView(iconView)
        // The item configures the view only after the view is already in the container.
        item.setupView(iconView)
    }

    fun clearItems() {
        // Removes every child of the container, whichever code added it.
        toolbarContainer.removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orientation = context.resources.configuration.orientation
        applyOrientation(orientation)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration, or an orientation equal to the stored one, is ignored.
        newConfig?.orientation?.takeIf { it != orientation }?.also { applyOrientation(it) }
    }

    fun setTitle(title: String) {
        toolbarTitle.text = title
    }

    fun setTitle(@StringRes titleRes: Int) {
        toolbarTitle.text = titleRes.string()
    }
}
