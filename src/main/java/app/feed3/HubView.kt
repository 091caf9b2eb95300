package app.feed3

import com.welleno.android.core.data.model.entity.account.Account
import notifications2.NotificationCenter

/**
 * The view of [NotificationCenterPresenter]: the toolbar bell that shows the unread state of the
 * notification center and the account's do-not-disturb or snooze state.
 */
interface HubView {
    fun onNotificationCenterUpdated(notificationCenter: NotificationCenter, account: Account)

    fun onReadStateError(error: Throwable)
}
