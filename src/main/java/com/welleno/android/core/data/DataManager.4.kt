package com.welleno.android.core.data

import analytics.AnalyticsTracker
import android.content.Context
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.exception.PollingException
import com.welleno.android.core.data.local.SecurityHelper
import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AccountStateRepository
import com.welleno.android.core.data.managers.ActivityTracker
import com.welleno.android.core.data.managers.AliasManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.AssistRepository
import com.welleno.android.core.data.managers.ConversationContentManager
import com.welleno.android.core.data.managers.ConversationRepository
import com.welleno.android.core.data.managers.ConversationSyncRepository
import com.welleno.android.core.data.managers.DaoProvider
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FavouritesManager
import com.welleno.android.core.data.managers.FeedAudienceManager
import com.welleno.android.core.data.managers.FeedEventManager
import com.welleno.android.core.data.managers.FeedEventRepository
import com.welleno.android.core.data.managers.FeedPostManager
import com.welleno.android.core.data.managers.FeedStoryRepository
import com.welleno.android.core.data.managers.FileCacheManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.FolderRepository
import com.welleno.android.core.data.managers.GoogleAccountManager
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.Refreshable
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.managers.UserSyncManager
import app.work.WorkScheduler
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import com.welleno.android.core.data.model.remote.polling.PollingFeed
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange
import com.welleno.android.core.data.model.remote.polling.PollingSectionEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.polling.PollingSurveyEvent
import com.welleno.android.core.data.model.remote.polling.PollingUser
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent
import config.ApiConfig
import com.welleno.android.core.data.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.navigation3.NavigationContracts
import relay.DirectoryBadgeRelay2
import rx.errorLogger
import app.biometric.SecurityLevel
import survey.SurveyEntity
import analytics.TrackingHost

/**
 * One object implements every manager and repository interface, so the polling handlers below call
 * members such as gson, sectionDao and runInTransaction directly on this instance.
 */
class DataManager(
    private val context: Context,
    private val securityHelper: SecurityHelper,
    private val rxEventBus: RxEventBus,
    private val buildConfig: NavigationContracts,
    override val eventBus: EventBus,
    private val apiConfig: ApiConfig,
    private val feedBadgeEvents: DirectoryBadgeRelay2<FeedBadgeEvent>
) : DaoProvider,
    AccountManager,
    SessionManager,
    AccountStateRepository,
    ConversationSyncRepository,
    EnvironmentManager,
    FeedEventManager,
    FeedPostManager,
    LinkedAccountManager,
    ConversationRepository,
    MessageRepository,
    NotificationCentreManager,
    OrganisationManager,
    FeedEventRepository,
    PaginatedSyncManager,
    PollingManager,
    AssistRepository,
    AppSettingsManager,
    FolderRepository,
    ConversationContentManager,
    AliasManager,
    FeedAudienceManager,
    FileCacheManager,
    FileUploadManager,
    GoogleAccountManager,
    GsonProvider,
    Refreshable,
    SearchRepository,
    ReportManager,
    SubscriptionManager,
    SurveyRepository,
    TaskRepository,
    UnknownLinksManager,
    UserSyncManager,
    ActivityTracker,
    TrackingHost,
    TranslationManager,
    ServiceProvider,
    FeedStoryRepository,
    FavouritesManager,
    TypingStreamProvider,
    AnalyticsTracker,
    MandatoryReadRepository,
    WorkScheduler,
    LocalDataStore,
    RemoteDataSource {

    @Suppress("LateinitUsage")
    private lateinit var localStore: SecurityLevel

    private val cachedIds: Set<String> = emptySet()


    private var pollingDisposable: Disposable? = null
    override var disposable: Disposable? = null

    companion object {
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
}
