/*
 * Builds the ongoing notification shown while a file downloads, and cancels it afterwards.
 * createNotification only builds the notification; the caller posts it, and cancelNotification
 * later removes it through the id from notificationId, so both calls must use the same job id. The
 * icon comes from the active app variant and the colour from the brand colour, with a default
 * colour resource as the fallback.
 */
package com.welleno.android.core.data.work.jobs.download

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welleno.android.core.data.DataManager
import components.AppComponentsSource
import logging.Logger
import app.navigation3.MainNavigationContract
import notification.NotificationData
import app.result.ColorRes
import app.result.StringRes
import util.createPendingIntent
import app.util.getColorOrDefault

class DownloadNotifier(
    private val context: Context,
    private val dataManager: DataManager,
    private val componentContracts: AppComponentsSource,
) {
    private val notificationManager = NotificationManagerCompat.from(context)
    /**
     * Looked up once on first use, then reused for every notification this notifier builds.
     */
    val iconRes by lazy { componentContracts.findActiveVariant(context).notificationIcon }

    private fun buildNotification(
        notificationData: NotificationData
    ): Notification = NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
        .setContentTitle(
            context.getString(
                StringRes.downloadingFile,
                notificationData.fileName
            )
        )
        .setProgress(0, 100, true)
        .setSmallIcon(iconRes)
        .setColor(getColorOrDefault(dataManager.brandColorPrimary, context, ColorRes.defaultNotificationColor))
        .setChannelId(DOWNLOAD_CHANNEL_ID)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .setCategory(NotificationCompat.CATEGORY_SERVICE)
        .setContentIntent(createContentIntent(notificationData))
        .setVibrate(longArrayOf(0))
        .setOngoing(true)
        .build()

    /**
     * Tapping the notification opens the hub at the folder, using the organisation and folder ids
     * from the notification data.
     */
    private fun createContentIntent(
        notificationData: NotificationData
    ) = dataManager.navigationContracts.getActivityKey().createIntent(
        context,
        MainNavigationContract.NavigationArgs(
            ids = listOfNotNull(notificationData.folderId).toTypedArray(),
            shouldLaunchHub = true,
            launchedFromNotification = true,
            organisationId = notificationData.networkId
        )
    ).let { createPendingIntent(context = context, intent = it) }

    /**
     * Removes the notification posted under the id derived from jobId; if none is showing, nothing
     * happens.
     */
    fun cancelNotification(jobId: Long) {
        notificationManager.cancel(notificationId(jobId))
    }

    fun createNotification(
        downloadNotification: NotificationData
    ): Notification {
        Logger.debug("Sending download notification")
        return buildNotification(downloadNotification)
    }

    companion object {
        val DOWNLOAD_CHANNEL_ID: String get() = "blink_download_channel"
        /**
         * Offsets the job id's hash by a fixed constant. Long.hashCode folds the upper and lower
         * 32 bits, so job id 5 gives 5 + 236441 = 236446.
         */
        fun notificationId(jobId: Long) = jobId.hashCode() + 236441
    }
}
