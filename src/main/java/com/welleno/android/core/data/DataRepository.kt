/*
 * Combines dozens of manager and repository interfaces into one DataRepository. Its constructor
 * values and mutable fields fill the properties those interfaces declare, and each forwarding
 * override pins one interface's implementation. Polling data flows through the private handlers: a
 * PollingSequenceData and its event-type string are matched per entity kind, and the JSON in
 * data.data is decoded with getGson() into a typed polling model. That model is then stored,
 * synced or announced on the RxEventBus as an InvalidateActions value. Startup data is persisted
 * by the companion's saveStartupData in a fixed order, which ends by publishing a survey overlay.
 * release() disposes the polling subscription, then refreshes the inbox and runs syncAll4().
 */
package com.welleno.android.core.data

import activity.ActivityEvent
import timber.log.Timber
import analytics.TrackingHost
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.conversation.ConversationContent
import app.intercom.AccountPreferences
import app.pagination.Pagination
import app.work.WorkScheduler
import assist.AssistState
import cache.DataCache
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.local.dao.FolderDao
import com.welleno.android.core.data.local.dao.NotificationDao
import com.welleno.android.core.data.local.dao.ReportMessageDao
import com.welleno.android.core.data.local.dao.UploadItemDao
import com.welleno.android.core.data.managers.*
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.AnalyticsManager
import com.welleno.android.core.data.managers.AttachmentManager
import com.welleno.android.core.data.managers.AuthManager
import com.welleno.android.core.data.managers.BookmarkManager
import com.welleno.android.core.data.managers.CalendarManager
import com.welleno.android.core.data.managers.ChannelManager
import com.welleno.android.core.data.managers.CommentManager
import com.welleno.android.core.data.managers.ContactManager
import com.welleno.android.core.data.managers.ConversationManager
import com.welleno.android.core.data.managers.DeviceSettingsManager
import com.welleno.android.core.data.managers.DirectoryManager
import com.welleno.android.core.data.managers.DraftManager
import com.welleno.android.core.data.managers.EventManager
import com.welleno.android.core.data.managers.FeedManager
import com.welleno.android.core.data.managers.FileManager
import com.welleno.android.core.data.managers.FolderManager
import com.welleno.android.core.data.managers.GroupManager
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.HubManager
import com.welleno.android.core.data.managers.InboxManager
import com.welleno.android.core.data.managers.IntegrationManager
import com.welleno.android.core.data.managers.LinkManager
import com.welleno.android.core.data.managers.MandatoryReadManager
import com.welleno.android.core.data.managers.MediaManager
import com.welleno.android.core.data.managers.MessageManager
import com.welleno.android.core.data.managers.NotificationCenterManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PermissionManager
import com.welleno.android.core.data.managers.PollManager
import com.welleno.android.core.data.managers.PostTypeManager
import com.welleno.android.core.data.managers.ProfileManager
import com.welleno.android.core.data.managers.ReactionManager
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchDataManager
import com.welleno.android.core.data.managers.SettingsManager
import com.welleno.android.core.data.managers.StartupManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.TaskManager
import com.welleno.android.core.data.managers.UserPresenceManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource
import com.welleno.android.core.data.model.remote.alias.AliasResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingConversation
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation
import com.welleno.android.core.data.model.remote.polling.PollingReportEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.model.remote.search.JobTitleResource
import com.welleno.android.core.data.model.remote.search.LocationResource
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.remote.story.StoryDirection
import com.welleno.android.core.data.model.ui.GifSearchQuery
import com.welleno.android.core.data.model.ui.GifSearchResult
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SortOrder
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay
import config.AppConfig
import draft.Draft
import draft.FeedDraft
import feed.FeedEventMeta
import groups.GroupRow
import groups.GroupSummary
import identity.isUserId
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.security.GeneralSecurityException
import linked.LinkedAccount
import notification.NotificationEntity
import org.joda.time.DateTime
import organisation.OrganisationEntity
import push.PushManager
import relay.DirectoryBadgeRelay
import relay.EventRelay
import scheduler.TaskScheduler
import scheduling.DataExecutor
import session.Session
import session.UserSession
import startup.model.StartupEntity
import store.KeyValueStore
import survey.SurveyEntity
import sync.SyncManager

/**
 * Single place for data operations, made up of the sub-system interfaces it implements.
 *
 * Aggregates many repository and manager interfaces into one object. Interfaces cannot hold
 * backing fields, so every `override val` and `override var` here is the storage that the
 * interfaces' default bodies read and write. The methods below only choose which interface's
 * default body runs for each shared member.
 */
class DataRepository(
    override val context: Context,
    private val securityHelper: SecurityHelper,
    private val repository: WebDataCleaner,
    override val sharedPreferences: SharedPreferences,
    override val gson: Gson,
    private val executor: DataExecutor,
    private val apiService: AppData,
    private val appConfig: AppConfig,
    private val dependency: De.a_2,
    private val getStore: EventRelay<SurveyOverlay>,
    override val keyValueStore: KeyValueStore,
    override val rxEventBus: RxEventBus,
    override val configManager: ConfigManager,
    private val taskScheduler: TaskScheduler,
    override val dataStore: DataStore,
    override val typingSubject: PublishSubject<ConversationTypingUIModel>,
    override val refreshProcessor: PublishProcessor<Boolean>,
    private val trackedIds: Set<String>,
    private val directoryBadgeRelay: DirectoryBadgeRelay<SurveyOverlay>
) : AccountManager,
    AnalyticsManager,
    AccountSessionManager,
    AliasManager,
    AttachmentManager,
    AuthManager,
    BookmarkManager,
    CalendarManager,
    ChannelManager,
    ConversationManager,
    CommentManager,
    ContactManager,
    DeviceSettingsManager,
    DirectoryManager,
    DraftManager,
    EventManager,
    FeedManager,
    FileManager,
    FolderManager,
    GroupManager,
    HubManager,
    InboxManager,
    IntegrationManager,
    PollingEventHandler,
    TranslationManager,
    LinkManager,
    MandatoryReadManager,
    MediaManager,
    MessageManager,
    NotificationCenterManager,
    ReportManager,
    OrganisationManager,
    PermissionManager,
    PostTypeManager,
    SurveyRepository,
    PollManager,
    ProfileManager,
    PushManager,
    ReactionManager,
    SearchDataManager,
    SettingsManager,
    UserPresenceManager,
    StartupManager,
    SyncManager,
    TaskManager,
    GsonProvider,
    AccountStateRepository,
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
    PaginatedSyncManager,
    PollingManager,
    SearchRepository,
    SubscriptionManager,
    AccountStateAccessors,
    FeedStoryRepository,
    TaskRepository,
    TrackingHost,
    TypingStreamProvider,
    UnknownLinksManager,
    SessionProvider,
    FileUploadManager,
    WorkScheduler,
    Refreshable,
    BaseDataManager,
    DataManagerHost {

    private var disposable: Disposable? = null

    private var session: Session? = null

    // Handle for the polling subscription. release() reaches dispose() through a safe call, so
    // release() is harmless on this step while the handle is still null.
    private var pollingDisposable: Disposable? = null

    override var subscriptionDisposable: Disposable? = null

    override var userSession: UserSession? = null

    override var dataCache: DataCache? = null

    // Declared lateinit, so reading it before any assignment throws
    // UninitializedPropertyAccessException. Any interface body that reads it needs an earlier
    // write.
    override lateinit var activeSyncSession: SyncSession

    override var serialDisposable: SerialDisposable? = null

    override var dataObserver: DataObserver? = null

    // An alias event is dropped when the event or its entity is null. Otherwise the entity goes to
    // the companion's saveAlias inside the runInTransaction2 block, with the `this` in scope
    // passed as the DataRepository argument.
    private fun handleAliasEvent(event: PollingAliasEvent?) {
        event ?: return
        val entity = event.entity ?: return
        runInTransaction2 {
            saveAlias(this, entity)
        }
    }

    // Has no logic beyond refreshAll(). It is reached from the organisation "invalidate" case.
    private fun invalidateAll() {
        refreshAll()
    }

    // data.data holds the JSON payload for the event, and s2 is the event type. Only "updated"
    // reads the payload; "invalidate" ignores it.
    private fun handleOrganisationEvent(data: PollingSequenceData, s2: String) {
        // Dispatches on the event type string. Unknown types are passed to Timber.Forest.i with the type
        // included.
        when (s2) {
            "updated" -> {
                // A null payload ends the "updated" case with no update and no log line. Otherwise
                // the JSON becomes a PollingOrganisation and is merged by updateOrganisation.
                data.data?.let { json ->
                    updateOrganisation(getGson().fromJson<PollingOrganisation>(json))
                }
            }
            "invalidate" -> {
                invalidateAll()
            }
            else -> {
                Timber.Forest.i("Organisation polling message not implemented $s2")
            }
        }
    }

    // Called as the last step of saveStartupData. It reads only the StartupResource fields, not
    // anything stored earlier in that call.
    private fun publishSurveyOverlay(resource: StartupResource) {
        // Two null checks come first: there must be a next outstanding survey, and it must have an
        // id.
        resource.nextOutstandingSurvey?.id?.let { id ->
            if (resource.presentSurveyOnNextLaunch == true) {
                // Publishes only when presentSurveyOnNextLaunch is exactly true; null counts as
                // false. The count adds outstanding surveys and unread mandatory reads, each null
                // read as 0. For example, 2 surveys with a null read count gives 2, and 2 and 3
                // give 5.
                getStore.publish(SurveyOverlay(id, (resource.outstandingSurveysCount ?: 0) + (resource.unreadMandatoryReads ?: 0)))
            }
        }
    }

    // A null connected list does nothing. Each user id is synced with true as the second argument
    // and the default for the rest.
    private fun handleConnected(changed: PollingConnectivityChanged) {
        // Only entries that pass isUserId are synced. Any other type goes to Timber.Forest.i and is
        // otherwise skipped.
        changed.connected?.forEach { userType ->
            when {
                isUserId(userType) -> {
                    syncUserDefaults(userType, true)
                }
                else -> Timber.Forest.i("Connected user type not implemented")
            }

        }
    }

    // Mirrors handleConnected with false, false in place of true. Entries that fail isUserId are
    // skipped here without any log line.
    private fun handleDisconnected(changed: PollingConnectivityChanged) {
        changed.disconnected?.forEach { userType ->
            if (isUserId(userType)) {
                syncUserDefaults(userType, false, false)
            }
        }
    }

    // Needs an organisation already stored. If getOrganisationBlocking() returns null, or the
    // polled entity is null, the update is dropped.
    private fun updateOrganisation(it: PollingOrganisation) {
        val organisation = getOrganisationDao().getOrganisationBlocking() ?: return
        val entity = it.entity ?: return
        // applyDelta merges the polled entity onto the stored organisation. handleEvent receives
        // the merged value, not the raw polled entity.
        val updatedOrganisation = organisation.applyDelta(entity)
        handleEvent(updatedOrganisation)
    }

    // Uses only the id field of the sequence data, never data.data. A null id means no deletion
    // callback runs.
    private fun handleDeleted(data: PollingSequenceData) {
        data.id?.let {
            onConversationDeleted(it)
        }
    }

    // Subscribers on the bus see InvalidateActions.Conversations only after
    // prepareConversationSync() has returned.
    private fun handleConversationInvalidate() {
        prepareConversationSync()
        getRxEventBus().post(InvalidateActions.Conversations)
    }

    // Clears the inbox, then posts InvalidateActions.PostTypes. handleFeedInvalidate does the same
    // clear but posts InvalidateActions.ValreLio instead.
    private fun handlePostTypeInvalidate() {
        clearInbox()
        getRxEventBus().post(InvalidateActions.PostTypes)
    }

    // Routes conversation events by type. Only "membership_changed" decodes JSON inline. "updated"
    // decodes in handleConversationUpdated, while "members_changed" and "typing" receive the raw
    // PollingSequenceData.
    private fun handleConversationEvent(data: PollingSequenceData, s2: String) {
        when (s2) {
            "invalidate" -> {
                handleConversationInvalidate()
            }
            "updated" -> {
                handleConversationUpdated(data)
            }
            "members_changed" -> {
                handleMembersChanged(data)
            }
            "membership_changed" -> {
                // With a null payload the membership change is skipped silently, unlike unknown
                // types, which are logged.
                data.data?.let { json ->
                    handleMembershipChange(getGson().fromJson<PollingMembershipChange>(json))
                }
            }
            "deleted" -> {
                handleDeleted(data)
            }
            "typing" -> handleTyping(data)
            else -> {
                // The %s placeholder puts the unrecognised type string into the warning.
                Timber.Forest.w("Conversation entity event %s not supported!", s2)
            }
        }
    }

    // "invalidate" is the only post-type event acted on. Every other type logs a fixed warning
    // that does not include the type string.
    private fun handlePostTypeEvent(data: PollingSequenceData, s2: String) {
        when (s2) {
            "invalidate" -> {
                handlePostTypeInvalidate()
            }
            else -> {
                Timber.Forest.w("Polling postType message not implemented")
            }
        }
    }

    private fun handleConversationUpdated(data: PollingSequenceData) {
        // updateConversation3 gets both the raw sequence data and the decoded PollingConversation.
        // A null payload means no call at all.
        data.data?.let { json ->
            updateConversation3(data, getGson().fromJson<PollingConversation>(json))
        }
    }

    // Stores the report, then calls notifyReportSaved with the same entity. If the event or its
    // entity is null, nothing is stored or notified.
    private fun handleReportCreated(event: PollingReportEvent?) {
        event ?: return
        val entity = event.entity ?: return
        saveReport(entity)
        notifyReportSaved(entity)
    }


    // CheckResult is silenced, so lint does not flag the handler for ignoring any value from
    // refreshFeedItems(). This handler serves the report "invalidate" case.
    @SuppressLint("CheckResult")
    private fun handlePostTypeRefresh() {
        refreshFeedItems()
    }

    // A null list does nothing. Unlike the connectivity handlers, identities are not filtered
    // through isUserId before syncUserDefaults.
    private fun subscribeUsers(identities: List<String>?) {
        identities?.forEach {
            // Passes only hideLoading = true by name; every other optional parameter keeps its
            // default.
            syncUserDefaults(it, hideLoading = true)
        }
    }

    private fun handleReportEvent(data: PollingSequenceData, s2: String) {
        // Unrecognised report event types fall through with no action and no Timber.Forest.i call.
        when (s2) {
            "updated" -> {
                // "updated" and "created" decode the same PollingReportEvent type. Their handlers
                // apply the same store-then-notify steps.
                data.data?.let { json ->
                    handleReportUpdated(getGson().fromJson<PollingReportEvent>(json))
                }
            }
            "created" -> {
                data.data?.let { json ->
                    handleReportCreated(getGson().fromJson<PollingReportEvent>(json))
                }
            }
            "invalidate" -> {
                // A report "invalidate" runs handlePostTypeRefresh(), which calls
                // refreshFeedItems(), rather than a report-specific reload.
                handlePostTypeRefresh()
            }
        }
    }

    // "created" and "updated" both decode the payload as PollingFeedEvent. Each then goes to a
    // different handler. Any other type, "invalidate" included, logs a fixed warning.
    private fun handleFeedEvent(data: PollingSequenceData, s2: String) {
        when (s2) {
            "created" -> {
                // A null payload on a created feed event means handleFeedEventBadge is not called.
                data.data?.let { json ->
                    handleFeedEventBadge(getGson().fromJson<PollingFeedEvent>(json))
                }
            }
            "updated" -> {
                // The decoded PollingFeedEvent for an "updated" event is passed to
                // handleFeedEventDeletion.
                data.data?.let { json ->
                    handleFeedEventDeletion(getGson().fromJson<PollingFeedEvent>(json))
                }
            }
            else -> {
                Timber.Forest.w("Polling feed message not implemented")
            }
        }
    }

    // Has the same null guards and the same saveReport then notifyReportSaved order as
    // handleReportCreated.
    private fun handleReportUpdated(event: PollingReportEvent?) {
        event ?: return
        val entity = event.entity ?: return
        saveReport(entity)
        notifyReportSaved(entity)
    }

    private fun handleFeedInvalidate() {
        clearInbox()
        // The inbox is cleared before the bus post, so listeners reacting to
        // InvalidateActions.ValreLio run after the clear.
        getRxEventBus().post(InvalidateActions.ValreLio)
    }

    // Feed reads and syncs resolve to FeedEventManager's bodies. So do getConversation,
    // getConversations and editMessage, which are not routed to ConversationRepository or
    // MessageManager.
    override fun getValreLio(): Flowable<List<FeedEventModel>> =
        super<FeedEventManager>.getValreLio()

    // Mandatory-read folders and getMandatoryReadState come from MandatoryReadRepository, not
    // MandatoryReadManager.
    override fun getMandatoryReadFolders(): Flowable<List<Folder>> =
        super<MandatoryReadRepository>.getMandatoryReadFolders()

    // Account flags and fields (active, verified, set up, locked, expired, pending, count, locale,
    // version) all resolve to AccountManager's bodies.
    override fun getAccountIds(): List<String> = super<AccountManager>.getAccountIds()

    override fun isAccountActive(): Boolean = super<AccountManager>.isAccountActive()

    // Session and login calls (logout, token, device id, login methods, password, import code)
    // resolve to AccountSessionManager's bodies.
    override fun logout(): Observable<ApiResource<Any>> = super<AccountSessionManager>.logout()

    override fun syncAccount(): Flowable<SyncResponse> = super<AccountSessionManager>.syncAccount()

    // Search entry points, from search and loadMoreSearch to searchGifs, getJobTitles and
    // getLocations, all use SearchRepository's bodies. Their arguments pass through unchanged.
    override fun loadMoreSearch(
        search: Search,
        query: String,
        limit: Int?,
        order: SortOrder
    ): Observable<Search> = super<SearchRepository>.loadMoreSearch(search, query, limit, order)

    @SuppressLint("CheckResult")
    override fun markAllValreLioRead() {
        super<FeedEventManager>.markAllValreLioRead()
    }

    override fun validateImportCode(code: String): Observable<ValidateImportResourceCode> =
        super<AccountSessionManager>.validateImportCode(code)

    override fun clearDrafts() {
        super<FeedPostManager>.clearDrafts()
    }

    override fun syncFeed(query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.syncFeed(query)

    override fun setAccountActive(active: Boolean) {
        super<AccountManager>.setAccountActive(active)
    }

    override fun syncValreLio(): Observable<SyncResponse> = super<FeedEventManager>.syncValreLio()

    override fun editMessage(message: EditedMessage): Observable<MessageId> =
        super<FeedEventManager>.editMessage(message)

    // Group operations (list, sync, join, leave, members, read marking, archived groups, group
    // feed, row mapping) resolve to ConversationRepository. They do not go to GroupRepository or
    // GroupManager, though this class implements both.
    override fun getGroups(): Flowable<List<GroupSummary>> = super<ConversationRepository>.getGroups()

    override fun getConversationContents(conversationId: String): Flowable<List<ConversationContent>> =
        super<ConversationContentManager>.getConversationContents(conversationId)

    override fun getReport(reportId: String): Flowable<ReportUiModel> =
        super<ReportManager>.getReport(reportId)

    override fun syncGroupMembers(groupId: String, cursor: String): Observable<SyncResponse> =
        super<ConversationRepository>.syncGroupMembers(groupId, cursor)

    override fun syncFeedPage(force: Boolean, query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.syncFeedPage(force, query)

    override fun joinGroup(groupId: String): Observable<ApiResource<Any>> =
        super<ConversationRepository>.joinGroup(groupId)

    override fun syncAccountData(id: String): Flowable<SyncResponse> =
        super<AccountSessionManager>.syncAccountData(id)

    override fun search(query: String, limit: Int?, order: SortOrder): Observable<Search> =
        super<SearchRepository>.search(query, limit, order)

    // Same pattern as `markAllValreLioRead`. There is no return value to dispose, and
    // CheckResult is silenced.
    @SuppressLint("CheckResult")
    override fun silentSyncFolder(folderId: String) {
        super<FolderRepository>.silentSyncFolder(folderId)
    }

    override fun getLoginMethods(identifier: String): Observable<LoginMethods> =
        super<AccountSessionManager>.getLoginMethods(identifier)

    // pollUpdates comes from PollingManager. The PollingContainer values it emits are a separate
    // path from the private handle* methods above, which take PollingSequenceData.
    override fun pollUpdates(): Observable<PollingContainer> = super<PollingManager>.pollUpdates()

    override fun isAccountVerified(): Boolean = super<AccountManager>.isAccountVerified()

    override fun setAccountVerified(verified: Boolean?) {
        super<AccountManager>.setAccountVerified(verified)
    }

    override fun getDeviceId(): String = super<AccountSessionManager>.getDeviceId()

    override fun syncGroup(groupId: String): Observable<SyncResponse> =
        super<ConversationRepository>.syncGroup(groupId)

    override fun getFeedEvent(
        feedEventId: String,
        includeIntelligence: Boolean
    ): Observable<FeedEventModel> = super<FeedEventManager>.getFeedEvent(feedEventId, includeIntelligence)

    override fun getPickerItems(): Flowable<List<PickerItem>> = super<FeedPostManager>.getPickerItems()

    override fun getGroupMembers(groupId: String): Flowable<List<GroupMemberItem>> =
        super<ConversationRepository>.getGroupMembers(groupId)

    override fun getFeedEventById(feedEventId: String): Flowable<FeedEventModel> =
        super<FeedEventManager>.getFeedEventById(feedEventId)

    // The token arrives through the callback rather than a return value. AccountSessionManager's
    // body is used even though PushManager is also implemented.
    override fun fetchPushToken(callback: (String) -> Unit) {
        super<AccountSessionManager>.fetchPushToken(callback)
    }

    override fun leaveGroup(groupId: String): Observable<ApiResource<Any>> =
        super<ConversationRepository>.leaveGroup(groupId)

    override fun deleteDraft(draftId: String) {
        super<FeedPostManager>.deleteDraft(draftId)
    }

    // Tracking calls (start, stop, isTracking, trackActivity, getActivityCounts) all resolve to
    // ActivityTracker's bodies.
    override fun startTracking() {
        super<ActivityTracker>.startTracking()
    }

    // Directory data (sync, items, favourites, own contact) resolves to AccountSessionManager, not
    // DirectoryManager.
    override fun syncDirectory(): Flowable<SyncResponse> = super<AccountSessionManager>.syncDirectory()

    override fun getRecipientSuggestions(
        query: String,
        addReadReceipts: Boolean,
        eventId: String
    ): Flowable<List<FeedRecipientSearchItem>> =
        super<SearchRepository>.getRecipientSuggestions(query, addReadReceipts, eventId)

    override fun isAccountSetUp(): Boolean = super<AccountManager>.isAccountSetUp()

    override fun setAccountId(accountId: String) {
        super<AccountManager>.setAccountId(accountId)
    }

    // Draft reads and writes (getDraftObject, saveDraft, saveFeedDraft, deleteDraft, clearDrafts)
    // resolve to FeedPostManager, not DraftManager.
    override fun getDraftObject(eventId: String): Flowable<Any> =
        super<FeedPostManager>.getDraftObject(eventId)

    override fun hasAccount(): Boolean = super<AccountManager>.hasAccount()

    override fun getConversation(conversationId: String): Flowable<ConversationItem> =
        super<FeedEventManager>.getConversation(conversationId)

    override fun saveDraft(draftItem: Draft) {
        super<FeedPostManager>.saveDraft(draftItem)
    }

    // Teardown runs in a fixed order: first the polling subscription is disposed, then
    // refreshInbox(), then syncAll4(). With no stored polling handle, the safe call skips disposal
    // and the other two steps still run.
    fun release() {
        pollingDisposable?.dispose()
        refreshInbox()
        syncAll4()
    }

    // Returns a Single<Boolean> rather than an Observable, so a subscriber gets one success value
    // or one error.
    override fun deleteScheduledFeedEvent(feedEventId: String): Single<Boolean> =
        super<FeedEventManager>.deleteScheduledFeedEvent(feedEventId)

    override fun syncContacts(): Flowable<SyncResponse> = super<AccountSessionManager>.syncContacts()

    override fun getFeedSenders(
        query: String,
        hideExternal: Boolean
    ): Flowable<List<FeedSenderResource>> = super<SearchRepository>.getFeedSenders(query, hideExternal)

    override fun markGroupRead(groupId: String) {
        super<ConversationRepository>.markGroupRead(groupId)
    }

    override fun resetSession() {
        super<AccountSessionManager>.resetSession()
    }

    override fun trackActivity(event: ActivityEvent) {
        super<ActivityTracker>.trackActivity(event)
    }

    override fun syncProfile(): Flowable<SyncResponse> = super<AccountSessionManager>.syncProfile()

    override fun setSessionToken(token: String) {
        super<AccountSessionManager>.setSessionToken(token)
    }

    override fun stopTracking() {
        super<ActivityTracker>.stopTracking()
    }

    override fun getDirectoryItems(query: String): Flowable<List<DiffItem>> =
        super<AccountSessionManager>.getDirectoryItems(query)

    override fun getConversations(query: String, includeArchived: Boolean): Flowable<List<ConversationItem>> =
        super<FeedEventManager>.getConversations(query, includeArchived)

    override fun markFeedQueryDirty(feedEventId: String, query: FeedQuery) {
        super<FeedEventManager>.markFeedQueryDirty(feedEventId, query)
    }

    override fun isTracking(): Boolean = super<ActivityTracker>.isTracking()

    override fun syncNewerFeed(force: Boolean, query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.syncNewerFeed(force, query)

    override fun syncGroups(): Observable<SyncResponse> = super<ConversationRepository>.syncGroups()

    override fun searchInFolder(folderId: String, query: String, order: SortOrder): Observable<Search> =
        super<SearchRepository>.searchInFolder(folderId, query, order)

    // The DAO getters for folders, notifications, upload items and report messages resolve to
    // AccountManager, even though DaoProvider is also implemented.
    override fun getFolderDao(): FolderDao = super<AccountManager>.getFolderDao()

    override fun loadComments(feedEventId: String, relevancy: CommentRelevancy, cursor: String) {
        super<FeedEventManager>.loadComments(feedEventId, relevancy, cursor)
    }

    // @Throws declares these checked exceptions for Java callers. Kotlin callers are not made to
    // catch them, so security, IO or class-loading failures reach the caller as thrown exceptions.
    @Throws(GeneralSecurityException::class, IOException::class, ClassNotFoundException::class)
    override fun readSecureToken(): String = super<AccountSessionManager>.readSecureToken()

    override fun getOwnContact(): Observable<DirectoryItem.ContactItem> =
        super<AccountSessionManager>.getOwnContact()

    // The comment page arrives as a list of UnknownLinks. before, cursor, relevancy, limit and
    // refresh are passed straight to FeedEventManager.
    override fun getComments(
        feedEventId: String,
        before: DateTime,
        cursor: String,
        relevancy: CommentRelevancy,
        limit: Int,
        refresh: Boolean
    ): Observable<List<UnknownLinks>> =
        super<FeedEventManager>.getComments(feedEventId, before, cursor, relevancy, limit, refresh)

    // fetchFeedEvent returns the raw ApiResource<FeedEventResource> as a Single, while
    // loadFeedEvent and getFeedEvent return FeedEventModel streams.
    override fun fetchFeedEvent(feedEventId: String, refresh: Boolean): Single<ApiResource<FeedEventResource>> =
        super<FeedEventManager>.fetchFeedEvent(feedEventId, refresh)

    override fun getDirectory(): Flowable<List<DiffItem>> = super<AccountSessionManager>.getDirectory()

    override fun getReports(filter: ReportFilter): Flowable<List<ReportUiModel>> =
        super<ReportManager>.getReports(filter)

    override fun saveFeedDraft(draftItem: FeedDraft) {
        super<FeedPostManager>.saveFeedDraft(draftItem)
    }

    override fun getAccountName(): String = super<AccountManager>.getAccountName()

    override fun syncOlderFeed(query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.syncOlderFeed(query)

    override fun searchGifs(query: GifSearchQuery): Observable<GifSearchResult> =
        super<SearchRepository>.searchGifs(query)

    override fun getNotificationDao(): NotificationDao = super<AccountManager>.getNotificationDao()

    override fun getUploadItemDao(): UploadItemDao = super<AccountManager>.getUploadItemDao()

    override fun getReportMessageDao(): ReportMessageDao = super<AccountManager>.getReportMessageDao()

    // Both lists in the pair come from ActivityTracker's body for the given since time.
    override fun getActivityCounts(since: DateTime): Pair<List<Int>, List<Int>> =
        super<ActivityTracker>.getActivityCounts(since)

    // getFeedEventWithMeta and syncFeedEventReplies use FeedEventRepository, unlike the other
    // feed-event calls, which use FeedEventManager.
    override fun getFeedEventWithMeta(feedEventId: String): Flowable<Pair<FeedEventMeta, FeedEventModel>> =
        super<FeedEventRepository>.getFeedEventWithMeta(feedEventId)

    override fun getPendingConversationContents(conversationId: String): Flowable<List<ConversationContent>> =
        super<ConversationContentManager>.getPendingConversationContents(conversationId)

    override fun isAccountExpired(): Boolean = super<AccountManager>.isAccountExpired()

    override fun isAccountLocked(): Boolean = super<AccountManager>.isAccountLocked()

    override fun getAccountVersion(): Int = super<AccountManager>.getAccountVersion()

    override fun getAccount(): Flowable<Account> = super<AccountManager>.getAccount()

    override fun getMandatoryReadState(): Flowable<MandatoryReadUiState> =
        super<MandatoryReadRepository>.getMandatoryReadState()

    override fun refreshFeed(query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.refreshFeed(query)

    override fun searchGroups(query: String, hideExternal: Boolean): Flowable<List<GroupDataResource>> =
        super<SearchRepository>.searchGroups(query, hideExternal)

    // syncAliases and clearAliases resolve to AliasManager.
    override fun syncAliases(ids: List<String>, force: Boolean): Observable<SyncResponse> =
        super<AliasManager>.syncAliases(ids, force)

    override fun getAssistState(): Flowable<AssistState> = super<AssistRepository>.getAssistState()

    // A plain synchronous mapping from group resources to rows for the given GroupQuery; no stream
    // is involved.
    override fun toGroupRows(query: GroupQuery, groups: List<GroupDataResource>): List<GroupRow> =
        super<ConversationRepository>.toGroupRows(query, groups)

    override fun getDirectoryFavourites(): Flowable<List<DiffItem>> =
        super<AccountSessionManager>.getDirectoryFavourites()

    // Story events are served by FeedPostManager, not FeedStoryRepository.
    override fun getStoryEvents(feedEventId: String, direction: StoryDirection): Flowable<List<FeedEventModel>> =
        super<FeedPostManager>.getStoryEvents(feedEventId, direction)

    override fun getLinkedAccount(accountId: String): Flowable<LinkedAccount> =
        super<LinkedAccountManager>.getLinkedAccount(accountId)

    override fun unregisterIds(ids: List<String>): Observable<ApiResource<Any>> =
        super<AccountSessionManager>.unregisterIds(ids)

    override fun syncPinnedFeed(force: Boolean, query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.syncPinnedFeed(force, query)

    override fun syncFeedEventReplies(feedEventId: String): Flowable<SyncResponse> =
        super<FeedEventRepository>.syncFeedEventReplies(feedEventId)

    override fun getJobTitles(
        query: String,
        organisationId: String,
        hideExternal: Boolean
    ): Flowable<List<JobTitleResource>> = super<SearchRepository>.getJobTitles(query, organisationId, hideExternal)

    override fun searchConversations(
        query: String,
        conversationId: String,
        cursor: String,
        order: SortOrder
    ): Observable<Search> = super<SearchRepository>.searchConversations(query, conversationId, cursor, order)

    // Folder calls (silentSyncFolder, markFolderQueryDirty, syncFolderQuery, getFolder) resolve to
    // FolderRepository, not FolderManager.
    override fun markFolderQueryDirty(query: FolderQuery) {
        super<FolderRepository>.markFolderQueryDirty(query)
    }

    override fun changePassword(resource: ChangePasswordResource): Observable<ApiResource<Any>> =
        super<AccountSessionManager>.changePassword(resource)

    override fun clearAccount() {
        super<AccountManager>.clearAccount()
    }

    override fun getInboxConversations(): Flowable<List<InboxItem.Conversation>> =
        super<ConversationRepository>.getInboxConversations()

    override fun markGroupQueryDirty(query: GroupQuery) {
        super<ConversationRepository>.markGroupQueryDirty(query)
    }

    // Survey sync uses SurveyRepository's body.
    override fun syncSurveys(): Flowable<SyncResponse> = super<SurveyRepository>.syncSurveys()

    override fun syncInbox(): Observable<SyncResponse> = super<ConversationRepository>.syncInbox()

    override fun getAccountCreatedAt(): DateTime = super<AccountManager>.getAccountCreatedAt()

    override fun syncFolderQuery(query: FolderQuery): Flowable<SyncResponse> =
        super<FolderRepository>.syncFolderQuery(query)

    override fun getLocations(
        query: String,
        organisationId: String,
        hideExternal: Boolean
    ): Flowable<List<LocationResource>> = super<SearchRepository>.getLocations(query, organisationId, hideExternal)

    override fun getAccountCount(): Int = super<AccountManager>.getAccountCount()

    override fun refreshAccessToken(token: AccessToken): Observable<AccessToken> =
        super<AccountSessionManager>.refreshAccessToken(token)

    override fun setAccountCount(count: Int) {
        super<AccountManager>.setAccountCount(count)
    }

    override fun syncArchivedGroups(): Observable<SyncResponse> =
        super<ConversationRepository>.syncArchivedGroups()

    override fun loadFeedEvent(feedEventId: String, refresh: Boolean): Observable<FeedEventModel> =
        super<FeedEventManager>.loadFeedEvent(feedEventId, refresh)

    override fun syncSettings(): Flowable<SyncResponse> = super<AccountSessionManager>.syncSettings()

    // Returns Unit, and CheckResult is silenced, like the other Unit-returning sync wrappers here.
    @SuppressLint("CheckResult")
    override fun syncFeedEvent(feedEventId: String) {
        super<FeedEventManager>.syncFeedEvent(feedEventId)
    }

    override fun saveDeviceId(deviceId: String) {
        super<AccountSessionManager>.saveDeviceId(deviceId)
    }

    override fun isAccountPending(): Boolean = super<AccountManager>.isAccountPending()

    override fun getAccountLocale(): String = super<AccountManager>.getAccountLocale()

    override fun syncGroupFeed(groupId: String): Flowable<SyncResponse> =
        super<ConversationRepository>.syncGroupFeed(groupId)

    override fun searchMessages(query: String, conversationId: String, order: SortOrder): Observable<Search> =
        super<SearchRepository>.searchMessages(query, conversationId, order)

    override fun clearAliases() {
        super<AliasManager>.clearAliases()
    }

    override fun getFolder(folderId: String): Flowable<Folder> = super<FolderRepository>.getFolder(folderId)

    // The companion helpers have no instance receiver. Each one that touches storage takes the
    // DataRepository as an explicit argument, and all of them are private to the class.
    companion object {

        /**
         * Saves an updated notification, or creates a new one, and marks the notification center
         * unread when the notification has not been read.
         */
        private fun saveNotification(repository: DataRepository, resource: NotificationEventResource) {
            // Looks up the stored notification by resource.id. A hit is merged with applyEvent; a
            // miss builds a new NotificationEntity. Either result goes through the same insert.
            val notification = repository.getNotificationDao().getNotificationBlocking(resource.id)
            if (notification != null) {
                val updated = notification.applyEvent(resource)
                repository.getNotificationDao().insert(updated)
            } else {
                val entity = resource.let { NotificationEntity.from(it) }
                repository.getNotificationDao().insert(entity)
            }

            // Mark unread if the new notification should be shown as unread
            if (resource.readAt.value == null) {
                // Depends only on resource.readAt. A resource with readAt set leaves the center
                // flag untouched, and this method never marks the center read.
                repository.getNotificationCenterDao().markNotificationCenterUnread()
            }
        }

        /**
         * Print the error log.
         */
        private fun logError(e1: Throwable?) {
            // The throwable parameter is nullable. The fixed message is written at error level
            // together with whatever throwable is passed.
            Timber.Forest.e(e1, "error")
        }

        /**
         * Save the alias into the database.
         */
        private fun saveAlias(dataRepository: DataRepository, entity: AliasResource) {
            // The value inserted is the stored alias after applyResource, looked up by the
            // resource id, not the raw AliasResource.
            val alias = dataRepository.getAliasDao().getAliasBlocking(entity.id).applyResource(entity)
            dataRepository.getAliasDao().insert(alias)
        }


        // Builds its result from holdTheLine with FolderQuery.DefaultHub(), then L() and i(),
        // regardless of the SyncResponse value passed in.
        private fun loadFolderAfterSync(dataRepository: DataRepository, it: SyncResponse) =
            dataRepository.holdTheLine(FolderQuery.DefaultHub()).L().i()

        private fun syncThenCheck(dataRepository: DataRepository, it: SyncResponse): ObservableSource<SyncResponse> {
            // Sync the account when needed, otherwise report success straight away
            return when (dataRepository.eatthesquid()) {
                // The true branch waits for observeAccountSync. firstElement takes at most one
                // item, so later account-sync emissions are not forwarded. The false branch emits
                // SyncResponse.Success at once.
                true -> dataRepository.observeAccountSync().firstElement().i()
                false -> Observable.just(SyncResponse.Success)
            }
        }

        // Wraps a default-constructed ConversationDataResource in an ApiResource, whatever
        // SyncResponse is passed in.
        private fun emptyConversationResource(it: SyncResponse) = ApiResource(data = ConversationDataResource())

        // Writes the parts of a startup response in a fixed order and returns the same ApiResource
        // it received. The survey overlay is published only after storeSurvey and the startup
        // entity insert have run.
        private fun saveStartupData(
            dataRepository: DataRepository,
            it: ApiResource<StartupResource>
        ): ApiResource<StartupResource> {
            // Save the account/user
            it.data.account?.let {
                // Account, organisation, conversations, post types, survey and mandatory read are
                // each skipped when null. The preference update, notification processing,
                // getPendingCount, the StartupEntity insert and the overlay call run on every
                // call.
                dataRepository.applyAccountResource(it)
            }

            // Save the organisation
            it.data.organisation?.let {
                // Uses the same handleEvent as updateOrganisation, but the startup organisation is
                // converted directly with OrganisationEntity.from and is not merged with a stored
                // row.
                dataRepository.handleEvent(OrganisationEntity.from(it))
            }

            // Save the account preferences from the startup response
            dataRepository.getAccountPreferences().update(it.data)

            // Save the first page of inbox conversations
            it.data.conversations?.let { page ->
                dataRepository.savePage(
                    page.conversations,
                    page.hasMore == true,
                    Pagination("inbox_main_page_id"),
                    true,
                    ConversationManager.ConversationType.INBOX,
                    true
                )
            }
            // Save the feed post types
            it.data.feedPostTypes?.let { postTypes ->
                dataRepository.savePostTypes(postTypes.postTypes)
            }
            // Save the next outstanding survey
            it.data.nextOutstandingSurvey?.let { survey ->
                dataRepository.storeSurvey(SurveyEntity.from(survey, true))
            }
            // Save the latest unread mandatory read
            it.data.latestUnreadMandatoryRead?.let { folder ->
                val f = FolderEntity.from(folder)
                // saveFolder receives both the built FolderEntity and the original folder
                // resource, and b() is called on what saveFolder returns.
                dataRepository.saveFolder(f, folder, true).b()
            }
            // Save the notification center state
            dataRepository.processNotification(it.data.notificationCenter)

            dataRepository.getPendingCount()

            // Persist the startup resource
            dataRepository.getStartupDao().insert(StartupEntity.from(it.data))

            // Show the survey overlay if one should be presented
            dataRepository.publishSurveyOverlay(it.data)

            // Returns the same ApiResource object that was passed in; everything above is side
            // effects on storage and the overlay relay.
            return it
        }
    }
}
