/*
 * Draws a back arrow in the colour held by the base class, as three strokes from one left point: a
 * horizontal shaft and two diagonal barbs. It asks for a square as high as the portrait toolbar,
 * unless the parent's measure spec limits it.
 */
package m2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import com.NorneNo.KurskRollStreet.R

/**
 * Back arrow for the toolbar's navigation slot, a square as high as the toolbar.
 */
class ToolbarNavigationButton(context: Context) : NavigationView(context) {

    private val size = context.resources.getDimensionPixelSize(R.dimen.toolbar_height_portrait)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    }

    init {
        contentDescription = context.getString(R.string.toolbar_back)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color
        val cx = width / 2f
        val cy = height / 2f
        // Each arm is a sixth of the shorter side. On a 48 px square, half is 8: the shaft runs
        // from x=16 to x=32, and the barbs end at x=24, 8 px above and below the centre.
        val half = minOf(width, height) / 6f
        canvas.drawLine(cx - half, cy, cx + half, cy, paint)
        canvas.drawLine(cx - half, cy, cx, cy - half, paint)
        canvas.drawLine(cx - half, cy, cx, cy + half, paint)
    }
}
