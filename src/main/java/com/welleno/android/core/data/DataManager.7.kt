package com.welleno.android.core.data

import app.messagestore.NewMessageStoreItem
import android.content.Context
import app.biometric.BiometricSettings
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.BaseDataManager
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.FeedPostHelper
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.FeedStoryRepository
import com.welleno.android.core.data.managers.FileCacheManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.FolderRepository
import com.welleno.android.core.data.managers.GoogleAccountManager
import com.welleno.android.core.data.managers.GroupRepository
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadDelegate
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.PollingSession
import com.welleno.android.core.data.managers.Refreshable
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.polling.PollingMessage
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.DirectoryBadgeEvent
import events.DirectoryBadgeRelay
import extensions.returnOnError
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import relay.Relay
import com.welleno.android.core.data.managers.PaginatedSyncManager
import app.work.WorkScheduler

/**
 * One object implements all of these manager and repository interfaces, so they all share its
 * state, such as feedManager, tokenProvider and biometricSettings.
 */
class DataManager internal constructor(private val context: Context,
                                       private val securityHelper: SecurityHelper,
                                       private val configManager: ConfigManager) : BaseDataManager, SessionManager,
        UserDataManager, FeedPostManager, AccountStateRepository, AppSettingsManager, ActivityTracker, AliasManager,
        AssistRepository, ConversationRepository, ConversationContentManager, ConversationSyncRepository, DaoProvider,
        FeedEventManager, FeedEventRepository, FileUploadManager, EnvironmentManager, FileCacheManager,
        FolderRepository, FeedStoryRepository, FeedAudienceManager, FeedPostHelper, GoogleAccountManager,
        GroupRepository, LinkedAccountManager, MandatoryReadRepository, MessageRepository, PollingManager,
        ReportManager, SearchRepository, NotificationCentreManager, OrganisationManager, SubscriptionManager,
        SurveyRepository, TaskRepository, PaginatedSyncManager, TranslationManager, TypingStreamProvider,
        UnknownLinksManager, ServiceProvider, MandatoryReadDelegate, WorkScheduler, GsonProvider, Refreshable,
        SessionProvider, LinkedAccountSyncHelper {

    internal var feedManager: PollingSession? = null

    private var tokenProvider: TokenProvider? = null

    private val directoryBadgeEvents: DirectoryBadgeRelay<DirectoryBadgeEvent> = DirectoryBadgeRelay()

    private val eventRelay: Relay<NewMessageStoreItem> = Relay()

    override var biometricSettings: BiometricSettings? = null

    /**
     * Applies a polled edit to the stored message. A null entity is ignored. The stored message is
     * looked up by the polling sequence id, not by entity.id, and if none is stored no message row
     * is written.
     */
    fun applyEditedMessage(pollingSequenceData: PollingSequenceData, editedMessage: PollingMessage) {
        val entity = editedMessage.entity
        if (entity != null) {
            val messageBlocking = messageDao.getMessageBlocking(pollingSequenceData.id)
            val patchedMessage = messageBlocking?.patchWith(entity)
            // A delta entity only patches an existing row; highlights and the conversation's sync
            // state are left untouched.
            if (entity.isEntityDelta()) {
                if (patchedMessage != null) {
                    messageDao.updateOrInsert(patchedMessage)
                }
            } else {
                val message = messageBlocking?.patchWith(entity)
                // Marked as polled when nothing newer is stored for the conversation
                if (!messageDao.hasMessagesForConversationAfter(
                                entity.conversationId,
                                formatTimestamp(DateTimeConverter.fromTimestamp(entity.createdAt.value))) && message != null) {
                    message.fromPolling = true
                }
                if (message != null) {
                    messageDao.updateOrInsert(message)
                }
                // A null highlight deletes any highlight stored under entity.id. Otherwise the
                // highlight is rebuilt from the patched message, which happens only when a stored
                // message was found.
                if (entity.highlight.value == null) {
                    highlightDao.delete(entity.id)
                } else if (message != null) {
                    highlightDao.insert(MessageHighlight.from(message))
                }
                // This runs even when no stored message was found, so the conversation is marked
                // synced without any row being written.
                markConversationSynced(entity.conversationId)
            }
        }
    }

    override fun clearAccountData() {
        runInTransaction2 { deleteAllData() }
    }

    /**
     * The whole chain reruns for each value observeAccountId emits. The steps run in order, and
     * each flatMap starts only after the previous step emits. The account response is processed
     * before any feed or conversation sync starts.
     */
    override fun loadConversationData(): Observable<ApiResource<ConversationDataResource>> {
        return observeAccountId()
                .subscribeOn(Schedulers.c())
                .flatMap { getAccount(it) }
                .doOnNext { processAccountResponse(it) }
                .flatMap { getPostFlareFeedResourceSingle() }
                .returnOnError(SyncResponse.Success)
                .flatMap { getTrendingFeedResourceSingle() }
                .returnOnError(SyncResponse.Success)
                .flatMap { getEngagementFeedResourceSingle() }
                .returnOnError(SyncResponse.Success)
                .flatMap { getFeatureFeedResourceSingle() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncStories() }
                .returnOnError(SyncResponse.Success)
                .flatMap { getFeedResourceSingle() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncRequests() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncOfflineMessages() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncAccountConversations() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncAssists() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncArchivedConversations() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncGroups() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncFolders() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncSurveys() }
                .returnOnError(SyncResponse.Success)
                .flatMap { syncReports() }
                .map { ApiResource.success(ConversationDataResource(conversations = emptyList())) }
                .observeOn(Schedulers.c())
    }

}
