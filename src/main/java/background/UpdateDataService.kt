package background

import app.choices.AppExecutors
import com.norneno.data.ws.response.SettingsResponse
import com.norneno.domain.Basket
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.command.GetSettingsCommand
import com.norneno.domain.controller.IController
import com.norneno.domain.managers.StatisticManager

/**
 * Keeps the data of the chosen location up to date: the push token registered with its branch and
 * its settings loaded again after a change of location.
 */
class UpdateDataService(
    private val controller: IController,
    appExecutors: AppExecutors,
    private val basket: Basket
) {

    private val statisticManager = StatisticManager(controller, appExecutors)

    fun sendStatistic() {
        statisticManager.run()
    }

    /**
     * After the city or branch changed: the old location's cached answers are dropped and the
     * basket emptied (its lines belong to the old menu), then the new location's settings are
     * loaded and the push token registered with its branch.
     */
    fun updateLocation(callback: ILoadCallback<in SettingsResponse>? = null) {
        basket.clear()
        controller.clearCache(onlyApiCache = true)
        controller.execute(GetSettingsCommand(), callback)
        sendStatistic()
    }
}
