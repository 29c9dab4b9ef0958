package background

import app.choices.AppExecutors
import com.norneno.domain.Basket
import com.norneno.domain.controller.IController
import com.norneno.domain.managers.StatisticManager

/**
 * Keeps the data of the chosen location up to date: the push token registered with its branch.
 */
class UpdateDataService(
    controller: IController,
    appExecutors: AppExecutors,
    @Suppress("UNUSED_PARAMETER") basket: Basket
) {

    private val statisticManager = StatisticManager(controller, appExecutors)

    fun sendStatistic() {
        statisticManager.run()
    }
}
