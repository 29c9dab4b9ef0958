package ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Overlay with a spinner over the screen it covers; hidden until showProgress. While shown it
 * takes the touches, so the screen below can't be used.
 */
open class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // A black layer at alpha 96 out of 255 dims the screen below it.
        setBackgroundColor(Color.argb(96, 0, 0, 0))
        // Being clickable, the overlay consumes touches, so they never reach the views below.
        isClickable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // While GONE, the overlay takes neither space nor touches.
        visibility = GONE
    }

    fun showProgress() {
        visibility = VISIBLE
    }

    fun hideProgress() {
        visibility = GONE
    }
}
