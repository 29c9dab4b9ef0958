/*
 * Registers the push token with the server through the controller and stores it in SettingsPref
 * only after a successful reply. A saved non-empty token is resent as it is; otherwise a new one
 * is fetched on the background executor, and the sending happens on the main executor.
 */
package com.norneno.domain.managers

import push.PushTokenProvider

import com.crashlytics.CrashlyticsManager
import com.norneno.data.pref.SettingsPref
import com.norneno.data.ws.response.SendStaticResponse
import com.norneno.domain.background.callback.BaseLoadCallback
import com.norneno.domain.command.UpdateRegisterApplicationCommand
import com.norneno.domain.controller.IController

import app.choices.AppExecutors

class StatisticManager(
    private val norneNoController: IController,
    private val appExecutors: AppExecutors
) {
    /**
     * Guards against overlapping requests: sendToken ignores calls while this is set, and both the
     * error and the success callback clear it.
     */
    private var statisticUpdating: Boolean = false

    fun run() {
        updateToken(SettingsPref.pushToken)
    }

    private fun updateToken(oldPushToken: String?) {
        appExecutors.background().execute {
            var localPushToken = oldPushToken
            // A null or empty saved token triggers a fetch from PushTokenProvider.
            if (localPushToken == null || localPushToken.isEmpty()) {
                localPushToken = PushTokenProvider().getToken()
            }
            appExecutors.main().execute {
                sendToken(localPushToken)
            }
        }
    }

    private fun sendToken(pushToken: String) {
        if (statisticUpdating) {
            return
        }
        statisticUpdating = true
        val statisticCommand = UpdateRegisterApplicationCommand(pushToken)
        val loadCallback = BaseLoadCallback<SendStaticResponse>()
        loadCallback.onError = {
            CrashlyticsManager.logThrowable(it)
            statisticUpdating = false
        }
        loadCallback.onSuccess = { result ->
            if (result.isSuccess) {
                SettingsPref.pushToken = pushToken
            }
            statisticUpdating = false
        }
        norneNoController.execute(statisticCommand, loadCallback)
    }
}
