package m2

import androidx.annotation.DrawableRes
import com.norneno.presentation.base.view.base.BaseImageView

/**
 * An icon in the toolbar and what a tap on it does.
 */
class ToolbarItem(@DrawableRes private val icon: Int, private val onClick: () -> Unit) {

    /**
     * Sets the icon and the tap action on the given view. A later call replaces any click listener
     * the view had.
     */
    fun setupView(view: BaseImageView) {
        view.setImageResource(icon)
        view.setOnClickListener { onClick() }
    }
}
