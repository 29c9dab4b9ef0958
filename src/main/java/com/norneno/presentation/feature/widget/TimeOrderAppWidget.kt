/*
 * Gives every placed widget the same layout, whose text opens MainActivity through an immutable
 * PendingIntent with request code 0. onReceive injects the controller before the base class
 * dispatches the broadcast, so onUpdate runs with it set.
 */
package com.norneno.presentation.feature.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.NorneNo.KurskRollStreet.R
import com.norneno.domain.App
import com.norneno.domain.controller.IController
import com.norneno.presentation.feature.main.activity.MainActivity
import javax.inject.Inject

/**
 * Home screen widget for ordering: a tap opens the app.
 */
class TimeOrderAppWidget : AppWidgetProvider() {

    @Inject
    lateinit var controller: IController

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first, because super.onReceive is what calls onUpdate.
        App.instance.appComponent.inject(this)
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val views = RemoteViews(context.packageName, R.layout.widget_time_order)
        views.setOnClickPendingIntent(R.id.widget_time_order_text, pendingIntent)
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
