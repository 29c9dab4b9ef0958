/*
 * Fills the about screen's group with one padded TextView per non-blank branch field. Everything
 * but the group's first child is removed first.
 */
package com.norneno.presentation.feature.about.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.ws.response.AboutResponse
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Root of the about screen.
 */
class AboutViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Puts the branch's text, address, phone, e-mail and working hours (Monday first) under the
     * map, in place of what was there.
     */
    fun showAbout(about: AboutResponse.Data) {
        val group = ViewCompat.requireViewById<LinearLayout>(this, R.id.about_group)
        // Keeps child 0 and drops the rest, so repeated calls replace the rows instead of adding
        // more.
        group.removeViews(1, group.childCount - 1)
        // Days are taken in order from Monday: index 0 names Monday and index 2 names Wednesday,
        // in the default locale's short form.
        val workTime = about.workTime?.days?.mapIndexed { index, period ->
            "${DayOfWeek.of(index + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault())}: $period"
        }?.joinToString("\n", context.getString(R.string.about_work_time) + "\n")
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_big)
        // Null fields and blank strings are skipped. The rest keep this fixed order.
        listOfNotNull(about.information, about.address, about.phone, about.email, workTime)
            .filter { it.isNotBlank() }
            .forEach { text ->
                group.addView(TextView(context).apply {
                    this.text = text
                    setPadding(padding, padding / 2, padding, padding / 2)
                })
            }
    }
}
