package com.norneno.presentation.feature.menu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.NorneNo.KurskRollStreet.R

/**
 * Header above the menu list: the open category, a tap on it goes back to the categories.
 */
class HeaderMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Equal padding on all sides makes the whole title area a tap target.
     */
    private val title = TextView(context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_big)
        setPadding(padding, padding, padding, padding)
        textSize = 18f
    }

    init {
        addView(title)
    }

    /**
     * The title fills the header, so a tap on the header is a tap on the title.
     */
    override fun setOnClickListener(listener: OnClickListener?) = title.setOnClickListener(listener)

    fun setTitle(text: String) {
        // The category name goes into the menu_all_categories string, so the header reads as a way
        // back.
        title.text = context.getString(R.string.menu_all_categories, text)
    }
}
