/*
 * Turns thrown errors into user-facing dialogs. processError logs each non-debug throwable to
 * Crashlytics, then matches its type and does one of three things: shows text from a string
 * resource, shows the exception's own message, or runs a dedicated handler. Dialogs are shown on
 * MainActivity.currentActivity(), and the close button's callback receives that activity.
 * Follow-up steps such as returning to the start screen, clearing the basket or finishing the
 * activity therefore run only when the user closes the dialog. Most handlers do nothing when there
 * is no current activity.
 */
package com.norneno.domain.errorprocessor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.NorneNo.KurskRollStreet.R
import com.crashlytics.CrashlyticsManager
import com.norneno.data.pref.LocationPref
import com.norneno.data.pref.UserPref
import com.norneno.domain.App
import com.norneno.domain.Basket
import com.norneno.domain.exception.CartNotArrayException
import com.norneno.domain.exception.ChainNotWorkException
import com.norneno.domain.exception.ClientNoFoundException
import com.norneno.domain.exception.DebugErrorException
import com.norneno.domain.exception.DeprecatedApiException
import com.norneno.domain.exception.DeviceBlockedException
import com.norneno.domain.exception.DistrictsNotWorkException
import com.norneno.domain.exception.EmptyFoodException
import com.norneno.domain.exception.FindItemException
import com.norneno.domain.exception.FindLocationException
import com.norneno.domain.exception.FindOrderInLastDaysException
import com.norneno.domain.exception.FoodNotStockException
import com.norneno.domain.exception.IncorrectPhoneException
import com.norneno.domain.exception.InfoDeliveryException
import com.norneno.domain.exception.LimitConnectionsException
import com.norneno.domain.exception.LimitIntervalException
import com.norneno.domain.exception.PickupsNotWorkException
import com.norneno.domain.exception.ServerException
import com.norneno.domain.exception.SessionNotFountException
import com.norneno.domain.exception.UnknownException
import com.norneno.domain.exception.UserBonusesException
import com.norneno.domain.exception.WorkTimeException
import com.norneno.domain.exception.WrongCaptchaException
import com.norneno.domain.exception.WrongSmsCodeException
import com.norneno.presentation.feature.main.activity.MainActivity
import dialogs.ErrorDialog
import dialogs.addButton
import dialogs.addCloseButton
import javax.inject.Inject
import utils.getRouter
import utils.getString
import utils.showDialog
import utils.showMessage
import utils.showMessageRes
import utils.showResDialog

class PresentationErrorProcessor : IErrorProcessor {

    @Inject
    lateinit var basket: Basket

    /**
     * Field injection fills basket here. It must finish before a CartNotArrayException is handled,
     * because that branch's close callback clears the basket.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    /**
     * Ignores its Context argument and finishes whatever activity is current at the moment the
     * button is pressed.
     */
    private val finishConsumer: (Context) -> Unit = {
        MainActivity.currentActivity()?.finish()
    }

    override fun processError(error: Throwable) {
        // Debug errors are neither reported nor shown
        if (error is DebugErrorException) return
        // Every error except DebugErrorException is logged, including types that match no branch
        // below. Those unmatched errors get no dialog, since the when has no else.
        CrashlyticsManager.logThrowable(error)
        when {
            error is DeviceBlockedException -> processUserBlocked(error.userId, error.phone)

            error is ChainNotWorkException -> showMessageResDialog(R.string.error_firm_off,
                    {
                        MainActivity.currentActivity()?.controller
                                ?.resetAllSettings()
                        MainActivity.openStart(it)
                    })

            error is DebugErrorException -> processDebugErrorException(error)

            error is DeprecatedApiException -> showUpdateAppDialog()

            error is FindItemException -> processFindItem(error)

            error is FindLocationException ->
                showMessageResDialog(R.string.error_find_district_branch,
                        { MainActivity.openStart(it) })

            error is ClientNoFoundException ->
                showMessageResDialog(R.string.error_find_client, { getRouter().goToStart() })

            error is InfoDeliveryException -> processInfoDelivery()

            error is CartNotArrayException ->
                showMessageResDialog(R.string.error_cart_not_array, { basket.clear() })

            error is WorkTimeException ->
                showMessageResDialog(R.string.error_work_time, { getRouter().goToStart() })

            error is LimitConnectionsException ->
                showMessageResDialog(R.string.error_limit_connections, { getRouter().goToStart() })

            // The message comes from the exception itself. If it is null or empty,
            // showMessageDialog shows nothing.
            error is LimitIntervalException ->
                showMessageDialog(error.message, null)

            error is UnknownException -> processUnknownErrorException(error)

            error is FindOrderInLastDaysException ->
                showMessageResDialog(R.string.error_find_order_in_last_days, null)

            error is FoodNotStockException -> processStockFood(error)

            error is EmptyFoodException ->
                showMessageResDialog(R.string.error_empty_foods, { getRouter().goToStart() })

            error is IncorrectPhoneException ->
                showMessageResDialog(R.string.error_incorrect_phone, null)

            error is WrongCaptchaException ->
                showMessageResDialog(R.string.general_error_captcha, null)

            // Only the stored session id is cleared. No dialog is shown for this error.
            error is SessionNotFountException -> clearSession()

            error is ServerException -> showMessageDialog(error.message, null)

            error is PickupsNotWorkException || error is DistrictsNotWorkException -> {
                showMessageDialog(error.message, { getRouter().goToStart() })
                // This runs right after the dialog is requested, not when it is closed, so the
                // order is reset while the dialog is still on screen.
                MainActivity.currentActivity()?.resetOrder() ?: return
            }

            error is UserBonusesException -> showMessageDialog(error.message, null)

            error is WrongSmsCodeException -> showMessageResDialog(R.string.server_error_105, null)
        }
    }

    private fun clearSession() {
        UserPref.saveSessionId(null)
    }

    private fun processUserBlocked(userId: String?, phone: String?) {
        val activity = MainActivity.currentActivity() ?: return
        // A non-numeric or null userId becomes -1. For example, "42" gives 42, while "abc" gives
        // -1, and that -1 is still formatted into the message.
        val id = userId?.toIntOrNull() ?: -1
        val message = getString(R.string.error_user_blocked).format(id)
        // Without a usable id and phone, the only option is a close button that finishes the
        // activity.
        if (id == -1 || phone.isNullOrEmpty()) {
            activity.showDialog(message) {
                addButton(R.string.general_close) { finishConsumer(activity) }
            }
        } else {
            activity.showMessage(message, isCancelable) {
                addButton(R.string.general_call, isPrimary = false) {
                    try {
                        // A tel: URI with ACTION_VIEW opens an installed dialer with the number
                        // filled in. If no app can handle it, startActivity throws
                        // ActivityNotFoundException.
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("tel:$phone")
                        }
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // The failure is shown in a separate dialog with a close button that does
                        // nothing. The blocked-user dialog's own buttons stay as they are.
                        activity.showResDialog(R.string.error_not_call_applications) {
                            addCloseButton {}
                        }
                        CrashlyticsManager.logThrowable(e)
                    }
                }
                addButton(R.string.general_close) { finishConsumer(activity) }
            }
        }
    }

    private fun processDebugErrorException(throwable: DebugErrorException) {
        val message = getString(R.string.error_debug).format(throwable.message)
        showMessageDialog(message, { getRouter().goToStart() })
    }

    private fun processFindItem(throwable: FindItemException) {
        // Foods are cleared before the message is built. When there is no current activity or
        // controller, the function returns and no dialog appears.
        MainActivity.currentActivity()?.controller?.clearFoods() ?: return
        val message = getString(R.string.error_find_item).format(throwable.message)
        showMessageDialog(message, { getRouter().goToStart() })
    }

    private fun processInfoDelivery() {
        val controller = MainActivity.currentActivity()?.controller ?: return
        // Both ids are read before resetAllSettings runs, so the message reports the values held
        // when the error occurred.
        val branchId = LocationPref.branchId
        val districtId = LocationPref.districtId
        val message = getString(R.string.error_info_delivery).format(branchId, districtId)
        controller.resetAllSettings()
        showMessageDialog(message, { MainActivity.openStart(it) })
    }

    private fun processStockFood(throwable: FoodNotStockException) {
        MainActivity.currentActivity()?.controller?.clearFoods() ?: return
        // Three arguments fill the resource's format placeholders: item name, requested count and
        // available stock.
        val message = getString(R.string.server_error_need_count)
                .format(throwable.name, throwable.needCount, throwable.stockCount)
        showMessageDialog(message, { getRouter().goToStart() })
    }

    private fun processUnknownErrorException(throwable: UnknownException) {
        val message = getString(R.string.error_unknown).format(throwable.message)
        showMessageDialog(message, { getRouter().goToStart() })
    }

    private fun showMessageResDialog(@StringRes stringResId: Int, closeConsumer: ((Context) -> Unit)?) {
        val activity = MainActivity.currentActivity() ?: return
        // Skips showing a dialog on an activity that is being torn down. Only this helper performs
        // that check.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        activity.showMessageRes(stringResId, isCancelable) {
            addCloseButton {
                closeConsumer?.invoke(activity)
            }
        }
    }

    private fun showMessageDialog(message: String?, closeConsumer: ((Context) -> Unit)?) {
        // An empty or null message suppresses the dialog entirely, and with it the close callback,
        // so navigation such as goToStart never happens.
        if (message.isNullOrEmpty()) return
        val activity = MainActivity.currentActivity() ?: return
        activity.showMessage(message, isCancelable) {
            addCloseButton {
                // The callback receives the activity captured when the dialog was built, not
                // whichever activity is current when the button is pressed.
                closeConsumer?.invoke(activity)
            }
        }
    }

    private fun showUpdateAppDialog() {
        MainActivity.currentActivity()?.let { context ->
            ErrorDialog(context, R.string.error_not_support_api, true).show()
        }
    }

    /**
     * Every showMessage and showMessageRes call in this class receives this value, which is always
     * false.
     */
    private val isCancelable: Boolean
        get() = false
}
