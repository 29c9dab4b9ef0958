/*
 * Sets an optional hint from the layout's XML attributes and tints the text cursor with the
 * primary colour. Both steps run in the constructor. In the layout editor preview the hint comes
 * from context.getString instead of getAppString. A failure while tinting the cursor is logged to
 * Crashlytics instead of thrown.
 */
package com.norneno.presentation.base.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import com.crashlytics.CrashlyticsManager
import com.norneno.presentation.base.view.EditTextTint
import res.StyleableAttrs
import utils.getAppString
import utils.getPrimaryColor

/**
 * Базовый [EditText].
 *
 */
class BaseEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    init {
        if (attrs != null) {
            // Index 0 is the hint string resource.
            val array = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.BaseEditText, 0, 0)
            // A resource id of 0 means the attribute is absent, so the hint is left unchanged.
            val id = array.getResourceId(0, 0)
            array.recycle()
            if (id != 0) {
                hint = if (!isInEditMode) getAppString(id) else context.getString(id)
            }
        }
        // Runs even when attrs is null, so a view created in code also gets the tinted cursor.
        setCursorDrawableColor(getPrimaryColor(context))
    }

    private fun setCursorDrawableColor(@ColorInt colour: Int) {
        try {
            EditTextTint.setCursorColor(this, colour)
        } catch (tr: Exception) {
            // The exception is swallowed, so construction still finishes and the cursor keeps its
            // default colour.
            CrashlyticsManager.logThrowable(tr)
        }
    }
}
