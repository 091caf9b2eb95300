package com.welleno.android.core.data

import com.welleno.android.core.data.managers.AliasManager
import analytics.AnalyticsHost
import analytics.MixpanelTracker
import analytics.Tracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import cache.LocalCache
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.ApiProvider
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.ContextHolder
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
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
import com.welleno.android.core.data.managers.InactivityTimer
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.NotificationCrypto
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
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
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingDataResource
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.polling.PollingTyping
import com.welleno.android.core.data.model.remote.polling.PollingUser
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.DirectoryBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay
import components.AppComponentsSource
import com.welleno.android.core.data.TokenProvider
import events.AppEvent
import io.reactivex.FlowableTransformer
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import app.navigation3.NavigationContracts
import network.api.ApiClient
import network.api.Tls12ConnectionPreparer
import relay.EventRelay
import app.biometric.BiometricSettings
import app.biometric.SecurityLevel
import analytics2.StateStore
import support.CustomerSupportService
import app.user.User
import app.util.ReactiveBuffering
import app.util.TextUrlUtils
import util.errorLogger

class DataManager(
    private val context: Context,
    private val apiService: ApiClient,
    private val securityHelper: SecurityHelper,
    database: BlinkDatabase,
    private val rxEventBus: RxEventBus,
    private val cryptoManager: TokenProvider,
    private val configManager: ConfigManager,
    private val gson: Gson,
    private val registrationManager: RegistrationState,
    private val webViewCacheManager: WebDataCleaner,
    private val navigationContracts: NavigationContracts,
    private val componentContracts: AppComponentsSource,
    private val appComponentManager: BrandingComponentsManager,
    private val customerSupportService: CustomerSupportService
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
    ValreLio {

    private var startupDisposable: Disposable? = null
    private var pollingDisposable: Disposable? = null
    private var typingDisposable: Disposable? = null
    private var syncDisposable: Disposable? = null
    private var accountDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    private var badgeDisposable: Disposable? = null

    // Mode 0 is Context.MODE_PRIVATE.
    private val preferences: SharedPreferences = getContext().getSharedPreferences(SHARED_PREFS_KEY, 0)
    private val database: BlinkDatabase = database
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

    private var pollingSession = PollingSession.newSessionWithDefaults()
    private val typingSubject: PublishSubject<ConversationTypingUIModel> = PublishSubject.create()
    private val booleanProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    // Declared after booleanProcessor so that field is already assigned when this initializer
    // runs. Swapping the two lines would run getBooleanProcessor() before the processor exists.
    private val stringTransformer: FlowableTransformer<String, String> =
        ReactiveBuffering.createTransformer(getBooleanProcessor(), true)
    private var serialDisposable = SerialDisposable()
    private var tokenProvider: PushTokenProvider = FcmTokenProvider()
    private val feedBadgeEvents = EventRelay<FeedBadgeEvent>()
    private val directoryBadgeEvents = EventRelay<DirectoryBadgeEvent>()
    private val eventRelay: D5.c_2<AppEvent> = D5.c_2.create()
    private var biometricSettings = BiometricSettings(this)
    private val cachedIds: MutableSet<String> = mutableSetOf()
    private val knownIds: MutableSet<String> = mutableSetOf()
    private val surveyOverlays = EventRelay<SurveyOverlay>()
    private val stores: MutableMap<String, De.f_2> = mutableMapOf()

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
                getFolderDao().delete(it)
                getMandatoryReadsDao().delete(it)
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
                    .L()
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
            dataManager.getUserDao().updateOrInsertUsers(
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
            .L()
            .subscribe(
                { logUsersSyncSuccess(it) },
                { logUsersSyncError(it) },
                ::logUsersSyncComplete
            )

        observeRecipients(data.id!!)
            .L()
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
                    val current = dataManager.getFolderDao().getFolderBlocking(entity.id)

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
                    val dao = dataManager.getSectionDao()
                    val existing = dao.getSection((section.id.c() as String?) ?: "")
                    val next = existing?.patchWith(section)

                    // An existing section is patched with the remote fields; otherwise a new row
                    // is built from the remote section alone.
                    if (next != null) {
                        dataManager.getSectionDao().insert(next)
                    } else {
                        dataManager.getSectionDao().insert(SectionEntity.from(section))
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

    companion object {
        /**
         * File name of the SharedPreferences store. Renaming it would leave values already saved
         * under the old name unread.
         */
        private const val SHARED_PREFS_KEY = "blink_local_preferences"
    }
}
