package com.welleno.android.core.data

import logging.Logger
import android.content.Context
import conversation.Conversation
import app.conversation.ConversationState
import app.messagestore.NewMessageStoreItem
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.BaseFragment2
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.FileCacheManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.FolderRepository
import com.welleno.android.core.data.managers.GoogleAccountManager
import com.welleno.android.core.data.managers.GroupRepository
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.PollingEventManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.ContextHolder
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.SyncStatusManager
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.managers.ServiceProvider
import app.work.WorkScheduler
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.remote.polling.PollingAccount
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent
import com.welleno.android.core.data.model.remote.polling.PollingConversation
import com.welleno.android.core.data.model.remote.polling.PollingMessage
import com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter
import com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay
import badge.DirectoryBadgeRelay
import config.ApiConfig
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.FeedStoryRepository
import network.api.ApiClient
import notifications2.NotificationCenter
import notifications2.NotificationEvent
import option.Maybe2
import relay.PublishRelay
import relay.Relay
import settings.AppPreferences
import upload.ProgressListener
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.processors.PublishProcessor

class DataManager(
    private val context: Context,
    private val executor: ApiClient,
    private val securityHelper: SecurityHelper,
    private val rxEventBus: EventBus,
    private val preferences: AppPreferences,
    override val gson: Gson,
    private val apiService: RegistrationState,
    private val apiConfig: ApiConfig
) : ConversationSyncRepository, UserSyncManager, SearchRepository,
    MessageRepository, GroupRepository, TypingStreamProvider, FeedEventManager, PaginatedSyncManager,
    AccountManager, SurveyRepository, BaseFragment2, EnvironmentManager, LinkedAccountManager,
    FolderRepository, AliasManager, MandatoryReadRepository, AccountStateRepository, ReportManager,
    ConversationContentManager, TaskRepository, ActivityTracker, SessionManager, GsonProvider,
    FeedPostManager, ServiceProvider, NotificationCentreManager, GoogleAccountManager,
    FeedEventRepository, FileUploadManager, FileCacheManager, FeedAudienceManager, OrganisationManager,
    SubscriptionManager, UnknownLinksManager, PollingManager, FeedStoryRepository, WorkScheduler,
    AssistRepository, ContextHolder, TranslationManager, AppSettingsManager, DaoProvider,
    PollingEventManager, SyncStatusManager, DataRepository, DataSyncRepository {

    private var pollingDisposable: Disposable? = null
    private var syncDisposable: Disposable? = null

    private val booleanProcessor: PublishProcessor<Boolean> = PublishProcessor.create<Boolean>()

    private var serialDisposable: SerialDisposable? = null

    private val eventRelay: Relay<NewMessageStoreItem> = PublishRelay.create()

    private val getStore: DirectoryBadgeRelay<SurveyOverlay> = DirectoryBadgeRelay()

    /**
     * Message polling
     */
    private fun dispatchMessagePolling(data: PollingSequenceData, type: String) {
        // Only "created" and "updated" are handled. Other types are logged and dropped. A null
        // payload is ignored silently, and a malformed payload makes gson throw to the caller.
        when (type) {
            "created" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingMessage>(this)
                    insertPolledMessage(message)
                }
            }
            "updated" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingMessage>(this)
                    handleMessageUpdate(data, message)
                }
            }
            else -> {
                Logger.warn("Message polling message not implemented")
            }
        }
    }

    private fun handleMessageUpdate(data: PollingSequenceData, message: PollingMessage) {
        // A deletion is applied only once the local sync is complete. Before that, or when
        // deletedAt is absent, the payload is treated as an edit.
        if (message.entity?.deletedAt?.valueOrNull() != null && isSyncedLocally()) {
            message.entity?.let { removeGroup2(it.id) }
        } else {
            applyEditedMessage(data, message)
        }
    }

    private fun insertPolledMessage(message: PollingMessage) {
        val newMessage = message.entity
        if (newMessage == null) {
            Logger.debug("New message was null, ignoring")
            return
        }

        val parsedMessage = Message.from(newMessage)
        // The message is flagged as coming from polling before it is stored, so the stored row
        // carries the flag.
        parsedMessage.fromPolling = true

        messageDao.insert(parsedMessage)

        if (parsedMessage.parentMessageId == null) {
            // Only top-level messages reorder their conversation. A top-level polled message with
            // no updatePositionDate throws here.
            this.applyMessageToConversation(parsedMessage, true, message.updatePositionDate!!)
        }

        val latestStoryEventId = message.latestStoryEventId
        if (latestStoryEventId != null) {
            Logger.debug("We're here $newMessage")
            deleteFeedEvent2(latestStoryEventId)
            // The third flag is true when the message has a parent. The fourth is true when its
            // author's userId equals organisationId.
            eventRelay.accept(
                NewMessageStoreItem(
                    newMessage.conversationId,
                    newMessage.id,
                    newMessage.parentMessageId.valueOrNull() != null,
                    newMessage.userId.valueOrNull() == organisationId
                )
            )
            // For a reply, the parent row is flagged as having children so it reflects the new
            // child.
            newMessage.parentMessageId.valueOrNull()?.run { messageDao.setHasChildren(this) }
        } else {
            // When nothing is cached for this conversation, the whole conversation list is synced
            // rather than patched from one message.
            if (!hasCachedValue(parsedMessage.conversationId)) {
                this.syncConversations()
            }

            // Pic and Attachment messages mark their conversation dirty.
            if (MessageType.Pic == parsedMessage.messageType
                || MessageType.Attachment == parsedMessage.messageType) {
                markConversationDirty(parsedMessage.conversationId)
            }
        }
    }

    /**
     * Config sync
     */
    private fun refreshConfigSync() {
        accountPreferences.applyConfig(
            configManager.apiBase,
            configManager.accountPath
        )

        // The config is applied first. The account preferences are then reset if the sync has not
        // finished, so they never keep values from an incomplete sync.
        if (!isSyncComplete()) {
            accountPreferences.reset()
        }
    }

    /**
     * Notification Center polling
     */
    private fun dispatchNotificationCenterPolling(data: PollingSequenceData, type: String) {
        // Only "updated" is handled. A null payload is ignored.
        when (type) {
            "updated" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingNotificationCenter>(this)
                    applyNotificationCenterUpdate(message)
                }
            }
            else -> {
                Logger.info("Polling notification_event message not implemented")
            }
        }
    }

    /**
     * Tus client setup
     */
    private fun refreshDisposables() {
        tusClient.register(ProgressListener(sharedPreferences))
        tusClient.start()
        tusClient.resume()
    }

    /**
     * Notification Center sync
     */
    private fun applyNotificationCenterUpdate(center: PollingNotificationCenter?) {
        // A null center or entity writes nothing. Otherwise the save runs inside one transaction.
        center?.entity?.let { data -> runInTransaction2 { saveNotificationCenter(this, data) } }
    }

    private fun handleNotificationCenterInvalidate() {
        beginSync()
    }

    private fun handleSequenceId(data: PollingSequenceData) {
        // A sequence without an id is skipped. Otherwise the same id goes to prepareGroupSync and
        // then updateGroup, in that order.
        data.id?.let {
            prepareGroupSync(it)
            updateGroup(it)
        }
    }

    /**
     * Zips a batch of syncs and subscribes to the combined result
     */
    private fun subscribeToSyncFlows(list: List<Flowable<SyncResponse>>) {
        // The combined result is always "Success" whatever the sources emit. Zip fails on the
        // first source error, which is logged and then passed on to the subscriber. An empty list
        // completes without emitting.
        Flowable.zip(list, { combineToSuccess(it) })
            .doOnError { logError(it) }.subscribe(GroupMembersSyncSubscriber())
    }

    private fun handleAccountInvalidate() {
        resetSettings()
    }

    /**
     * Notification creation
     */
    private fun applyNotificationEventCreated(data: PollingNotificationEvent?) {
        // Events without an entity are dropped. The insert and any unread marking share one
        // transaction.
        data?.entity?.let { event -> runInTransaction2 { saveNotificationEvent(this, event) } }
    }

    private fun applyAccountUpdate(account: PollingAccount) {
        // An account payload without an entity is ignored.
        with(account) { entity?.let { data -> saveAccount2(data) } }
    }

    /**
     * Account polling
     */
    private fun dispatchAccountPolling(data: PollingSequenceData, type: String) {
        // "invalidate" needs no payload. "updated" is ignored when data is null.
        when (type) {
            "updated" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingAccount>(this)
                    applyAccountUpdate(message)
                }
            }
            "invalidate" -> {
                handleAccountInvalidate()
            }
            else -> {
                Logger.warn("Account updated polling message not implemented")
            }
        }
    }

    /**
     * Notification event polling
     */
    private fun dispatchNotificationEventPolling(data: PollingSequenceData, type: String) {
        // "invalidate" triggers a full sync instead of reading the payload.
        when (type) {
            "invalidate" -> {
                handleNotificationCenterInvalidate()
            }
            "updated" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingNotificationEvent>(this)
                    applyNotificationEventUpdated(message)
                }
            }
            "created" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingNotificationEvent>(this)
                    applyNotificationEventCreated(message)
                }
            }
            else -> {
                Logger.info("Polling notification_event message not implemented")
            }
        }
    }

    /**
     * Folders are refreshed before syncing stops.
     */
    private fun handleAccountInvalidateAll() {
        refreshFolders()
        stopSyncing()
    }

    private fun applyNotificationEventUpdated(data: PollingNotificationEvent?) {
        // Updated events go through saveNotification, not the insert path used for created events.
        data?.entity?.let { event -> runInTransaction2 { saveNotification(this, event) } }
    }

    private fun dispatchAliasPolling(data: PollingSequenceData, type: String) {
        // "invalidate" ignores the payload and runs handleAccountInvalidateAll.
        when (type) {
            "invalidate" -> {
                handleAccountInvalidateAll()
            }
            "updated" -> {
                data.data?.run {
                    val message = gson.fromJson<PollingAliasEvent>(this)
                    handleAliasEvent(message)
                }
            }
            else -> {
                Logger.info("Polling folder message not implemented")
            }
        }
    }

    companion object {

        private fun applyFaveStatus(
            dataManager: DataManager,
            conversation: Conversation
        ) {
            // A null favourite counts as not favourite. That branch only reports the archived
            // flag, with null read as false.
            if (conversation.favourite == true) {
                // When no state row was updated for this id, a new ConversationState is inserted.
                if (dataManager.conversationStateDao.updateFaveStatus(Maybe2.of(conversation.id), 1) == 0) {
                    dataManager.conversationStateDao.insert(ConversationState.of(conversation.id))
                }
            } else {
                dataManager.notifyArchivedChanged(conversation.id, conversation.isArchived == true)
            }
        }

        private fun syncGroupsAfterSync(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            // When logged out, the step skips the group sync and emits Success, so the chain
            // continues.
            return if (dataManager.isLoggedIn()) {
                // Each chained step takes only the first emission. A source that completes empty
                // ends the step without a value.
                dataManager.syncGroupsForQuery(GroupQuery.discoverGroups()).firstElement().toObservable()
            } else Observable.just(SyncResponse.Success)
        }

        private fun syncInboxAfterSync(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            // The inbox is synced only when cached data exists.
            return if (dataManager.hasCachedData()) dataManager.syncInbox().firstElement().toObservable()
            else Observable.just(SyncResponse.Success)
        }

        private fun applyConversationUpdate(
            dataManager: DataManager,
            conversationId: String,
            conversation: PollingConversation
        ) = with(dataManager) {
            // Updates for conversations not stored locally are dropped. If the entity is null, the
            // unchanged row is still written back and its fave status reapplied.
            val existing = findConversation(conversationId)
            if (existing != null) {
                conversation.entity?.let { data ->
                    existing.applyUpdate(data)
                }
                conversationDao.updateConversation(existing)
                Logger.debug("Successfully updated conversation")

                applyFaveStatus(dataManager, existing)
            }
        }

        private fun syncEventsAfterSync(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            return dataManager.syncUsers().firstElement().toObservable()
        }

        private fun finishSync(dataManager: DataManager, response: SyncResponse) = with(dataManager) {
            // logout runs before the initial sync is flagged complete.
            logout()
            setInitialSyncComplete(true)
        }

        private fun syncStartupAfterSync(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            return dataManager.syncFeedUpdatesAll().firstElement().toObservable()
        }

        private fun saveNotificationCenter(dataManager: DataManager, resource: NotificationCenterResource) {
            dataManager.notificationCenterDao.update(NotificationCenter.fromResource(resource))
        }

        private fun syncNotificationsAfterSync(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            return dataManager.syncDirectory().firstElement().toObservable()
        }

        /**
         * The incoming response is ignored, so any result becomes Success.
         */
        private fun toSuccessResponse(syncResponse: SyncResponse): SyncResponse {
            return SyncResponse.Success
        }

        private fun saveNotificationEvent(dataManager: DataManager, resource: NotificationEventResource) {
            dataManager.notificationDao.insert(NotificationEvent.fromResource(resource))

            // Only an unread event, one with no readAt, marks the center unread. Nothing here
            // marks it read.
            if (resource.readAt.valueOrNull() == null) {
                dataManager.notificationCenterDao.markNotificationCenterUnread()
            }
        }

        private fun syncGroupsAfterEvents(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            return dataManager.syncValreLio().firstElement().toObservable()
        }

        /**
         * The sequence id is not used, and every call observes startup the same way.
         */
        private fun startupAfterSequence(dataManager: DataManager, id: String): Observable<ApiResource<StartupResource>> {
            return dataManager.observeStartup()
        }

        /**
         * The zipped values are ignored and the result is always "Success".
         */
        private fun combineToSuccess(it: Array<Any?>?): String {
            return "Success"
        }

        private fun syncFoldersAfterSync(dataManager: DataManager, syncResponse: SyncResponse): Observable<SyncResponse> {
            return dataManager.syncConfig().firstElement().toObservable()
        }

        private fun applyStartupPollingId(dataManager: DataManager, resource: ApiResource<StartupResource>) = with(dataManager) {
            // Polling restarts with the pollingId from the startup resource's data.
            restartPolling(resource.data.pollingId)
        }
    }
}
