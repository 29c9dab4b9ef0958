/*
 * Draws a vertical wheel from a pixel offset, where item i is centred at i times the item height.
 * It turns drags, flings and taps into a target index that a Scroller animates toward.
 * onTouchEvent moves the offset directly while dragging and calls settleTo on release.
 * computeScroll then steps the offset from the scroller. When a settle ends, it snaps to the
 * nearest index, stores it and calls the listener. The settling flag separates that path from
 * programmatic scrolls, so setCurrentItemPosition can animate without reporting.
 */
package com.norneno.presentation.base.view.wheelPicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import utils.getPrimaryColor
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel of items drawn by their toString(); the item in the middle band is the current
 * one. Dragging or flinging moves the wheel, and it settles on the nearest item, which is then
 * reported to the listener. Setting the position from code does not report.
 */
open class WheelPicker(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, data: Any, position: Int)
    }

    private var items: List<*> = emptyList<Any>()
    private var listener: OnItemSelectedListener? = null

    var currentItemPosition: Int = 0
        private set

    /**
     * Item height in whole pixels, so offsets and item positions stay integer.
     */
    private val itemHeight = dp(40f).roundToInt()
    private val primaryColor = getPrimaryColor(context)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sp(16f)
        textAlign = Paint.Align.CENTER
    }
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(1f)
    }

    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private var offset = 0
    private val scroller = Scroller(context)
    private var velocityTracker: VelocityTracker? = null
    private var lastY = 0f
    private var downY = 0f
    private var dragging = false
    /**
     * True only from settleTo until computeScroll sees that scroll end. Only then is the listener
     * called.
     */
    private var settling = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Pixels per second, compared with the velocity computed over 1000 ms on release.
     */
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    fun setData(data: List<*>) {
        // toList copies the list, so later changes to the caller's list do not move the wheel.
        items = data.toList()
        scroller.forceFinished(true)
        settling = false
        // Keeps the old position if it still fits; otherwise it takes the last index. With 3
        // items, 7 becomes 2, and an empty list gives 0.
        currentItemPosition = currentItemPosition.coerceIn(0, maxOf(items.size - 1, 0))
        offset = currentItemPosition * itemHeight
        requestLayout()
        invalidate()
    }

    fun setCurrentItemPosition(position: Int, animate: Boolean) {
        val target = position.coerceIn(0, maxOf(items.size - 1, 0))
        currentItemPosition = target
        scroller.forceFinished(true)
        // Clearing settling means the end of this scroll is not reported to the listener.
        settling = false
        if (animate) {
            scroller.startScroll(0, offset, 0, target * itemHeight - offset)
        } else {
            offset = target * itemHeight
        }
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width comes from the widest item text plus a 32dp margin. An empty list measures as
        // zero text width.
        val textWidth = items.maxOfOrNull { textPaint.measureText(it.toString()) } ?: 0f
        val width = textWidth.roundToInt() + paddingLeft + paddingRight + dp(32f).roundToInt()
        val height = itemHeight * VISIBLE_ITEMS + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(width, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(height, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre of the content area. The selection band is one item high around it.
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val bandTop = centerY - itemHeight / 2f
        val bandBottom = centerY + itemHeight / 2f
        bandPaint.color = primaryColor
        canvas.drawLine(paddingLeft.toFloat(), bandTop, (width - paddingRight).toFloat(), bandTop, bandPaint)
        canvas.drawLine(paddingLeft.toFloat(), bandBottom, (width - paddingRight).toFloat(), bandBottom, bandPaint)
        if (items.isEmpty()) return

        // The index nearest the offset. For example, offset 100 with item height 40 gives 2.5,
        // which rounds to 3.
        val middle = (offset.toFloat() / itemHeight).roundToInt()
        val textOffset = (textPaint.descent() + textPaint.ascent()) / 2f
        // Three items each side of the middle, one more than the visible two, so rows coming in
        // from an edge are drawn while scrolling.
        for (i in middle - VISIBLE_ITEMS / 2 - 1..middle + VISIBLE_ITEMS / 2 + 1) {
            if (i < 0 || i >= items.size) continue
            // With offset 80 and item height 40, item 2 lands exactly on centerY and draws as
            // selected.
            val y = centerY + i * itemHeight - offset
            val distance = abs(y - centerY) / itemHeight
            val selected = distance < 0.5f
            textPaint.color = if (selected) primaryColor else Color.DKGRAY
            textPaint.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Fades with distance over 3 rows. Distance 1 gives alpha 170, and distance 3 gives 0,
            // which is raised to 40.
            textPaint.alpha = (255 * (1f - distance / (VISIBLE_ITEMS / 2 + 1))).roundToInt().coerceIn(40, 255)
            canvas.drawText(items[i].toString(), centerX, y - textOffset, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled or empty wheel gets plain View handling and no velocity tracker.
        if (!isEnabled || items.isEmpty()) return super.onTouchEvent(event)
        // Made on the first event of a gesture and released on up or cancel.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                settling = false
                // Stops a scrolling parent from taking the vertical drag away.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement within the touch slop stays a tap and does not move the wheel.
                if (!dragging && abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    // A downward finger move lowers the offset, bringing earlier items to the
                    // middle. The clamp allows at most half a row of overshoot past either end.
                    offset = (offset - (event.y - lastY)).roundToInt()
                        .coerceIn(-itemHeight / 2, (items.size - 1) * itemHeight + itemHeight / 2)
                    invalidate()
                }
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000)
                val velocity = tracker.yVelocity
                // Recycled and nulled, so the next ACTION_DOWN obtains a fresh tracker.
                tracker.recycle()
                velocityTracker = null
                val target = when {
                    dragging && abs(velocity) > minFling ->
                        ((offset - velocity * FLING_SECONDS) / itemHeight).roundToInt()
                    dragging -> (offset.toFloat() / itemHeight).roundToInt()
                    event.actionMasked == MotionEvent.ACTION_UP -> {
                        // A tap above or below the middle moves the wheel by that many items.
                        performClick()
                        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
                        // A tap 85 px below centre with a 40 px item height moves 2 items forward.
                        currentItemPosition + ((event.y - centerY) / itemHeight).roundToInt()
                    }
                    else -> currentItemPosition
                }.coerceIn(0, items.size - 1)
                dragging = false
                // Every release ends in a settle, so the listener is called even when the item has
                // not changed.
                settleTo(target)
            }
        }
        return true
    }

    /**
     * Called on a tap release, so click listeners and accessibility see the tap.
     */
    override fun performClick(): Boolean = super.performClick()

    private fun settleTo(target: Int) {
        settling = true
        scroller.startScroll(0, offset, 0, target * itemHeight - offset, SETTLE_MILLIS)
        invalidate()
    }

    override fun computeScroll() {
        // Called while drawing. Invalidating keeps frames coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            offset = scroller.currY
            invalidate()
        } else if (settling) {
            settling = false
            // Snaps to an exact item so any rounding left by the scroller does not persist.
            val position = (offset.toFloat() / itemHeight).roundToInt().coerceIn(0, maxOf(items.size - 1, 0))
            offset = position * itemHeight
            currentItemPosition = position
            invalidate()
            // getOrNull means an empty list makes no report.
            items.getOrNull(position)?.let { listener?.onItemSelected(this, it, position) }
        }
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private companion object {
        const val VISIBLE_ITEMS = 5
        const val FLING_SECONDS = 0.3f
        const val SETTLE_MILLIS = 250
    }
}
