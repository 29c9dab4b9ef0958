package p1

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import com.norneno.domain.App
import extensions.lazyView
import utils.getColorFromAttr
import utils.getColorFromRes

/**
 * The same lookup as extensions.lazyView.
 */
fun <T : View> View.bindView(@IdRes id: Int): Lazy<T> = lazyView(id)

/**
 * Colour of a resource; with alpha false the colour is made fully opaque.
 */
@ColorInt
fun Context.color(@ColorRes res: Int, alpha: Boolean): Int =
    getColorFromRes(this, res).let { if (alpha) it else it or 0xFF000000.toInt() }

@ColorInt
fun Context.attrColor(@AttrRes attr: Int): Int = getColorFromAttr(this, attr)

/**
 * Pixel size of a dimension resource, through the application's resources.
 */
fun @receiver:DimenRes Int.dimen(): Int = App.instance.resources.getDimensionPixelSize(this)

/**
 * The result is truncated toward zero: 1 dp at density 1.5 gives 1 px, not 2.
 */
fun Context.dp2px(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/**
 * VISIBLE when true, GONE when false.
 */
fun View.visibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
