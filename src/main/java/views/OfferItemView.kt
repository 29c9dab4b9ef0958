package views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * View of one item a special offer gives, which the user may choose as a free item.
 */
open class OfferItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
