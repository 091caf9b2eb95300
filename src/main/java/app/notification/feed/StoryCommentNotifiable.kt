/*
 * Posts story comment notifications, showing the commenter's avatar when it can be loaded, grouped
 * under a summary that counts comments per story. storyComments is shared state keyed first by
 * story event id and then by message id. Each child build inserts the comment, and the summary and
 * its text are recomputed from the whole map. The public entry point
 * sendStoryCommentNotificationIfEnabled checks suppression and the allowed flag. It then either
 * loads the avatar asynchronously and sends from the callback, or sends at once without an avatar.
 * Every send posts the child first and the summary second, so counts include the new comment.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import logging.Logger
import app.util.AndroidVersion
import app.util.getBuildConfigApplication
import com.welleno.android.core.notification.CommentStyleNotification
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.NotificationLayoutIds
import com.welleno.android.core.notification.NotificationStringResources
import notification.avatar.AvatarCallback
import notification.avatar.AvatarResult

internal interface StoryCommentNotifiable :
  NotificationHost {
  /**
   * The outer key is latestStoryEventId and the inner key is messageId, with null stored as an
   * empty key. Each value holds a style and the avatar's onRecycle.
   */
  val storyComments: MutableMap<String, MutableMap<String, CommentStyleNotification>>

  val storyCommentSubText: String
    get() = StoryCommentHelper.getGroupKey(this)

  val storyCommentChannelId: String
    get() = StoryCommentHelper.getChannelId(this)
  val storyCommentNotificationId: Int
    get() = StoryCommentHelper.getNotificationId(this)

  object StoryCommentHelper {

    fun getChannelId(receiver: StoryCommentNotifiable) = "blink_story_comment_channel"

    fun getNotificationId(receiver: StoryCommentNotifiable) = 236431

    fun getGroupKey(receiver: StoryCommentNotifiable) = "story_comment_group_key"

    @SuppressLint("MissingPermission")
    private fun sendStoryCommentNotificationWithIcon(
      receiver: StoryCommentNotifiable,
      remoteNotification: MessagingNotification,
      avatarResult: AvatarResult? = null
    ) {
      // Building inserts the comment into storyComments, which the summary below needs.
      val notification = buildNotification(receiver, remoteNotification, avatarResult)
      // The child id comes from receiver.getSenderColor applied to the story's event id.
      receiver.notificationBuilder.notify(
        receiver.getSenderColor(remoteNotification.latestStoryEventId),
        notification
      )
      postGroupSummary(receiver, remoteNotification, true)
    }

    @SuppressLint("MissingPermission")
    private fun postGroupSummary(
      receiver: StoryCommentNotifiable,
      remoteNotification: MessagingNotification,
      sound: Boolean
    ) {

      // With no stories recorded, the summary id is cancelled and nothing is posted.
      val inboxStyle = createInboxStyle(receiver)
      if (inboxStyle == null) {
        receiver.notificationBuilder.cancel(receiver.storyCommentNotificationId)
        return
      }

      // The badge number is the number of stories, not the number of comments.
      val builder =
        NotificationCompat.Builder(receiver.context, receiver.storyCommentChannelId)
            .setContentTitle(receiver.context.getBuildConfigApplication().appName)
            .setContentText(getInboxSummaryText(receiver))
            .setStyle(inboxStyle)
            .setNumber(receiver.storyComments.size)
            .setContentIntent(
              if (receiver.storyComments.size <= 1) {
                receiver.createNotificationIntent(remoteNotification, "comment")
              } else {
                receiver.createIdIntent(
                  id = remoteNotification.latestStoryEventId,
                  notification = remoteNotification,
                  notificationType = "comment"
                )
              }
            )
            .setColor(receiver.brandingService.getPrimary())
            .setSmallIcon(receiver.notificationIcon)
            .setAutoCancel(true)
            .setPriority(if (AndroidVersion.atLeastOreo()) 2 else 1)
            .setLights(Color.BLUE, 200, 1000)
            .setChannelId(receiver.storyCommentChannelId)
            .setVisibility(1)
            .setCategory("msg")
            .setGroup(receiver.storyCommentSubText)
            .setGroupSummary(true)

      if (sound) {
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      } else {

        builder.setSound(null as Uri?)
      }

      receiver.notificationBuilder.notify(receiver.storyCommentNotificationId, builder.build())
    }

    private fun buildNotification(
      receiver: StoryCommentNotifiable,
      remoteNotification: MessagingNotification,
      avatarResult: AvatarResult?
    ): Notification {

      // The child sets no title; its text is the description. The large icon is the avatar bitmap,
      // or null when no avatar was loaded.
      val builder = NotificationCompat.Builder(receiver.context, receiver.storyCommentChannelId)
            .setContentText(remoteNotification.description)
            .setSmallIcon(receiver.notificationIcon)
            .setColor(receiver.brandingService.getPrimary())
            .setLargeIcon(avatarResult?.bitmap)
            .setStyle(addCommentToInbox(receiver, remoteNotification, avatarResult))
          .setGroup(receiver.storyCommentSubText)
            .setLights(Color.BLUE, 200, 346357000)
            .setGroupSummary(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(receiver.createNotificationIntent(remoteNotification, "comment"))
            .setAutoCancel(true)
            .setChannelId(receiver.storyCommentChannelId)
            .setVisibility(1)
            .setCategory("msg")


      return builder.build()
    }

    private fun addCommentToInbox(
      receiver: StoryCommentNotifiable,
      remoteNotification: MessagingNotification,
      avatarResult: AvatarResult?
    ): NotificationCompat.BigTextStyle {
      val line = NotificationCompat.BigTextStyle()
      // Reuses this story's comment map, or starts a new one for a story that has not been seen
      // yet.
      val comments =
        receiver.storyComments[remoteNotification.latestStoryEventId] ?: mutableMapOf()
      // A repeated messageId overwrites its entry instead of adding one, so redelivery does not
      // raise the count. Comments without a messageId all share one entry.
      comments[remoteNotification.messageId.orEmpty()] = CommentStyleNotification(
        NotificationCompat.BigTextStyle(), avatarResult?.onRecycle
      )

      return line.apply {
        // The count is taken after the insert, so a second distinct comment on a story gives
        // getQuantityString(commentCount, 2, 2).
        setBigContentTitle(getCommentCountText(receiver, comments))
        bigText(remoteNotification.description)
      }.also {
        // A newly created comment map enters the shared map only here.
        receiver.storyComments[remoteNotification.latestStoryEventId] = comments
      }
    }

    // Returns null when no story is recorded. Otherwise it adds one line per story with that
    // story's comment count from storyCommentCount.
    private fun createInboxStyle(receiver: StoryCommentNotifiable): NotificationCompat.InboxStyle? {
      if (receiver.storyComments.isEmpty()) {
        return null
      }

      val style = NotificationCompat.InboxStyle()
      receiver.storyComments.entries.forEach {
        val size = it.value.size

        style.addLine(
          receiver.context.resources.getQuantityString(
            NotificationLayoutIds.storyCommentCount,
            size,
            size
          )
        )
      }

      return style
        .setSummaryText(
          getInboxSummaryText(
            receiver
          )
        )
        .setBigContentTitle(receiver.context.getBuildConfigApplication().appName)
    }

    private fun getCommentCountText(
      receiver: StoryCommentNotifiable,
      comments: MutableMap<String, CommentStyleNotification>
    ): String {
      val count = comments.size
      return receiver.context.resources.getQuantityString(
        NotificationLayoutIds.commentCount,
        count,
        count
      )
    }

    // The default storyCommentSummary string is kept only when no stories are recorded.
    private fun getInboxSummaryText(receiver: StoryCommentNotifiable): String {
      var summary = receiver.context.getString(NotificationStringResources.storyCommentSummary)

      val storyCount = receiver.storyComments.size
      var commentCount = 0

      receiver.storyComments.entries.forEach {
        val comments = it.value
        commentCount += comments.size
      }

      // Example: story A with 2 comments and story B with 1 give storyCount 2 and commentCount 3,
      // which formats multipleStoryCommentSummary with 3 and 2. A single story with 2 comments
      // uses storyCommentCount with 2 instead.
      if (storyCount == 1) {
        summary = receiver.context.resources.getQuantityString(
          NotificationLayoutIds.storyCommentCount,
          commentCount,
          commentCount
        )
      } else if (storyCount > 1) {
        summary = receiver.context.getString(
          NotificationStringResources.multipleStoryCommentSummary, commentCount,
          storyCount
        )
      }

      return summary
    }

    fun sendStoryCommentNotificationIfEnabled(
      receiver: StoryCommentNotifiable,
      notification: MessagingNotification
    ) {

      if (!receiver.isNotificationSuppressed()) {
        if (!receiver.dataManager.isNotificationsAllowed()) {
          return
        }

        Logger.d("Sending story comment notification")

        // When a photo id is present the send becomes asynchronous; otherwise it posts immediately
        // without a large icon.
        val profilePhotoId = notification.initiatorProfilePhotoId

        if (profilePhotoId != null) {
          loadBitmapThenSend(receiver, profilePhotoId, notification)
        } else {
          sendStoryCommentNotificationWithIcon(receiver, notification)
        }
      }
    }

    private fun loadBitmapThenSend(
      receiver: StoryCommentNotifiable,
      profilePhotoId: String,
      remoteNotification: MessagingNotification
    ) {
      // Requests the avatar with rounded corners. Both callbacks send the notification, so it is
      // still posted when loading fails, only without the avatar.
      receiver.showNotification(
        photoId = profilePhotoId,
        shouldRoundCorners = true,
        callback = object : AvatarCallback {
          override fun onSuccess(response: AvatarResult) {
            sendStoryCommentNotificationWithIcon(
              receiver = receiver,
              remoteNotification = remoteNotification,
              avatarResult = response
            )
          }

          // Sends with no avatarResult, so the large icon and onRecycle are null.
          override fun onError(error: Throwable) {
            Logger.d("Failed to load bitmap for notification, sent with initials instead")
            sendStoryCommentNotificationWithIcon(receiver, remoteNotification)
          }
        }
      )
    }
  }
}
