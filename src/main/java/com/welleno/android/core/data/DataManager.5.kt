package com.welleno.android.core.data

import android.content.Context
import api.ServiceClient
import com.google.gson.Gson
import com.welleno.android.core.data.exception.PollingException
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.SecurityHelper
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
import com.welleno.android.core.data.managers.GsonProvider
import com.welleno.android.core.data.managers.LinkedAccountManager
import com.welleno.android.core.data.managers.MandatoryReadRepository
import com.welleno.android.core.data.managers.MessageRepository
import com.welleno.android.core.data.managers.NotificationCentreManager
import com.welleno.android.core.data.managers.OrganisationManager
import com.welleno.android.core.data.managers.PaginatedSyncManager
import com.welleno.android.core.data.managers.PollingManager
import com.welleno.android.core.data.managers.PollingSession
import com.welleno.android.core.data.managers.ReportManager
import com.welleno.android.core.data.managers.SearchRepository
import com.welleno.android.core.data.managers.ServiceProvider
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.managers.SessionProvider
import com.welleno.android.core.data.managers.StateManager
import com.welleno.android.core.data.managers.SubscriptionManager
import com.welleno.android.core.data.managers.SurveyRepository
import com.welleno.android.core.data.managers.TaskRepository
import com.welleno.android.core.data.managers.TranslationManager
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.managers.UnknownLinksManager
import com.welleno.android.core.data.model.remote.polling.PollingContainer
import component.DataComponent
import contract.DataContract
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.observers.DisposableObserver
import logging.Logger
import settings.Preferences

/**
 * One instance backs every interface listed below, so the disposables and the polling session are
 * shared state across all of them.
 */
class DataManager(
    private val context: Context,
    override val database: BlinkDatabase,
    private val preferences: Preferences,
    private val gson: Gson,
    override val securityHelper: SecurityHelper,
    private val baseUrl: Lazy<String>,
    override val serviceClient: ServiceClient,
    private val stringTransformer: FlowableTransformer<String, String>,
    override val knownIds: Set<String>
) : AccountManager,
    AccountStateRepository,
    UserRepository,
    AliasManager,
    ServiceProvider,
    ActivityTracker,
    AssistRepository,
    ConversationContentManager,
    StateManager,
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
    GsonProvider,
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
    DataContract,
    TranslationManager,
    TypingStreamProvider,
    UnknownLinksManager,
    SessionProvider,
    FileUploadManager,
    DataComponent,
    ContextHolder,
    SessionManager,
    DataProvider,
    DataSource {

    override var syncDisposable: Disposable? = null
    private var backgroundDisposable: Disposable? = null
    override var refreshDisposable: Disposable? = null
    override var updateDisposable: Disposable? = null
    override var pollingSession: PollingSession? = null
    private var serialDisposable: SerialDisposable? = null

    /**
     * The Lazy base URL is first read on access rather than at construction.
     */
    override val appName: String
        get() = baseUrl.value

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
}
