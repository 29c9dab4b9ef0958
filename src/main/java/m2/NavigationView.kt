package m2

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt

/**
 * A view for the toolbar's navigation slot, drawn in one colour.
 */
abstract class NavigationView(context: Context) : View(context) {

    @ColorInt
    protected var color: Int = Color.WHITE
        private set

    /**
     * The colour is read only in onDraw, so a new colour needs this invalidate to show. The setter
     * is private, so this is the only way to change it.
     */
    fun setColor(@ColorInt color: Int) {
        this.color = color
        invalidate()
    }
}
