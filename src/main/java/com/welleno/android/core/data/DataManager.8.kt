package com.welleno.android.core.data

import A6.AccountPreferences
import B6.Tracker
import B6.TrackingHost
import D6.DirectoryBadgeRelay
import E6.NewMessageStoreItem
import N5.MemberDialogFragment
import ai.a_2
import android.content.Context
import android.content.SharedPreferences
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.ContextHolder
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.FeedStoryRepository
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
import com.welleno.android.core.data.managers.PollingManager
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
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import f2.e0_2
import hh.C_2
import hh.x_2
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.work.WorkScheduler
import t6.AppPreferences
import app.biometric.SecurityLevel
import app.navigation3.NavigationContracts
import components.AppComponentsSource

/**
 * One object implements all of these interfaces, so every one of them shares the same session and
 * polling state held here.
 */
class DataManager(
    override val context: Context,
    override val database: BlinkDatabase,
    override val preferences: AppPreferences,
    val navigationContracts: NavigationContracts,
    override val cacheStore: AppComponentsSource,
    override val preferenceStore: AccountPreferences,
    private val preferences2: SharedPreferences,
    val feedBadgeEvents: DirectoryBadgeRelay<FeedBadgeEvent>,
    val eventRelay: D5.c_2<NewMessageStoreItem>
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
    SyncController,
    CacheCleaner {
    // Assigned after construction. Reading any lateinit property before assignment throws
    // UninitializedPropertyAccessException.
    private lateinit var accountSession: MemberDialogFragment
    override lateinit var organisationSession: Tracker
    override lateinit var localStore: SecurityLevel
    // Holds the live polling subscription; it is replaced on every restartPolling call.
    private var pollingDisposable: Disposable? = null
    private var observerDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null

    // Routes a polling event to the handler for its entity type
    fun handlePollingData(pollingSequenceData: PollingSequenceData) {
        val entityType = pollingSequenceData.entityType
        val eventType = pollingSequenceData.eventType
        a_2.a.a("EventType: %s, EntityType: %s", eventType, entityType)

        // Events missing either type are dropped silently, after being logged above.
        if (entityType == null || eventType == null) return

        // Matching is exact and case-sensitive. "short" and "feed_event" share one handler, and
        // unknown entity types are only logged, never thrown.
        when (entityType) {
            "alias" -> dispatchAliasPolling(pollingSequenceData, eventType)
            "account" -> dispatchAccountPolling(pollingSequenceData, eventType)
            "linked_account" -> handleLinkedAccountMessage(pollingSequenceData, eventType)
            "organisation" -> handleOrganisationEvent(pollingSequenceData, eventType)
            "message" -> dispatchMessagePolling(pollingSequenceData, eventType)
            "conversation" -> handleConversationEvent(pollingSequenceData, eventType)
            "notification_centre" -> dispatchNotificationCenterPolling(pollingSequenceData, eventType)
            "notification_centre_event" -> dispatchNotificationEventPolling(pollingSequenceData, eventType)
            "short" -> handleFeedEvent(pollingSequenceData, eventType)
            "feed_event" -> handleFeedEvent(pollingSequenceData, eventType)
            "group" -> handleGroupMessage(pollingSequenceData, eventType)
            "user" -> handleUserMessage(pollingSequenceData, eventType)
            "feed" -> handleFeedMessage(pollingSequenceData, eventType)
            "survey" -> handleSurveyMessage(pollingSequenceData, eventType)
            "report" -> handleReportEvent(pollingSequenceData, eventType)
            "feed_event_post_type" -> handlePostTypeEvent(pollingSequenceData, eventType)
            "folder" -> handleFolderEvent(pollingSequenceData, eventType)
            "folder_section" -> handleSectionMessage(pollingSequenceData, eventType)
            else -> a_2.a.d("Polling message not yet supported!")
        }
    }

    // Clears all per-user state in a fixed order. release() runs first, the current user id is
    // reset to null, and e0_2.k(context) runs last.
    override fun cancelPendingRequests() {
        release()
        clearSyncState()
        setCurrentUserId(null)
        clearFeedCache()
        clearSessionState()
        clearAccountData()
        resetReports()
        clearNotificationState()
        e0_2.k(context)
    }

    // getAuthenticatedService() is called right away, but the startup request runs only when
    // subscribed. Each response is replaced by whatever saveStartupData returns.
    fun observeStartup(): Observable<ApiResource<StartupResource>> {
        return getAuthenticatedService().startup().map { resource ->
            saveStartupData(resource)
        }
    }

    // Disposes the previous polling subscription before starting a new one, so at most one poller
    // runs. On the first call pollingDisposable is null and nothing is disposed.
    override fun restartPolling(id: String?) {
        val disposable = pollingDisposable
        if (disposable != null) {
            disposable.dispose()
        }

        // defer builds the polling source only at subscription time, so createPollingSource(id)
        // runs on the polling scheduler instead of the caller's thread.
        pollingDisposable = Observable.defer {
            createPollingSource(id)
        }
            .subscribeOn(FolderPresenter.pollingScheduler())
            .observeOn(FolderPresenter.pollingScheduler())
            .subscribeWith(createPollingObserver())
    }

    // Accepts null, which clears the stored reference.
    override fun trackDisposable(disposable: Disposable?) {
        logoutDisposable = disposable
    }

    fun postClientAction(url: String, body: String?): Observable<ApiResource<Any>> {
        val service = getAuthenticatedService()
        // The action url is relative; drop its leading slash
        val path = url.substring(1)
        // A null body is sent as an empty string, still with the application/json media type.
        return service.postClientAction(
            path,
            C_2.b(x_2.e.a("application/json"), body ?: "")
        ).subscribeOn(Schedulers.c())
    }
}
