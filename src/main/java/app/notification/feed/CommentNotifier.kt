/*
 * Posts comment notifications grouped by story thread, plus a summary that counts comments per
 * thread. notificationsByThread is owned by the implementer and maps a latestStoryEventId to a map
 * of message id to CommentStyleNotification. Building a single notification records the comment
 * there, and postSummary reads it back for lines, counts and text. When the sender has a profile
 * photo, the avatar is loaded through showNotification, and the notification is posted only when
 * its callback fires, with or without the bitmap. The summary is posted under commentSummaryId and
 * shares commentSubText as its group key with the single notifications.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.logging.Logger
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.CommentStyleNotification
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationLayoutIds
import com.welleno.android.core.notification.R
import notification.avatar.AvatarCallback
import notification.avatar.AvatarResult

private fun CommentNotifier.buildInboxStyle(): NotificationCompat.InboxStyle? {
    // null makes postSummary cancel the summary.
    if (notificationsByThread.isEmpty()) {
        return null
    }
    val inboxStyle = NotificationCompat.InboxStyle()
    for ((_, value) in notificationsByThread) {
        // Adds one line per thread with that thread's comment count; for example, a thread with 2
        // comments becomes the layoutFive plural filled with 2.
        inboxStyle.addLine(
            context.resources.getQuantityString(
                NotificationLayoutIds.layoutFive,
                value.size,
                value.size
            )
        )
    }
    return inboxStyle
        .setSummaryText(getSummaryText())
        .setBigContentTitle(context.getBuildConfigApplication().appName)
}

private fun CommentNotifier.getSummaryText(): String {
    // This text is kept only when there are no threads.
    var summaryText = context.getString(R.string.new_comments)
    val eventCount = notificationsByThread.size
    var commentCount = 0

    for (eventId in notificationsByThread.entries) {
        commentCount += eventId.value.size
    }

    // Example: thread A with 2 comments and thread B with 3 give commentCount 5 and eventCount 2,
    // so the format string gets 5 and 2. A single thread with 4 comments uses the plural filled
    // with 4.
    if (eventCount == 1) {
        summaryText =
            context.resources.getQuantityString(NotificationLayoutIds.layoutFive, commentCount, commentCount)
    } else if (eventCount > 1) {
        summaryText =
            context.getString(R.string.new_comments_count_format, commentCount, eventCount)
    }
    return summaryText
}

private fun CommentNotifier.getSummaryLine(commentStyle: Map<String, CommentStyleNotification>): String {
    // Counts the entries in one thread's map, so a repeated message id counts once.
    return context.resources.getQuantityString(
        NotificationLayoutIds.layoutOne,
        commentStyle.size,
        commentStyle.size
    )
}

private fun CommentNotifier.buildCommentSummary(
    remoteNotification: MessagingNotification,
    avatarResult: AvatarResult?
): NotificationCompat.BigTextStyle {
    val notification = NotificationCompat.BigTextStyle()
    // Reuses the thread's map, or starts a new one for a thread's first comment.
    val commentStyle = notificationsByThread[remoteNotification.latestStoryEventId] ?: mutableMapOf()

    // Entries are keyed by message id, with "" when it is null, so a repeated id overwrites the
    // entry instead of adding one; the avatar's onRecycle is stored with the entry.
    commentStyle[remoteNotification.messageId.orEmpty()] =
        CommentStyleNotification(NotificationCompat.BigTextStyle(), avatarResult?.onRecycle)

    notification.setBigContentTitle(getSummaryLine(commentStyle))
    notification.bigText(remoteNotification.description)

    // Writing back is needed for a newly created map; for an existing map it stores the same
    // object.
    notificationsByThread[remoteNotification.latestStoryEventId] = commentStyle
    return notification
}

@SuppressLint("MissingPermission")
private fun CommentNotifier.postSummary(
    remoteNotification: MessagingNotification,
    shouldAlert: Boolean
) {
    if (buildInboxStyle() == null) {
        notificationBuilder.cancel(commentSummaryId)
        return
    }
    // setNumber counts threads, not comments. With at most one thread a tap opens the post; with
    // more it opens the activity.
    val notification = NotificationCompat.Builder(context, commentChannelId)
        .setContentTitle(context.getBuildConfigApplication().appName)
        .setContentText(getSummaryText())
        .setStyle(buildInboxStyle())
        .setNumber(notificationsByThread.size)
        .setContentIntent(
            if (notificationsByThread.size <= 1) {
                createPostIntent(remoteNotification, "comment")
            } else {
                createActivityIntent(remoteNotification, "comment")
            }
        )
        .setColor(brandingService.getPrimary())
        .setSmallIcon(notificationIcon)
        .setAutoCancel(true)
        .setPriority(if (AndroidVersion.atLeastOreo()) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
        .setLights(-16776961, 200, 1000)
        .setChannelId(commentChannelId)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
        .setGroup(commentSubText)
        .setGroupSummary(true)
        .setSound(
            if (shouldAlert) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            } else {
                null
            }
        )

    notificationBuilder.notify(
        commentSummaryId,
        notification.build()
    )
}

private fun CommentNotifier.buildCommentNotification(
    remoteNotification: MessagingNotification,
    avatarResult: AvatarResult?
): Notification {
    // Building the style records the comment, so the shared state is updated before postSummary
    // runs.
    return NotificationCompat.Builder(context, commentChannelId)
        .setContentText(remoteNotification.description)
        .setSmallIcon(notificationIcon)
        .setColor(brandingService.getPrimary())
        .setLargeIcon(avatarResult?.bitmap)
        .setStyle(buildCommentSummary(remoteNotification, avatarResult))
        .setGroup(commentSubText)
        .setLights(-16776961, 200, 346357000)
        .setGroupSummary(false)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentIntent(createPostIntent(remoteNotification, "comment"))
        .setAutoCancel(true)
        .setChannelId(commentChannelId)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
        .build()
}

private fun CommentNotifier.sendCommentNotificationWithBitmap(
    photoId: String,
    remoteNotification: MessagingNotification
) {
    // Both callback paths post the notification; on error it goes out without an avatar bitmap.
    showNotification(
        photoId,
        true,
        object : AvatarCallback {
            override fun onSuccess(result: AvatarResult) {
                sendFeedCommentNotificationWithIcon(remoteNotification, result)
            }

            override fun onError(t: Throwable) {
                Logger.d("Failed to load bitmap for notification, sent with initials instead")
                sendFeedCommentNotificationWithIcon(remoteNotification)
            }
        })
}

@SuppressLint("MissingPermission")
private fun CommentNotifier.sendFeedCommentNotificationWithIcon(
    remoteNotification: MessagingNotification,
    avatarResult: AvatarResult? = null
) {
    val notification = buildCommentNotification(remoteNotification, avatarResult)
    // The id comes from getSenderColor of the thread id, so a later comment on the same thread
    // replaces the earlier notification whenever it yields the same value.
    notificationBuilder.notify(getSenderColor(remoteNotification.latestStoryEventId), notification)
    // Runs after the single notification was built, so the summary counts this comment.
    postSummary(remoteNotification, true)
}

interface CommentNotifier : NotificationHost {
    val commentSubText: String
        get() = "feed_comment_group_key"
    val commentChannelId: String
        get() = "blink_feed_comment_channel"
    val notificationsByThread: MutableMap<String, MutableMap<String, CommentStyleNotification>>
    val commentSummaryId: Int
        get() = 236431

    fun onCommentReceived(remoteNotification: MessagingNotification) {
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.d("Sending feed comment notification")

            remoteNotification.initiatorProfilePhotoId?.let {
                sendCommentNotificationWithBitmap(it, remoteNotification)
            } ?: run {
                // Without a photo id the notification is posted at once, with no large icon.
                sendFeedCommentNotificationWithIcon(remoteNotification)
            }
        }
    }
}
