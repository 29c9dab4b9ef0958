/*
 * Defines a broadcast receiver that maps three action strings to overridable hooks, plus static
 * helpers that send those broadcasts. A subclass overrides the hooks it needs and registers itself
 * with the filter from getIntentFilter. The companion's senders build intents that carry only the
 * action, and add a message extra only for bonus expiration.
 */
package com.norneno.domain.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

open class PushReceiver : BroadcastReceiver() {

    open fun updateOrderStatus() {}

    open fun bonusesExpiration(messageString: String) {}

    open fun newSpecialOffer() {}

    private val actions = listOf(
        CHANGE_STATUS_ORDER,
        BONUSES_EXPIRATION,
        NEW_SPECIAL_OFFER
    )

    /**
     * Builds a filter that covers every entry in actions, so one registration receives all three
     * broadcasts.
     */
    fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        actions.forEach {
            intentFilter.addAction(it)
        }
        return intentFilter
    }

    companion object {
        const val CHANGE_STATUS_ORDER = "com.norneno.CHANGE_STATUS_ORDER"
        const val BONUSES_EXPIRATION = "com.norneno.BONUSES_EXPIRATION"
        const val NEW_SPECIAL_OFFER = "com.norneno.NEW_SPECIAL_OFFER"

        private const val KEY_MESSAGE = "KEY_MESSAGE"

        fun changeStatusOrder(context: Context) {
            val intent = Intent()
            intent.action = CHANGE_STATUS_ORDER
            context.sendBroadcast(intent)
        }

        fun bonusesExpiration(context: Context, messageString: String?) {
            // A null message sends nothing, because onReceive would drop a bonus broadcast that
            // has no extra anyway.
            messageString ?: return
            val intent = Intent()
            intent.action = BONUSES_EXPIRATION
            intent.putExtra(KEY_MESSAGE, messageString)
            context.sendBroadcast(intent)
        }

        fun newSpecialOffer(context: Context) {
            val intent = Intent()
            intent.action = NEW_SPECIAL_OFFER
            context.sendBroadcast(intent)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        when(intent.action) {
            CHANGE_STATUS_ORDER -> updateOrderStatus()
            // A bonus broadcast without the message extra is ignored instead of calling the hook,
            // and any unlisted action falls through the when with no effect.
            BONUSES_EXPIRATION -> bonusesExpiration(intent.getStringExtra(KEY_MESSAGE) ?: return)
            NEW_SPECIAL_OFFER -> newSpecialOffer()
        }
    }
}
