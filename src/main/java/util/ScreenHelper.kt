package util

import android.content.Context

object ScreenHelper {
    /**
     * Current screen width in pixels; it follows the orientation.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
