package utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.NorneNo.KurskRollStreet.R

/**
 * The app's primary (accent) colour from the theme, falling back to color_accent.
 */
@ColorInt
fun getPrimaryColor(context: Context): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(R.attr.colorAccent, value, true)) {
        // A colour resource is read through ContextCompat. A literal colour set in the theme comes
        // in value.data as it is.
        if (value.resourceId != 0) getColorFromRes(context, value.resourceId) else value.data
    } else {
        // Used when the theme does not set colorAccent.
        getColorFromRes(context, R.color.color_accent)
    }
}

@ColorInt
fun getColorFromRes(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

/**
 * Resolves a colour theme attribute; an attribute the theme does not set gives grey.
 */
@ColorInt
fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    // An unset attribute gives grey instead of failing, so a theme without it still draws.
    if (!context.theme.resolveAttribute(attr, value, true)) return getColorFromRes(context, R.color.grey)
    return if (value.resourceId != 0) getColorFromRes(context, value.resourceId) else value.data
}
