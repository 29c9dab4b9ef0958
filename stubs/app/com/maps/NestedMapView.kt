// Stand-in for the map renderer's map view (no map service can be had here): a plain grey-green area where the map would be.
package com.maps

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class NestedMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        setBackgroundColor(Color.rgb(0xC8, 0xE0, 0xC8))
    }
}
