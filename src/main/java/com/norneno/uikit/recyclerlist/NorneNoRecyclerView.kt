package com.norneno.uikit.recyclerlist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that lays its rows out vertically unless given another layout manager.
 */
class NorneNoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        // The super constructor already applies a layoutManager given in XML; the vertical default
        // is set only when none was.
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    }
}
