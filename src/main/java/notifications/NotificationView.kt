package notifications

import app.ui.base.BaseView
import com.welleno.android.core.data.model.ui.notification.NotificationItem

/**
 * The notification centre's list screen as its presenters see it: the notifications to show, and
 * the end of a "mark all read".
 */
interface NotificationView : BaseView {

    fun showItems(items: List<NotificationItem>?)

    /** A "mark all read" reached the server. */
    fun refreshComplete()

    fun disposeAll()

    fun clearAdapter()

    fun setupLayoutManager()
}
