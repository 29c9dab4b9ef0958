package com.norneno.presentation.feature.personalinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.norneno.domain.App
import com.norneno.domain.Basket
import com.norneno.domain.controller.IController
import com.norneno.domain.managers.OrderManager
import javax.inject.Inject

/**
 * The checkout form: the client's details for the order. It takes its injections when made.
 */
class ProcessOrderView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @Inject
    lateinit var basket: Basket

    @Inject
    lateinit var controller: IController

    @Inject
    lateinit var orderManager: OrderManager

    init {
        orientation = VERTICAL
        if (!isInEditMode) App.instance.appComponent.inject(this)
    }
}
