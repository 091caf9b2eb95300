package com.welleno.android.core.data

import app.util.retryObservable
import feed.FeedEvents
import logging.Logger
import relay.EventRelay
import upload.StateEntry
import app.work.WorkScheduler

import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.BadgeRepository
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.DirectoryRepository
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.FeedStoryRepository
import com.welleno.android.core.data.managers.FileCacheManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.FolderRepository
import com.welleno.android.core.data.managers.GroupRepository
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.ProfileRepository
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.SettingsRepository
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.managers.UserSyncManager
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.DirectoryBadgeEvent
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DataManager(
    private val securityHelper: SecurityHelper,
    private val configManager: ConfigManager,
    private val repository: WebDataCleaner,
    override val serviceProvider: ServiceProvider,
    private val feedBadgeRelay: EventRelay<FeedBadgeEvent>,
    override val directoryBadgeRelay: EventRelay<DirectoryBadgeEvent>,
    val surveyOverlayRelay: EventRelay<SurveyOverlay>
) : DaoProvider,
    AccountManager,
    AccountSessionManager,
    AccountStateRepository,
    ConversationSyncRepository,
    ActivityTracker,
    AssistRepository,
    EnvironmentManager,
    FeedEventRepository,
    ConversationRepository,
    ConversationContentManager,
    FeedStoryRepository,
    FileCacheManager,
    FeedEventManager,
    FileUploadManager,
    FeedPostManager,
    GroupRepository,
    GsonProvider,
    FolderRepository,
    PaginatedSyncManager,
    LinkedAccountManager,
    MandatoryReadRepository,
    MessageRepository,
    OrganisationManager,
    PollingManager,
    SurveyRepository,
    TaskRepository,
    NotificationCentreManager,
    ReportManager,
    SearchRepository,
    TypingStreamProvider,
    UnknownLinksManager,
    UserSyncManager,
    FeedAudienceManager,
    AppSettingsManager,
    FeedEvents,
    TranslationManager,
    SubscriptionManager,
    SessionManager,
    BadgeRepository,
    DirectoryRepository,
    WorkScheduler,
    ProfileRepository,
    SettingsRepository,
    AliasManager,
    GoogleAccountManager {

/**
 * Holds the running silent sync. It is replaced on every startSync call.
 */
private var syncDisposable: Disposable? = null

private var observerDisposable: Disposable? = null

private var refreshDisposable: Disposable? = null

private var streamDisposable: Disposable? = null

private var stateHelper: StateHelper? = null

override val cachedIds: MutableSet<String> = mutableSetOf()

override val uploadStates: MutableMap<String, StateEntry> = mutableMapOf()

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
    // repository.clear() runs last, after the store, caches, uploads and account prefs are
    // cleared.
    repository.clear()
}

fun startSync() {

        // Dispose of the previous sync first, so a second call restarts the sync instead of
        // running two at once.
        syncDisposable?.dispose()

        // Errors are only logged and not rethrown, so a failed silent sync stays invisible to
        // callers.
        syncDisposable = fetchSyncResponse()
            .subscribe({
                Logger.e("Silent sync next $it")
            }, {
                Logger.e("Silent sync error $it")
            }, {
                Logger.e("Silent sync complete")
            })
    }

    fun fetchSyncResponse(): Observable<SyncResponse> {
        // subscribeOn moves the subscription of the whole chain onto the given scheduler, off the
        // calling thread.
        return syncSources()
            .subscribeOn(Schedulers.c())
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
}
