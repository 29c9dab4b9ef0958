package com.norneno.presentation.base.view

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Gives an EditText a cursor in one colour: set directly since API 29, through the editor's
 * private fields before. The private-field path may throw.
 */
object EditTextTint {

    fun setCursorColor(editText: EditText, @ColorInt color: Int) {
        val cursor = GradientDrawable().apply {
            setColor(color)
            val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, editText.resources.displayMetrics)
            setSize(width.toInt(), 0)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the drawable is set through the public API, and no reflection is needed.
            editText.textCursorDrawable = cursor
            return
        }
        // The cursor is drawn by TextView's private editor, so its field is read by reflection.
        val editorField = TextView::class.java.getDeclaredField("mEditor").apply { isAccessible = true }
        val editor = editorField.get(editText)
        val drawableField = editor.javaClass.getDeclaredField("mCursorDrawable").apply { isAccessible = true }
        // On these versions the field holds two drawables, and both are set to the same cursor.
        drawableField.set(editor, arrayOf(cursor, cursor))
    }
}
