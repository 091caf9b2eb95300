package com.welleno.android.core.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import app.branding.BrandingColorizer
import app.navigation3.NavigationContracts
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import notification.avatar.AvatarCallback

/**
 * What every notifier interface builds and posts its notifications with. Implemented once, by
 * ConversationNotificationManager.
 */
interface NotificationHost {
    val context: Context
    val brandingService: BrandingColorizer
    val dataManager: DataManager
    val navigationContracts: NavigationContracts
    val notificationManager: NotificationManager
    val notificationManagerCompat: NotificationManagerCompat

    /**
     * The icon resource of the active app variant, used as the small icon.
     */
    val iconResource: Int

    /**
     * The signed-in user, read fresh on every access.
     */
    val notificationUser: NotificationUser?

    /**
     * Posts and cancels notifications; the same manager as notificationManagerCompat.
     */
    val notificationBuilder: NotificationManagerCompat
        get() = notificationManagerCompat

    val notificationIcon: Int
        get() = iconResource

    val currentUser: NotificationUser?

    /**
     * The signed-in user as the "me" of messaging notifications.
     */
    val currentPerson: Person?
        get() = currentUser?.let { Person.Builder().setName(it.displayName).setKey(it.id).build() }

    /**
     * True while the user has switched notifications off for the app, so nothing is posted.
     */
    fun isNotificationSuppressed(): Boolean = !notificationManagerCompat.areNotificationsEnabled()

    /**
     * Loads the avatar at id and hands the bitmap, or the failure, to callback.
     */
    fun loadAvatar(id: String, animated: Boolean, callback: AvatarCallback)

    /**
     * The notification id of a thread: the hash of its id, or 0 without one, so every
     * notification of one thread replaces the last.
     */
    fun getSenderColor(threadId: String?): Int = threadId?.hashCode() ?: 0

    fun showNotification(photoId: String, shouldRoundCorners: Boolean, callback: AvatarCallback) =
        loadAvatar(photoId, shouldRoundCorners, callback)
}
