package com.welleno.android.core.data

import analytics.TrackingHost

import android.annotation.SuppressLint
import android.content.Context

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.FeedStoryRepository
import com.welleno.android.core.data.managers.FileCacheManager
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.FolderRepository
import com.welleno.android.core.data.managers.GoogleAccountManager
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.ContextHolder
import com.welleno.android.core.data.managers.GroupRepository
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingConversation
import com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import logging.Logger

import members.ConversationGroup

import prefs.AppPreferences

import app.util.RetryBlockedException
import util.clearDownloadsCache
import util.clearPicturesCache
import util.getBuildConfigApplication

import app.work.WorkScheduler

/**
 * A single object implements every data-layer interface, so each manager shares the same context,
 * gson, event bus and preferences. The internal constructor limits creation to this module.
 */
class DataManager internal constructor(
        override val context: Context,
        private val apiService: RegistrationState,
        private val configManager: AppUrls,
        override val gson: Gson,
        private val securityHelper: SecurityHelper,
        override val rxEventBus: EventBus,
        private val preferences: AppPreferences
) : AccountManager,
        AccountStateRepository,
        AccountSessionManager,
        AliasManager,
        ServiceProvider,
        ActivityTracker,
        AssistRepository,
        SessionManager,
        ConversationContentManager,
        ConversationRepository,
        ConversationSyncRepository,
        DaoProvider,
        EnvironmentManager,
        FeedEventManager,
        FeedEventRepository,
        FeedPostManager,
        FeedAudienceManager,
        FileCacheManager,
        FolderRepository,
        MandatoryReadRepository,
        GoogleAccountManager,
        GroupRepository,
        LinkedAccountManager,
        MessageRepository,
        NotificationCentreManager,
        OrganisationManager,
        PaginatedSyncManager,
        PollingManager,
        ReportManager,
        SearchRepository,
        SubscriptionManager,
        AppSettingsManager,
        SurveyRepository,
        FeedStoryRepository,
        TaskRepository,
        TrackingHost,
        TranslationManager,
        TypingStreamProvider,
        UnknownLinksManager,
        UserSyncManager,
        FileUploadManager,
        WorkScheduler,
        ContextHolder,
        GsonProvider,
        DataSyncManager,
        DataResetManager {

    private var disposable: Disposable? = null
    private var serialDisposable: SerialDisposable? = null

    // defer postpones the whole reset until subscription, so calling this alone clears nothing.
    // subscribeOn then moves that work off the subscribing thread.
    private fun clearDataDeferred(reason: String? = null): Observable<String> {
        val self = this
        return Observable.defer { markDatabaseDirty(self, reason) }.subscribeOn(Schedulers.c())
    }

    companion object {
        private fun getStoredUserId(dataManager: DataManager): String {
            return dataManager.context.getBuildConfigApplication().appName
        }

        private fun syncCurrentUser(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncValreLio().L().i()
        }

        private fun syncDiscoverGroups(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            // When logged out, this emits a single Success so the surrounding chain continues
            // instead of stopping.
            return if (dataManager.isLoggedIn()) {
                dataManager.syncGroupsForQuery(GroupQuery.discoverGroups()).L().i()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncTeamsList(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncGroupsForQuery(GroupQuery.teamsList(dataManager.isLoggedIn())).L().i()
        }

        private fun syncInteractions(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncFolders().L().i()
        }

        private fun syncFeaturedPosts(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            // Without the permission, this emits one Success in place of the featured sync so that
            // later steps still run.
            return if (dataManager.hasPermission()) {
                dataManager.syncFeedUpdates(
                        FeedQuery.featuredFeedQuery(dataManager.context, filter = FeaturedFilter.CurrentlyFeatured)
                ).L().i()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncFeaturedFeed(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            // Same fallback as above: one Success when the permission check fails.
            return if (dataManager.hasPermission()) {
                dataManager.syncFeedUpdates(
                        FeedQuery.featuredFeedQuery(dataManager.context, filter = FeaturedFilter.CurrentlyFeatured)
                ).L().i()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncRecentFeed(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.fetchRecentFeed().L().i()
        }

        private fun syncTrendingAfterResource(dataManager: DataManager, feed: ApiResource): ObservableSource<SyncResponse> {
            // With trending disabled, a single Success stands in for the trending sync.
            return if (dataManager.isTrendingEnabled()) {
                dataManager.syncFeedQuery(FeedQuery.trendingFeedQuery(dataManager.context)).L().i()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncEverythingFeed(dataManager: DataManager, resource: ApiResource): ObservableSource<SyncResponse> {
            // The everything feed query covers every post type returned for this context,
            // collected into a set so duplicates are dropped.
            val everything = FeedQuery(PostType.everythingType(dataManager.context).toSet())
            return dataManager.loadFeedPage(true, everything).L().i()
        }

        private fun syncTrendingIfEnabled(dataManager: DataManager, everything: SyncResponse): ObservableSource<SyncResponse> {
            // With trending disabled, a single Success stands in for the trending sync.
            return if (dataManager.isTrendingEnabled()) {
                dataManager.syncFeedQuery(FeedQuery.trendingFeedQuery(dataManager.context)).L().i()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun logConversationSyncError(error: Throwable) {
            Logger.instance.error(error, "Conversations failed to sync.")
        }

        private fun logConversationSyncComplete() {
            Logger.instance.debug("Conversation sync completed.")
        }

        private fun logConversationsSynced(response: SyncResponse) {
            Logger.instance.debug("Conversations synced successfully.")
        }

        private fun logUsersSyncComplete() {
            Logger.instance.debug("Sync users complete")
        }

        private fun syncGroupUsersSuccess(dataManager: DataManager, data: PollingSequenceData, groups: List<ConversationGroup>) {
            Logger.instance.debug("Successfully synced group users")
            // data.id must be set here. The !! throws as soon as groups contains at least one
            // entry, while an empty list maps to no flows and never reads it.
            dataManager.subscribeToSyncFlows(groups.map { dataManager.syncGroupUser(data.id!!, it.id) })
        }

        private fun logGroupUsersSyncComplete(error: Throwable) {
            Logger.instance.debug("Sync group users complete")
        }

        /**
         * Deletes each table through its own deleteAllDao call and opens no transaction of its
         * own. A failure part-way leaves the tables before it cleared and those after it intact.
         */
        private fun deleteAllData(dataManager: DataManager) {
            dataManager.database.deleteAllDao().deleteAcknowledgements()
            dataManager.database.deleteAllDao().deleteAliases()
            dataManager.database.deleteAllDao().deleteConversationApps()
            dataManager.database.deleteAllDao().deleteConversationContents()
            dataManager.database.deleteAllDao().deleteConversations()
            dataManager.database.deleteAllDao().deleteConversationGroups()
            dataManager.database.deleteAllDao().deleteConversationGroupMembers()
            dataManager.database.deleteAllDao().deleteConversationStates()
            dataManager.database.deleteAllDao().deleteConversationUsers()
            dataManager.database.deleteAllDao().deleteFeedAudience()
            dataManager.database.deleteAllDao().deleteFeed()
            dataManager.database.deleteAllDao().deleteFeedEventAnalytics()
            dataManager.database.deleteAllDao().deleteValreLio()
            dataManager.database.deleteAllDao().deleteFeedEventOrderIndicesDao()
            dataManager.database.deleteAllDao().deleteFeedProcessorState()
            dataManager.database.deleteAllDao().deleteFeedEventTranslations()
            dataManager.database.deleteAllDao().deleteFolders()
            dataManager.database.deleteAllDao().deleteFolderStateMeta()
            dataManager.database.deleteAllDao().deleteGroupConversations()
            dataManager.database.deleteAllDao().deleteGroup()
            dataManager.database.deleteAllDao().deleteGroupMembers()
            dataManager.database.deleteAllDao().deleteHighlights()
            dataManager.database.deleteAllDao().deleteFeedReactions()
            dataManager.database.deleteAllDao().deleteLinkedAccounts()
            dataManager.database.deleteAllDao().deleteLinkedAccountServices()
            dataManager.database.deleteAllDao().deleteMandatoryReads()
            dataManager.database.deleteAllDao().deleteMessages()
            dataManager.database.deleteAllDao().deleteMessageTranslations()
            dataManager.database.deleteAllDao().deleteNotificationCenter()
            dataManager.database.deleteAllDao().deleteNotifications()
            dataManager.database.deleteAllDao().deletePagination()
            dataManager.database.deleteAllDao().deletePostTypes()
            dataManager.database.deleteAllDao().deleteReport()
            dataManager.database.deleteAllDao().deleteSections()
            dataManager.database.deleteAllDao().deleteSectionStateMeta()
            dataManager.database.deleteAllDao().deleteSessions()
            dataManager.database.deleteAllDao().deleteSocialActions()
            dataManager.database.deleteAllDao().deleteSupportedLanguages()
            dataManager.database.deleteAllDao().deleteSurveys()
            dataManager.database.deleteAllDao().deleteStartup()
            dataManager.database.deleteAllDao().deleteUploadItems()
            dataManager.database.deleteAllDao().deleteUsers()
        }

        /**
         * Every error counts as retryable except RetryBlockedException.
         */
        private fun isRetryableError2(error: Throwable): Boolean {
            return !(error is RetryBlockedException)
        }

        private fun loadConversationDetails(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncGroups()
        }

        /**
         * Clears the in-memory id caches first, then runs every reset inside one database
         * transaction. setTransactionSuccessful is reached only if every call before it returns
         * normally. If any call throws, endTransaction in the finally block rolls the transaction
         * back and the exception propagates. In that case DatabaseDirtyAction is never posted.
         */
        private fun markDatabaseDirty(dataManager: DataManager, reason: String?): ObservableSource<String> {
            dataManager.cachedIds().clear()
            dataManager.submittedSurveyIds.clear()
            dataManager.database.beginTransaction()
            try {
                Logger.instance.debug("DELETING: Marking DB as dirty..")

                dataManager.clearInbox()
                dataManager.markConversationsDirty()
                dataManager.onGroupSyncStarted()
                dataManager.markUsersDirty()
                dataManager.cancelPolling()
                dataManager.resetDatabase()
                dataManager.refreshSyncState()
                dataManager.markFeedDirty()
                dataManager.clearCache3()
                dataManager.clearLinkedAccounts()
                dataManager.syncFolderCount()
                dataManager.markNotificationsDirty()
                dataManager.refreshFolders()
                dataManager.onDestroy()
                dataManager.markAliasesDirty()
                dataManager.clearCache()
                dataManager.prepareSync()
                dataManager.resetSubscriptions()
                Logger.instance.debug("DELETING: Marked DB as dirty")
                dataManager.database.setTransactionSuccessful()

            } finally {
                dataManager.database.endTransaction()
            }

            // Posted only after the transaction has ended, so listeners that react to it query the
            // committed state rather than a half-cleared one.
            dataManager.rxEventBus.post(DatabaseDirtyAction)
            // RxJava 2 rejects null items, so a null reason is emitted as an empty string.
            return Observable.just(reason ?: "")
        }

        fun handlePollingContainer(dataManager: DataManager, container: PollingContainer) {
            dataManager.processPollingContainer(container)
        }

        private fun logSilentSyncError(it: Throwable) {
            Logger.instance.error(it, "Silent sync basic data error")
        }

        private fun logSilentSyncNext(it: SyncResponse) {
            Logger.instance.debug("Silent sync basic data onNext")
        }

        private fun logSilentSyncComplete() {
            Logger.instance.debug("Silent sync basic data complete")
        }
    }

    // Unknown group messages are logged at info level and otherwise ignored.
    private fun handleGroupMessage(data: PollingSequenceData, message: String) {
        when (message) {
            "updated" -> updateGroup(data)
            "invalidate" -> invalidateGroups()
            "members_changed" -> handleSequenceId(data)
            else -> Logger.instance.info("Group polling message not implemented")
        }
    }

    // A null list cancels polling instead of marking specific groups read. The Users invalidation
    // is posted in both cases.
    private fun invalidateUsers(userIds: List<String>?) {
        if (userIds != null) {
            markGroupsRead(userIds)
        } else {
            cancelPolling()
        }

        rxEventBus.post(InvalidateActions.Users)
    }

    private fun invalidateGroups() {
        onGroupSyncStarted()
        rxEventBus.post(InvalidateActions.Groups)
    }

    // A delete message without an id is a no-op.
    private fun deleteLinkedAccount(id: String?) {
        if (id != null) {
            removeFolder(id)
        }
    }

    // "created" and "updated" take the same path, and any other message is only logged.
    private fun handleLinkedAccountMessage(data: PollingSequenceData, message: String) {
        when (message) {
            "created" -> {
                // A missing payload leaves polled null, so the run block is skipped and nothing
                // changes.
                val polled = data.data?.let {
                    gson.fromJson<PollingLinkedAccount>(it)
                }
                polled?.run { applyLinkedAccountUpdate(this) }
            }

            "updated" -> {
                val polled = data.data?.let {
                    gson.fromJson<PollingLinkedAccount>(it)
                }
                polled?.run { applyLinkedAccountUpdate(this) }
            }

            "deleted" -> deleteLinkedAccount(data.id)

            else -> Logger.instance.info("Linked Account message not implemented")
        }
    }

    // Removes the downloads and pictures caches held under the app context.
    private fun clearNotificationState() {
        clearDownloadsCache(context)
        clearPicturesCache(context)
    }

    // Linked accounts are cleared before the entity is removed, and the removal is skipped when
    // the payload has no entity.
    private fun applyLinkedAccountUpdate(account: PollingLinkedAccount) {
        clearLinkedAccounts()
        account.entity?.run { removeLinkedAccount(this) }
    }

    // Only "conversation" and "group" entity types are acted on. Conversation changes sync
    // conversations before refreshing memberships, while group changes refresh memberships before
    // groups. Any other type only logs a warning.
    private fun handleMembershipChange(change: PollingMembershipChange) {
        when {
            change.entityType == "conversation" -> {
                syncConversations()
                refreshMemberships()
            }
            change.entityType == "group" -> {
                refreshMemberships()
                refreshGroups()
            }
            else -> {
                Logger.instance.warn("Membership changed polling message not implemented")
            }
        }
    }

    // The Disposable returned by subscribeBy is discarded, so this sync cannot be cancelled from
    // here and runs to completion or error. Errors are logged, not rethrown.
    @SuppressLint("CheckResult")
    private fun syncConversations() {
        // Each emission from the refresh triggers a groups sync through flatMap, so several
        // refresh emissions start several group syncs.
        refreshConversationsWithDefaults()
                .flatMap { loadConversationDetails(this, it) }
                .observeOn(Schedulers.c())
                .subscribeBy(
                        onError = { logConversationSyncError(it) },
                        onComplete = { logConversationSyncComplete() },
                        onNext = { logConversationsSynced(it) }
                )
    }

    private fun clearSessionState() {
        // Biometrics are re-enrolled using the current enabled flag, so the user's setting carries
        // over the session reset.
        refreshSession()
        biometricManager.enrollBiometrics(biometricManager.isBiometricEnabled(), true)
    }

    // A null id is ignored.
    private fun removeGroup2(id: String?) {
        if (id != null) {
            markMessageDeleted(id)
        }
    }

    private fun updateConversation3(data: PollingSequenceData, conversation: PollingConversation) {
        val logger = Logger.instance
        logger.debug("Updated conversation %s", data.id)

        // A null id is logged as an error and the update is dropped before any transaction is
        // opened.
        val id = data.id ?: run {
            logger.error(IllegalArgumentException("Polling conversation ID was null."))
            return
        }

        val self = this

        // The conversation update runs inside a transaction so its writes land together.
        runInTransaction2 {
            applyConversationUpdate(self, id, conversation)
        }
    }

}
