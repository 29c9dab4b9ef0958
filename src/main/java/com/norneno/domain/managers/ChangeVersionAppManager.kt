/*
 * Runs cleanup after an app upgrade. When clearAll is set, run only resets all settings through
 * the controller. Otherwise it clears the cache on buggy Android builds. Then, for upgrades from a
 * version below CLEAR_CACHE, it drops a stored sender phone that fails its format check, clears
 * location preferences and clears the cache again.
 */
package com.norneno.domain.managers

import com.crashlytics.CrashlyticsManager
import com.norneno.data.dto.textdata.TextDataModelName
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.controller.IController
import com.norneno.domain.utility.PhoneFormatUtils

/**
 * Если версия приложения обновилась, то произведем очистку некоторых данных
 */
class ChangeVersionAppManager(private val norneNoController: IController) {

    private fun clearCache() {
        norneNoController.clearCache()
    }

    /**
     * A null or empty phone leaves nothing to check. A NullPointerException while reading the user
     * or checking the format is logged rather than allowed to abort the upgrade steps in run.
     */
    private fun clearWrongNumber() {
        try {
            val phone = UserPref.getUser().phone
            val senderPhoneFormatId = UserPref.getUser().senderPhoneFormatId
            if (phone.isNullOrEmpty()) {
                return
            }

            val textDataManager = TextDataManager()
            if (textDataManager.checkNotValidPhone(
                    TextDataModelName.SENDER_PHONE_NUMBER,
                    phone, PhoneFormatUtils.getPhoneRegularById(false, senderPhoneFormatId)
                )
            ) {
                UserPref.clearPhone()
            }
        } catch (exception: NullPointerException) {
            CrashlyticsManager.logThrowable(exception)
        }
    }

    fun run(oldVersion: Int, clearAll: Boolean) {
        if (clearAll) {
            // A full reset ends the method, so neither the buggy-Android clear nor the
            // version-gated steps run after it.
            norneNoController.resetAllSettings()
            return
        }

        if (BuggyAndroidManager.isBuggyAndroid()) {
            clearCache()
        }

        // An oldVersion of 0 skips every version-gated step; the buggy-Android cache clear above
        // has already run by then.
        if (oldVersion == 0) return

        if (oldVersion < CLEAR_CACHE) {
            clearWrongNumber()
            LocationPref.clear()
        }

        if (oldVersion < CLEAR_CACHE) {
            clearCache()
        }
    }
}
