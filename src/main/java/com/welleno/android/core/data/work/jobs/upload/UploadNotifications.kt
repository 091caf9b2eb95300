/*
 * Builds and cancels the ongoing progress notification shown while an event's attachments upload.
 * createNotification builds a notification whose tap opens the main screen on that event, and
 * cancelNotification removes it by an id derived from the event id. The worker must post with
 * notificationIdFor for that cancel to match. The small icon is resolved lazily from the active
 * component variant.
 */
package com.welleno.android.core.data.work.jobs.upload

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.navigation3.MainNavigationContract
import app.result.ColorRes
import app.result.StringRes
import util.createPendingIntent
import app.util.getColorOrDefault
import logging.Logger
import com.welleno.android.core.data.DataManager
import components.AppComponentsSource
import uploads.UploadNotificationInfo

internal class UploadNotifications(
    private val context: Context,
    private val dataManager: DataManager,
    private val componentContracts: AppComponentsSource
) {
    private val notificationManager = NotificationManagerCompat.from(context)

    private fun createContentIntent(uploadInfo: UploadNotificationInfo): PendingIntent {
        val intent = dataManager.navigationContracts.getActivityKey().createIntent(
            context, MainNavigationContract.NavigationArgs(
                feedEventId = uploadInfo.eventId,
                launchedFromNotification = true
            )
        )
        return context.createPendingIntent(intent = intent)
    }

    private fun buildNotification(uploadingInfo: UploadNotificationInfo): Notification {
        val contentIntent = createContentIntent(uploadingInfo)
        val builder =
            NotificationCompat.Builder(context, NotificationIds.getChannelId()).apply {
                setContentTitle(context.getString(uploadingInfo.titleRes))
                // Shows an indeterminate bar until the first bytes are counted, then uploaded over
                // total bytes.
                setProgress(
                    uploadingInfo.totalBytes,
                    uploadingInfo.uploadedBytes,
                    uploadingInfo.uploadedBytes == 0
                )
                // This title replaces the one set above; it numbers the attachment in progress, so
                // with 1 of 3 uploaded it shows 2 and 3.
                setContentTitle(
                    context.getString(
                        StringRes.uploadNotificationProgress,
                        uploadingInfo.uploadedAttachments + 1,
                        uploadingInfo.totalAttachments
                    )
                )
                setSmallIcon(notificationId)
                color =
                    getColorOrDefault(dataManager.brandColorPrimary, context, ColorRes.defaultNotificationColor)
                setChannelId(NotificationIds.getChannelId())
                priority = NotificationCompat.PRIORITY_LOW
                setCategory(NotificationCompat.CATEGORY_SERVICE)
                setContentIntent(contentIntent)
                setVibrate(LongArray(1) { 0 })
                // Ongoing, so the user cannot swipe it away while the upload runs.
                setOngoing(true)
            }

        return builder.build()
    }

    internal fun cancelNotification(eventId: String) {
        notificationManager.cancel(notificationIdFor(eventId))
    }

    internal fun createNotification(uploadingInfo: UploadNotificationInfo): Notification {
        Logger.info("Sending upload notification")

        return buildNotification(uploadingInfo)
    }

    /**
     * Resolved on first access and cached for this instance; used as the small icon.
     */
    val notificationId: Int by lazy {
        componentContracts.findActiveVariant(context).notificationIcon
    }

    companion object NotificationIds {
        fun getChannelId(): String {
            return "blink_upload_channel"
        }

        fun notificationIdFor(eventId: String): Int {
            // The same event id always maps to the same id, so cancel matches the foreground
            // notification; Int addition wraps on overflow, and events whose hashes are equal
            // share an id.
            return eventId.hashCode() + 236440
        }
    }
}
