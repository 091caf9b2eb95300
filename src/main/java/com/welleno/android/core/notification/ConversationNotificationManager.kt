/*
 * Creates the app's Android notification channels when the object is built, holds the shared
 * notification state that the implemented notifier interfaces read and write, and routes each kind
 * of incoming MessagingNotification to the inherited method or nested helper that posts it. The
 * maps and lists below are keyed by conversation or thread and carry cancel and recycle callbacks.
 * The clear and cancel methods run those callbacks before they empty the state and remove the
 * system notifications. syncChannelsAsync reads each channel's current settings back into
 * dataManager's notification settings and then pushes user properties.
 */
package com.welleno.android.core.notification

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.ImageReference
import com.welleno.android.core.data.ImageUrl
import androidx.core.app.Person
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import com.welleno.android.core.data.managers.Loadable
import com.welleno.android.core.data.work.jobs.download.DownloadNotifier
import com.welleno.android.core.data.work.jobs.upload.UploadNotifications
import app.branding.BrandingColorizer
import app.navigation3.NavigationContracts
import app.util.AndroidVersion as BuildVersion
import analytics2.StateStore
import components.AppComponentsSource
import notification.avatar.AvatarLoader
import notification.avatar.AvatarCallback
import notification.avatar.AvatarResult
import app.notification.feed.AcknowledgedNotifier
import app.notification.feed.CommentNotifier
import app.notification.feed.FeedDeletedNotificationHost
import app.notification.feed.FeedDeliveredNotificationHost
import app.notification.feed.FeedEditedNotificationHost
import app.notification.feed.FeedLikeNotificationHost
import app.notification.feed.FeedNotifier
import app.notification.feed.FeedReminderNotificationHost
import app.notification.feed.FeedSurveyNotifier
import app.notification.feed.FeedVoteCastNotifiable
import app.notification.feed.MissedContentNotifiable
import app.notification.feed.MyDayNotifiable
import app.notification.feed.NotificationSender
import app.notification.feed.ReportNotifiable
import app.notification.feed.StoryCommentNotifiable
import app.notification.feed.StoryDeliveryNotifier
import app.notification.feed.StoryLikeNotifier
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.HashMap

/**
 * Manages all notification channels and sending of the notifications themselves
 */
class ConversationNotificationManager(
    override val context: Context,
    override val brandingService: BrandingColorizer,
    override val dataManager: DataManager,
    val componentContracts: AppComponentsSource,
    override val navigationContracts: NavigationContracts,
    private val configManager: AppUrls
) : NotificationSender, MyDayNotifiable, FeedNotifier, CommentNotifier, FeedDeletedNotificationHost,
FeedLikeNotificationHost, AcknowledgedNotifier, FeedDeliveredNotificationHost, FeedEditedNotificationHost,
StoryCommentNotifiable, StoryDeliveryNotifier, StoryLikeNotifier, FeedSurveyNotifier, FeedVoteCastNotifiable,
FeedReminderNotificationHost, MissedContentNotifiable, ReportNotifiable,
Loadable {
  companion object Helper

  /**
   * Must be declared above the init block, because createChannels reads it there. Kotlin runs
   * property initializers and init blocks in declaration order. Channels are created through this
   * manager, while posting, cancelling and reading channels go through notificationManagerCompat.
   */
  override val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  override val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)

  /**
   * Keyed by conversation id, as cancelConversation shows. Each value's messages hold per-message
   * cancel callbacks, and its conversationBitmap is recycled when everything is cleared.
   */
  override val notificationStates: MutableMap<String, MessageNotification> = Collections.synchronizedMap(HashMap())
  override val personIcons: MutableMap<String, Person> = Collections.synchronizedMap(HashMap())
  override val pendingNotifications: MutableList<MessagingNotification> = mutableListOf()
  /**
   * Two-level map of CommentStyleNotification. Every inner value's onRecycle callback runs before
   * the map is cleared.
   */
  override val notificationsByThread: MutableMap<String, MutableMap<String, CommentStyleNotification>> =
    Collections.synchronizedMap(HashMap())
  override val notifications8: MutableList<MessagingNotification> = mutableListOf()
  override val notifications7: MutableList<MessagingNotification> = mutableListOf()
  override val notifications6: MutableList<MessagingNotification> = mutableListOf()
  override val notificationsByKey: MutableMap<String, MessagingNotification> = Collections.synchronizedMap(HashMap())
  override val pendingFeedNotifications: MutableList<MessagingNotification> = mutableListOf()
  override val notifications2: MutableList<MessagingNotification> = mutableListOf()
  override val feedSurveyNotifications: MutableList<MessagingNotification> = mutableListOf()
  override val voteCastNotifications: MutableList<MessagingNotification> = mutableListOf()
  override val notifications: MutableList<MessagingNotification> = mutableListOf()
  /**
   * Same two-level shape as notificationsByThread, but for story comments, and it is torn down the
   * same way in clearAllNotifications.
   */
  override val storyComments: MutableMap<String, MutableMap<String, CommentStyleNotification>> =
    Collections.synchronizedMap(HashMap())
  override val storyDeliveryNotifications: MutableList<MessagingNotification> = mutableListOf()
  override val storedNotifications: MutableMap<String, MessagingNotification> = Collections.synchronizedMap(HashMap())

  override var syncDisposable: Disposable? = null

  /**
   * Reads notificationUser, which asks dataManager again on every access, so the value is never
   * cached here.
   */
  override val currentUser: NotificationUser?
    get() = notificationUser

  /**
   * Resolved once, on first access, from the active variant for this context. Later variant
   * changes are not picked up.
   */
  override val iconResource: Int by lazy {
    componentContracts.findActiveVariant(context).notificationIcon
  }

  private val avatarLoader = AvatarLoader(context)

  /**
   * Runs after every property declared above it has been initialized, so the notification managers
   * exist before any channel is created.
   */
  init {
    createChannels()
  }

  /**
   * Getter-only property with no backing field, so it is safe to declare after the init block.
   */
  override val notificationUser: NotificationUser?
    get() = dataManager.getNotificationUser()

  /**
   * Does nothing below Oreo. If a channel with this ID already exists it is left untouched, so
   * calling again with a different name or importance changes nothing. Lights are enabled only on
   * newly created channels.
   */
  private fun createChannel(channelID: String, name: String, importance: Int) {
    if (BuildVersion.atLeastOreo()) {
      if(notificationManager.getNotificationChannel(channelID) == null) {
        val notificationChannel = NotificationChannel(channelID, name, importance)
        notificationChannel.enableLights(true)
        notificationManager.createNotificationChannel(notificationChannel)
      }
    }
  }

  /**
   * Conversations and My Day channels get IMPORTANCE_MAX, comment channels HIGH, upload and
   * download channels LOW, and the rest DEFAULT. The survey and report channels share the same
   * "general" display name but have separate IDs.
   */
  private fun createChannels() {
    createChannel(blinkChannelId, context.getString(R.string.notification_channel_conversations), NotificationManager.IMPORTANCE_MAX)
    createChannel(myDayChannelId, context.getString(R.string.notification_channel_my_day), NotificationManager.IMPORTANCE_MAX)
    createChannel(feedChannelId, context.getString(R.string.notification_channel_feed), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(commentChannelId, context.getString(R.string.notification_channel_comments), NotificationManager.IMPORTANCE_HIGH)
    createChannel(channelId12, context.getString(R.string.notification_channel_feed_likes), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(channelId13, context.getString(R.string.notification_channel_feed_deleted), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(channelId10, context.getString(R.string.notification_channel_feed_delivered), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(acknowledgedChannelId, context.getString(R.string.notification_channel_acknowledged), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(channelId3, context.getString(R.string.notification_channel_feed_reminders), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(storyDeliveryChannelId, context.getString(R.string.notification_channel_story_delivery), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(storyLikeChannelId, context.getString(R.string.notification_channel_story_likes), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(storyCommentChannelId, context.getString(R.string.notification_channel_story_comments), NotificationManager.IMPORTANCE_HIGH)
    createChannel(feedSurveyChannelId, context.getString(R.string.notification_channel_general), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(reportChannelId, context.getString(R.string.notification_channel_general), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(missedContentChannelId, context.getString(R.string.notification_channel_missed_content), NotificationManager.IMPORTANCE_DEFAULT)
    createChannel(UploadNotifications.getChannelId(), context.getString(R.string.notification_channel_uploads), NotificationManager.IMPORTANCE_LOW)
    createChannel(DownloadNotifier.DOWNLOAD_CHANNEL_ID, context.getString(R.string.notification_channel_downloads), NotificationManager.IMPORTANCE_LOW)
  }

  /**
   * The only caller, syncChannelsAsync, checks atLeastOreo first. A channel that does not exist
   * yields a null channel: importance null is not IMPORTANCE_NONE, so the result is Enabled, with
   * sound Disabled and badging Disabled.
   */
  @TargetApi(26)
  private fun getChannelState(channelID: String): StateStore.StateSnapshot {
    val channel = notificationManagerCompat.getNotificationChannel(channelID)
    val enabled = if (channel?.importance == NotificationManager.IMPORTANCE_NONE) StateStore.ToggleState.Disabled else StateStore.ToggleState.Enabled
    val soundEnabled = if (channel?.sound != null) StateStore.ToggleState.Enabled else StateStore.ToggleState.Disabled
    val badgingEnabled = if (channel?.canShowBadge() == true) StateStore.ToggleState.Enabled else StateStore.ToggleState.Disabled
    return StateStore.StateSnapshot(enabled, soundEnabled, badgingEnabled)
  }

  /**
   * Delegates to the inherited implementation. The lint suppression covers the unused Rx
   * subscription result.
   */
  @SuppressLint("CheckResult")
  override fun syncAsync(scheduler: Scheduler, syncDone: () -> Unit) = super.syncAsync(scheduler, syncDone)

  /**
   * Delegates to the inherited implementation. cancelConversation calls this with four arguments,
   * so the two avatar results take the inherited interface's default values.
   */
  @SuppressLint("MissingPermission")
  override fun createAndNotifyGroupSummary(
    conversationId: String,
    hasSound: Boolean,
    state: MessageNotification?,
    remoteNotification: MessagingNotification?,
    personAvatarResult: AvatarResult?,
    conversationAvatarResult: AvatarResult?
  ) = super.createAndNotifyGroupSummary(conversationId, hasSound, state, remoteNotification, personAvatarResult, conversationAvatarResult)

  @SuppressLint("MissingPermission")
  override fun notifyAcknowledged(remoteNotification: MessagingNotification) = super.notifyAcknowledged(remoteNotification)

  /**
   * Public entry point for comment events, forwarding to the inherited onCommentReceived.
   */
  fun sendCommentNotification(notificationEvents: MessagingNotification) = onCommentReceived(notificationEvents)

  @SuppressLint("MissingPermission")
  override fun notifyFeedDeleted(remoteNotification: MessagingNotification) = super.notifyFeedDeleted(remoteNotification)

  @SuppressLint("MissingPermission")
  override fun notifyFeedDelivered(remoteNotification: MessagingNotification) = super.notifyFeedDelivered(remoteNotification)

  @SuppressLint("MissingPermission")
  override fun notifyFeedEdited(remoteNotification: MessagingNotification) = super.notifyFeedEdited(remoteNotification)

  @SuppressLint("MissingPermission")
  override fun notifyFeedLike(notification: MessagingNotification) = super.notifyFeedLike(notification)

  @SuppressLint("MissingPermission")
  override fun notifyFeed(remoteNotification: MessagingNotification) = super.notifyFeed(remoteNotification)

  @SuppressLint("MissingPermission")
  override fun notifyFeedReminder(remoteNotification: MessagingNotification) = super.notifyFeedReminder(remoteNotification)

  /**
   * Passes this manager to the helper so it can use the shared state maps and channels declared
   * here.
   */
  @SuppressLint("MissingPermission")
  fun sendFeedVoteCastNotification(notificationEvents: MessagingNotification) =
    FeedVoteCastNotifiable.FeedVoteCastHelper.sendFeedVoteCastNotification(this, notificationEvents)

  override fun sendNotification(remoteNotification: MessagingNotification) = super.sendNotification(remoteNotification)

  /**
   * Same pattern: the nested helper receives this instance and the event.
   */
  @SuppressLint("MissingPermission")
  fun sendMissedContentNotification(notificationEvents: MessagingNotification) =
    MissedContentNotifiable.MissedContentHelper.sendMissedContentNotification(this, notificationEvents)

  @SuppressLint("MissingPermission")
  fun sendMyDayNotification(notificationEvents: MessagingNotification) =
    MyDayNotifiable.MyDayHelper.sendMyDayNotification(this, notificationEvents)

  @SuppressLint("MissingPermission")
  fun sendReportCreatedNotification(notificationEvents: MessagingNotification) =
    ReportNotifiable.ReportHelper.sendReportCreatedNotification(this, notificationEvents)

  /**
   * Unlike most senders here, this one carries no MissingPermission suppression. It forwards to
   * the story comment helper with this instance.
   */
  fun sendStoryCommentNotificationIfEnabled(notificationEvents: MessagingNotification) =
    StoryCommentNotifiable.StoryCommentHelper.sendStoryCommentNotificationIfEnabled(this, notificationEvents)

  @SuppressLint("MissingPermission")
  fun sendStoryDelivery(notificationEvents: MessagingNotification) = showStoryDeliveryNotification(notificationEvents)

  @SuppressLint("MissingPermission")
  fun sendStoryLike(notificationEvents: MessagingNotification) = showStoryLikeNotification(notificationEvents)

  @SuppressLint("MissingPermission")
  fun showSurveyNotification(notificationEvents: MessagingNotification) = showFeedSurveyNotification(notificationEvents)

  /**
   * Order matters. Per-message cancel callbacks and onRecycle callbacks run while their maps still
   * hold the entries, and conversation bitmaps are recycled only after cancelAll has removed every
   * posted notification and before notificationStates is emptied. personIcons, notificationsByKey,
   * storedNotifications and the other notification lists keep their contents.
   */
  fun clearAllNotifications() {
    notificationStates.forEach { conversation ->
      conversation.value.messages?.forEach {
        it.value.cancel?.invoke()
      }
    }
    // Queued notifications are dropped, so nothing pending is posted again after the clear.
    pendingNotifications.clear()
    pendingFeedNotifications.clear()
    notificationsByThread.forEach { group ->
      group.value.forEach {
        it.value.onRecycle?.invoke()
      }
    }
    notificationsByThread.clear()
    // Removes every notification this app posted, including group summaries, not only the ones
    // tracked in these maps.
    notificationManagerCompat.cancelAll()
    notificationStates.forEach {
      it.value.conversationBitmap?.recycle()
    }
    notificationStates.clear()
    storyComments.forEach { group ->
      group.value.forEach {
        it.value.onRecycle?.invoke()
      }
    }
    storyComments.clear()
    storyDeliveryNotifications.clear()
  }

  /**
   * Falls back to a full clear when notifications are suppressed, the event is null, or its
   * conversationId is blank. For example, "" or "  " clears everything, while "c42" cancels only
   * that conversation.
   */
  fun cancelNotification(notificationEvents: MessagingNotification?) {
    timber.log.Timber.Forest.d("Canceling notification %s", notificationEvents)
    if (isNotificationSuppressed() || notificationEvents == null || notificationEvents.conversationId.isBlank()) {
      clearAllNotifications()
    } else {
      cancelConversation(notificationEvents.conversationId)
    }
  }

  /**
   * When suppressed, everything is cleared instead of one conversation.
   */
  fun cancelConversation(conversationId: String) {
    if (isNotificationSuppressed()) {
      clearAllNotifications()
      return
    }

    // Removes the conversation's own posted notification before its tracked state is discarded.
    notificationManagerCompat.cancel(getNotificationId(conversationId))
    // Message cancel callbacks must run before remove(), which drops the only reference to them.
    notificationStates[conversationId]?.messages?.let {
      it.forEach {
        it.value.cancel?.invoke()
      }
    }
    notificationStates.remove(conversationId)
    timber.log.Timber.Forest.d("conversationMap " + notificationStates.size)
    // With no conversations left, the group summary is cancelled. Otherwise it is rebuilt with
    // hasSound false, so the update does not play a sound.
    if (notificationStates.isEmpty()) {
      notificationManagerCompat.cancel(groupSummaryId)
    } else {
      // Other conversations remain, so their notification is rebuilt
      createAndNotifyGroupSummary(conversationId, false, null, null)
    }
  }

  /**
   * Builds a SMALL-size image URL for the id through configManager, then lets avatarLoader fetch
   * it and report the result to the callback.
   */
  override fun loadAvatar(id: String, animated: Boolean, callback: AvatarCallback) {
    avatarLoader.loadAvatar(ImageReference.ImageUrlFormatter.formatImageUrl(ImageUrl(id, ImageSize.SMALL.size), configManager), animated, callback)
  }

  /**
   * Reports the current system notification and channel settings to the data manager
   */
  fun syncChannelsAsync() = syncAsync {
    // The settings object is changed in place and then reported through setUserProperties at the
    // end of the block.
    val state = dataManager.notificationSettings
    // The global enabled flag is written on every API level. Per-channel entries exist only on
    // Oreo and later.
    state.state = if (notificationManagerCompat.areNotificationsEnabled()) StateStore.ToggleState.Enabled else StateStore.ToggleState.Disabled
    if (BuildVersion.atLeastOreo()) {
      // Entries are cleared first, so a channel no longer listed here does not keep a stale
      // snapshot. Fourteen channels are recorded; the report, upload and download channels created
      // in createChannels are not.
      state.entries.clear()
      state.entries[blinkChannelId] = getChannelState(blinkChannelId)
      state.entries[myDayChannelId] = getChannelState(myDayChannelId)
      state.entries[feedChannelId] = getChannelState(feedChannelId)
      state.entries[commentChannelId] = getChannelState(commentChannelId)
      state.entries[channelId12] = getChannelState(channelId12)
      state.entries[channelId13] = getChannelState(channelId13)
      state.entries[channelId10] = getChannelState(channelId10)
      state.entries[acknowledgedChannelId] = getChannelState(acknowledgedChannelId)
      state.entries[channelId3] = getChannelState(channelId3)
      state.entries[storyLikeChannelId] = getChannelState(storyLikeChannelId)
      state.entries[storyDeliveryChannelId] = getChannelState(storyDeliveryChannelId)
      state.entries[storyCommentChannelId] = getChannelState(storyCommentChannelId)
      state.entries[missedContentChannelId] = getChannelState(missedContentChannelId)
      state.entries[feedSurveyChannelId] = getChannelState(feedSurveyChannelId)
    }

    // Runs after the settings have been updated, so the reported properties reflect this sync.
    dataManager.setUserProperties()
  }
}
