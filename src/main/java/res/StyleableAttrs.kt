package res

import com.NorneNo.KurskRollStreet.R

/**
 * Attribute arrays of the custom views, taken from the declare-styleables in attrs_views.xml, so
 * the indices the views read match R.styleable.
 */
object StyleableAttrs {
    @JvmField
    val BaseTextView: IntArray = R.styleable.BaseTextView

    @JvmField
    val BaseEditText: IntArray = R.styleable.BaseEditText

    @JvmField
    val BaseImageView: IntArray = R.styleable.BaseImageView

    @JvmField
    val FSToolbar: IntArray = R.styleable.FSToolbar
}
