/*
 * Posts survey messages as a bundled group of notifications: each shown message becomes its own
 * child notification, and then one shared group summary is reposted. Building the child runs
 * createStyle, which appends the message to feedSurveyNotifications, so the summary built
 * afterwards lists every message recorded so far, along with a plural count. Both the child and
 * the summary open the main activity through createPendingIntent with survey navigation arguments.
 * Nothing here removes entries from the list, so across calls the summary's count can only grow
 * unless the host clears it.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.navigation3.MainNavigationContract
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationLayoutIds
import logging.Logger

interface FeedSurveyNotifier : NotificationHost {
    /**
     * Shared by the child and summary builders: createStyle appends to it, and buildInboxStyle,
     * buildSummaryText and setNumber read it, so after N shown messages it holds N more entries
     * than it started with.
     */
    val feedSurveyNotifications: MutableList<MessagingNotification>

    /**
     * The same key is set on every child and on the summary, which is what bundles them under one
     * summary.
     */
    val feedSurveyGroupKey: String
        get() = "feed_survey_group_key"

    val feedSurveyChannelId: String
        get() = "blink_feed_survey_channel"

    /**
     * Fixed id for the summary only, so each repost replaces the previous summary and cancel
     * removes it; children are keyed differently in showFeedSurveyNotification.
     */
    val feedSurveyNotificationId: Int
        get() = 236343

    /**
     * The activity key from navigationContracts creates an intent carrying the message's surveyId,
     * resource and method, the type "survey" and launchedFromNotification = true, and util wraps
     * it in a PendingIntent.
     */
    fun NotificationHost.createPendingIntent(
        notification: MessagingNotification
    ): PendingIntent {
        val navigation = navigationContracts.getActivityKey()
        val intent = navigation.createIntent(
            context,
            MainNavigationContract.NavigationArgs(
                surveyId = notification.surveyId,
                launchedFromNotification = true,
                notificationType = "survey",
                notificationResource = notification.resource,
                notificationMethod = notification.method
            )
        )
        return util.createPendingIntent(context, intent = intent)
    }

    /******************************************************************/
    /******* Public Api *******/
    /******************************************************************/

    @SuppressLint("MissingPermission")
    fun showFeedSurveyNotification(remoteNotification: MessagingNotification) {
        // The check comes before building because building stores the message; when notifications
        // are suppressed or not allowed, nothing is posted and the list stays unchanged.
        if (!isNotificationSuppressed() && dataManager.isNotificationsAllowed()) {
            Logger.debug("Sending feed vote_cast notification")
            // This must run before postGroupSummary, because building the child is what adds the
            // message to feedSurveyNotifications, which the summary then counts.
            val outbound = buildSingleNotification(remoteNotification)
            val notification = outbound
            // The child is keyed by the built Notification's hashCode rather than by a field of
            // the message, so it does not reuse the summary's fixed id.
            notificationBuilder.notify(
                    outbound.hashCode(),
                    notification
            )
            // Passing true gives the summary the default notification sound, the same as the
            // child.
            postGroupSummary(
                    remoteNotification,
                    true
            )
        }
    }

    /******************************************************************/
    /******* Notification *******/
    /******************************************************************/

    private fun buildSingleNotification(notification: MessagingNotification): Notification {
        // createStyle runs while this chain is evaluated, which is when the message joins the
        // list; the group key together with setGroupSummary(false) files this child under the
        // summary that carries the same key.
        NotificationCompat.Builder(this.context, feedSurveyChannelId).setContentTitle(notification.title)
                .setContentText(notification.message).setSmallIcon(
                        notificationIcon)
                .setColor(brandingService.getPrimary())
                .setStyle(createStyle(notification))
                .setGroup(feedSurveyGroupKey)
                .setLights(Color.BLUE, 200, 346357000)
                .setGroupSummary(false)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(createPendingIntent(notification))
                .setAutoCancel(true)
                .setChannelId(feedSurveyChannelId)
                .setVisibility(0)
                .setCategory("social").let {
                    // Returning from inside let makes the built notification the function's
                    // result.
                    val n = it.build()
                    return n
                }
    }

    @SuppressLint("MissingPermission")
    private fun postGroupSummary(
            remoteNotification: MessagingNotification,
            playSound: Boolean
    ) {
        // A null style means the list is empty, so any summary already under
        // feedSurveyNotificationId is cancelled and no new summary is posted.
        val style = buildInboxStyle()
        if (style == null) {
            notificationBuilder.cancel(feedSurveyNotificationId)
            return
        }
        // The summary shares the channel and group key with the children and is marked as the
        // group summary; setNumber shows the list size, for example 3 when three messages are
        // stored.
        val builder =
                NotificationCompat.Builder(this.context, feedSurveyChannelId)
                        .setContentTitle(
                                getBuildConfigApplication(this.context)
                                        .appName
                        )
                        .setContentText(buildSummaryText())
                        .setStyle(buildInboxStyle())
                        .setNumber(feedSurveyNotifications.size)
                        .setContentIntent(
                                createPendingIntent(
                                        remoteNotification
                                )
                        )
                        .setColor(brandingService.getPrimary())
                        .setSmallIcon(
                                notificationIcon
                        )
                        .setAutoCancel(true)
                        .setPriority(
                                if (AndroidVersion.atLeastOreo()) {
                                    2
                                } else {
                                    1
                                }
                        )
                        .setLights(Color.BLUE, 200, 1000)
                        .setChannelId(feedSurveyChannelId)
                        .setVisibility(0)
                        .setCategory("social")
                        .setGroup(feedSurveyGroupKey)
                        .setGroupSummary(true)
        // Sound is set after the chain so that playSound decides it; false passes null, which
        // leaves the summary silent.
        builder.setSound(
                if (playSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null
        )
        // Reposting under the fixed id replaces the earlier summary instead of adding a second
        // one.
        notificationBuilder.notify(feedSurveyNotificationId,
                builder.build())
    }

    /******************************************************************/
    /******* Helpers *******/
    /******************************************************************/

    private fun buildInboxStyle(): NotificationCompat.InboxStyle? {
        // postGroupSummary treats this null as the signal to cancel its summary.
        if (feedSurveyNotifications.isEmpty())
            return null

        return NotificationCompat.InboxStyle().apply {
            // One line per stored message, in insertion order, formatted as "title, message"; for
            // example, the title "Poll" with the message "Vote now" gives "Poll, Vote now".
            for (x in feedSurveyNotifications.indices) {
                addLine(feedSurveyNotifications[x].title
                                + ", "
                                + feedSurveyNotifications[x].message
                )
            }
        }.setSummaryText(buildSummaryText())
                .setBigContentTitle(
                        getBuildConfigApplication(context)
                                .appName
                )
    }

    private fun buildSummaryText(): String {
        // The size is passed twice: once to choose the plural form and once as the format
        // argument, so 1 and 5 produce differently worded texts.
        return this.context.resources.getQuantityString(
                NotificationLayoutIds.feedSurveyCount,
                feedSurveyNotifications.size,
                feedSurveyNotifications.size
        )
    }

    private fun createStyle(
        remoteNotification: MessagingNotification
    ): NotificationCompat.BigTextStyle {
        return NotificationCompat.BigTextStyle().apply {
            setBigContentTitle(remoteNotification.title)
            bigText(remoteNotification.message)
            // Besides setting the expanded title and text, this appends the message to the shared
            // list, and buildSingleNotification relies on that; calling createStyle a second time
            // for the same message would store it twice.
            feedSurveyNotifications.add(remoteNotification)
        }
    }
}
