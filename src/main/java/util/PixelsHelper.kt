package util

import androidx.annotation.DimenRes
import com.norneno.domain.App

object PixelsHelper {
    /**
     * Pixel size of a dimension resource, rounded as for offsets.
     */
    @JvmStatic
    fun getPixels(@DimenRes res: Int): Int = App.instance.resources.getDimensionPixelOffset(res)
}
