package com.welleno.android.core.data

import ai.a_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.local.SecurityHelper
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
import com.welleno.android.core.data.model.entity.folder.FolderEntity
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.alias.AliasResource
import com.welleno.android.core.data.model.remote.conversation.ConversationDataResource
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.remote.polling.PollingAliasEvent
import com.welleno.android.core.data.model.remote.polling.PollingConnectivityChanged
import com.welleno.android.core.data.model.remote.polling.PollingConversation
import com.welleno.android.core.data.model.remote.polling.PollingFeedEvent
import com.welleno.android.core.data.model.remote.polling.PollingMembershipChange
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation
import com.welleno.android.core.data.model.remote.polling.PollingReportEvent
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData
import com.welleno.android.core.data.model.remote.startup.StartupResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.tasks.SurveyOverlay
import config.AppConfig
import identity.isUserId
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import notification.NotificationEntity
import organisation.OrganisationEntity
import app.pagination.Pagination
import app.intercom.AccountPreferences
import push.PushManager
import relay.EventRelay
import scheduling.DataExecutor
import session.Session
import startup.model.StartupEntity
import survey.SurveyEntity
import sync.SyncManager

/**
 * Single place for data operations, made up of the sub-system interfaces it implements.
 */
class DataRepository(
    private val context: Context,
    private val securityHelper: SecurityHelper,
    private val repository: WebDataCleaner,
    private val preferences2: SharedPreferences,
    private val gson: Gson,
    private val executor: DataExecutor,
    private val apiService: AppData,
    private val appConfig: AppConfig,
    private val dependency: De.a_2,
    private val getStore: EventRelay<SurveyOverlay>) :
    AccountManager, AnalyticsManager, AccountSessionManager,
    AliasManager, AttachmentManager, AuthManager, BookmarkManager, CalendarManager,
    ChannelManager, ConversationManager, CommentManager, ContactManager,
    DeviceSettingsManager, DirectoryManager, DraftManager,
    EventManager, FeedManager, FileManager, FolderManager, GroupManager,
    HubManager, InboxManager, IntegrationManager, PollingEventHandler, TranslationManager,
    LinkManager, MandatoryReadManager, MediaManager, MessageManager, NotificationCenterManager, ReportManager, OrganisationManager, PermissionManager,
    PostTypeManager, SurveyRepository, PollManager, ProfileManager, PushManager, ReactionManager, SearchDataManager, SettingsManager,
    UserPresenceManager, StartupManager, SyncManager, TaskManager, GsonProvider {

    private var disposable: Disposable? = null

    private var session: Session? = null

    private var serialDisposable: SerialDisposable? = null

    private fun handleAliasEvent(event: PollingAliasEvent?) {
        // Events without a payload or entity are ignored.
        event ?: return
        val entity = event.entity ?: return
        // Reading the stored alias and inserting the merged one both run inside runInTransaction2.
        runInTransaction2 {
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
        val organisation = getOrganisationDao().getOrganisationBlocking() ?: return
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

    companion object {

        /**
         * Saves an updated notification, or creates a new one, and marks the notification center
         * unread when the notification has not been read.
         */
        private fun saveNotification(repository: DataRepository, resource: NotificationEventResource) {
            val notification = repository.getNotificationDao().getNotificationBlocking(resource.id)
            // An existing row is updated through applyEvent rather than overwritten, so stored
            // fields the event does not carry are kept.
            if (notification != null) {
                val updated = notification.applyEvent(resource)
                repository.getNotificationDao().insert(updated)
            } else {
                val entity = resource.let { NotificationEntity.from(it) }
                repository.getNotificationDao().insert(entity)
            }

            // Mark unread if the new notification should be shown as unread
            if (resource.readAt.value == null) {
                repository.getNotificationCenterDao().markNotificationCenterUnread()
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
        private fun saveAlias(dataRepository: DataRepository, entity: AliasResource) {
            val alias = dataRepository.getAliasDao().getAliasBlocking(entity.id).applyResource(entity)
            dataRepository.getAliasDao().insert(alias)
        }


        /**
         * Once sync completes, this loads the default hub folder through holdTheLine.
         */
        private fun loadFolderAfterSync(dataRepository: DataRepository, it: SyncResponse) =
            dataRepository.holdTheLine(FolderQuery.DefaultHub()).L().i()

        private fun syncThenCheck(dataRepository: DataRepository, it: SyncResponse): ObservableSource<SyncResponse> {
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
            dataRepository: DataRepository,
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
            dataRepository.getStartupDao().insert(StartupEntity.from(it.data))

            // Show the survey overlay if one should be presented
            dataRepository.publishSurveyOverlay(it.data)

            // The same resource is returned, so this can sit in a map step of a chain.
            return it
        }
    }
}
