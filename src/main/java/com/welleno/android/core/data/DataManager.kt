package com.welleno.android.core.data

import A6.AccountPreferences
import B6.Tracker
import B6.TrackingHost
import D6.DirectoryBadgeRelay
import E6.NewMessageStoreItem
import N5.MemberDialogFragment
import ai.a_2
import analytics.AnalyticsHost
import analytics.AnalyticsTracker
import analytics.MixpanelTracker
import analytics.Tracker
import analytics.TrackingHost
import analytics2.StateStore
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import api.ServiceClient
import app.biometric.BiometricSettings
import app.biometric.SecurityLevel
import app.conversation.Conversation
import app.conversation.ConversationState
import app.messagestore.NewMessageStoreItem
import app.navigation3.NavigationContracts
import app.pagination.Pagination
import app.user.User
import app.util.ReactiveBuffering
import app.util.RetryBlockedException
import app.util.TextUrlUtils
import app.util.retryObservable
import app.work.WorkScheduler
import badge.DirectoryBadgeRelay
import cache.LocalCache
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.BaseDataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.TokenProvider
import com.welleno.android.core.data.exception.PollingException
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.local.dao.AliasDao
import com.welleno.android.core.data.local.dao.FeedDao
import com.welleno.android.core.data.local.dao.FolderStateMetaDao
import com.welleno.android.core.data.local.dao.GroupMemberDao
import com.welleno.android.core.data.local.dao.PostTypeDao
import com.welleno.android.core.data.local.dao.SessionDao
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AccountStateAccessors
import com.welleno.android.core.data.managers.PollingEventHandler
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.ApiProvider
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.BadgeRepository
import com.welleno.android.core.data.managers.BaseFragment2
import com.welleno.android.core.data.managers.ContextHolder
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.DirectoryRepository
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FavouritesManager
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
import com.welleno.android.core.data.managers.InactivityTimer
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadDelegate
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.NotificationCrypto
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.PollingEventManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.PollingSession
import com.welleno.android.core.data.managers.ProfileRepository
import com.welleno.android.core.data.managers.Refreshable
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.SessionProvider
import com.welleno.android.core.data.managers.SettingsRepository
import com.welleno.android.core.data.managers.StateManager
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.SyncStatusManager
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedReaction
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.MessageHighlight
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.remote.polling.PollingAccount
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingConversation
import com.welleno.android.core.data.model.remote.polling.PollingDataResource
import com.welleno.android.core.data.model.remote.polling.PollingFeed
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent
import com.welleno.android.core.data.model.remote.polling.PollingLinkedAccount
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange
import com.welleno.android.core.data.model.remote.polling.PollingMessage
import com.welleno.android.core.data.model.remote.polling.PollingNotificationCenter
import com.welleno.android.core.data.model.remote.polling.PollingNotificationEvent
import com.welleno.android.core.data.model.remote.polling.PollingSectionEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent
import com.welleno.android.core.data.model.remote.polling.PollingTyping
import com.welleno.android.core.data.model.remote.polling.PollingUser
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import com.welleno.android.core.data.model.remote.registration.RegisterStatus
import com.welleno.android.core.data.model.remote.report.ReportResource
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.DatabaseDirtyAction
import com.welleno.android.core.data.model.ui.base.action.DirectoryBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.core.data.model.ui.notification.NotificationConversation
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay
import component.DataComponent
import components.AppComponentsSource
import config.ApiConfig
import contract.DataContract
import app.conversation.Conversation
import events.AppEvent
import events.DirectoryBadgeRelay
import events.EventBus
import extensions.returnOnError
import f2.e0_2
import feed.FeedEvents
import hh.C_2
import hh.x_2
import model.AccountInfo
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.Logger
import group.ConversationGroup
import network.api.ApiClient
import network.api.Tls12ConnectionPreparer
import notifications2.NotificationCenter
import notifications2.NotificationEvent
import option.Maybe2
import org.joda.time.DateTime
import prefs.AppPreferences
import relay.DirectoryBadgeRelay2
import relay.EventRelay
import relay.PublishRelay
import relay.Relay
import retrofit2.Response
import rx.errorLogger
import settings.AppPreferences
import settings.Preferences
import support.CustomerSupportService
import survey.SurveyEntity
import t6.AppPreferences
import upload.ProgressListener
import upload.StateEntry
import app.util.clearDownloadsCache
import app.util.clearPicturesCache
import app.util.errorLogger
import app.util.getBuildConfigApplication
import activity.ActivityEvent
import app.conversation.ConversationContent
import app.intercom.AccountPreferences
import assist.AssistState
import cache.DataCache
import com.welleno.android.core.data.local.dao.FolderDao
import com.welleno.android.core.data.local.dao.NotificationDao
import com.welleno.android.core.data.local.dao.ReportMessageDao
import com.welleno.android.core.data.local.dao.UploadItemDao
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
import com.welleno.android.core.data.managers.HubManager
import com.welleno.android.core.data.managers.InboxManager
import com.welleno.android.core.data.managers.IntegrationManager
import com.welleno.android.core.data.managers.LinkManager
import com.welleno.android.core.data.managers.MandatoryReadManager
import com.welleno.android.core.data.managers.MediaManager
import com.welleno.android.core.data.managers.MessageManager
import com.welleno.android.core.data.managers.NotificationCenterManager
import com.welleno.android.core.data.managers.PermissionManager
import com.welleno.android.core.data.managers.PollManager
import com.welleno.android.core.data.managers.PostTypeManager
import com.welleno.android.core.data.managers.ProfileManager
import com.welleno.android.core.data.managers.ReactionManager
import com.welleno.android.core.data.managers.SearchDataManager
import com.welleno.android.core.data.managers.SettingsManager
import com.welleno.android.core.data.managers.StartupManager
import com.welleno.android.core.data.managers.TaskManager
import com.welleno.android.core.data.managers.UserPresenceManager
import com.welleno.android.core.data.model.remote.account.ChangePasswordResource
import com.welleno.android.core.data.model.remote.alias.AliasResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode
import com.welleno.android.core.data.model.remote.message.EditedMessage
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation
import com.welleno.android.core.data.model.remote.polling.PollingReportEvent
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchItem
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.model.remote.search.JobTitleResource
import com.welleno.android.core.data.model.remote.search.LocationResource
import com.welleno.android.core.data.model.remote.story.StoryDirection
import com.welleno.android.core.data.model.ui.GifSearchQuery
import com.welleno.android.core.data.model.ui.GifSearchResult
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SortOrder
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState
import config.AppConfig
import draft.Draft
import draft.FeedDraft
import feed.FeedEventMeta
import groups.GroupRow
import groups.GroupSummary
import identity.isUserId
import java.io.IOException
import java.security.GeneralSecurityException
import linked.LinkedAccount
import notification.NotificationEntity
import organisation.OrganisationEntity
import push.PushManager
import relay.DirectoryBadgeRelay
import scheduler.TaskScheduler
import scheduling.DataExecutor
import session.Session
import session.UserSession
import startup.model.StartupEntity
import store.KeyValueStore
import sync.SyncManager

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
 * One object implements all of these manager and repository interfaces, so they all share its
 * state, such as feedManager, tokenProvider and biometricSettings.
 *
 * One object implements all of these interfaces, so every one of them shares the same session and
 * polling state held here.
 *
 * Implements the manager and repository interfaces by routing each call
 * to the default implementation of the interface it belongs to.
 */
class DataManager internal constructor(
    override val context: Context,
    private val apiService: ApiClient,
    override val securityHelper: SecurityHelper,
    database: BlinkDatabase,
    override val rxEventBus: RxEventBus,
    private val cryptoManager: TokenProvider,
    private val configManager: ConfigManager,
    override val gson: Gson,
    private val registrationManager: RegistrationState,
    private val webViewCacheManager: WebDataCleaner,
    val navigationContracts: NavigationContracts,
    override val cacheStore: AppComponentsSource,
    private val appComponentManager: BrandingComponentsManager,
    private val customerSupportService: CustomerSupportService,
    override val preferences: AppPreferences,
    private val apiConfig: ApiConfig,
    override val eventBus: EventBus,
    val feedBadgeEvents: EventRelay<FeedBadgeEvent>,
    private val baseUrl: Lazy<String>,
    override val serviceClient: ServiceClient,
    override val knownIds: Set<String>,
    override val serviceProvider: ServiceProvider,
    override val directoryBadgeRelay: EventRelay<DirectoryBadgeEvent>,
    val surveyOverlayRelay: EventRelay<SurveyOverlay>,
    override val preferenceStore: AccountPreferences,
    val eventRelay: D5.c_2<NewMessageStoreItem>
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

    private var startupDisposable: Disposable? = null
    // Holds the live polling subscription; it is replaced on every restartPolling call.
    private var pollingDisposable: Disposable? = null
    private var typingDisposable: Disposable? = null
    /**
     * Holds the running silent sync. It is replaced on every startSync call.
     */
    override val syncDisposable = SerialDisposable()
    private var accountDisposable: Disposable? = null
    override var refreshDisposable: Disposable? = null
    private var badgeDisposable: Disposable? = null

    // Mode 0 is Context.MODE_PRIVATE.
    private val preferences2: SharedPreferences = getContext().getSharedPreferences(SHARED_PREFS_KEY, 0)
    override val database: BlinkDatabase = database
    private var analytics = N5.f_2.m(getContext(), getUserId(), true)
    private var tracker: Tracker = MixpanelTracker(
        getSettings(),
        getConfigManager(),
        getContext()
    )
    private val inactivityTimer = InactivityTimer()
    private val tlsPreparer: De.a_2 = Tls12ConnectionPreparer()
    // Lazy, so getStoredUserId(this) runs on first access rather than while the constructor is
    // still building this object.
    private val storedUserId = lazy { getStoredUserId(this) }

    private var stateStore = StateStore()
    private var securityLevel: SecurityLevel = SecurityLevel.UnknownSecurity
    private val localCache = LocalCache()

    override var pollingSession = PollingSession.newSessionWithDefaults()
    private val typingSubject: PublishSubject<ConversationTypingUIModel> = PublishSubject.create()
    private val booleanProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    // Declared after booleanProcessor so that field is already assigned when this initializer
    // runs. Swapping the two lines would run getBooleanProcessor() before the processor exists.
    private val stringTransformer: FlowableTransformer<String, String> =
        ReactiveBuffering.createTransformer(getBooleanProcessor(), true)
    private var serialDisposable = SerialDisposable()
    private var tokenProvider: PushTokenProvider = FcmTokenProvider()
    private val directoryBadgeEvents = EventRelay<DirectoryBadgeEvent>()
    override var biometricSettings = BiometricSettings(this)
    override val cachedIds: MutableSet<String> = mutableSetOf()
    private val surveyOverlays = EventRelay<SurveyOverlay>()
    private val stores: MutableMap<String, De.f_2> = mutableMapOf()

    private val getStore: DirectoryBadgeRelay<SurveyOverlay> = DirectoryBadgeRelay()

    private var backgroundDisposable: Disposable? = null
    override var updateDisposable: Disposable? = null

    /**
     * The Lazy base URL is first read on access rather than at construction.
     */
    override val appName: String
        get() = baseUrl.value

    private var observerDisposable: Disposable? = null

    private var streamDisposable: Disposable? = null

    private var stateHelper: StateHelper? = null

    override val uploadStates: MutableMap<String, StateEntry> = mutableMapOf()

    internal var feedManager: PollingSession? = null

    // Assigned after construction. Reading any lateinit property before assignment throws
    // UninitializedPropertyAccessException.
    private lateinit var accountSession: MemberDialogFragment
    lateinit var organisationSession: Tracker

    private var logoutDisposable: Disposable? = null

    /**
     * This stays null until setCleanupDisposable is called. Nothing in this class disposes it.
     */
    override var disposable: Disposable? = null

    /**
     * Each lateinit field below throws UninitializedPropertyAccessException if read before it is
     * assigned. The getters that return them directly (components, getTracker,
     * getBiometricSetting, getTokenTransformer) fail the same way.
     */
    private lateinit var appComponents: AppComponentsSource

    private lateinit var timeProvider: StateStore

    /**
     * Holds the current biometric security level in memory only. getBiometricSetting and
     * setBiometricSetting read and write it directly.
     */
    @Suppress("LateinitUsage")
    override lateinit var localStore: SecurityLevel

    // Keep this block below every property declaration. Kotlin runs property initializers and init
    // blocks in source order, so a field declared after this point would still be unset when these
    // calls run.
    init {
        initSession()
        initObservers()
        initPolling()
        initBadges()
    }

    // A null event, entity or id is a no-op. Otherwise the folder row and the mandatory-read row
    // with that id are both deleted.
    private fun handleFolderDeleted(event: PollingFolderEvent?) {
        event?.entity
            ?.id
            ?.also {
                folderDao.delete(it)
                mandatoryReadsDao.delete(it)
            }
    }

    private fun handleTypingUpdate(data: PollingSequenceData) {
        val update = data.data
            ?.let { getGson().fromJson<PollingTyping>(it) }

        // Both the conversation id and the typing user are needed.
        if (data.id == null || update?.userId == null) return
        // Both values were null-checked just above, so these assertions cannot throw.
        updateTyping(data.id!!, update?.userId!!)
    }

    // The Disposable from syncAll is discarded, which is what the CheckResult suppression covers.
    @SuppressLint("CheckResult")
    private fun refreshFolders() {
        // prepareSync runs before syncAll is subscribed.
        prepareSync()
        syncAll()
            .subscribeBy(onError = errorLogger(), onNext = { logMandatoryReadsRefreshed(it) })

        // Posted as soon as subscribe returns. It is not chained on syncAll emitting, so listeners
        // may see the invalidation before the sync finishes.
        getRxEventBus().post(InvalidateActions.Folders)
    }

    // No entity or id means no subscription. Otherwise the local record is rewritten once for each
    // user emission.
    private fun patchUser(user: PollingUser) {
        user.entity
            ?.id
            ?.also {
                observeUser(it)
                    .firstElement()
                    .subscribe(
                        { updateUserRecord(user, this, it) },
                        ::logUserPatchError,
                        ::logUpdateUserComplete
                    )
            }
    }

    private fun handleSequenceData(container: PollingContainer) {
        // Unchecked cast: a resource of any other type throws ClassCastException here.
        val data = container.currentResource.data as PollingDataResource
        val sequenceData = data.sequenceData ?: emptyList()
        sequenceData.forEach(::processSequenceData)
        // Cleared once processed, so handling this container again does not replay the same items.
        data.sequenceData = null
    }

    // The polled entity is merged onto the stored user with patchWith, so fields absent from the
    // poll keep their stored values. A null entity writes nothing.
    private fun updateUserRecord(user: PollingUser, dataManager: DataManager, current: User) {
        user.entity?.let { entity ->
            dataManager.userDao.updateOrInsertUsers(
                dataManager.getBlinkDatabase(),
                listOf(current.patchWith(entity))
            )
        }
    }

    private fun handleFolderMessage(
        data: PollingSequenceData,
        family: String
    ) {
        // Only "invalidate" ignores the payload and refreshes everything. The other families parse
        // the payload, and a null payload does nothing. Unknown families are logged and otherwise
        // ignored.
        when (family) {
            "invalidate" -> refreshFolders()
            "updated" -> data.data
                ?.let { getGson().fromJson<PollingFolderEvent>(it) }
                ?.also(::applyFolderEvent)
            "created" -> data.data
                ?.let { getGson().fromJson<PollingFolderEvent>(it) }
                ?.also(::handleFolderEvent)
            "deleted" -> data.data
                ?.let { getGson().fromJson<PollingFolderEvent>(it) }
                ?.also(::handleFolderDeleted)
            else -> ai.a_2.a.d("Polling folder message not implemented")
        }
    }

    // markSeen and the conversation state sync run for every id, group ids included. Group ids
    // then go only to handleSequenceId and skip the sync-state refresh and the user and recipient
    // syncs below.
    private fun handleSequenceIdUpdate(data: PollingSequenceData) {
        if (data.id == null) return
        markSeen(data.id!!)
        requestConversationStateSync(data.id!!)

        if (TextUrlUtils.isGroupId(data.id)) {
            handleSequenceId(data)
            return
        }
        refreshSyncState()

        syncGroupUsers(data.id!!)
            .firstElement()
            .subscribe(
                { logUsersSyncSuccess(it) },
                { logUsersSyncError(it) },
                ::logUsersSyncComplete
            )

        observeRecipients(data.id!!)
            .firstElement()
            .subscribe(
                { recipients -> syncGroupUsersSuccess(this, data, recipients) },
                ::logGroupUsersSyncError
            )
    }

    private fun applyFolderEvent(event: PollingFolderEvent?) {
        // Folder and section writes share one transaction, so both are applied together.
        runInTransaction {
            val dataManager = this

            event?.entity
                ?.let { entity ->
                    val current = dataManager.folderDao.getFolderBlocking(entity.id)

                    // saved holds the Disposable from subscribeBy, so it is non-null whenever a
                    // local folder exists. Null therefore means only "no local row for this id".
                    val saved = current?.let { existing ->
                        dataManager.saveFolderAsync(existing.patchWith(entity), entity)
                            .subscribeBy(onError = { logFolderPollingError(it) })
                    }

                    // A folder event for an unknown folder is not inserted from the partial
                    // entity. The patch is dropped and polling is restarted for that id instead.
                    if (saved == null) {
                        dataManager.restartPolling(entity.id)
                    }
                }

            event?.section
                ?.let { section ->
                    val dao = dataManager.sectionDao
                    val existing = dao.getSection((section.id.c() as String?) ?: "")
                    val next = existing?.patchWith(section)

                    // An existing section is patched with the remote fields; otherwise a new row
                    // is built from the remote section alone.
                    if (next != null) {
                        dataManager.sectionDao.insert(next)
                    } else {
                        dataManager.sectionDao.insert(SectionEntity.from(section))
                    }
                }
        }
    }

    private fun logMandatoryReadsRefreshed(response: SyncResponse) = ai.a_2.a.k("Refreshed mandatory reads.")
    private fun logFolderPollingError(error: Throwable) = ai.a_2.a.f(error, "Polling error, saving folder")
    private fun logUpdateUserComplete() = ai.a_2.a.a("Update user complete.")
    private fun logUserPatchError(error: Throwable) = ai.a_2.a.f(error, "Error patching user account")
    private fun logUsersSyncError(error: Throwable) = ai.a_2.a.f(error, "Error syncing users")
    private fun logUsersSyncSuccess(response: SyncResponse) = ai.a_2.a.a("Successfully synced users")

    private fun observeStartupForPolling(dataManager: DataManager, session: String): ObservableSource<ApiResource<StartupResource>> {
        return dataManager.observeStartup()
    }

    private fun handleFolderFetch() {
        val organisationId = getOrganisationId()
        runInTransaction { clearUserData(this, organisationId) }
    }

    // Deletes the account state, encrypted token, organisation rows and account row keyed by the
    // given id. Callers run it inside runInTransaction so the four deletes apply together.
    private fun clearUserData(dataManager: DataManager, userId: String) {
        dataManager.getBlinkDatabase().accountStateDao().deleteForId(userId)
        dataManager.getBlinkDatabase().encryptedTokenDao().deleteForId(userId)
        dataManager.getBlinkDatabase().organisationDao().deleteForUserId(userId)
        dataManager.getBlinkDatabase().accountDao().deleteForId(userId)
    }

    private fun handleStartupPollingId(dataManager: DataManager, resource: ApiResource<StartupResource>) {
        dataManager.updatePollingId(resource.data.pollingId)
    }

    // defer postpones the whole reset until subscription, so calling this alone clears nothing.
    // subscribeOn then moves that work off the subscribing thread.
    private fun clearDataDeferred(reason: String? = null): Observable<String> {
        val self = this
        return Observable.defer { markDatabaseDirty(self, reason) }.subscribeOn(Schedulers.io())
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
                .observeOn(Schedulers.io())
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
        runInTransaction {
            applyConversationUpdate(self, id, conversation)
        }
    }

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
        center?.entity?.let { data -> runInTransaction { saveNotificationCenter(this, data) } }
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
        data?.entity?.let { event -> runInTransaction { saveNotificationEvent(this, event) } }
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
        data?.entity?.let { event -> runInTransaction { saveNotification(this, event) } }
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

    private fun logDeletedFeedEvent(deleted: Boolean) {
        ai.a_2.a.k("Deleted aborted feed event")
    }

    private fun logFolderSaveError(error: Throwable) {
        ai.a_2.a.f(error, "Polling error, saving folder")
    }

    /**
     * Each branch decodes the payload into the type matching its message, so a payload shape that
     * does not match that type fails inside gson.fromJson before the handler runs.
     */
    private fun handleUserMessage(m: PollingSequenceData, type: String) {
        when (type) {
            "membership_changed" -> {
                m.data?.let {
                    val membershipChange = gson.fromJson<PollingMembershipChange>(it)
                    handleMembershipChange(membershipChange)
                }
            }
            "updated" -> {
                m.data?.let {
                    val user = gson.fromJson<PollingUser>(it)
                    applyUserUpdate(user)
                }
            }
            "connectivity_changed" -> {
                m.data?.let {
                    val status = gson.fromJson<PollingConnectivityChanged>(it)
                    handleConnectivityChanged(status)
                }
            }
            "invalidate" -> {
                // Unlike the other user branches, a null payload is not skipped here;
                // invalidateUsers still runs and receives null.
                val userIds = m.data?.let { gson.fromJson<List<String>>(it) }
                invalidateUsers(userIds)
            }
            else -> ai.a_2.a.k("User polling message not implemented")
        }
    }

    private fun handleSectionMessage(m: PollingSequenceData, type: String?) {
        when (type) {
            "invalidate" -> m.data?.let {
                invalidateSections()
            }
            "updated" -> m.data?.let {
                val section = gson.fromJson<PollingSectionEvent>(it)
                patchSection(section)
            }
            else -> ai.a_2.a.d("Polling section message not implemented")
        }
    }

    private fun handleFeedMessage(m: PollingSequenceData, type: String?) {
        when (type) {
            "invalidate" -> handleFeedInvalidate()
            "updated" -> m.data?.let {
                val feed = gson.fromJson<PollingFeed>(it)
                handleFeedItem(feed)
            }
            else -> ai.a_2.a.d("Polling feed message not implemented")
        }
    }

    private fun handleFeedItem(feed: PollingFeed?) {
        feed?.entity?.let {
            applyFeedItem(it)
            // The badge event is sent only after the item has been applied, and only when the feed
            // has an entity.
            feedBadgeEvents.accept(FeedBadgeEvent(false))
        }
    }

    private fun handleFeedEventDeletion(entity: PollingFeedEvent?) {
        entity?.entity?.let { event ->
            if (event.isAborted()) {
                observeAbortedEvent(event.eventId).subscribeBy(errorLogger()) {
                    logDeletedFeedEvent(it)
                }
            } else {
                updateFeedEvent(event)
            }
        }
    }

    private fun handleSurveyEvent(entity: PollingSurveyEvent?) {
        entity?.entity?.let { event ->
            runInTransaction {
                surveysDao.insert(SurveyEntity.from(event))
            }
        }
    }

    private fun handleSurveyMessage(m: PollingSequenceData, type: String?) {
        // Only "created" is handled; other survey types are dropped without the log line the other
        // handlers write.
        when (type) {
            "created" -> m.data?.let {
                val surveyEvent = gson.fromJson<PollingSurveyEvent>(it)
                handleSurveyEvent(surveyEvent)
            }
        }
    }

    private fun handleFeedEventBadge(entity: PollingFeedEvent?) {
        entity?.entity?.let { event ->
            if (organisationId == event.creatorId.orNull()) {
                saveFeedEvent(event, false)
            } else if (event.isStory.orNull() != true) {
                feedBadgeEvents.accept(FeedBadgeEvent(event.isArchived.orNull() == false))
            }
        }
    }

    private fun handleFolderEvent(entity: PollingFolderEvent?) {
        // The folder and the section are handled independently, so one event can update both. The
        // folder save is asynchronous, and its errors are only logged.
        entity?.entity?.let { folder ->
            saveFolderAsync(FolderEntity.from(folder), folder).subscribeBy(
              onError = ::logFolderSaveError
            )
        }
        // The section insert runs synchronously on the calling thread, unlike the folder save
        // above.
        entity?.section?.let { section ->
            sectionDao.insert(SectionEntity.from(section))
        }
    }

    private fun handleConnectivityChanged(changed: PollingConnectivityChanged) {
        // Order kept: disconnected, then connected, then favourites subscribed, then unfavourited
        // folders cleared.
        handleDisconnected(changed)
        handleConnected(changed)
        subscribeUsers(changed.favourited)
        unfavouriteFolders(changed.unfavourited)
    }

    private fun unfavouriteFolders(list: List<String>?) {
        // map is used only for its side effects, and its result is discarded; a null list does
        // nothing.
        list?.map { folderId ->
            syncUserDefaults(folderId, favourite = false)
        }
    }

    private fun patchSection(event: PollingSectionEvent?) {
        event?.entity?.let { entity ->
            sectionDao.getSection(entity.id.orNull() ?: "").apply {
                this?.patchWith(entity)?.let {
                    sectionDao.insert(it)
                }
            }
        }
    }

    override fun getIdentifier(): String {
        return buildIdentifier()
    }

    fun isFeatureEnabled(): Boolean {
        return configManager.isFeatureEnabled()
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
                handlePollingContainer(pollingContainer)
            }

            /**
             * Completion only logs and never restarts, unlike the retryable errors in onError.
             */
            override fun onComplete() {
                Logger.debug("Thread: ${Thread.currentThread().name}, Polling complete")
            }

            override fun onError(e: Throwable) {
                // Only restart polling for network codes that allow it or when polling was never set up
                if (e is PollingException.Network && shouldReinitialisePolling(e.code)
                    || e is PollingException.Uninitialised
                ) {
                    Logger.warn(
                        e,
                        "Thread: ${Thread.currentThread().name}, We need to re-initialize polling now."
                    )
                    // Stopping comes before starting so the restart begins from a stopped state
                    // rather than running next to the session that just failed.
                    stopPolling()
                    startPolling()
                } else {
                    // After onError an Rx observer gets no further events, so polling stays
                    // stopped here until something else calls startPolling.
                    Logger.error(
                        e,
                        "Thread: ${Thread.currentThread().name}, Unknown polling error. Not automatically retrying as this could lead to fatal looping."
                    )
                }
            }
        }
    }

    // Clears all locally held user data, on logout or otherwise
    override fun setLoggingOut(isLoggingOut: Boolean) {
        store.clear()
        cancelPendingRequests()
        clearAccountCaches()
        cancelUploads()
        accountPrefs.dispose()
        Logger.d("-----------------------------")
        // isLoggingOut only changes this log text. All data is cleared whichever value is passed.
        Logger.d("----Logout is : $isLoggingOut---")
        Logger.d("-----------------------------")
        Logger.d("----All user data cleared!---")
        Logger.d("-----------------------------")
        // webViewCacheManager.clear() runs last, after the store, caches, uploads and account
        // prefs are cleared.
        webViewCacheManager.clear()
    }

    fun startSync() {

        // Setting the new sync disposes the previous one, so a second call restarts the sync
        // instead of running two at once.
        // Errors are only logged and not rethrown, so a failed silent sync stays invisible to
        // callers.
        syncDisposable.set(fetchSyncResponse()
            .subscribe({
                Logger.e("Silent sync next $it")
            }, {
                Logger.e("Silent sync error $it")
            }, {
                Logger.e("Silent sync complete")
            }))
    }

    fun fetchSyncResponse(): Observable<SyncResponse> {
        // subscribeOn moves the subscription of the whole chain onto the given scheduler, off the
        // calling thread.
        return syncSources()
            .subscribeOn(Schedulers.io())
            .flatMap { id ->
                getStartupPollingIds(id)
            }
            .doOnNext { resource ->
                if (resource.data != null) {
                    val data = PollingSequenceData(resource.data!!.lastId, resource.data!!.lastStamp)

                    onPollingSequence(data)

                    Logger.e("Polling synced $data")
                }
            }
            .retryObservable { isRetryableError(it) }
            .flatMap { resource ->
                syncTrending(this)
            }
            .flatMap { response ->
                syncFeatured(this)
            }
            .flatMap { response ->
                syncDiscoverGroups(this)
            }
            .flatMap { response ->
                syncInbox(this)
            }
            .doOnNext { response ->
                response.share()
                // This runs for every item before it reaches the subscriber, so finishSync and
                // onSyncFinished(true) are called once per item, not once per sync.
                finishSync(response)
                accountPrefs.onSyncFinished(true)
            }
            .map { response ->
                response
            }
    }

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
        runInTransaction { deleteAllData() }
    }

    /**
     * The whole chain reruns for each value observeAccountId emits. The steps run in order, and
     * each flatMap starts only after the previous step emits. The account response is processed
     * before any feed or conversation sync starts.
     */
    override fun loadConversationData(): Observable<ApiResource<ConversationDataResource>> {
        return observeAccountId()
                .subscribeOn(Schedulers.io())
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
                .observeOn(Schedulers.io())
    }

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
    fun trackDisposable(disposable: Disposable?) {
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
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Only the latest disposable is kept. Storing a new one drops the reference to the previous
     * one without disposing it, so whoever created the earlier one still owns disposing it.
     */
    override fun setCleanupDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    override fun syncFolders(query: FolderQuery): Flowable<SyncResponse> {
        return FolderRepository.FolderRepositoryKt.syncFoldersForQuery(this, query)
    }

    override fun sendWithCallback(resource: FeedPreviewResource): Flowable<ApiResource<FeedEventResource>> {
        return FeedPostManager.FeedPostHelper.sendWithCallback(this, resource)
    }

    override fun sendFeedEventFromPreview(resource: FeedPreviewResource): Observable<ApiResource<FeedEventResource>> {
        return FeedPostManager.FeedPostHelper.sendFeedEventFromPreview(this, resource)
    }

    override fun setCurrentUserId(userId: String) {
        super<AccountManager>.setCurrentUserId(userId)
    }

    /**
     * R is only passed through to the helper. Nothing here depends on the resource's payload type.
     */
    override fun <R> updatePagination(pagination: Pagination, resource: ApiResource<R>) {
        super<AccountManager>.updatePagination(pagination, resource)
    }

    /**
     * Both lambdas go to the helper untouched. fetchPage gets the current Pagination and returns
     * the page request. handlePage gets that same Pagination together with the page result and
     * returns the sync stream for it. The key is passed through unchanged as well.
     */
    override fun <R> syncPaginatedResponse(key: String, fetchPage: (Pagination) -> Observable<ApiResource<R>>, handlePage: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>): Flowable<SyncResponse> {
        return super<AccountManager>.syncPaginatedResponse(key, fetchPage, handlePage)
    }

    override fun setOrganisationId(organisationId: String) {
        super<AccountManager>.setOrganisationId(organisationId)
    }

    /**
     * The nullable result is returned as is. Callers have a third state beside true and false and
     * must not treat null as either.
     */
    override fun getBiometricsEnforced(): Boolean? {
        return super<AccountManager>.getBiometricsEnforced()
    }

    override fun createAccount(resource: AccountResource): Observable<Account> {
        return super<AccountManager>.createAccount(resource)
    }

    override fun updateAccount(resource: UpdateAccountResource): Observable<ApiResource<AccountResource>> {
        return super<AccountManager>.updateAccountAndPublish(resource)
    }

    override fun isReviewEligible(): Boolean {
        return super<ActivityTracker>.isReviewEligible()
    }

    override fun fetchServiceById(serviceId: String): Observable<AccountInfo> {
        return LinkedAccountManager.LinkedAccountSyncHelper.fetchLinkedAccountService(this, serviceId)
    }

    override fun deleteDirtyReports() {
        ReportManager.DefaultImpls.deleteDirtyReports(this)
    }

    override fun saveReportEntity(resource: ReportResource) {
        ReportManager.DefaultImpls.saveReportEntity(this, resource)
    }

    /**
     * This returns a Conversation directly rather than a stream, so the caller waits until the
     * helper produces it.
     */
    override fun findConversation(conversationId: String): Conversation {
        return super<ConversationRepository>.getConversationBlocking2(conversationId)
    }

    override fun sendConnectionRequest(userId: String): Observable<DirectoryItem.ContactItem> {
        return AccountSessionManager.OnUrlClickListener.observeContactForUser(this, userId)
    }

    /**
     * forceRefresh is forwarded as is, including null. This method applies no default of its own.
     */
    override fun fetchLoginMethods(cacheKey: String, forceRefresh: Boolean?): Observable<LoginMethods> {
        return AccountSessionManager.OnUrlClickListener.fetchLoginMethods(this, cacheKey, forceRefresh)
    }

    override fun markNotificationsDirty() {
        NotificationCentreManager.NotificationCentreSyncHelper.markNotificationsDirty(this)
    }

    /**
     * CheckResult is the lint check for discarded return values, such as an unused RxJava
     * Disposable. It is silenced for this method only, so a discarded result inside it is not
     * reported.
     */
    @SuppressLint("CheckResult")
    override fun onFeedSynced() {
        super<FeedEventManager>.onFeedSynced()
    }

    /**
     * This reads a lateinit field. Calling it before appComponents is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun components(): AppComponentsSource {
        return appComponents
    }

    override fun markLinkedAccountsDirty() {
        LinkedAccountManager.LinkedAccountSyncHelper.markLinkedAccountsDirty(this)
    }

    override fun setDndActive(active: Boolean) {
        super<AccountManager>.setDndActive(active)
    }

    override fun removeConversationRecipient(conversationId: String, userId: String): Observable<ApiResource<Any>> {
        return ConversationSyncRepository.ConversationSyncHelper.removeConversationRecipient3(this, conversationId, userId)
    }

    /**
     * The level comes from an in-memory field only, so it lasts as long as this instance. Reading
     * it before any assignment throws UninitializedPropertyAccessException.
     */
    override fun getBiometricSetting(): SecurityLevel {
        return localStore
    }

    /**
     * This only overwrites the in-memory field. Nothing is written to storage by this method.
     */
    override fun setBiometricSetting(level: SecurityLevel) {
        localStore = level
    }

    /**
     * Every call returns the same stored transformer instance, not a new one. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    override fun getTokenTransformer(): FlowableTransformer<String, String> {
        return stringTransformer
    }

    /**
     * This reads a lateinit field. Calling it before tracker is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getTracker(): Tracker {
        return tracker
    }

    override fun syncUnknownLinks(conversationId: String) {
        super<FeedEventManager>.syncUnknownLinks(conversationId)
    }

    override fun syncDocuments(conversationId: String): Flowable<SyncResponse> {
        return ConversationContentManager.DefaultImpls.syncDocuments(this, conversationId)
    }

    override fun registerStatus(): Observable<ApiResource<RegisterStatus>> {
        return AccountSessionManager.OnUrlClickListener.observeRegisterStatus(this)
    }

    override fun observeOrganisation(organisationId: String): Observable<ApiResource<Any>> {
        return AccountSessionManager.OnUrlClickListener.observeOrganisation(this, organisationId)
    }

    override fun syncAll4() {
        super<PollingManager>.disposePollingTimer()
    }

    override fun pushNotificationCentreUpdate(time: DateTime): Observable<ApiResource<Any>> {
        return NotificationCentreManager.NotificationCentreSyncHelper.pushNotificationCentreUpdate(this, time)
    }

    override fun deleteFeedEvent(feedId: String): Single<ApiResource<Any>> {
        return super<FeedEventManager>.deleteFeedEvent(feedId)
    }

    override fun observeValreLio(feedId: String): Flowable<FeedEventModel> {
        return super<FeedEventManager>.observeValreLio(feedId)
    }

    override fun createConversation(conversation: CreateConversation): Observable<Conversation> {
        return super<ConversationRepository>.createConversation2(conversation)
    }

    override fun observeFolders(): Flowable<List<Folder>> {
        return MandatoryReadRepository.MandatoryReadDelegate.observeFolders(this)
    }

    override fun fetchReportSummary(reportId: String): Observable<SyncResponse> {
        return ReportManager.DefaultImpls.fetchReportSummary(this, reportId)
    }

    override fun deleteTranslation(messageId: String): Observable<Int> {
        return TranslationManager.TranslationManagerHelpers.deleteTranslation(this, messageId)
    }

    override fun markNotificationRead(notificationId: String): Observable<ApiResource<Any>> {
        return NotificationCentreManager.NotificationCentreSyncHelper.markNotificationRead(this, notificationId)
    }

    override fun isSignedIn(): Boolean {
        return super<AccountManager>.isSignedIn()
    }

    override fun observeNotifications(): Flowable<List<NotificationItem.Notification>> {
        return NotificationCentreManager.NotificationCentreSyncHelper.observeNotifications(this)
    }

    override fun clearSession3() {
        super<AccountManager>.logAccountSettings()
    }

    override fun syncSuggestedFolders(query: FolderQuery): Flowable<SyncResponse> {
        return FolderRepository.FolderRepositoryKt.syncSuggestedFolders(this, query)
    }

    override fun removeGroupMember(groupId: String, userId: String): Observable<ApiResource<Any>> {
        return super<ConversationRepository>.removeGroupMember(groupId, userId)
    }

    override fun updateFolderName(value: String) {
        super<AccountManager>.logVersion(value)
    }

    /**
     * The do-not-disturb state comes from the caller and is forwarded unchanged. This method does
     * not look up the state set through setDndActive itself.
     */
    override fun sendMessage(conversationId: String, messageId: String, message: NewMessage, wasDndActive: Boolean): Observable<MessageId> {
        return super<FeedEventManager>.sendMessage(conversationId, messageId, message, wasDndActive)
    }

    override fun markRead3(id: String) {
        SubscriptionManager.SubscriptionHelper.subscribeToMemberAdded(this, id)
    }

    override fun fetchSurvey(messageId: String): Flowable<SyncResponse> {
        return super<SurveyRepository>.fetchSurvey(messageId)
    }

    override fun submitSurveyResponses(surveyId: String, responses: List<QuestionResponse>): Observable<ApiResource<SurveyResource>> {
        return super<SurveyRepository>.submitSurveyResponses(surveyId, responses)
    }

    override fun getNotificationUser(): NotificationUser {
        return super<AccountManager>.getNotificationUser()
    }

    override fun removeLinkedAccount(linkedAccountResource: LinkedAccountResource) {
        LinkedAccountManager.LinkedAccountSyncHelper.saveLinkedAccount(this, linkedAccountResource)
    }

    override fun getSuggestedFolders(query: FolderQuery): Flowable<List<Folder>> {
        return FolderRepository.FolderRepositoryKt.getSuggestedFolders2(this, query)
    }

    override fun syncFeedAudience(feedId: String): Flowable<SyncResponse> {
        return super<FeedAudienceManager>.syncFeedAudience(feedId)
    }

    override fun syncConversationUsers(conversationId: String): Flowable<SyncResponse> {
        return ConversationSyncRepository.ConversationSyncHelper.syncConversationUsers(this, conversationId)
    }

    /**
     * This returns synchronously rather than as a stream. It suits callers that build a
     * notification from the result on the spot.
     */
    override fun getNotificationConversation(conversationId: String): NotificationConversation {
        return super<ConversationRepository>.getNotificationConversation(conversationId)
    }

    override fun getSessionId(): String {
        return super<AccountManager>.getSessionId()
    }

    override fun clearCache3() {
        super<FeedEventManager>.clearCache()
    }

    override fun syncUser(userId: String): Observable<SyncResponse> {
        return FeedPostManager.FeedPostHelper.syncUser(this, userId)
    }

    /**
     * As with sendMessage, the do-not-disturb state is taken from the caller, not read here.
     */
    override fun sendReply(conversationId: String, newMessage: NewMessage, wasDndActive: Boolean): Observable<MessageId> {
        return super<FeedEventManager>.sendReply(conversationId, newMessage, wasDndActive)
    }

    override fun fetchSupportedLanguages(): Flowable<SyncResponse> {
        return TranslationManager.TranslationManagerHelpers.fetchSupportedLanguages(this)
    }

    override fun resetDatabase() {
        super<AccountManager>.markAccountDirty()
    }

    override fun getLanguageTag(): String {
        return TranslationManager.TranslationManagerHelpers.getLanguageTag(this)
    }

    override fun refreshScheduledFeed(query: FeedQuery): Flowable<List<FeedEventModel>> {
        return super<FeedEventManager>.refreshScheduledFeed(query)
    }

    override fun observeSurveys(): Flowable<List<SurveyItem>> {
        return super<SurveyRepository>.observeSurveys()
    }

    /**
     * The Message is returned directly from the NewMessage. No stream or network result is
     * involved at this level.
     */
    override fun createMessage(message: NewMessage): Message {
        return super<FeedEventManager>.createMessage(message)
    }

    override fun syncFeed(force: Boolean): Flowable<SyncResponse> {
        return FeedPostManager.FeedPostHelper.syncFeed(this, force)
    }

    override fun getFolders(query: FolderQuery): Flowable<List<Folder>> {
        return FolderRepository.FolderRepositoryKt.getFolders(this, query)
    }


    // Members that stood in DataRepository, the second copy of this class.

    private var session: Session? = null

    // This is mutable shared state read and written by inherited default bodies. A new assignment
    // replaces the reference without disposing the old one, unless the assigning code does that
    // itself.
    var subscriptionDisposable: Disposable? = null

    // Both this and `dataCache` start as null, so inherited bodies must cope with null until
    // something assigns them.
    override var userSession: UserSession? = null

    override var dataCache: DataCache? = null

    // Reading this before it is assigned throws `UninitializedPropertyAccessException`. Anything
    // that reads it must run after the code that sets it.
    lateinit var activeSyncSession: SyncSession

    override var dataObserver: DataObserver? = null

    private fun handleAliasEvent(event: PollingAliasEvent?) {
        // Events without a payload or entity are ignored.
        event ?: return
        val entity = event.entity ?: return
        // Reading the stored alias and inserting the merged one both run inside runInTransaction.
        runInTransaction {
            saveAlias(this, entity)
        }
    }

    private fun invalidateAll() {
        refreshAll()
    }

    private fun handleOrganisationEvent(data: PollingSequenceData, s2: String) {
        // Dispatches on the event type string. Unknown types are passed to a_2.a.k with the type
        // included.
        when (s2) {
            "updated" -> {
                data.data?.let { json ->
                    updateOrganisation(getGson().fromJson<PollingOrganisation>(json))
                }
            }
            "invalidate" -> {
                // An organisation invalidate refreshes everything, not only the organisation.
                invalidateAll()
            }
            else -> {
                a_2.a.k("Organisation polling message not implemented $s2")
            }
        }
    }

    private fun publishSurveyOverlay(resource: StartupResource) {
        resource.nextOutstandingSurvey?.id?.let { id ->
            if (resource.presentSurveyOnNextLaunch == true) {
                // Badge count is outstanding surveys plus unread mandatory reads, with null
                // counting as 0 (2 surveys and 3 reads give 5). Nothing is published unless a next
                // survey id exists and presentSurveyOnNextLaunch is exactly true; null counts as
                // false.
                getStore.publish(SurveyOverlay(id, (resource.outstandingSurveysCount ?: 0) + (resource.unreadMandatoryReads ?: 0)))
            }
        }
    }

    private fun handleConnected(changed: PollingConnectivityChanged) {
        // Only entries that pass isUserId are synced. Any other type goes to a_2.a.k and is
        // otherwise skipped.
        changed.connected?.forEach { userType ->
            when {
                isUserId(userType) -> {
                    syncUserDefaults(userType, true)
                }
                else -> a_2.a.k("Connected user type not implemented")
            }

        }
    }

    private fun handleDisconnected(changed: PollingConnectivityChanged) {
        // Unlike connect, ids that are not user ids are skipped with no call at all.
        changed.disconnected?.forEach { userType ->
            if (isUserId(userType)) {
                syncUserDefaults(userType, false, false)
            }
        }
    }

    private fun updateOrganisation(it: PollingOrganisation) {
        // The event is a delta, so it needs a stored organisation to apply to; with none stored,
        // the event is dropped.
        val organisation = organisationDao.getOrganisationBlocking() ?: return
        val entity = it.entity ?: return
        val updatedOrganisation = organisation.applyDelta(entity)
        handleEvent(updatedOrganisation)
    }

    private fun handleDeleted(data: PollingSequenceData) {
        // A deletion without an id is ignored.
        data.id?.let {
            onConversationDeleted(it)
        }
    }

    private fun handleConversationInvalidate() {
        // Local conversation state is prepared before the invalidate is posted, so subscribers
        // that reload see the prepared state.
        prepareConversationSync()
        getRxEventBus().post(InvalidateActions.Conversations)
    }

    private fun handlePostTypeInvalidate() {
        // The inbox is cleared before the invalidate is posted, so listeners do not reload stale
        // inbox rows.
        clearInbox()
        getRxEventBus().post(InvalidateActions.PostTypes)
    }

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
                // Unlike members_changed, this payload is parsed into PollingMembershipChange
                // before handling.
                data.data?.let { json ->
                    handleMembershipChange(getGson().fromJson<PollingMembershipChange>(json))
                }
            }
            "deleted" -> {
                handleDeleted(data)
            }
            "typing" -> handleTyping(data)
            else -> {
                a_2.a.d("Conversation entity event %s not supported!", s2)
            }
        }
    }

    private fun handlePostTypeEvent(data: PollingSequenceData, s2: String) {
        when (s2) {
            "invalidate" -> {
                handlePostTypeInvalidate()
            }
            else -> {
                a_2.a.d("Polling postType message not implemented")
            }
        }
    }

    private fun handleConversationUpdated(data: PollingSequenceData) {
        data.data?.let { json ->
            updateConversation3(data, getGson().fromJson<PollingConversation>(json))
        }
    }

    private fun handleReportCreated(event: PollingReportEvent?) {
        event ?: return
        val entity = event.entity ?: return
        // Save comes before notify, so listeners that read the store see the new report.
        saveReport(entity)
        notifyReportSaved(entity)
    }


    /**
     * The annotation silences lint about the value returned by refreshFeedItems going unused.
     */
    @SuppressLint("CheckResult")
    private fun handlePostTypeRefresh() {
        refreshFeedItems()
    }

    private fun subscribeUsers(identities: List<String>?) {
        identities?.forEach {
            // Each identity is synced with hideLoading set. A null list does nothing.
            syncUserDefaults(it, hideLoading = true)
        }
    }

    private fun handleReportEvent(data: PollingSequenceData, s2: String) {
        // Unrecognised report event types fall through with no action and no a_2.a.k call.
        when (s2) {
            "updated" -> {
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
                // A report invalidate refreshes feed items rather than reports.
                handlePostTypeRefresh()
            }
        }
    }

    private fun handleFeedEvent(data: PollingSequenceData, s2: String) {
        when (s2) {
            "created" -> {
                data.data?.let { json ->
                    handleFeedEventBadge(getGson().fromJson<PollingFeedEvent>(json))
                }
            }
            "updated" -> {
                data.data?.let { json ->
                    handleFeedEventDeletion(getGson().fromJson<PollingFeedEvent>(json))
                }
            }
            else -> {
                a_2.a.d("Polling feed message not implemented")
            }
        }
    }

    private fun handleReportUpdated(event: PollingReportEvent?) {
        event ?: return
        val entity = event.entity ?: return
        saveReport(entity)
        notifyReportSaved(entity)
    }

    private fun handleFeedInvalidate() {
        // Same order as the post type invalidate: clear the inbox first, then post.
        clearInbox()
        getRxEventBus().post(InvalidateActions.ValreLio)
    }

    // Each `super<X>.` call fixes which supertype's body is used. Changing only the qualifier
    // keeps the signature but can swap in a different implementation, so treat the qualifier as
    // part of the behaviour.
    override fun getValreLio(): Flowable<List<FeedEventModel>> =
        super<FeedEventManager>.getValreLio()

    // Logout and session reset use AccountSessionManager's bodies, although SessionManager and
    // SessionProvider are also supertypes.
    override fun logout(): Observable<ApiResource<Any>> = super<AccountSessionManager>.logout()

    override fun syncAccount(): Flowable<SyncResponse> = super<AccountSessionManager>.syncAccount()

    // This returns Unit, so a caller gets no handle to cancel or observe the work it starts. The
    // CheckResult lint warning is silenced on this override.
    @SuppressLint("CheckResult")
    override fun markAllValreLioRead() {
        super<FeedEventManager>.markAllValreLioRead()
    }

    override fun validateImportCode(code: String): Observable<ValidateImportResourceCode> =
        super<AccountSessionManager>.validateImportCode(code)

    override fun syncValreLio(): Observable<SyncResponse> = super<FeedEventManager>.syncValreLio()

    override fun editMessage(message: EditedMessage): Observable<MessageId> =
        super<FeedEventManager>.editMessage(message)

    // The group list and group member calls go through ConversationRepository, not
    // GroupRepository, although both are supertypes.
    override fun getGroups(): Flowable<List<GroupSummary>> = super<ConversationRepository>.getGroups()

    override fun getReport(reportId: String): Flowable<ReportUiModel> =
        super<ReportManager>.getReport(reportId)

    // The cursor is passed through as given. Paging state is not kept by this class.
    override fun syncGroupMembers(groupId: String, cursor: String): Observable<SyncResponse> =
        super<ConversationRepository>.syncGroupMembers(groupId, cursor)

    override fun syncFeedPage(force: Boolean, query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.syncFeedPage(force, query)

    override fun joinGroup(groupId: String): Observable<ApiResource<Any>> =
        super<ConversationRepository>.joinGroup(groupId)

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

    override fun leaveGroup(groupId: String): Observable<ApiResource<Any>> =
        super<ConversationRepository>.leaveGroup(groupId)

    override fun syncDirectory(): Flowable<SyncResponse> = super<AccountSessionManager>.syncDirectory()

    override fun getRecipientSuggestions(
        query: String,
        addReadReceipts: Boolean,
        eventId: String
    ): Flowable<List<FeedRecipientSearchItem>> =
        super<SearchRepository>.getRecipientSuggestions(query, addReadReceipts, eventId)

    override fun getDraftObject(eventId: String): Flowable<Any> =
        super<FeedPostManager>.getDraftObject(eventId)

    override fun hasAccount(): Boolean = super<AccountManager>.hasAccount()

    // Single conversations and conversation lists are served by FeedEventManager's bodies, not
    // ConversationRepository's.
    override fun getConversation(conversationId: String): Flowable<ConversationItem> =
        super<FeedEventManager>.getConversation(conversationId)

    override fun saveDraft(draftItem: Draft) {
        super<FeedPostManager>.saveDraft(draftItem)
    }

    // This performs teardown in three steps. It stops the held polling subscription, then runs
    // `refreshInbox()` and `syncAll4()`, so those run after polling is disposed. Reordering them
    // would let that work overlap a still-active polling stream.
    fun release() {
        // The safe call makes this step a no-op while no polling subscription is held. `release()`
        // can therefore run before polling ever started, and can run more than once.
        pollingDisposable?.dispose()
        refreshInbox()
        syncAll4()
    }

    override fun deleteScheduledFeedEvent(feedEventId: String): Single<Boolean> =
        super<FeedEventManager>.deleteScheduledFeedEvent(feedEventId)

    override fun syncContacts(): Flowable<SyncResponse> = super<AccountSessionManager>.syncContacts()

    override fun trackActivity(event: ActivityEvent) {
        super<ActivityTracker>.trackActivity(event)
    }

    override fun getConversations(query: String, includeArchived: Boolean): Flowable<List<ConversationItem>> =
        super<FeedEventManager>.getConversations(query, includeArchived)

    override fun isTracking(): Boolean = super<ActivityTracker>.isTracking()

    override fun syncGroups(): Observable<SyncResponse> = super<ConversationRepository>.syncGroups()

    override fun fetchFeedEvent(feedEventId: String, refresh: Boolean): Single<ApiResource<FeedEventResource>> =
        super<FeedEventManager>.fetchFeedEvent(feedEventId, refresh)

    override fun getDirectory(): Flowable<List<DiffItem>> = super<AccountSessionManager>.getDirectory()

    override fun getReports(filter: ReportFilter): Flowable<List<ReportUiModel>> =
        super<ReportManager>.getReports(filter)

    override fun searchGifs(query: GifSearchQuery): Observable<GifSearchResult> =
        super<SearchRepository>.searchGifs(query)

    override fun getAccount(): Flowable<Account> = super<AccountManager>.getAccount()

    override fun getMandatoryReadState(): Flowable<MandatoryReadUiState> =
        super<MandatoryReadRepository>.getMandatoryReadState()

    override fun refreshFeed(query: FeedQuery): Flowable<SyncResponse> =
        super<FeedEventManager>.refreshFeed(query)

    override fun searchGroups(query: String, hideExternal: Boolean): Flowable<List<GroupDataResource>> =
        super<SearchRepository>.searchGroups(query, hideExternal)

    // The `ids` list and the `force` flag are forwarded as given. Empty or duplicate ids are
    // handled, or not, by AliasManager's body.
    override fun syncAliases(ids: List<String>, force: Boolean): Observable<SyncResponse> =
        super<AliasManager>.syncAliases(ids, force)

    override fun syncFeedEventReplies(feedEventId: String): Flowable<SyncResponse> =
        super<FeedEventRepository>.syncFeedEventReplies(feedEventId)

    override fun searchConversations(
        query: String,
        conversationId: String,
        cursor: String,
        order: SortOrder
    ): Observable<Search> = super<SearchRepository>.searchConversations(query, conversationId, cursor, order)

    override fun markFolderQueryDirty(query: FolderQuery) {
        super<FolderRepository>.markFolderQueryDirty(query)
    }

    override fun changePassword(resource: ChangePasswordResource): Observable<ApiResource<Any>> =
        super<AccountSessionManager>.changePassword(resource)

    // Survey sync is taken from SurveyRepository's body.
    override fun syncSurveys(): Flowable<SyncResponse> = super<SurveyRepository>.syncSurveys()

    override fun syncInbox(): Observable<SyncResponse> = super<ConversationRepository>.syncInbox()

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

    override fun loadFeedEvent(feedEventId: String, refresh: Boolean): Observable<FeedEventModel> =
        super<FeedEventManager>.loadFeedEvent(feedEventId, refresh)

    // Same pattern. This is a fire-and-forget sync for one event, with no stream handed back to
    // the caller.
    @SuppressLint("CheckResult")
    override fun syncFeedEvent(feedEventId: String) {
        super<FeedEventManager>.syncFeedEvent(feedEventId)
    }

    override fun searchMessages(query: String, conversationId: String, order: SortOrder): Observable<Search> =
        super<SearchRepository>.searchMessages(query, conversationId, order)

    // Folder reads, dirty marking and query sync all go through FolderRepository's bodies.
    override fun getFolder(folderId: String): Flowable<Folder> = super<FolderRepository>.getFolder(folderId)

    companion object {
        /**
         * File name of the SharedPreferences store. Renaming it would leave values already saved
         * under the old name unread.
         */
        private const val SHARED_PREFS_KEY = "blink_local_preferences"

        private fun getStoredUserId(dataManager: DataManager): String {
            return dataManager.context.getBuildConfigApplication().appName
        }

        private fun syncCurrentUser(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncValreLio().firstElement().toObservable()
        }

        private fun syncDiscoverGroups(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            // When logged out, this emits a single Success so the surrounding chain continues
            // instead of stopping.
            return if (dataManager.isLoggedIn()) {
                dataManager.syncGroupsForQuery(GroupQuery.discoverGroups()).firstElement().toObservable()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncTeamsList(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncGroupsForQuery(GroupQuery.teamsList(dataManager.isLoggedIn())).firstElement().toObservable()
        }

        private fun syncInteractions(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.syncFolders().firstElement().toObservable()
        }

        private fun syncFeaturedPosts(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            // Without the permission, this emits one Success in place of the featured sync so that
            // later steps still run.
            return if (dataManager.hasPermission()) {
                dataManager.syncFeedUpdates(
                        FeedQuery.featuredFeedQuery(dataManager.context, filter = FeaturedFilter.CurrentlyFeatured)
                ).firstElement().toObservable()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncFeaturedFeed(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            // Same fallback as above: one Success when the permission check fails.
            return if (dataManager.hasPermission()) {
                dataManager.syncFeedUpdates(
                        FeedQuery.featuredFeedQuery(dataManager.context, filter = FeaturedFilter.CurrentlyFeatured)
                ).firstElement().toObservable()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncRecentFeed(dataManager: DataManager, response: SyncResponse): ObservableSource<SyncResponse> {
            return dataManager.fetchRecentFeed().firstElement().toObservable()
        }

        private fun syncTrendingAfterResource(dataManager: DataManager, feed: ApiResource): ObservableSource<SyncResponse> {
            // With trending disabled, a single Success stands in for the trending sync.
            return if (dataManager.isTrendingEnabled()) {
                dataManager.syncFeedQuery(FeedQuery.trendingFeedQuery(dataManager.context)).firstElement().toObservable()
            } else {
                Observable.just(SyncResponse.Success)
            }
        }

        private fun syncEverythingFeed(dataManager: DataManager, resource: ApiResource): ObservableSource<SyncResponse> {
            // The everything feed query covers every post type returned for this context,
            // collected into a set so duplicates are dropped.
            val everything = FeedQuery(PostType.everythingType(dataManager.context).toSet())
            return dataManager.loadFeedPage(true, everything).firstElement().toObservable()
        }

        private fun syncTrendingIfEnabled(dataManager: DataManager, everything: SyncResponse): ObservableSource<SyncResponse> {
            // With trending disabled, a single Success stands in for the trending sync.
            return if (dataManager.isTrendingEnabled()) {
                dataManager.syncFeedQuery(FeedQuery.trendingFeedQuery(dataManager.context)).firstElement().toObservable()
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

        // Resumes the given session, falls back to the stored one, or fails when there is none
        private fun createPollingSource(
                organisationId: String?,
                dataManager: DataManager): Observable<PollingContainer> = if (organisationId != null) {
            ai.a_2.a.a("Thread: ${Thread.currentThread().name}, POLLING: Continuing existing polling session")
            dataManager.observePolling(organisationId)
        } else if (dataManager.isPremium) {
            ai.a_2.a.a("Thread: ${Thread.currentThread().name}, POLLING: Starting polling session with old id.")
            dataManager.pollingSource
        } else {
            ai.a_2.a.a("Thread: ${Thread.currentThread().name}, POLLING: Starting new polling session")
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
            if (notification != null) {
                val updated = notification.applyEvent(resource)
                repository.notificationDao.insert(updated)
            } else {
                val entity = resource.let { NotificationEntity.from(it) }
                repository.notificationDao.insert(entity)
            }

            // Mark unread if the new notification should be shown as unread
            if (resource.readAt.value == null) {
                repository.notificationCenterDao.markNotificationCenterUnread()
            }
        }

        /**
         * Print the error log.
         */
        private fun logError(e1: Throwable?) {
            a_2.a.f(e1, "error")
        }

        /**
         * Save the alias into the database.
         */
        private fun saveAlias(dataRepository: DataManager, entity: AliasResource) {
            val alias = dataRepository.aliasDao.getAliasBlocking(entity.id).applyResource(entity)
            dataRepository.aliasDao.insert(alias)
        }


        /**
         * Once sync completes, this loads the default hub folder through holdTheLine.
         */
        private fun loadFolderAfterSync(dataRepository: DataManager, it: SyncResponse) =
            dataRepository.holdTheLine(FolderQuery.DefaultHub()).L().i()

        private fun syncThenCheck(dataRepository: DataManager, it: SyncResponse): ObservableSource<SyncResponse> {
            // Sync the account when needed, otherwise report success straight away
            return when (dataRepository.eatthesquid()) {
                true -> dataRepository.observeAccountSync().firstElement().i()
                false -> Observable.just(SyncResponse.Success)
            }
        }

        /**
         * The result is always an empty conversation resource, whatever the sync response was.
         */
        private fun emptyConversationResource(it: SyncResponse) = ApiResource(data = ConversationDataResource())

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
                dataRepository.saveFolder(f, folder, true).b()
            }
            // Save the notification center state
            dataRepository.processNotification(it.data.notificationCenter)

            dataRepository.getPendingCount()

            // Persist the startup resource
            dataRepository.startupDao.insert(StartupEntity.from(it.data))

            // Show the survey overlay if one should be presented
            dataRepository.publishSurveyOverlay(it.data)

            // The same resource is returned, so this can sit in a map step of a chain.
            return it
        }
}
}
