/*
 * Feeds notifications into a paged list, asking the server for PAGE_SIZE items after the last id
 * seen, and turns each into a text row.
 */
package notifications

import adapter.PagedList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.NorneNo.KurskRollStreet.R
import com.norneno.data.dto.Notification
import com.norneno.data.ws.response.NotificationResponse
import com.norneno.domain.background.callback.ErrorLoadCallback
import com.norneno.domain.command.GetNotificationsCommand
import com.norneno.domain.di.component.AppComponent
import com.norneno.domain.managers.DateMapper

/**
 * Used both as the request size and as the paged list's page size.
 */
private const val PAGE_SIZE = 10

/**
 * The notifications, newest first, read page by page.
 */
class NotificationListFragment : BaseFragment() {

    override fun inject(component: AppComponent) = component.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        PagedList<Notification>(view, R.string.title_notifications, PAGE_SIZE, { it.id }, ::rowText, {}) { lastId, done ->
            val callback = ErrorLoadCallback<NotificationResponse>()
            // A missing list becomes an empty page, while an error passes null, so the two cases
            // stay apart.
            callback.onSuccess = { done(it.notifications.orEmpty()) }
            callback.onError = { done(null) }
            controller.execute(GetNotificationsCommand(lastId, PAGE_SIZE), callback)
        }
    }

    /**
     * Title, message and formatted date, each on its own line; null parts are left out rather than
     * leaving blank lines.
     */
    private fun rowText(notification: Notification): String =
        listOfNotNull(notification.title, notification.message, DateMapper.getFormattedDate(notification.date)).joinToString("\n")
}
