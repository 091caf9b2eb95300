package com.welleno.android.core.data

import com.jakewharton.rxrelay2.PublishRelay
import accountstate.AccountStateEntity
import timber.log.Timber
import analytics.AnalyticsHost
import analytics.AnalyticsTracker
import analytics.Tracker
import analytics.TrackingHost
import analytics2.StateStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.biometric.BiometricSettings
import app.biometric.SecurityLevel
import app.feed.upload.FeedProcessorState
import app.intercom.AccountPreferences
import app.messagestore.NewMessageStoreItem
import app.navigation3.NavigationContracts
import app.registration.model.Organisation
import app.social.SocialActionType
import app.util.ReactiveBuffering
import app.util.TextUrlUtils
import app.util.buildConfigApplication
import app.util.errorLogger
import app.util.retryObservable
import app.work.WorkScheduler
import badging.BadgeManager
import cache.AccountStateCache
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.exception.PollingException
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.managers.AlteFenManager
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AccountStateAccessors
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AliasEntity
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.AnalyticsManager
import com.welleno.android.core.data.managers.ApiProvider
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.AttachmentManager
import com.welleno.android.core.data.managers.AuthManager
import com.welleno.android.core.data.managers.BadgeRepository
import com.welleno.android.core.data.managers.BaseFragment2
import com.welleno.android.core.data.managers.BookmarkManager
import com.welleno.android.core.data.managers.CalendarManager
import com.welleno.android.core.data.managers.ChannelManager
import com.welleno.android.core.data.managers.CommentManager
import com.welleno.android.core.data.managers.ContactManager
import com.welleno.android.core.data.managers.ContextHolder
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationManager
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.DeviceSettingsManager
import com.welleno.android.core.data.managers.DirectoryManager
import com.welleno.android.core.data.managers.DirectoryRepository
import com.welleno.android.core.data.managers.DraftManager
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.EventManager
import com.welleno.android.core.data.managers.FavouritesManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.FeedManager
import com.welleno.android.core.data.managers.FeedPostHelper
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.FeedPostManager.FeedPostHelper as FeedPostDefaults
import com.welleno.android.core.data.managers.FeedStoryRepository
import com.welleno.android.core.data.managers.FileCacheManager
import com.welleno.android.core.data.managers.FileManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.FolderManager
import com.welleno.android.core.data.managers.FolderRepository
import com.welleno.android.core.data.managers.GoogleAccountManager
import com.welleno.android.core.data.managers.GroupManager
import com.welleno.android.core.data.managers.GroupRepository
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.HubManager
import com.welleno.android.core.data.managers.InactivityTimer
import com.welleno.android.core.data.managers.InboxManager
import com.welleno.android.core.data.managers.IntegrationManager
import com.welleno.android.core.data.managers.LinkManager
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadDelegate
import com.welleno.android.core.data.managers.MandatoryReadManager
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MediaManager
import com.welleno.android.core.data.managers.MessageManager
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCenterManager
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper
import com.welleno.android.core.data.managers.NotificationCrypto
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.OrganisationManager.OrganisationSyncHelper
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.PermissionManager
import com.welleno.android.core.data.managers.PollManager
import com.welleno.android.core.data.managers.PollingEventHandler
import com.welleno.android.core.data.managers.PollingEventManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.PollingManager.PollingManagerDefaults
import com.welleno.android.core.data.managers.PollingSession
import com.welleno.android.core.data.managers.PostTypeManager
import com.welleno.android.core.data.managers.ProfileManager
import com.welleno.android.core.data.managers.ProfileRepository
import com.welleno.android.core.data.managers.ReactionManager
import com.welleno.android.core.data.managers.Refreshable
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchDataManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.SessionProvider
import com.welleno.android.core.data.managers.SettingsManager
import com.welleno.android.core.data.managers.SettingsRepository
import com.welleno.android.core.data.managers.StartupManager
import com.welleno.android.core.data.managers.StateManager
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults.getSurveyUiState as surveyUiState
import com.welleno.android.core.data.managers.SyncStatusManager
import com.welleno.android.core.data.managers.TaskManager
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.TypingStreamProvider.TypingStreams
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.managers.UserPresenceManager
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.remote.polling.PollingAccount
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingConversation
import com.welleno.android.core.data.model.remote.polling.PollingFeed
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent
import com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange
import com.welleno.android.core.data.model.remote.polling.PollingMessage
import com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter
import com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation
import com.welleno.android.core.data.model.remote.polling.PollingReportEvent
import com.welleno.android.core.data.model.remote.polling.PollingSectionEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent
import com.welleno.android.core.data.model.remote.polling.PollingTyping
import com.welleno.android.core.data.model.remote.polling.PollingUser
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.AccountState
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.DirectoryBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay
import com.welleno.android.core.data.model.ui.tasks.SurveyUiState
import com.welleno.android.core.data.remote.AuthenticatedService
import com.welleno.android.core.data.remote.LoginMethodsService
import com.welleno.android.core.data.remote.LoginService
import component.DataComponent
import components.AppComponentsSource
import contract.DataContract
import crypto.CryptoManager
import feed.FeedEvents
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.tus.java.client.TusClient
import io.tus.java.client.TusUploader
import jobs.WorkJob
import logging.Logger
import model.AccountInfo
import network.api.ApiClient
import notifications2.NotificationCenter
import notifications2.NotificationEvent
import push.PushManager
import relay.DirectoryBadgeRelay
import relay.EventRelay
import startup.model.StartupEntity
import survey.SurveyEntity
import sync.SyncManager
import tracking.OrganisationAnalytics

/**
 * A single object implements every data-layer interface, so each manager shares the same context,
 * gson, event bus and preferences. The internal constructor limits creation to this module.
 *
 * One object implements every manager and repository interface, so the polling handlers below call
 * members such as gson, sectionDao and runInTransaction directly on this instance.
 *
 * One instance backs every interface listed below, so the disposables and the polling session are
 * shared state across all of them.
 *
 * The interfaces hold the behaviour in their default bodies; this class supplies the state they
 * read and write, and the members they leave to the implementer.
 */
class DataManager internal constructor(
    private val appContext: Context,
    private val apiService: ApiClient,
    override val securityHelper: SecurityHelper,
    override val database: BlinkDatabase,
    override val rxEventBus: RxEventBus,
    override val cryptoManager: CryptoManager,
    override val configManager: ConfigManager,
    private val gsonInstance: Gson,
    private val webViewCacheManager: WebDataCleaner,
    val navigationContracts: NavigationContracts,
    val cacheStore: AppComponentsSource,
    override val accountPreferences: AccountPreferences,
    val feedBadgeEvents: EventRelay<FeedBadgeEvent>,
    override val directoryBadgeRelay: DirectoryBadgeRelay<DirectoryBadgeEvent>,
    val surveyOverlayRelay: EventRelay<SurveyOverlay>,
    val eventRelay: PublishRelay<NewMessageStoreItem>,
    override val tokenStore: TokenProvider,
    override val tracker: Tracker
) : AccountManager,
    AccountStateRepository,
    BaseDataManager,
    ContextHolder,
    AppSettingsManager,
    ServiceProvider,
    ConversationRepository,
    DaoProvider,
    PollingManager,
    GsonProvider,
    NotificationCentreManager,
    OrganisationManager,
    UnknownLinksManager,
    FeedEventManager,
    ApiProvider,
    MandatoryReadRepository,
    PaginatedSyncManager,
    UserSyncManager,
    FolderRepository,
    GroupRepository,
    Refreshable,
    ReportManager,
    LinkedAccountManager,
    GoogleAccountManager,
    MessageRepository,
    AssistRepository,
    SearchRepository,
    TaskRepository,
    SurveyRepository,
    TypingStreamProvider,
    FeedAudienceManager,
    FeedPostManager,
    AlteFenManager,
    FileUploadManager,
    SubscriptionManager,
    TranslationManager,
    AnalyticsHost,
    NotificationCrypto,
    ConversationSyncRepository,
    EnvironmentManager,
    FeedEventRepository,
    FileCacheManager,
    AliasManager,
    ActivityTracker,
    SessionManager,
    ConversationContentManager,
    ValreLio,
    AccountSessionManager,
    FeedStoryRepository,
    TrackingHost,
    WorkScheduler,
    DataSyncManager,
    DataResetManager,
    BaseFragment2,
    PollingEventManager,
    SyncStatusManager,
    AnalyticsManager,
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
    LinkManager,
    MandatoryReadManager,
    MediaManager,
    MessageManager,
    NotificationCenterManager,
    PermissionManager,
    PostTypeManager,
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
    AccountStateAccessors,
    DataManagerHost,
    DataSyncRepository,
    FavouritesManager,
    AnalyticsTracker,
    LocalDataStore,
    RemoteDataSource,
    UserRepository,
    StateManager,
    DataContract,
    SessionProvider,
    DataComponent,
    DataProvider,
    DataSource,
    FeedEvents,
    BadgeRepository,
    DirectoryRepository,
    ProfileRepository,
    SettingsRepository,
    UserDataManager,
    FeedPostHelper,
    MandatoryReadDelegate,
    LinkedAccountSyncHelper,
    SyncController,
    CacheCleaner {

    @Volatile
    override var unsyncedChanges = false

    /** Whether a post of this device still waits to reach the server; the cards' menus wait for it. */
    val hasUnsyncedChanges: Boolean get() = unsyncedChanges

    fun hasUnsyncedChanges(): Boolean = unsyncedChanges

    // Holds the live polling subscription; it is replaced on every restartPolling call.
    private var pollingDisposable: Disposable? = null

    /**
     * Holds the running silent sync. Setting a new one disposes the previous one.
     */
    private val silentSyncDisposable = SerialDisposable()

    // The account and session managers' syncs; an account sync does not cancel the silent sync.
    override val syncDisposable = SerialDisposable()

    override val sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    override val accountStateCache = AccountStateCache()

    override val badgeManager = BadgeManager()

    override val biometricSettings = BiometricSettings(this)

    override val typingSubject: PublishSubject<ConversationTypingUIModel> = PublishSubject.create()

    private val loginStatusSubject: PublishProcessor<Boolean> = PublishProcessor.create()

    // Declared after loginStatusSubject so that field is already assigned when this initializer
    // runs. Token requests wait while the login status is false, that is while a refresh runs.
    override val tokenTransformer: FlowableTransformer<String, String> =
        ReactiveBuffering.pauseWhen(loginStatusSubject, true)

    // Called with the new access token whenever it is refreshed. Replaced by setTokenListener.
    private var accessTokenListener: (String) -> Unit = {}

    override val tusClient = TusClient()

    override val activeUploads: MutableMap<String, TusUploader> = mutableMapOf()

    override var cleanupDisposable: Disposable? = null

    override val notificationSettings = StateStore()

    /**
     * Holds the current biometric security level in memory only. BiometricSettings refreshes it
     * whenever it checks the device.
     */
    var localStore: SecurityLevel = SecurityLevel.UnknownSecurity

    // The session starts without a polling id, so getPollingSource fails until one is set.
    private var pollingSession = PollingSession.newSession()

    private val reviewState = InactivityTimer()

    // Ids marked read or submitted on this device since startup; they adjust the counts startup
    // reported until the next sync replaces them.
    private val readFolderIds: MutableSet<String> = mutableSetOf()
    private val submittedSurveyIds: MutableSet<String> = mutableSetOf()

    private val organisationPreferences = OrganisationPreferences(appContext)
    private val organisationAnalytics = OrganisationAnalytics()

    private val hasContactsFlag: BehaviorProcessor<Boolean> =
        BehaviorProcessor.createDefault(sharedPreferences.getBoolean(KEY_HAS_ANY_CONTACTS, false))

    private val aliasSyncDisposables = CompositeDisposable()
    private var stateObserverDisposable: Disposable? = null
    private var resendDisposable: Disposable? = null

    /** The device id last passed to setDeviceId. */
    var lastDeviceId: String? = null
        private set

    // region ContextHolder, GsonProvider, ServiceProvider, ApiProvider

    override fun getContext(): Context = appContext

    override fun getGson(): Gson = gsonInstance

    override fun getServiceClient(): ApiClient = apiService

    override fun getLoginService(): LoginService = ServiceProvider.ServiceProviderHelper.getLoginService(this)

    override fun getAuthenticatedService(): AuthenticatedService =
        ServiceProvider.ServiceProviderHelper.getAuthenticatedService(this)

    override fun getLoginMethodsService(): LoginMethodsService =
        ServiceProvider.ServiceProviderHelper.getLoginMethodsService(this)

    // Polling requests run on the long-polling client.
    override fun getSessionService(): AuthenticatedService =
        ServiceProvider.ServiceProviderHelper.getSecondaryAuthenticatedService(this)

    override fun getApi(): AuthenticatedService = getAuthenticatedService()

    override fun fetchServiceById(serviceId: String): Observable<AccountInfo> =
        with(LinkedAccountManager.LinkedAccountSyncHelper) { fetchLinkedAccountService(serviceId) }

    // Fetches the event again and stores it; one Success follows once it is stored.
    override fun syncFeedEvent(eventId: String): Flowable<SyncResponse> =
        fetchFeedEventModel(eventId).take(1).map { SyncResponse.Success }

    // endregion

    // region Account state

    override fun setActiveAccountId(accountId: String) {
        // One transaction: a reader between its two updates would find no current account.
        database.runInTransaction { accountStateDao.markAsActive(accountId) }
    }

    override fun getStateVersion(): Int = ACCOUNT_STATE_VERSION

    override fun storeAccountState(accountState: AccountStateEntity) {
        accountStateDao.updateOrInsert(accountState)
    }

    override fun getAccountState(): AccountState =
        accountStateDao.accountStates().blockingFirst().first { it.isCurrentAccount }

    override var isDirty: Boolean
        get() = sharedPreferences.getBoolean(KEY_ACCOUNT_STATE_DIRTY, false)
        set(value) {
            sharedPreferences.edit().putBoolean(KEY_ACCOUNT_STATE_DIRTY, value).apply()
        }

    override var lastAccountId: String?
        get() = sharedPreferences.getString(KEY_LAST_ACCOUNT_ID, null)
        set(value) {
            sharedPreferences.edit().putString(KEY_LAST_ACCOUNT_ID, value).apply()
        }

    override var savedStateVersion: Int
        get() = sharedPreferences.getInt(KEY_SAVED_STATE_VERSION, 0)
        set(value) {
            sharedPreferences.edit().putInt(KEY_SAVED_STATE_VERSION, value).apply()
        }

    override val accountCount: Int
        get() = accountStateCount()

    override fun hasActiveAccount(): Boolean = lastAccountId != null

    // endregion

    // region Settings and tracking

    // The stored account and organisation carry no roles, so nobody counts as staff or owner and
    // the trial period is not known.
    override val isStaff: Boolean
        get() = false

    override val isOwner: Boolean
        get() = false

    // Nor does it carry a read-only state, so no session is read-only.
    fun isReadOnly(): Boolean = false

    override val periodDays: Int
        get() = 0

    override val currentOrganisationId: String
        get() = organisationId

    /**
     * True when the current organisation has a subscription.
     */
    val isPremium: Boolean
        get() = organisationDao.getOrganisationBlocking()?.hasSubscription == true

    override fun onEnvironmentSet(name: String) {
        setEnvironmentName(name)
    }

    // The tracker sends every event as it is tracked, so nothing is queued here.
    override fun flush() {}

    override val isTrackingEnabled: Boolean
        get() = configManager.isProduction

    override val translationLocale: String
        get() = translationLanguage

    override fun setDeviceId(deviceId: String) {
        lastDeviceId = deviceId
    }

    override val biometricSetting: SecurityLevel
        get() = localStore

    /**
     * The app name from the build configuration.
     */
    override val appName: String
        get() = context.buildConfigApplication.appName

    // endregion

    // region Organisation

    override fun observeOrganisation(): Flowable<Organisation> =
        with(OrganisationSyncHelper) { getOrganisationFlow() }

    override fun getOrganisationPreferences(): OrganisationPreferences = organisationPreferences

    override fun getOrganisationAnalytics(): OrganisationAnalytics = organisationAnalytics

    // The stored account carries no admin role.
    override fun isAdmin(): Boolean = false

    // endregion

    // region Contacts

    override fun hasAnyContacts(): Flowable<Boolean> = hasContactsFlag

    override fun onContactsChanged() {
        sharedPreferences.edit().putBoolean(KEY_HAS_ANY_CONTACTS, true).apply()
        hasContactsFlag.onNext(true)
    }

    // endregion

    // region Work, aliases, reviews

    override fun addSyncDisposable(disposable: Disposable) {
        aliasSyncDisposables.add(disposable)
    }

    override fun scheduleWork(job: WorkJob) {
        scheduleJob(job)
    }

    override fun clearWork() {
        cancelAll()
    }

    override fun isReviewFlagSet(): Boolean = sharedPreferences.getBoolean(KEY_REVIEW_FLAG, false)

    override fun setReviewFlag(flag: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_REVIEW_FLAG, flag).apply()
    }

    override fun getReviewState(): InactivityTimer = reviewState

    override fun hasCompletedTutorial(): Boolean = isFeedHelperSeen && isInviteHelperSeen

    override fun saveSocialAction(socialAction: SocialActionType) {
        recordSocialAction(socialAction)
    }

    override fun hasSeenFeed(): Boolean = isFeedHelperSeen

    override fun isOnboarded(): Boolean = isUserValidSession

    // endregion

    // region Mandatory reads and surveys

    override fun syncMandatoryReads(): Flowable<SyncResponse> = syncMandatoryReadPages()

    override fun getReadFolderIds(): MutableSet<String> = readFolderIds

    // Mandatory reads and surveys both mark their rows dirty here, so the next sync's first page
    // replaces them.
    override fun prepareSync() {
        markMandatoryReadsSynced()
        with(SurveyRepositoryDefaults) { markSurveysDirtyAsync() }
    }

    override fun getSyncSource(): Flowable<SyncResponse> = with(SurveyRepositoryDefaults) { syncSurveys() }

    override fun getSubmittedSurveyIds(): MutableSet<String> = submittedSurveyIds

    override fun getSurveyUiState(): Flowable<SurveyUiState> = surveyUiState()

    override fun storeSurvey(entity: SurveyEntity) {
        with(SurveyRepositoryDefaults) { saveSurvey(entity) }
    }

    // endregion

    // region Notification centre

    override fun syncNotificationCentre(): Flowable<SyncResponse> = with(NotificationCentreSyncHelper) { onPageResult() }

    override fun beginSync() {
        with(NotificationCentreSyncHelper) { markNotificationsDirty() }
    }

    // endregion

    // region Feed posts

    override fun onFeedPosted() {
        markPostedToFeed().subscribeBy(onError = errorLogger())
    }

    override fun findState(eventId: String): FeedProcessorState? = FeedPostDefaults.getStateFor(this, eventId)

    override fun deleteUpload(attachmentId: String) {
        FeedPostDefaults.deleteAttachmentFile(this, attachmentId)
    }

    // Once the server has a post, its local attachments are uploaded (none: nothing is done), and
    // the post is sent in full when they are all up.
    override fun onFeedEventPosted(resource: FeedPreviewResource) {
        FeedPostDefaults.prepareUpload(this, resource)
        FeedPostDefaults.observeStatesToSend(this)
    }

    override fun prepareResend() {
        resendDisposable?.dispose()
    }

    override fun sendFeedPreview(feedEvent: FeedPreviewResource): Flowable<ApiResource<FeedEventResource>> =
        FeedPostDefaults.sendWithCallback(this, feedEvent)

    override fun trackStateObserver(disposable: Disposable) {
        stateObserverDisposable?.dispose()
        stateObserverDisposable = disposable
    }

    override fun trackResendSubscription(disposable: Disposable) {
        resendDisposable = disposable
    }

    @SuppressLint("CheckResult")
    override fun resendPendingState(eventState: FeedProcessorState) {
        FeedPostDefaults.sendRealFeedEvent(this, eventState)
    }

    @SuppressLint("CheckResult")
    override fun onPostRestarted(resource: FeedPreviewResource) {
        FeedPostDefaults.prepareUpload(this, resource)
        FeedPostDefaults.observeStatesToSend(this)
    }

    override fun dispose() {
        stateObserverDisposable?.dispose()
        resendDisposable?.dispose()
    }

    // endregion

    // region Session

    override fun getLoginStatusSubject(): PublishProcessor<Boolean> = loginStatusSubject

    override fun setTokenListener(onAccessTokenRefreshed: (String) -> Unit) {
        accessTokenListener = onAccessTokenRefreshed
    }

    // Login and registration have stored a token, so polling can start for the new session.
    override fun startSession() {
        reinitializePolling()
        FeedPostDefaults.resendUnsent(this)
    }

    override fun syncUserData() {
        startSync()
    }

    override fun resetSync() {
        markAllTablesDirty()
    }

    // The push token was refreshed: it is registered with the server again.
    override fun onTokenRefreshed(refreshToken: String) {
        registerDeviceToken(refreshToken)
    }

    /**
     * The id of the running polling session, or null when none has been started.
     */
    override val sessionId: String?
        get() = pollingSession.pollTag

    override fun resetAccountSwitch() {
        stopPolling()
        silentSyncDisposable.set(null)
    }

    override fun clearAccountData() {
        runInTransaction { deleteAllData(this) }
    }

    // Clears all locally held user data, on logout or otherwise
    override fun setLoggingOut(loggingOut: Boolean) {
        cancelPendingRequests()
        cancelUploads()
        Logger.d("-----------------------------")
        // loggingOut only changes this log text. All data is cleared whichever value is passed.
        Logger.d("----Logout is : $loggingOut---")
        Logger.d("-----------------------------")
        Logger.d("----All user data cleared!---")
        Logger.d("-----------------------------")
        // webViewCacheManager.clear() runs last, after the data, caches and uploads are cleared.
        webViewCacheManager.clear()
    }

    // Clears all per-user state in a fixed order: polling stops first and the caches go last.
    private fun cancelPendingRequests() {
        stopPolling()
        silentSyncDisposable.set(null)
        clearAccountData()
        clearNonPersistedPreferences()
        clearWork()
        scheduleCacheCleanup()
    }

    // endregion

    // region Polling

    override fun getPollingState(): PollingSession = pollingSession

    override fun setPollingState(pollingSession: PollingSession) {
        this.pollingSession = pollingSession
    }

    // Without an id, a premium organisation resumes its stored session; any other opens a new one
    // through startup.
    override fun reinitializePolling(pollingId: String?) {
        if (pollingId != null || isPremium) {
            restartPolling(pollingId)
        } else {
            pollingDisposable?.dispose()
            pollingDisposable = observeStartup()
                .retryObservable(predicate = { isRetryableError(it) })
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { restartPolling(it.data.pollingId) },
                    onError = { Logger.warn(it, "Could not open a polling session") }
                )
        }
    }

    // Requests the next batch for the container, then handles its sequence data.
    override fun fetchPollingContainer(pollingContainer: PollingContainer): Observable<PollingContainer> =
        with(PollingManagerDefaults) { startPollingWithContainer(pollingContainer) }
            .doOnNext { handleSequenceData(it) }

    override fun isRetryableError(error: Throwable): Boolean =
        with(PollingManagerDefaults) { shouldRetryError(error) }

    override fun isNonRetryableStatus(responseCode: Int): Boolean =
        with(PollingManagerDefaults) { isUnrecoverableStatus(responseCode) }

    override fun getPollingSource(): Observable<PollingContainer> =
        with(PollingManagerDefaults) { startPollingSession() }

    // The request loop has stopped, so the subscription to it is released as well.
    override fun onPollingStopped() {
        pollingDisposable?.dispose()
    }

    fun stopPolling() {
        with(PollingManagerDefaults) { (this@DataManager as PollingManager).stopPolling() }
    }

    // Disposes the previous polling subscription before starting a new one, so at most one poller
    // runs. On the first call pollingDisposable is null and nothing is disposed.
    fun restartPolling(id: String?) {
        pollingDisposable?.dispose()

        // defer builds the polling source only at subscription time, so createPollingSource(id)
        // runs on the polling scheduler instead of the caller's thread.
        pollingDisposable = Observable.defer {
            createPollingSource(id, this)
        }
            .subscribeOn(AppSchedulers.observeScheduler())
            .observeOn(AppSchedulers.observeScheduler())
            .subscribeWith(createPollingObserver())
    }

    /**
     * Each call builds a fresh observer because a DisposableObserver may be subscribed only once.
     * A restart therefore needs a new instance.
     */
    fun createPollingObserver(): DisposableObserver<PollingContainer> {
        return object : DisposableObserver<PollingContainer>() {
            override fun onNext(pollingContainer: PollingContainer) {
                // The thread name is logged because these callbacks run on whichever thread the
                // polling stream emits on.
                Logger.debug("Thread: ${Thread.currentThread().name}, Polling again")
            }

            /**
             * Completion only logs and never restarts, unlike the retryable errors in onError.
             */
            override fun onComplete() {
                Logger.debug("Thread: ${Thread.currentThread().name}, Polling complete")
            }

            override fun onError(e: Throwable) {
                // Only restart polling for network codes that allow it or when polling was never set up
                if (e is PollingException.Network && !isNonRetryableStatus(e.statusCode)
                    || e is PollingException.Uninitialised
                ) {
                    Logger.warn(
                        e,
                        "Thread: ${Thread.currentThread().name}, We need to re-initialize polling now."
                    )
                    // Stopping comes before starting so the restart begins from a stopped state
                    // rather than running next to the session that just failed.
                    stopPolling()
                    reinitializePolling()
                } else {
                    // After onError an Rx observer gets no further events, so polling stays
                    // stopped here until something else restarts it.
                    Logger.error(
                        e,
                        "Thread: ${Thread.currentThread().name}, Unknown polling error. Not automatically retrying as this could lead to fatal looping."
                    )
                }
            }
        }
    }

    private fun handleSequenceData(container: PollingContainer) {
        val data = container.currentResource.data
        val sequenceData = data.sequenceData ?: emptyList()
        sequenceData.forEach(::handlePollingData)
        // Cleared once processed, so handling this container again does not replay the same items.
        data.sequenceData = null
    }

    // Routes a polling event to the handler for its entity type
    fun handlePollingData(pollingSequenceData: PollingSequenceData) {
        val entityType = pollingSequenceData.entityType
        val eventType = pollingSequenceData.eventType
        Timber.Forest.d("EventType: %s, EntityType: %s", eventType, entityType)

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
            "folder" -> handleFolderMessage(pollingSequenceData, eventType)
            "folder_section" -> handleSectionMessage(pollingSequenceData, eventType)
            else -> Timber.Forest.w("Polling message not yet supported!")
        }
    }

    // endregion

    // region Polling handlers

    private fun dispatchAliasPolling(data: PollingSequenceData, type: String) {
        // "invalidate" ignores the payload and refreshes the folders.
        when (type) {
            "invalidate" -> refreshFolders()
            "updated" -> data.data?.run {
                handleAliasEvent(gson.fromJson<PollingAliasEvent>(this))
            }
            else -> Logger.info("Polling alias message not implemented")
        }
    }

    private fun handleAliasEvent(event: PollingAliasEvent?) {
        // Events without a payload or entity are ignored.
        val entity = event?.entity ?: return
        aliasDao.insert(AliasEntity.fromResource(entity))
    }

    /**
     * Account polling
     */
    private fun dispatchAccountPolling(data: PollingSequenceData, type: String) {
        // "invalidate" needs no payload. "updated" is ignored when data is null.
        when (type) {
            "updated" -> data.data?.run {
                gson.fromJson<PollingAccount>(this).entity?.let { patchAccount(it) }
            }
            "invalidate" -> syncAccount()
            else -> Logger.warn("Account updated polling message not implemented")
        }
    }

    // "created" and "updated" take the same path, and any other message is only logged.
    private fun handleLinkedAccountMessage(data: PollingSequenceData, message: String) {
        when (message) {
            "created", "updated" -> data.data?.let {
                gson.fromJson<PollingLinkedAccount>(it).entity?.let { entity ->
                    with(LinkedAccountManager.LinkedAccountSyncHelper) { saveLinkedAccount(entity) }
                }
            }
            // A delete message without an id is a no-op.
            "deleted" -> data.id?.let {
                with(LinkedAccountManager.LinkedAccountSyncHelper) { deleteLinkedAccount(it) }
            }
            else -> Logger.info("Linked Account message not implemented")
        }
    }

    private fun handleOrganisationEvent(data: PollingSequenceData, type: String) {
        when (type) {
            "updated" -> data.data?.let { json ->
                updateOrganisation(gson.fromJson<PollingOrganisation>(json))
            }
            // An organisation invalidate refreshes the account, which carries the organisation.
            "invalidate" -> syncAccount()
            else -> Timber.Forest.i("Organisation polling message not implemented $type")
        }
    }

    private fun updateOrganisation(event: PollingOrganisation) {
        // The event is a delta, so it needs a stored organisation to apply to; with none stored,
        // the event is dropped.
        val organisation = organisationDao.getOrganisationBlocking() ?: return
        val entity = event.entity ?: return
        with(OrganisationSyncHelper) { saveOrganisation(organisation.applyDelta(entity)) }
    }

    /**
     * Message polling
     */
    private fun dispatchMessagePolling(data: PollingSequenceData, type: String) {
        // Only "created" and "updated" are handled. Other types are logged and dropped. A null
        // payload is ignored silently, and a malformed payload makes gson throw to the caller.
        when (type) {
            "created" -> data.data?.run {
                insertPolledMessage(gson.fromJson<PollingMessage>(this))
            }
            "updated" -> data.data?.run {
                handleMessageUpdate(data, gson.fromJson<PollingMessage>(this))
            }
            else -> Logger.warn("Message polling message not implemented")
        }
    }

    private fun handleMessageUpdate(data: PollingSequenceData, message: PollingMessage) {
        // A deletion is applied when deletedAt is present. Otherwise the payload is treated as an
        // edit.
        val entity = message.entity
        if (entity?.deletedAt?.valueOrNull() != null) {
            markMessageDeleted(entity.id)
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
            // Only top-level messages reorder their conversation, and only when the poll says so.
            applyMessageToConversation(parsedMessage, true, message.updatePositionDate == true)
        }

        val latestStoryEventId = message.latestStoryEventId
        if (latestStoryEventId != null) {
            // A reply to a story: the story leaves the feed, and the new message is announced.
            silentlyDeleteFeedEvent(latestStoryEventId)
            // The third flag is true when the message has a parent. The fourth is true when the
            // current user sent it.
            eventRelay.accept(
                NewMessageStoreItem(
                    newMessage.conversationId,
                    newMessage.id,
                    newMessage.parentMessageId.valueOrNull() != null,
                    newMessage.userId.valueOrNull() == currentUserId
                )
            )
            // For a reply, the parent row is flagged as having children so it reflects the new
            // child.
            newMessage.parentMessageId.valueOrNull()?.run { messageDao.setHasChildren(this) }
        } else if (MessageType.Pic == parsedMessage.messageType ||
            MessageType.Attachment == parsedMessage.messageType
        ) {
            // Pic and Attachment messages mark their conversation's documents and media dirty.
            markConversationContentDirty(parsedMessage.conversationId)
        }
    }

    /**
     * Applies a polled edit to the stored message. A null entity is ignored. The stored message is
     * looked up by the polling sequence id, not by entity.id, and if none is stored no message row
     * is written.
     */
    fun applyEditedMessage(pollingSequenceData: PollingSequenceData, editedMessage: PollingMessage) {
        val entity = editedMessage.entity ?: return
        val messageId = pollingSequenceData.id ?: return
        val message = messageDao.getMessageBlocking(messageId)?.patchWith(entity) ?: return
        // A delta entity only patches an existing row; highlights are left untouched.
        if (!entity.isEntityDelta()) {
            // Marked as polled when nothing newer is stored for the conversation
            val createdAt = formatTimestamp(DateTimeConverter.fromTimestamp(entity.createdAt.valueOrNull()))
            if (createdAt != null && !messageDao.hasMessagesForConversationAfter(entity.conversationId, createdAt)) {
                message.fromPolling = true
            }
            // A null highlight deletes any highlight stored under entity.id. Otherwise the
            // highlight is rebuilt from the patched message.
            if (entity.highlight.valueOrNull() == null) {
                highlightDao.delete(entity.id)
            } else {
                highlightDao.insert(MessageHighlight.from(message))
            }
        }
        messageDao.updateOrInsert(listOf(message))
    }

    private fun handleConversationEvent(data: PollingSequenceData, type: String) {
        when (type) {
            // Local conversation state is not kept in step by polling, so screens showing
            // conversations are asked to sync again.
            "invalidate", "membership_changed", "deleted" ->
                rxEventBus.post(InvalidateActions.Conversations)
            "updated" -> data.data?.let { json ->
                updateConversation(data, gson.fromJson<PollingConversation>(json))
            }
            "members_changed" -> handleMembersChanged(data)
            "typing" -> handleTypingUpdate(data)
            else -> Timber.Forest.w("Conversation entity event %s not supported!", type)
        }
    }

    private fun updateConversation(data: PollingSequenceData, conversation: PollingConversation) {
        Logger.debug("Updated conversation %s", data.id)

        // A null id is logged as an error and the update is dropped before any transaction is
        // opened.
        val id = data.id ?: run {
            Logger.error(IllegalArgumentException("Polling conversation ID was null."))
            return
        }

        // The conversation update runs inside a transaction so its writes land together.
        runInTransaction {
            // Updates for conversations not stored locally are dropped.
            conversationDao.getConversationBlocking(id)?.let { existing ->
                conversation.entity?.let { existing.applyUpdate(it) }
                conversationDao.updateConversation(existing)
                Logger.debug("Successfully updated conversation")
            }
        }
    }

    // The members of a conversation changed: its users and groups are synced again. Group ids
    // resync the group's own members instead.
    @SuppressLint("CheckResult")
    private fun handleMembersChanged(data: PollingSequenceData) {
        val id = data.id ?: return
        val sync = if (TextUrlUtils.isGroupId(id)) {
            prepareGroupSync(id)
            syncGroupMembers(id)
        } else {
            syncConversationUsers(id).concatWith(syncConversationGroups(id))
        }
        sync.subscribeBy(onError = errorLogger(), onComplete = { logUsersSyncComplete() })
    }

    private fun handleTypingUpdate(data: PollingSequenceData) {
        val update = data.data?.let { gson.fromJson<PollingTyping>(it) }
        val conversationId = data.id
        val userId = update?.userId
        // Both the conversation id and the typing user are needed.
        if (conversationId == null || userId == null) return
        TypingStreams.publishTyping(this, conversationId, userId)
    }

    /**
     * Notification Center polling
     */
    private fun dispatchNotificationCenterPolling(data: PollingSequenceData, type: String) {
        // Only "updated" is handled. A null payload is ignored.
        when (type) {
            "updated" -> data.data?.run {
                applyNotificationCenterUpdate(gson.fromJson<PollingNotificationCenter>(this))
            }
            else -> Logger.info("Polling notification_centre message not implemented")
        }
    }

    private fun applyNotificationCenterUpdate(center: PollingNotificationCenter?) {
        // A null center or entity writes nothing.
        center?.entity?.let { data -> runInTransaction { saveNotificationCenter(this, data) } }
    }

    /**
     * Notification event polling
     */
    private fun dispatchNotificationEventPolling(data: PollingSequenceData, type: String) {
        // "invalidate" triggers a full sync instead of reading the payload.
        when (type) {
            "invalidate" -> with(NotificationCentreSyncHelper) { createSyncFlow() }
                .subscribeBy(onError = errorLogger())
            "updated" -> data.data?.run {
                applyNotificationEventUpdated(gson.fromJson<PollingNotificationEvent>(this))
            }
            "created" -> data.data?.run {
                applyNotificationEventCreated(gson.fromJson<PollingNotificationEvent>(this))
            }
            else -> Logger.info("Polling notification_event message not implemented")
        }
    }

    private fun applyNotificationEventCreated(data: PollingNotificationEvent?) {
        // Events without an entity are dropped. The insert and any unread marking share one
        // transaction.
        data?.entity?.let { event -> runInTransaction { saveNotificationEvent(this, event) } }
    }

    private fun applyNotificationEventUpdated(data: PollingNotificationEvent?) {
        // Updated events go through saveNotification, not the insert path used for created events.
        data?.entity?.let { event -> runInTransaction { saveNotification(this, event) } }
    }

    // Unknown group messages are logged at info level and otherwise ignored.
    private fun handleGroupMessage(data: PollingSequenceData, message: String) {
        when (message) {
            "updated" -> processGroupPollingData(data)
            "invalidate" -> invalidateGroups()
            "members_changed" -> handleMembersChanged(data)
            else -> Logger.info("Group polling message not implemented")
        }
    }

    private fun invalidateGroups() {
        markAllGroupTablesDirty()
        rxEventBus.post(InvalidateActions.Groups)
    }

    /**
     * Each branch decodes the payload into the type matching its message, so a payload shape that
     * does not match that type fails inside gson.fromJson before the handler runs.
     */
    private fun handleUserMessage(m: PollingSequenceData, type: String) {
        when (type) {
            "membership_changed" -> m.data?.let {
                handleMembershipChange(gson.fromJson<PollingMembershipChange>(it))
            }
            "updated" -> m.data?.let {
                patchUser(gson.fromJson<PollingUser>(it))
            }
            "connectivity_changed" -> m.data?.let {
                handleConnectivityChanged(gson.fromJson<PollingConnectivityChanged>(it))
            }
            "invalidate" -> {
                // Unlike the other user branches, a null payload is not skipped here;
                // invalidateUsers still runs and receives null.
                val userIds = m.data?.let { gson.fromJson<List<String>>(it) }
                invalidateUsers(userIds)
            }
            else -> Timber.Forest.i("User polling message not implemented")
        }
    }

    // Only "conversation" and "group" entity types are acted on. Any other type only logs a
    // warning.
    private fun handleMembershipChange(change: PollingMembershipChange) {
        when (change.entityType) {
            "conversation" -> rxEventBus.post(InvalidateActions.Conversations)
            "group" -> invalidateGroups()
            else -> Logger.warn("Membership changed polling message not implemented")
        }
    }

    // No entity or id means no subscription. Otherwise the local record is rewritten once for the
    // first user emission.
    @SuppressLint("CheckResult")
    private fun patchUser(user: PollingUser) {
        val entity = user.entity ?: return
        val id = entity.id ?: return
        observeUser(id)
            .firstElement()
            .subscribe(
                { current -> userDao.updateOrInsertUsers(database, listOf(current.updateFrom(entity))) },
                ::logUserPatchError,
                ::logUpdateUserComplete
            )
    }

    // A null list marks every user dirty instead of the given ones. The Users invalidation is
    // posted in both cases.
    private fun invalidateUsers(userIds: List<String>?) {
        if (userIds != null) {
            markUsersDirty2(userIds)
        } else {
            markAllUsersDirty2()
        }
        rxEventBus.post(InvalidateActions.Users)
    }

    private fun handleConnectivityChanged(changed: PollingConnectivityChanged) {
        // Order kept: disconnected, then connected, then favourites added, then favourites
        // removed. Only user ids are synced; other ids are skipped.
        changed.disconnected?.filter { isUserId(it) }?.forEach {
            silentSyncUser(it, isContact = false, isFavourite = false)
        }
        changed.connected?.filter { isUserId(it) }?.forEach { silentSyncUser(it, isContact = true) }
        changed.favourited?.filter { isUserId(it) }?.forEach { silentSyncUser(it, isFavourite = true) }
        changed.unfavourited?.filter { isUserId(it) }?.forEach { silentSyncUser(it, isFavourite = false) }
    }

    private fun handleFeedMessage(m: PollingSequenceData, type: String) {
        when (type) {
            "invalidate" -> handleFeedInvalidate()
            "updated" -> m.data?.let {
                handleFeedItem(gson.fromJson<PollingFeed>(it))
            }
            else -> Timber.Forest.w("Polling feed message not implemented")
        }
    }

    private fun handleFeedItem(feed: PollingFeed?) {
        feed?.entity?.let {
            patchFeed(it)
            // The badge event is sent only after the item has been applied, and only when the feed
            // has an entity.
            feedBadgeEvents.accept(FeedBadgeEvent(false))
        }
    }

    private fun handleFeedInvalidate() {
        markFeedDirty()
        rxEventBus.post(InvalidateActions.ValreLio)
    }

    private fun handleFeedEvent(data: PollingSequenceData, type: String) {
        when (type) {
            "created" -> data.data?.let { json ->
                handleFeedEventCreated(gson.fromJson<PollingFeedEvent>(json))
            }
            "updated" -> data.data?.let { json ->
                gson.fromJson<PollingFeedEvent>(json).entity?.let { patchFeedEvent(it) }
            }
            else -> Timber.Forest.w("Polling feed message not implemented")
        }
    }

    // The current user's own events are stored straight away. Other users' events only show the
    // feed badge, except stories.
    private fun handleFeedEventCreated(entity: PollingFeedEvent?) {
        entity?.entity?.let { event ->
            if (currentUserId == event.creatorId.orNull()) {
                saveFeedEvent(event, false)
            } else if (event.isStory.orNull() != true) {
                feedBadgeEvents.accept(FeedBadgeEvent(event.isArchived.orNull() == false))
            }
        }
    }

    private fun handleSurveyMessage(m: PollingSequenceData, type: String) {
        // Only "created" is handled; other survey types are dropped without the log line the other
        // handlers write.
        when (type) {
            "created" -> m.data?.let {
                gson.fromJson<PollingSurveyEvent>(it).entity?.let { event ->
                    runInTransaction { storeSurvey(SurveyEntity.from(event)) }
                }
            }
        }
    }

    private fun handleReportEvent(data: PollingSequenceData, type: String) {
        // Unrecognised report event types fall through with no action and no log call.
        when (type) {
            "updated", "created" -> data.data?.let { json ->
                gson.fromJson<PollingReportEvent>(json).entity?.let {
                    saveReport(it)
                    // The outstanding ids (the list's and the banner's count) follow the report.
                    removeResolvedReportFromStartup(it)
                }
            }
            "invalidate" -> silentRefreshReports()
        }
    }

    private fun handlePostTypeEvent(data: PollingSequenceData, type: String) {
        when (type) {
            "invalidate" -> {
                postTypeDao.markDirty()
                rxEventBus.post(InvalidateActions.PostTypes)
            }
            else -> Timber.Forest.w("Polling postType message not implemented")
        }
    }

    private fun handleFolderMessage(data: PollingSequenceData, family: String) {
        // Only "invalidate" ignores the payload and refreshes everything. The other families parse
        // the payload, and a null payload does nothing. Unknown families are logged and otherwise
        // ignored.
        when (family) {
            "invalidate" -> refreshFolders()
            "updated" -> data.data
                ?.let { gson.fromJson<PollingFolderEvent>(it) }
                ?.also(::applyFolderEvent)
            "created" -> data.data
                ?.let { gson.fromJson<PollingFolderEvent>(it) }
                ?.also(::handleFolderCreated)
            "deleted" -> data.data
                ?.let { gson.fromJson<PollingFolderEvent>(it) }
                ?.also(::handleFolderDeleted)
            else -> Timber.Forest.w("Polling folder message not implemented")
        }
    }

    // The Disposable from the sync is discarded, which is what the CheckResult suppression covers.
    @SuppressLint("CheckResult")
    private fun refreshFolders() {
        // Marks the mandatory reads dirty, then syncs them again.
        syncMandatoryReadsFlow()
            .subscribeBy(onError = errorLogger(), onNext = { logMandatoryReadsRefreshed(it) })

        // Posted as soon as subscribe returns. It is not chained on the sync emitting, so listeners
        // may see the invalidation before the sync finishes.
        rxEventBus.post(InvalidateActions.Folders)
    }

    private fun applyFolderEvent(event: PollingFolderEvent?) {
        // Folder and section writes share one transaction, so both are applied together.
        runInTransaction {
            // A folder event for an unknown folder is not inserted from the partial entity.
            event?.entity?.let { entity ->
                folderDao.getFolderBlocking(entity.id)?.let { existing ->
                    saveFolder(existing.patchWith(entity), entity)
                        .subscribeBy(onError = { logFolderPollingError(it) })
                }
            }

            event?.section?.let { section ->
                val existing = section.id.valueOrNull()?.let { sectionDao.getSection(it) }
                // An existing section is patched with the remote fields; otherwise a new row is
                // built from the remote section alone.
                sectionDao.insert(existing?.patchWith(section) ?: SectionEntity.from(section))
            }
        }
    }

    private fun handleFolderCreated(entity: PollingFolderEvent?) {
        // The folder and the section are handled independently, so one event can update both. The
        // folder save is asynchronous, and its errors are only logged.
        entity?.entity?.let { folder ->
            saveFolder(FolderEntity.from(folder), folder).subscribeBy(onError = ::logFolderSaveError)
        }
        // The section insert runs synchronously on the calling thread, unlike the folder save
        // above.
        entity?.section?.let { section ->
            sectionDao.insert(SectionEntity.from(section))
        }
    }

    // A null event, entity or id is a no-op. Otherwise the folder row and the mandatory-read row
    // with that id are both deleted.
    private fun handleFolderDeleted(event: PollingFolderEvent?) {
        event?.entity?.id?.also {
            folderDao.delete(it)
            mandatoryReadsDao.delete(it)
        }
    }

    private fun handleSectionMessage(m: PollingSequenceData, type: String) {
        when (type) {
            "invalidate" -> refreshFolders()
            "updated" -> m.data?.let {
                patchSection(gson.fromJson<PollingSectionEvent>(it))
            }
            else -> Timber.Forest.w("Polling section message not implemented")
        }
    }

    private fun patchSection(event: PollingSectionEvent?) {
        event?.entity?.let { entity ->
            entity.id.valueOrNull()?.let { sectionDao.getSection(it) }?.patchWith(entity)?.let {
                sectionDao.insert(it)
            }
        }
    }

    // endregion

    // region Sync

    /**
     * Loads the signed-in user's data: the account first, then the feed, stories, teams, folders,
     * mandatory reads, surveys and reports, each after the previous one. A step that fails is
     * logged and skipped, so one broken section does not stop the rest.
     */
    override fun loadConversationData(): Observable<ApiResource<ConversationDataResource>> {
        return fetchAccount()
            .subscribeOn(Schedulers.io())
            .flatMap { syncStep(syncFeed(true, FeedQuery(listOf(PostType.everythingType(context))))) }
            .flatMap {
                if (isTrendingPostsEnabled) syncStep(refreshTrendingFeed(FeedQuery.trendingFeedQuery(context)))
                else Observable.just(SyncResponse.Success)
            }
            .flatMap {
                syncStep(refreshFeaturedFeed(FeedQuery.featuredFeedQuery(context, featuredFilter = FeaturedFilter.CurrentlyFeatured)))
            }
            .flatMap { syncStep(syncUserStories(true)) }
            .flatMap { syncStep(syncGroupsForQuery(GroupQuery.teamsList(isCommunitiesEnabled))) }
            .flatMap { syncStep(syncFolders(FolderQuery.DefaultHub())) }
            .flatMap { syncStep(syncMandatoryReadsFlow()) }
            .flatMap { syncStep(with(SurveyRepositoryDefaults) { prepareSurveySync() }) }
            .flatMap { syncStep(syncReportsForFilter(ReportFilter.Actionable)) }
            .map { ApiResource(data = ConversationDataResource()) }
            .observeOn(Schedulers.io())
    }

    private fun syncStep(sync: Flowable<SyncResponse>): Observable<SyncResponse> =
        sync.firstElement()
            .toObservable()
            .defaultIfEmpty(SyncResponse.Success)
            .doOnError { logError(it) }
            .onErrorReturnItem(SyncResponse.Success)

    fun startSync() {
        // Setting the new sync disposes the previous one, so a second call restarts the sync
        // instead of running two at once.
        // Errors are only logged and not rethrown, so a failed silent sync stays invisible to
        // callers.
        silentSyncDisposable.set(fetchSyncResponse()
            .subscribe({
                Logger.e("Silent sync next $it")
            }, {
                Logger.e("Silent sync error $it")
            }, {
                Logger.e("Silent sync complete")
            }))
    }

    /**
     * Fetches startup, stores it and restarts polling with its polling id, then loads the user's
     * data.
     */
    fun fetchSyncResponse(): Observable<SyncResponse> {
        return observeStartup()
            .subscribeOn(Schedulers.io())
            .doOnNext { resource -> restartPolling(resource.data.pollingId) }
            .retryObservable(predicate = { isRetryableError(it) })
            .flatMap { loadConversationData() }
            .map { SyncResponse.Success }
    }

    // getAuthenticatedService() is called right away, but the startup request runs only when
    // subscribed. Each response is stored by saveStartupData before it is passed on.
    fun observeStartup(): Observable<ApiResource<StartupResource>> {
        return getAuthenticatedService().startup().map { resource ->
            saveStartupData(this, resource)
        }
    }

    // endregion

    companion object {
        /**
         * File name of the SharedPreferences store. Renaming it would leave values already saved
         * under the old name unread.
         */
        private const val SHARED_PREFS_KEY = "blink_local_preferences"

        // The version of the account-state bookkeeping kept in savedStateVersion.
        private const val ACCOUNT_STATE_VERSION = 1

        private const val KEY_ACCOUNT_STATE_DIRTY = "account_state_dirty"
        private const val KEY_LAST_ACCOUNT_ID = "last_account_id"
        private const val KEY_SAVED_STATE_VERSION = "saved_state_version"
        private const val KEY_HAS_ANY_CONTACTS = "has_any_contacts"
        private const val KEY_REVIEW_FLAG = "review_flag"

        private fun isUserId(id: String): Boolean = TextUrlUtils.isUserId(id)

        private fun logMandatoryReadsRefreshed(response: SyncResponse) = Timber.Forest.i("Refreshed mandatory reads.")
        private fun logFolderPollingError(error: Throwable) = Timber.Forest.e(error, "Polling error, saving folder")
        private fun logFolderSaveError(error: Throwable) = Timber.Forest.e(error, "Polling error, saving folder")
        private fun logUpdateUserComplete() = Timber.Forest.d("Update user complete.")
        private fun logUserPatchError(error: Throwable) = Timber.Forest.e(error, "Error patching user account")
        private fun logUsersSyncComplete() = Logger.instance.debug("Sync users complete")

        /**
         * Print the error log.
         */
        private fun logError(e1: Throwable?) {
            Timber.Forest.e(e1, "error")
        }

        /**
         * Deletes each table through its own deleteAllDao call and opens no transaction of its
         * own. A failure part-way leaves the tables before it cleared and those after it intact.
         */
        private fun deleteAllData(dataManager: DataManager) {
            val dao = dataManager.database.deleteAllDao()
            dao.deleteAcknowledgements()
            dao.deleteAliases()
            dao.deleteConversationApps()
            dao.deleteConversationContents()
            dao.deleteConversations()
            dao.deleteConversationGroups()
            dao.deleteConversationGroupMembers()
            dao.deleteConversationStates()
            dao.deleteConversationUsers()
            dao.deleteFeedAudience()
            dao.deleteFeed()
            dao.deleteFeedEventAnalytics()
            dao.deleteValreLio()
            dao.deleteFeedEventOrderIndicesDao()
            dao.deleteFeedProcessorState()
            dao.deleteFeedEventTranslations()
            dao.deleteFolders()
            dao.deleteFolderStateMeta()
            dao.deleteGroupConversations()
            dao.deleteGroup()
            dao.deleteGroupMembers()
            dao.deleteHighlights()
            dao.deleteFeedReactions()
            dao.deleteLinkedAccounts()
            dao.deleteLinkedAccountServices()
            dao.deleteMandatoryReads()
            dao.deleteMessages()
            dao.deleteMessageTranslations()
            dao.deleteNotificationCenter()
            dao.deleteNotifications()
            dao.deletePagination()
            dao.deletePostTypes()
            dao.deleteReport()
            dao.deleteSections()
            dao.deleteSectionStateMeta()
            dao.deleteSessions()
            dao.deleteSocialActions()
            dao.deleteSupportedLanguages()
            dao.deleteSurveys()
            dao.deleteStartup()
            dao.deleteUploadItems()
            dao.deleteUsers()
        }

        private fun saveNotificationCenter(dataManager: DataManager, resource: NotificationCenterResource) {
            dataManager.notificationCenterDao.update(NotificationCenter.fromResource(resource))
        }

        private fun saveNotificationEvent(dataManager: DataManager, resource: NotificationEventResource) {
            dataManager.notificationDao.insert(NotificationEvent.fromEvent(resource))

            // Only an unread event, one with no readAt, marks the center unread. Nothing here
            // marks it read.
            if (resource.readAt.valueOrNull() == null) {
                dataManager.notificationCenterDao.markNotificationCenterUnread()
            }
        }

        // Resumes the given session, falls back to the stored one for premium organisations, or
        // fails when there is none
        private fun createPollingSource(
            pollingId: String?,
            dataManager: DataManager
        ): Observable<PollingContainer> = if (pollingId != null) {
            Timber.Forest.d("Thread: ${Thread.currentThread().name}, POLLING: Starting polling session with a new id")
            with(PollingManagerDefaults) { dataManager.startPollingWithId(pollingId) }
        } else if (dataManager.isPremium) {
            Timber.Forest.d("Thread: ${Thread.currentThread().name}, POLLING: Starting polling session with old id.")
            dataManager.getPollingSource()
        } else {
            Timber.Forest.d("Thread: ${Thread.currentThread().name}, POLLING: No polling session to resume")
            // The failure reaches subscribers through onError rather than being thrown here, so
            // callers must handle PollingException.Uninitialised in their error path.
            Observable.error(PollingException.Uninitialised())
        }

        /**
         * Saves an updated notification, or creates a new one, and marks the notification center
         * unread when the notification has not been read.
         */
        private fun saveNotification(repository: DataManager, resource: NotificationEventResource) {
            val notification = repository.notificationDao.getNotificationBlocking(resource.id)
            // An existing row is updated through applyEvent rather than overwritten, so stored
            // fields the event does not carry are kept.
            repository.notificationDao.insert(
                notification?.applyEvent(resource) ?: NotificationEvent.fromEvent(resource)
            )

            // Mark unread if the new notification should be shown as unread
            if (resource.readAt.valueOrNull() == null) {
                repository.notificationCenterDao.markNotificationCenterUnread()
            }
        }

        /**
         * Persists each part of the startup response. Null sections are skipped, and later steps
         * do not depend on them being present.
         */
        private fun saveStartupData(
            dataRepository: DataManager,
            it: ApiResource<StartupResource>
        ): ApiResource<StartupResource> {
            // Save the account/user
            it.data.account?.let {
                dataRepository.applyAccountResource(it)
            }

            // Save the organisation
            it.data.organisation?.let {
                with(OrganisationSyncHelper) { dataRepository.saveOrganisation(Organisation.fromResource(it)) }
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
                dataRepository.saveFolder(FolderEntity.from(folder), folder, true).blockingFirst()
            }
            // Save the notification center state
            with(NotificationCentreSyncHelper) { dataRepository.saveNotificationCentre(it.data.notificationCenter) }

            // Persist the startup resource
            dataRepository.startupDao.insert(StartupEntity.from(it.data))

            // Show the survey overlay if one should be presented
            publishSurveyOverlay(dataRepository, it.data)

            // The same resource is returned, so this can sit in a map step of a chain.
            return it
        }

        private fun publishSurveyOverlay(dataRepository: DataManager, resource: StartupResource) {
            resource.nextOutstandingSurvey?.id?.let { id ->
                if (resource.presentSurveyOnNextLaunch == true) {
                    // Badge count is outstanding surveys plus unread mandatory reads, with null
                    // counting as 0 (2 surveys and 3 reads give 5). Nothing is published unless a
                    // next survey id exists and presentSurveyOnNextLaunch is exactly true; null
                    // counts as false.
                    dataRepository.surveyOverlayRelay.accept(
                        SurveyOverlay(id, (resource.outstandingSurveysCount ?: 0) + (resource.unreadMandatoryReads ?: 0))
                    )
                }
            }
        }
    }
}
