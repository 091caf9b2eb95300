/*
 * Builds and posts Android messaging notifications, one per conversation plus a group summary that
 * bundles them. sendNotification checks that notifications are allowed, merges the incoming
 * message's conversation into the shared notificationStates map through getState, and loads the
 * signed-in user's avatar. onNotificationSent then chooses an avatar chain: conversation photo
 * then sender photo, sender photo only, or none. Each chain ends in
 * sendMessageNotificationWithIcon, which builds the MessagingStyle notification, pushes a
 * conversation shortcut, posts the notification and then refreshes the group summary, which also
 * starts a forced message sync. When an avatar fails to load, the chain falls back to an initials
 * bitmap or to no avatar.
 */
package app.notification.feed

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import notification.avatar.AvatarCallback
import notification.avatar.AvatarResult
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.notification.NotificationConversation
import com.welleno.android.core.notification.MessageNotification
import com.welleno.android.core.notification.MessageStyleNotification
import com.welleno.android.core.notification.MessagingNotification
import com.welleno.android.core.notification.NotificationActionService
import com.welleno.android.core.notification.NotificationHost
import com.welleno.android.core.notification.R
import com.welleno.android.core.notification.createInitialsBitmap
import extensions.dimensionPixelSize
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.navigation3.MainNavigationContract
import timber.log.Timber
import app.util.AndroidVersion.atLeastOreo
import app.util.AndroidVersion.atLeastOreoMr1
import app.util.AndroidVersion.atLeastPie
import app.util.AndroidVersion.atLeastQ
import app.util.AndroidVersion.atLeastR
import util.createPendingIntent
import app.util.getBuildConfigApplication
import app.util.initials
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Supplies default behaviour to an implementing class. That class provides the mutable state
 * declared here, and context, notificationManager, dataManager, brandingService and the other
 * unqualified members come from NotificationHost.
 */
interface NotificationSender : NotificationHost {

    /**
     * Per-conversation state keyed by conversation id. Its size sets the summary's number and
     * chooses the summary tap target, and an empty map cancels the summary. getState and
     * buildMessagingStyle add or replace entries; nothing in this file removes them.
     */
    val notificationStates: MutableMap<String, MessageNotification>

    /**
     * Passed both to each builder's constructor and to setChannelId, for child notifications and
     * the summary alike.
     */
    val blinkChannelId: String
        get() = "blink_channel"

    /**
     * Shared by every child notification and the summary, so the system shows them as one bundle.
     */
    val groupKey: String
        get() = "group_key"

    /**
     * Also serves as the request code of the summary's PendingIntent in createSummaryIntent.
     */
    val groupSummaryId: Int
        get() = 236438

    /**
     * Holds the latest forced sync. syncConversations disposes the previous subscription before it
     * starts a new one, so only the newest sync started here stays subscribed.
     */
    var syncDisposable: Disposable?

    /**
     * People with their avatar, keyed by user id plus photo id, the same key currentPerson uses.
     */
    val personIcons: MutableMap<String, Person>

    /**
     * The signed-in user with the avatar cached for them, or without one before it is cached.
     */
    override val currentPerson: Person?
        get() = currentUser?.let { personIcons[it.id + it.profilePhotoId] } ?: super.currentPerson

    /**
     * Replaces any earlier entry for the key. The key must be built as user id plus photo id, or
     * currentPerson never finds it. With a null profilePhotoId both sides append the text "null",
     * so the lookup still matches.
     */
    fun cachePersonIcon(key: String, name: String, bitmap: Bitmap) {
        personIcons[key] = Person.Builder().setName(name).setKey(key).setIcon(IconCompat.createWithBitmap(bitmap)).build()
    }

    /**
     * A conversation's notification id; the group summary's fixed id stays apart from these.
     */
    fun getNotificationId(conversationId: String): Int = conversationId.hashCode()

    /**
     * Fetches only the sender's profile photo, with no conversation avatar, and leaves the summary
     * silent.
     */
    fun updateSingleNotification(
        profilePhotoId: String,
        state: MessageNotification,
        remoteNotification: MessagingNotification
    ) {
        sendNotificationWithProfilePhoto(profilePhotoId, state, remoteNotification, null, false)
    }

    /**
     * Loads the conversation photo first and then the sender photo when one is given. The summary
     * stays silent.
     */
    fun updateConversationNotification(
        conversationPhotoId: String,
        profilePhotoId: String?,
        state: MessageNotification,
        remoteNotification: MessagingNotification
    ) {
        sendNotificationWithConversationPhoto(conversationPhotoId, profilePhotoId, state, remoteNotification, false)
    }

    /**
     * Posts with no fetched avatars. This is the only route from onNotificationSent that gives the
     * summary a sound.
     */
    fun sendSingleNotification(
        remoteNotification: MessagingNotification,
        state: MessageNotification
    ) {
        sendMessageNotificationWithIcon(remoteNotification, state, hasSound = true)
    }

    @SuppressLint("MissingPermission")
    fun createAndNotifyGroupSummary(
        conversationId: String,
        hasSound: Boolean,
        state: MessageNotification?,
        remoteNotification: MessagingNotification?,
        personAvatarResult: AvatarResult? = null,
        conversationAvatarResult: AvatarResult? = null
    ) {
        // createInboxStyle returns null only when notificationStates is empty. In that case any
        // posted summary is removed and no sync is started.
        val inboxStyle = createInboxStyle()
        if (inboxStyle == null) {
            notificationManager.cancel(groupSummaryId)
            return
        }
        val builder = NotificationCompat.Builder(context, blinkChannelId)
                .setContentTitle(getBuildConfigApplication(context).appName)
                .setContentText(getSummaryText())
                .setStyle(inboxStyle)
                .setNumber(notificationStates.size)
                .setContentIntent(
                    if (notificationStates.size <= 1) {
                        createContentIntent(remoteNotification)
                    } else {
                        createSummaryIntent()
                    }
                )
                .setColor(brandingService.getPrimary())
                .setSmallIcon(notificationIcon)
                .setAutoCancel(true)
                .setGroupAlertBehavior(if (atLeastOreo()) NotificationCompat.GROUP_ALERT_CHILDREN else NotificationCompat.GROUP_ALERT_SUMMARY)
                .setLights(Color.BLUE, 200, 1000)
                .setChannelId(blinkChannelId)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setGroup(groupKey)
                .setGroupSummary(true)

        val conversationAvatar = conversationAvatarResult?.bitmap

        // Large icon precedence: the conversation avatar when the message is not from the
        // signed-in user, then the private-conversation drawable when there is no photo, then the
        // channel's stored bitmap, then for direct chats the sender avatar or initials. An
        // outbound direct message with no conversation avatar gets no large icon.
        if (conversationAvatar != null && remoteNotification != null && !remoteNotification.startsWithInitiator(currentPerson?.key)) {
            builder.setLargeIcon(conversationAvatar)
        } else if (state != null && state.isPrivateChat == true && state.conversationPhotoId == null) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.notification_private_conversation))
        } else if (state != null && state.isChannel == true) {
            builder.setLargeIcon(state.conversationBitmap)
        } else if (state != null && state.isDirectChat == true) {
            if (remoteNotification != null && !remoteNotification.startsWithInitiator(currentPerson?.key)) {
                val bm = personAvatarResult?.bitmap ?: createAvatar(initials(remoteNotification.initiatorDisplayName), remoteNotification)
                builder.setLargeIcon(bm)
            }
        }

        // Only affects the summary. Child notifications always set the default sound in
        // buildNotification.
        builder.setSound(if (hasSound) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null)
        notificationManager.notify(groupSummaryId, builder.build())
        // Every successful summary post starts a fresh forced sync of this conversation.
        syncConversations(conversationId)
    }

    /**
     * The person's key is the initiator id. The icon is the fetched avatar, or else an initials
     * bitmap of the display name, cropped according to shouldUseBigPicture.
     */
    fun buildSenderPerson(notification: MessagingNotification, personAvatarStatus: AvatarResult?): Person {
        val sender = Person.Builder().setName(notification.initiatorDisplayName).setKey(notification.initiatorId)
        val conversationAvatar = (personAvatarStatus?.bitmap ?: createAvatar(initials(notification.initiatorDisplayName), notification))
        sender.setIcon(IconCompat.createWithBitmap(conversationAvatar))
        return sender.build()
    }

    fun getState(notification: MessagingNotification): MessageNotification {
        val conversationPhotoId = notification.conversationProfilePhotoId
        val isDirectChat = notification.isDirectConversation == true
        val isChannel = notification.isChannel
        val isPrivateChat = notification.isPrivateConversation == true && !isChannel

        // On R and later the subject is used first, then the title for direct chats only, then
        // null. Below R the title is always used. Example: a group conversation on R with no
        // subject yields null here.
        val conversation = if (atLeastR()) notification.conversationSubject ?: (if (isDirectChat) {
            notification.title
        } else {
            null
        }) else notification.title
        // The database is queried only when neither a title nor a conversation photo id is known.
        // The query is blocking and runs on the caller's thread.
        val dbConv = if (conversation == null && conversationPhotoId == null) {
            dataManager.conversationDao.getNotificationConversationBlocking(notification.conversationId)
        } else {
            null
        }
        // Falls back to the default title when the subject is null or empty, and also when dbConv
        // is null because a photo id was present.
        val nonNullTitle = conversation ?: getConversationTitle(dbConv)
        // Initials come from the subject on every Android version, even where the title is shown
        // instead.
        val conversationInitials = initials(notification.conversationSubject)
        val messagesForState = notificationStates[notification.conversationId]

        // An existing entry is updated in place, so its message map and cached bitmap survive
        // later messages in the same conversation.
        val state = if (messagesForState != null) {
            messagesForState.apply {
                this.conversationTitle = nonNullTitle
                this.conversationPhotoId = conversationPhotoId
                this.conversationInitials = conversationInitials
                this.isChannel = isChannel
                this.isDirectChat = isDirectChat
                this.isPrivateChat = isPrivateChat
            }
        } else {
            MessageNotification(nonNullTitle, conversationInitials,
                conversationPhotoId, null, isDirectChat, isChannel, isPrivateChat, null)
        }
        // Creates the initials bitmap only when none is cached. A cached bitmap is kept even if
        // the initials have since changed.
        ensureStateBitmap(state)
        // Stored before any avatar loads, so the summary and style builders see this conversation
        // while the callbacks run.
        notificationStates[notification.conversationId] = state
        return state
    }

    fun onNotificationSent(remoteNotification: MessagingNotification, state: MessageNotification) {
        val profilePhotoId = remoteNotification.initiatorProfilePhotoId
        val stateConversationPhotoId = state.conversationPhotoId

        // Routing example: a sender photo with no conversation photo fetches the sender photo
        // only. Any conversation photo takes the conversation chain, with the sender photo passed
        // along. If neither photo exists, the notification posts immediately.
        if (profilePhotoId != null && stateConversationPhotoId == null) {
            updateSingleNotification(profilePhotoId, state, remoteNotification)
        } else if (stateConversationPhotoId != null) {
            updateConversationNotification(stateConversationPhotoId, profilePhotoId, state, remoteNotification)
        } else {
            sendSingleNotification(remoteNotification, state)
        }
    }

    fun sendNotification(remoteNotification: MessagingNotification) {
        // Nothing is recorded or posted while notifications are suppressed or before onboarding is
        // done.
        if (!isNotificationSuppressed() && dataManager.isOnboarded()) {
            val state = getState(remoteNotification)

            Timber.d("Sending notification %s", remoteNotification)
            Timber.d("State before sending: $state")

            val currentUser = currentUser
            val profilePhotoId = currentUser?.profilePhotoId

            // Only a signed-in user with a photo triggers an asynchronous avatar load. Success and
            // failure both cache the user's icon before continuing, so currentPerson has an icon
            // when the style is built. The return prevents a second dispatch below.
            if (currentUser != null && profilePhotoId != null) {
                showNotification(profilePhotoId, shouldUseBigPicture(remoteNotification), object : AvatarCallback {
                    override fun onSuccess(response: AvatarResult) {
                        cachePersonIcon(currentUser.id + currentUser.profilePhotoId, currentUser.displayName, response.bitmap)
                        onNotificationSent(remoteNotification, state)
                    }

                    override fun onError(error: Throwable) {
                        cachePersonIcon(currentUser.id + currentUser.profilePhotoId,
                            currentUser.displayName,
                            createAvatar(initials(currentUser.displayName), remoteNotification))
                        onNotificationSent(remoteNotification, state)
                    }
                })
                return
            }
            // With no user or no photo, an initials avatar is cached synchronously. With no user
            // the key becomes the text "nullnull", which currentPerson never looks up because
            // currentUser is null then.
            cachePersonIcon(currentUser?.id + currentUser?.profilePhotoId,
                currentUser?.displayName ?: "",
                createAvatar(initials(currentUser?.displayName), remoteNotification))
            onNotificationSent(remoteNotification, state)
        }
    }

    /**
     * A null conversation and a null or empty subject both give the localized default title. The
     * non-null assertions are reached only when the subject is non-empty.
     */
    private fun getConversationTitle(it: NotificationConversation?): String = if (it?.subject.isNullOrEmpty()) context.getString(R.string.notification_default_conversation_title) else it!!.subject!!

    /**
     * Appends the message count only when more than one message is stored. Example: "Team" with 3
     * messages becomes "Team (3 messages)", while 1 message leaves "Team" unchanged.
     */
    private fun formatConversationTitle(conversationTitle: String?, messageStyleNotifications: Map<String, MessageStyleNotification>): String? {
        var conversationTitle1 = conversationTitle
        if (messageStyleNotifications.size > 1) {
            conversationTitle1 = String.format(Locale.getDefault(), "%s (%d messages)", conversationTitle, messageStyleNotifications.size)
        }
        return conversationTitle1
    }

    /**
     * The conversation photo is loaded with big picture enabled only below Q. If it fails, both
     * avatars are dropped, even when a sender photo id exists.
     */
    private fun sendNotificationWithConversationPhoto(
        conversationPhotoId: String,
        profilePhotoId: String?,
        state: MessageNotification,
        remoteNotification: MessagingNotification,
        hasSound: Boolean
    ) {
        showNotification(conversationPhotoId, isBigPictureDisabled(), object : AvatarCallback {
            override fun onSuccess(response: AvatarResult) {
                if (profilePhotoId != null) {
                    sendNotificationWithProfilePhoto(profilePhotoId, state, remoteNotification, response, hasSound)
                } else {
                    sendMessageNotificationWithIcon(remoteNotification, state, null, response, hasSound)
                }
            }

            override fun onError(error: Throwable) {
                sendMessageNotificationWithIcon(remoteNotification, state, hasSound = hasSound)
            }
        })
    }

    /**
     * Chains after an optional conversation avatar. If the sender photo fails, the conversation
     * avatar already loaded is also discarded.
     */
    private fun sendNotificationWithProfilePhoto(
        profilePhotoId: String,
        state: MessageNotification,
        remoteNotification: MessagingNotification,
        conversationAvatarResult: AvatarResult?,
        hasSound: Boolean
    ) {
        showNotification(profilePhotoId, shouldUseBigPicture(remoteNotification), object : AvatarCallback {
            override fun onSuccess(response: AvatarResult) {
                sendMessageNotificationWithIcon(remoteNotification, state, response, conversationAvatarResult, hasSound)
            }

            override fun onError(error: Throwable) {
                sendMessageNotificationWithIcon(remoteNotification, state, hasSound = hasSound)
            }
        })
    }

    private fun isBigPictureDisabled(): Boolean = !isBigPictureSupported()

    /**
     * Big-picture handling and adaptive shortcut icons both depend on Android Q or later.
     */
    private fun isBigPictureSupported(): Boolean = atLeastQ()

    @SuppressLint("MissingPermission")
    private fun sendMessageNotificationWithIcon(remoteNotification: MessagingNotification,
                                                state: MessageNotification,
                                                personAvatarStatus: AvatarResult? = null,
                                                conversationAvatarStatus: AvatarResult? = null,
                                                hasSound: Boolean = false) {
        // Order matters. Building the notification records the new message in state, the shortcut
        // then reads those messages, and the summary posted last counts them.
        val notification = buildNotification(state, remoteNotification, personAvatarStatus, conversationAvatarStatus)

        createDynamicShortcut(state, remoteNotification, conversationAvatarStatus, personAvatarStatus)

        // The child id is the conversation id's hashCode, so each new message replaces its
        // conversation's notification instead of adding another.
        notificationManager.notify(getNotificationId(remoteNotification.conversationId), notification)

        createAndNotifyGroupSummary(remoteNotification.conversationId, hasSound, state, remoteNotification, personAvatarStatus, conversationAvatarStatus)
    }

    private fun buildMessagingStyle(state: MessageNotification,
                                    remoteNotification: MessagingNotification,
                                    personAvatarStatus: AvatarResult?): NotificationCompat.MessagingStyle {
        // A message is outbound when its initiator matches the current person's key. This decides
        // whether the message carries a sender.
        val isOutbound = remoteNotification.startsWithInitiator(currentPerson?.key)
        // When no user has been cached, the style is still built around an unnamed-key placeholder
        // person, and the failure is logged.
        val person = currentPerson ?: run {
            Timber.e(RuntimeException("Notification user had failed to initialize. Falling back gracefully to a placeholder"))
            Person.Builder().setName(context.getString(R.string.notification_placeholder_user)).build()
        }

        val personWithIcon = buildSenderPerson(remoteNotification, personAvatarStatus)
        val messagingStyle = NotificationCompat.MessagingStyle(person)
        // The synchronized LinkedHashMap keeps messages in insertion order and is created only for
        // a conversation's first message.
        val existingMessages =
            state.messages ?: Collections.synchronizedMap(LinkedHashMap())
        // Outbound messages get a null person, which MessagingStyle treats as the style's own
        // user. The timestamp is the time of posting.
        val newMessage = NotificationCompat.MessagingStyle.Message(remoteNotification.message, System.currentTimeMillis(), if (isOutbound) null else personWithIcon)

        // Keyed by message id. A repeated id replaces the content but keeps its first position, so
        // ids a, b and then a again show as a, b. All messages without ids share the empty key and
        // overwrite one another.
        existingMessages.put(remoteNotification.messageId.orEmpty(), MessageStyleNotification(newMessage, remoteNotification.initiatorProfilePhotoId, personAvatarStatus?.onRecycle))
        state.messages = existingMessages
        notificationStates[remoteNotification.conversationId] = state

        // Every stored message is re-added, so the notification always shows the conversation's
        // full history held in state.
        for ((key, messageStyleNotification) in existingMessages) {
            messagingStyle.addMessage(messageStyleNotification.message)
        }

        val conversationTitle = formatConversationTitle(state.conversationTitle, existingMessages)
        // Counts as a group conversation only when isDirectChat is explicitly false. The title
        // with the message count is shown only for groups.
        val isGroupConversation = state.isDirectChat == false
        if (isGroupConversation) {
            messagingStyle.conversationTitle = conversationTitle
        }

        messagingStyle.isGroupConversation = isGroupConversation

        return messagingStyle
    }

    private fun isShortcutSupported(): Boolean = atLeastOreoMr1()

    /**
     * Skips disposing when the old subscription has already finished, then replaces it with the
     * new one.
     */
    private fun syncConversations(conversationId: String) {
        Timber.d("Syncing conversations %s", conversationId)
        syncDisposable?.let {
            if (it.isDisposed) null else it
        }?.also(Disposable::dispose)

        // Forces a sync with no starting point for this conversation. The callbacks only log.
        syncDisposable = dataManager
            .syncMessagesAfter(conversationId, null, force = true)
            .subscribeBy(
                onError = { onSyncError(it) },
                onComplete = { onSyncComplete() },
                onNext = { onSyncResponse(conversationId) }
            )
    }

    private fun onSyncError(it: Throwable) = Timber.w(it, "Error syncing messages ahead of time for notification")

    private fun onSyncComplete() = Timber.i("Completed syncing conversations")

    private fun onSyncResponse(conversationId: String) = Timber.d("Syncing %s messages on new notification", conversationId)

    /**
     * Cropping follows shouldUseBigPicture, so direct-chat avatars are cropped from the center
     * only below Q.
     */
    private fun createAvatar(name: String?, remoteNotification: MessagingNotification): Bitmap {
        return context.createInitialsBitmap(
            name,
            cropFromCenter = shouldUseBigPicture(remoteNotification),
            primaryColor = brandingService.getPrimary(),
            textColor = brandingService.getSecondary()
        )
    }

    /**
     * Example: one conversation with 3 stored messages gives the plural string for 3. Two
     * conversations with 5 messages in total give the formatted string with 5 and 2. With no
     * conversations the generic new-messages text stays.
     */
    private fun getSummaryText(): String {
        var subText = context.getString(R.string.notification_new_messages)
        val numConversations = notificationStates.size

        var numMessagesFromAllConversations = 0
        for ((conversationId, messageNotification) in notificationStates) {
            // A conversation with no message map yet counts as zero.
            numMessagesFromAllConversations += messageNotification.messages?.size
                    ?: 0
        }

        if (numConversations == 1) {
            subText = context.resources.getQuantityString(R.plurals.notification_messages, numMessagesFromAllConversations, numMessagesFromAllConversations)

        } else if (numConversations > 1) {
            subText = context.getString(R.string.notification_messages_in_conversations, numMessagesFromAllConversations, numConversations)
        }
        return subText
    }

    private fun ensureStateBitmap(it: MessageNotification): MessageNotification {
        return it.apply {
            // The elvis operator on the receiver's own field keeps an existing bitmap. A new one
            // is cropped from the center only below Q.
            conversationBitmap = conversationBitmap ?: run {
                context.createInitialsBitmap(
                    it.conversationInitials,
                    cropFromCenter = isBigPictureDisabled(),
                    primaryColor = brandingService.getPrimary(),
                    textColor = brandingService.getSecondary()
                )
            }
        }
    }

    private fun createDynamicShortcut(
        state: MessageNotification,
        remoteNotification: MessagingNotification,
        conversationAvatarStatus: AvatarResult?,
        personAvatarStatus: AvatarResult?
    ) {
        // Messages sent by the signed-in user never create or refresh a shortcut, and shortcuts
        // need Android 8.1 or later.
        val isFromCurrentUser = remoteNotification.startsWithInitiator(currentPerson?.key)

        if (!isFromCurrentUser && isShortcutSupported()) {
            val messages = state.messages
            // The shortcut id is the conversation id, the same value buildNotification passes to
            // setShortcutId, which links the notification to this shortcut.
            val shortcut = ShortcutInfoCompat.Builder(context, remoteNotification.conversationId)
                .setLongLived(true)
                .setShortLabel(state.conversationTitle ?: "")
                .setLongLabel(state.conversationTitle ?: "")
                .setIntent(createConversationIntent(remoteNotification))

            val conversationBitmap = conversationAvatarStatus?.bitmap
            // Icon precedence: the loaded conversation avatar, then the private-conversation
            // drawable when there is no photo, then for direct chats the sender avatar or the
            // conversation's initials, and otherwise the conversation bitmap. With no bitmap at
            // all, no icon is set.
            val icon = when {
                conversationBitmap != null -> createAdaptiveIcon(conversationBitmap)
                state.isPrivateChat == true && state.conversationPhotoId == null -> createDefaultIcon()
                state.isDirectChat == true -> (personAvatarStatus?.bitmap ?: state.conversationBitmap)?.let { createAdaptiveIcon(it) }
                else -> state.conversationBitmap?.let { createAdaptiveIcon(it) }
            }

            icon?.also { shortcut.setIcon(it) }

            // Outbound messages have no person, so only other senders are listed, each once by
            // key. The current person is appended after them.
            val people = messages?.values?.mapNotNull { it.message.person }?.distinctBy { it.key }

            if (people != null) {
                shortcut.setPersons((people + currentPerson).toTypedArray())
            }

            // On R and later, pushDynamicShortcut adds or updates the shortcut and lets the system
            // drop the lowest-ranked one when full. Older versions manage the limit by hand below.
            if (atLeastR()) {
                context.getSystemService(ShortcutManager::class.java)
                    .pushDynamicShortcut(shortcut.build().toShortcutInfo())
            } else {
                val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
                val maxShortcuts = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
                // Make room for the new shortcut when the limit is reached
                if (shortcuts.size >= maxShortcuts) {
                    // When the limit is reached, removes whichever shortcut comes last in the
                    // returned list, so there is room for the new one.
                    shortcuts.lastOrNull()?.run {
                        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(id))
                    }
                }

                val result = ShortcutManagerCompat.addDynamicShortcuts(context, listOf(shortcut.build()))
                Timber.d("Did add shortcut: $result")
            }
        }
    }

    /**
     * Creates the intent that opens the conversation from its shortcut
     */
    private fun createConversationIntent(remoteNotification: MessagingNotification): Intent {
        // Opens the conversation as a modal at the notification destination, showing the message
        // title and description as the snackbar.
        val intent = navigationContracts.getActivityKey().createIntent(context,
            MainNavigationContract.NavigationArgs(
                modalIdentifier = R.id.notification_destination,
                conversationId = remoteNotification.conversationId,
                isModal = true,
                deepLinkType = "messsage",
                snackBarMessage = remoteNotification.title,
                snackBarAction = remoteNotification.description
            ))

        return intent
    }

    private fun createMarkReadAction(remoteNotification: MessagingNotification): NotificationCompat.Action {
        val replyIntent = Intent(context, NotificationActionService::class.java).apply {
            putExtra(MainNavigationContract.conversationIdKey, remoteNotification.conversationId)
            putExtra(NotificationActionService.actionKey, NotificationActionService.markAsRead)
        }
        // The request code is the conversation hash times 31, so it differs from the reply
        // action's code for the same conversation. Example: hash 100 gives 3100 here and 100 for
        // reply. Large hashes wrap in Int arithmetic.
        val replyPendingIntent: PendingIntent = createPendingIntent(context, (remoteNotification.conversationId.hashCode()) * 31, replyIntent, useReceiver = false, canScheduleAndroidJobs = true)

        // Create an Action for marking the conversation as read
        val replyAction = NotificationCompat.Action
            .Builder(R.drawable.ic_notification_mark_read,
                context.getString(R.string.notification_action_mark_read), replyPendingIntent)
            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
            .build()

        return replyAction
    }

    private fun buildNotification(
        state: MessageNotification,
        remoteNotification: MessagingNotification,
        personAvatarStatus: AvatarResult?,
        conversationAvatarStatus: AvatarResult?
    ): Notification {
        val notification = NotificationCompat.Builder(context, blinkChannelId)
            .setContentTitle(state.conversationTitle)
            .setContentText(remoteNotification.message)
            .setSmallIcon(notificationIcon)
            .setColor(brandingService.getPrimary())
            .setGroup(groupKey)
            .setLights(Color.BLUE, 200, 346357000)
            .setGroupSummary(false)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(createContentIntent(remoteNotification))
            .addAction(createReplyAction(remoteNotification))
            .addAction(createMarkReadAction(remoteNotification))
            .setAutoCancel(true)
            .setChannelId(blinkChannelId)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setShortcutId(remoteNotification.conversationId)

        // Large icon precedence: the conversation avatar; otherwise on Pie and later the private
        // drawable or the channel bitmap; otherwise below Pie the sender avatar for direct chats.
        // On Pie and later a direct chat with no conversation avatar gets no large icon here.
        val largeBitmap = conversationAvatarStatus?.bitmap

        if (largeBitmap != null) {
            notification.setLargeIcon(largeBitmap)
        } else if (atLeastPie()) {
            if (state.isPrivateChat == true && state.conversationPhotoId == null) {
                notification.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.notification_private_conversation))
            } else if (state.isChannel == true) {
                notification.setLargeIcon(state.conversationBitmap)
            }
        } else if (state.isDirectChat == true) {
            personAvatarStatus?.also { avatar ->
                avatar.bitmap?.also { notification.setLargeIcon(it) }
            }
        }

        // Built last because it also stores the new message in state and writes state back to
        // notificationStates.
        notification.setStyle(buildMessagingStyle(state, remoteNotification, personAvatarStatus))

        return notification.build()
    }

    /**
     * Direct conversations use big picture only below Q, and all other conversations always do.
     * Example: a direct chat on Q gives false, and a group chat on Q gives true.
     */
    private fun shouldUseBigPicture(remoteNotification: MessagingNotification): Boolean = if (remoteNotification.isDirectConversation == true) !isBigPictureSupported() else true

    /**
     * A null notification gives no conversation id, the inbox deep link, and the text "inbox" for
     * both snackbar fields.
     */
    private fun createContentIntent(remoteNotification: MessagingNotification?): PendingIntent {
        val intent = navigationContracts.getActivityKey().createIntent(context,
            MainNavigationContract.NavigationArgs(
                modalIdentifier = R.id.notification_destination,
                conversationId = remoteNotification?.conversationId,
                isModal = true,
                deepLinkType = if (remoteNotification?.conversationId != null) "messsage" else "inbox",
                snackBarMessage = remoteNotification?.title ?: "inbox",
                snackBarAction = remoteNotification?.description ?: "inbox"
            ))

        return createPendingIntent(context, notificationIntent = intent)
    }

    private fun createSummaryIntent(): PendingIntent {
        val intent = navigationContracts.getActivityKey().createIntent(context,
            MainNavigationContract.NavigationArgs(
                modalIdentifier = R.id.notification_destination,
                isModal = true,
                deepLinkType = "inbox",
                snackBarMessage = "inbox",
                snackBarAction = "inbox"
            ))

        // Uses the summary id as request code and builds a broadcast-style PendingIntent, unlike
        // the per-conversation content intent.
        return createPendingIntent(context, groupSummaryId, intent, broadcastIntent = true)
    }

    private fun createReplyAction(remoteNotification: MessagingNotification): NotificationCompat.Action {
        val replyLabel = context.getString(R.string.notification_action_reply)
        // The typed reply is attached to the intent under the key reply_remote_key.
        val remoteInput: RemoteInput = RemoteInput.Builder("reply_remote_key")
            .setLabel(replyLabel)
            .build()

        // Carries the conversation's metadata alongside the send action, so a reply can be handled
        // from these extras.
        val replyIntent = Intent(context, NotificationActionService::class.java).apply {
            putExtra(NotificationActionService.actionKey, NotificationActionService.sendMessage)
            putExtra(MainNavigationContract.conversationIdKey, remoteNotification.conversationId)
            putExtra("is_direct_conversation", remoteNotification.isDirectConversation == true)
            putExtra("conversation_photo_id", remoteNotification.conversationProfilePhotoId)
            putExtra("conversation_title_id", remoteNotification.conversationSubject)
            putExtra("conversation_is_channel", remoteNotification.isChannel)
            putExtra("conversation_type", remoteNotification.conversationType)
        }
        // The request code is the conversation hash, and this uses a receiver, unlike the
        // mark-read action.
        val replyPendingIntent: PendingIntent = createPendingIntent(context, remoteNotification.conversationId.hashCode(), replyIntent, useReceiver = true, canScheduleAndroidJobs = true)

        // Create an Action for the reply intent
        val replyAction = NotificationCompat.Action
            .Builder(R.drawable.ic_notification_reply, context.getString(R.string.notification_action_reply), replyPendingIntent)
            .addRemoteInput(remoteInput)
            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
            .setAllowGeneratedReplies(true)
            .build()

        return replyAction
    }

    /**
     * Returns null only for an empty state map. Otherwise it adds one line per conversation with
     * its title and stored message count, in the map's iteration order.
     */
    private fun createInboxStyle(): NotificationCompat.InboxStyle? {
        if (notificationStates.isEmpty()) {
            return null
        }
        val inboxStyle = NotificationCompat.InboxStyle()

        for ((conversationId, messageNotification) in notificationStates) {
            val line = context.getString(R.string.notification_conversation_line, messageNotification.conversationTitle, messageNotification.messages?.size ?: 0)
            inboxStyle.addLine(line)
        }

        inboxStyle
                .setSummaryText(getSummaryText())
                .setBigContentTitle(getBuildConfigApplication(context).appName)

        return inboxStyle
    }

    private fun createDefaultIcon(): IconCompat = IconCompat.createWithResource(context, R.drawable.notification_private_conversation)

    private fun createAdaptiveIcon(bitmap: Bitmap): IconCompat {
        // Example: a 108-pixel target with 72-pixel content gives an offset of 18 on each side.
        // Below Q the bitmap is used unchanged as a plain icon.
        if (isBigPictureSupported()) {
            // Center the scaled avatar inside the padded adaptive icon canvas
            val targetSize = dimensionPixelSize(context, R.dimen.notification_shortcut_icon_size)
            val adaptiveIconSize = dimensionPixelSize(context, R.dimen.notification_shortcut_icon_content_size)
            val offset = (targetSize - adaptiveIconSize) / 2f
            val adaptiveBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888)
            Canvas(adaptiveBitmap).drawBitmap(Bitmap.createScaledBitmap(bitmap, adaptiveIconSize, adaptiveIconSize, false), offset, offset, null)
            return IconCompat.createWithAdaptiveBitmap(adaptiveBitmap)
        } else return IconCompat.createWithBitmap(bitmap)
    }
}
