package com.welleno.android.core.data

import analytics.Tracker
import analytics.TrackingHost
import android.annotation.SuppressLint
import app.biometric.SecurityLevel
import components.AppComponentsSource
import app.conversation.Conversation
import events.EventBus
import integration.AccountInfo
import app.pagination.Pagination
import analytics2.StateStore
import app.user.User
import app.work.WorkScheduler
import com.welleno.android.core.data.local.dao.AliasDao
import com.welleno.android.core.data.local.dao.FeedDao
import com.welleno.android.core.data.local.dao.FolderStateMetaDao
import com.welleno.android.core.data.local.dao.GroupMemberDao
import com.welleno.android.core.data.local.dao.PostTypeDao
import com.welleno.android.core.data.local.dao.SessionDao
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
import com.welleno.android.core.data.managers.ContextHolder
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
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedReaction
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.folder.FolderQuery
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.integration.LinkedAccountResource
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.registration.OrganisationResource
import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import com.welleno.android.core.data.model.remote.registration.RegisterStatus
import com.welleno.android.core.data.model.remote.report.ReportResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import com.welleno.android.core.data.model.ui.notification.NotificationConversation
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime
import retrofit2.Response

/*
 * Implements the manager and repository interfaces by routing each call
 * to the default implementation of the interface it belongs to.
 */
class DataManager : AccountManager, AccountStateRepository, AccountSessionManager, AliasManager, ServiceProvider,
    ActivityTracker, AssistRepository, SessionManager, ConversationContentManager, ConversationRepository,
    ConversationSyncRepository, DaoProvider, EnvironmentManager, FeedEventManager, FeedEventRepository,
    FeedPostManager, FeedAudienceManager, FileCacheManager, FolderRepository, MandatoryReadRepository,
    GoogleAccountManager, GroupRepository, LinkedAccountManager, MessageRepository, NotificationCentreManager,
    OrganisationManager, PaginatedSyncManager, PollingManager, ReportManager, SearchRepository,
    SubscriptionManager, AppSettingsManager, SurveyRepository, FeedStoryRepository, TaskRepository,
    TrackingHost, TranslationManager, TypingStreamProvider, UnknownLinksManager, UserSyncManager,
    FileUploadManager, WorkScheduler, ContextHolder, GsonProvider, BaseDataManager, DataRepository {

    /**
     * Only the latest disposable is kept. Storing a new one drops the reference to the previous
     * one without disposing it, so whoever created the earlier one still owns disposing it.
     */
    override fun setCleanupDisposable(disposable: Disposable) {
        this.disposable = disposable
    }

    /**
     * Like the other delegating methods, this hands the helper the whole object rather than one
     * field. The helper can then reach any other interface this class implements through the same
     * instance.
     */
    override fun observeAccountChanges(): Observable<Account> {
        return AccountManager.AccountManagerDefaults.fetchAccount(this)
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

    override fun isPinEnabled(): Boolean {
        return AccountManager.AccountManagerDefaults.isPinEnabled(this)
    }

    override fun setCurrentUserId(userId: String) {
        AccountManager.AccountManagerDefaults.setCurrentUserId(this, userId)
    }

    /**
     * R is only passed through to the helper. Nothing here depends on the resource's payload type.
     */
    override fun <R> updatePagination(pagination: Pagination, resource: ApiResource<R>) {
        AccountManager.AccountManagerDefaults.updatePagination(this, pagination, resource)
    }

    /**
     * Both lambdas go to the helper untouched. fetchPage gets the current Pagination and returns
     * the page request. handlePage gets that same Pagination together with the page result and
     * returns the sync stream for it. The key is passed through unchanged as well.
     */
    override fun <R> syncPaginatedResponse(key: String, fetchPage: (Pagination) -> Observable<ApiResource<R>>, handlePage: (Pagination, ApiResource<R>) -> Flowable<SyncResponse>): Flowable<SyncResponse> {
        return AccountManager.AccountManagerDefaults.syncPaginatedResponse(this, key, fetchPage, handlePage)
    }

    override fun setOrganisationId(organisationId: String) {
        AccountManager.AccountManagerDefaults.setOrganisationId(this, organisationId)
    }

    override fun isOrganisationActive(): Boolean {
        return AccountManager.AccountManagerDefaults.isOrganisationActive(this)
    }

    /**
     * The nullable result is returned as is. Callers have a third state beside true and false and
     * must not treat null as either.
     */
    override fun getBiometricsEnforced(): Boolean? {
        return AccountManager.AccountManagerDefaults.getBiometricsEnforced(this)
    }

    override fun createAccount(resource: AccountResource): Observable<Account> {
        return AccountManager.AccountManagerDefaults.createAccount(this, resource)
    }

    override fun updateAccount(resource: UpdateAccountResource): Observable<ApiResource<AccountResource>> {
        return AccountManager.AccountManagerDefaults.updateAccountAndPublish(this, resource)
    }

    override fun setIsAcknowledged(acknowledged: Boolean) {
        AccountManager.AccountManagerDefaults.setAcknowledged(this, acknowledged)
    }

    override fun isReviewEligible(): Boolean {
        return ActivityTracker.ActivityTrackerDefaults.isReviewEligible(this)
    }

    override fun fetchServiceById(serviceId: String): Observable<AccountInfo> {
        return LinkedAccountManager.LinkedAccountSyncHelper.fetchLinkedAccountService(this, serviceId)
    }

    override fun getPostTypeDao(): PostTypeDao {
        return AccountManager.AccountManagerDefaults.getPostTypeDao(this)
    }

    override fun deleteDirtyReports() {
        ReportManager.DefaultImpls.deleteDirtyReports(this)
    }

    override fun saveReportEntity(resource: ReportResource) {
        ReportManager.DefaultImpls.saveReportEntity(this, resource)
    }

    override fun deleteAccessToken(id: String, token: String): Observable<Response<Void>> {
        return AccountSessionManager.OnUrlClickListener.deleteAccessToken(this, id, token)
    }

    /**
     * Both flags are nullable and are forwarded without defaulting. A null reaches the helper
     * unchanged rather than being read as false here.
     */
    override fun updateUserProfile(userId: String, firstFlag: Boolean?, secondFlag: Boolean?): Observable<User> {
        return AccountSessionManager.OnUrlClickListener.updateUserProfile(this, userId, firstFlag, secondFlag)
    }

    override fun markFeedEventRead(feedId: String, read: Boolean): Single<Boolean> {
        return FeedEventManager.FeedEventManagerDefaults.markFeedEventRead(this, feedId, read)
    }

    /**
     * This returns a Conversation directly rather than a stream, so the caller waits until the
     * helper produces it.
     */
    override fun findConversation(conversationId: String): Conversation {
        return ConversationRepository.ConversationRepositoryDefaults.getConversationBlocking2(this, conversationId)
    }

    override fun getTrialExpiryDays(): Int {
        return AccountManager.AccountManagerDefaults.getTrialExpiryDays(this)
    }

    override fun sendConnectionRequest(userId: String): Observable<DirectoryItem.ContactItem> {
        return AccountSessionManager.OnUrlClickListener.observeContactForUser(this, userId)
    }

    override fun saveMessagesIfMissing(conversationId: String, list: List<Message>): Observable<List<Message>> {
        return ConversationRepository.ConversationRepositoryDefaults.saveMessagesIfMissing(this, conversationId, list)
    }

    /**
     * forceRefresh is forwarded as is, including null. This method applies no default of its own.
     */
    override fun fetchLoginMethods(cacheKey: String, forceRefresh: Boolean?): Observable<LoginMethods> {
        return AccountSessionManager.OnUrlClickListener.fetchLoginMethods(this, cacheKey, forceRefresh)
    }

    override fun syncConversationsAsync(firstFlag: Boolean, secondFlag: Boolean): Observable<SyncResponse> {
        return ConversationRepository.ConversationRepositoryDefaults.syncConversationsAsync(this, firstFlag, secondFlag)
    }

    override fun recordActivityDate(date: DateTime) {
        ActivityTracker.ActivityTrackerDefaults.recordActivityDate(this, date)
    }

    override fun unarchiveFeedEventOnServer(feedId: String, flag: Boolean): Single<ApiResource<FeedEventResource>> {
        return FeedEventManager.FeedEventManagerDefaults.unarchiveFeedEventOnServer(this, feedId, flag)
    }

    override fun setLastMandatoryRead(value: String) {
        AccountManager.AccountManagerDefaults.setLastMandatoryRead(this, value)
    }

    override fun getAccessTokenFlow(): Flowable<AccessToken> {
        return AccountSessionManager.OnUrlClickListener.getAccessTokenFlow(this)
    }

    override fun markNotificationsDirty() {
        NotificationCentreManager.NotificationCentreSyncHelper.markNotificationsDirty(this)
    }

    override fun setCompactView(enabled: Boolean) {
        AccountManager.AccountManagerDefaults.setCompactView(this, enabled)
    }

    override fun getFeedDao(): FeedDao {
        return AccountManager.AccountManagerDefaults.getFeedDao(this)
    }

    /**
     * CheckResult is the lint check for discarded return values, such as an unused RxJava
     * Disposable. It is silenced for this method only, so a discarded result inside it is not
     * reported.
     */
    @SuppressLint("CheckResult")
    override fun onFeedSynced() {
        FeedEventManager.FeedEventManagerDefaults.onFeedSynced(this)
    }

    override fun getAliasDao(): AliasDao {
        return AccountManager.AccountManagerDefaults.getAliasDao(this)
    }

    override fun getAliasSyncStream(): Flowable<SyncResponse> {
        return AliasManager.AliasManagerDefaults.syncAliases(this)
    }

    /**
     * This reads a lateinit field. Calling it before appComponents is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun components(): AppComponentsSource {
        return appComponents
    }

    override fun getSessionDao(): SessionDao {
        return AccountManager.AccountManagerDefaults.getSessionDao(this)
    }

    override fun handleAccessTokenResponse(loginResponse: Response<AccessToken>): Flowable<AccessToken> {
        return AccountSessionManager.OnUrlClickListener.handleAccessTokenResponse(this, loginResponse)
    }

    override fun fetchUnknownLinks(conversationId: String, messageId: String): Observable<List<UnknownLinks>> {
        return FeedEventManager.FeedEventManagerDefaults.fetchUnknownLinks(this, conversationId, messageId)
    }

    override fun markLinkedAccountsDirty() {
        LinkedAccountManager.LinkedAccountSyncHelper.markLinkedAccountsDirty(this)
    }

    override fun setDndActive(active: Boolean) {
        AccountManager.AccountManagerDefaults.setDndActive(this, active)
    }

    override fun removeConversationRecipient(conversationId: String, userId: String): Observable<ApiResource<Any>> {
        return ConversationSyncRepository.ConversationSyncHelper.removeConversationRecipient3(this, conversationId, userId)
    }

    override fun isAccountSynced(): Boolean {
        return AccountManager.AccountManagerDefaults.isAccountSynced(this)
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

    override fun getFolderStateMetaDao(): FolderStateMetaDao {
        return AccountManager.AccountManagerDefaults.getFolderStateMetaDao(this)
    }

    override fun isLoadingAccount(): Boolean {
        return AccountManager.AccountManagerDefaults.isLoadingAccount(this)
    }

    override fun isLoginFlagSet(): Boolean {
        return AccountManager.AccountManagerDefaults.isLoginFlagSet(this)
    }

    override fun getGroupMemberDao(): GroupMemberDao {
        return AccountManager.AccountManagerDefaults.getGroupMemberDao(this)
    }

    /**
     * This reads a lateinit field. Calling it before tracker is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun getTracker(): Tracker {
        return tracker
    }

    override fun syncUnknownLinks(conversationId: String) {
        FeedEventManager.FeedEventManagerDefaults.syncUnknownLinks(this, conversationId)
    }

    override fun isDeviceRegistered(): Boolean {
        return AccountManager.AccountManagerDefaults.isDeviceRegistered(this)
    }

    override fun observeSyncForUsers(list: List<String>, flag: Boolean): Observable<SyncResponse> {
        return AccountSessionManager.OnUrlClickListener.observeSyncForUsers(this, list, flag)
    }

    override fun syncDocuments(conversationId: String): Flowable<SyncResponse> {
        return ConversationContentManager.DefaultImpls.syncDocuments(this, conversationId)
    }

    override fun refreshInboxConversations(): Observable<SyncResponse> {
        return ConversationRepository.ConversationRepositoryDefaults.refreshInboxConversations(this)
    }

    override fun syncConversationsDefault(): Observable<SyncResponse> {
        return ConversationRepository.ConversationRepositoryDefaults.syncConversationsDefault(this)
    }

    /**
     * This stays null until setCleanupDisposable is called. Nothing in this class disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * Each lateinit field below throws UninitializedPropertyAccessException if read before it is
     * assigned. The getters that return them directly (components, getTracker,
     * getBiometricSetting, getTokenTransformer) fail the same way.
     */
    private lateinit var appComponents: AppComponentsSource

    private lateinit var tracker: Tracker

    private lateinit var eventBus: EventBus

    private lateinit var timeProvider: StateStore

    /**
     * Holds the current biometric security level in memory only. getBiometricSetting and
     * setBiometricSetting read and write it directly.
     */
    private lateinit var localStore: SecurityLevel

    private lateinit var stringTransformer: FlowableTransformer<String, String>

    private lateinit var tokenProvider: TokenProvider

    override fun registerWithCredentials(email: String, password: String): Observable<ApiResource<RegisterStatus>> {
        return AccountSessionManager.OnUrlClickListener.registerWithCredentials(this, email, password)
    }

    override fun checkRegistrationToken(token: String): Observable<ApiResource<RegisterStatus>> {
        return AccountSessionManager.OnUrlClickListener.checkRegistrationToken(this, token)
    }

    override fun checkRegistrationStatus(token: AccessToken): Observable<ApiResource<RegisterStatus>> {
        return AccountSessionManager.OnUrlClickListener.checkRegistrationStatus(this, token)
    }

    override fun registerStatus(): Observable<ApiResource<RegisterStatus>> {
        return AccountSessionManager.OnUrlClickListener.observeRegisterStatus(this)
    }

    override fun submitProfile(profile: RegisterProfile, token: String): Observable<ApiResource<OrganisationResource>> {
        return AccountSessionManager.OnUrlClickListener.submitProfile(this, profile, token)
    }

    override fun observeOrganisation(organisationId: String): Observable<ApiResource<Any>> {
        return AccountSessionManager.OnUrlClickListener.observeOrganisation(this, organisationId)
    }

    override fun observeUserDetails(userId: String): Flowable<User> {
        return AccountSessionManager.OnUrlClickListener.observeUserDetails(this, userId)
    }

    override fun observeUserUpdates(orgId: String): Observable<User> {
        return AccountSessionManager.OnUrlClickListener.observeUserUpdates(this, orgId)
    }

    override fun observeVerification(token: String): Observable<ApiResource<Any>> {
        return AccountSessionManager.OnUrlClickListener.observeVerification(this, token)
    }

    override fun observeAccountSwitched(): Observable<Boolean> {
        return AccountSessionManager.OnUrlClickListener.observeAccountSwitched(this)
    }

    override fun syncAll4() {
        PollingManager.PollingManagerDefaults.disposePollingTimer(this)
    }

    override fun pushNotificationCentreUpdate(time: DateTime): Observable<ApiResource<Any>> {
        return NotificationCentreManager.NotificationCentreSyncHelper.pushNotificationCentreUpdate(this, time)
    }

    override fun deleteFeedEvent(feedId: String): Single<ApiResource<Any>> {
        return FeedEventManager.FeedEventManagerDefaults.deleteFeedEvent(this, feedId)
    }

    override fun observeValreLio(feedId: String): Flowable<FeedEventModel> {
        return FeedEventManager.FeedEventManagerDefaults.observeValreLio(this, feedId)
    }

    override fun createConversation(conversation: CreateConversation): Observable<Conversation> {
        return ConversationRepository.ConversationRepositoryDefaults.createConversation2(this, conversation)
    }

    override fun observeUnreadCount(): Flowable<Int> {
        return ConversationRepository.ConversationRepositoryDefaults.observeUnreadCount(this)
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

    override fun observeReactionsByType(feedId: String, type: ReactionType): Flowable<List<FeedReaction>> {
        return FeedEventManager.FeedEventManagerDefaults.observeReactionsByType(this, feedId, type)
    }

    override fun forwardFeedEventMessage(resource: FeedEventMessageForwardResource): Observable<ApiResource<Any>> {
        return FeedEventManager.FeedEventManagerDefaults.forwardFeedEventMessage(this, resource)
    }

    override fun markNotificationRead(notificationId: String): Observable<ApiResource<Any>> {
        return NotificationCentreManager.NotificationCentreSyncHelper.markNotificationRead(this, notificationId)
    }

    override fun isSignedIn(): Boolean {
        return AccountManager.AccountManagerDefaults.isSignedIn(this)
    }

    override fun isLinkedAccountsEnabled(): Boolean {
        return AccountManager.AccountManagerDefaults.isLinkedAccountsEnabled(this)
    }

    override fun isMessageSyncEnabled(): Boolean {
        return AccountManager.AccountManagerDefaults.isMessageSyncEnabled(this)
    }

    override fun isBiometricsPrompted(): Boolean {
        return AccountManager.AccountManagerDefaults.isBiometricsPrompted(this)
    }

    override fun getSessionKey(): String {
        return AccountManager.AccountManagerDefaults.getSessionKey(this)
    }

    override fun observeReactions(feedId: String): Flowable<List<FeedReaction>> {
        return FeedEventManager.FeedEventManagerDefaults.observeReactions(this, feedId)
    }

    override fun updateGroupUser(groupId: String, userId: String, flag: Boolean): Observable<ApiResource<Any>> {
        return ConversationRepository.ConversationRepositoryDefaults.updateGroupUser(this, groupId, userId, flag)
    }

    override fun observeNotifications(): Flowable<List<NotificationItem.Notification>> {
        return NotificationCentreManager.NotificationCentreSyncHelper.observeNotifications(this)
    }

    override fun refreshFolders() {
        AliasManager.AliasManagerDefaults.markAliasesDirty(this)
    }

    override fun clearSession3() {
        AccountManager.AccountManagerDefaults.logAccountSettings(this)
    }

    override fun isNotificationsPaused(): Boolean {
        return AccountManager.AccountManagerDefaults.isNotificationsPaused(this)
    }

    override fun getAccountLabel(): String {
        return AccountManager.AccountManagerDefaults.getAccountLabel(this)
    }

    override fun syncSuggestedFolders(query: FolderQuery): Flowable<SyncResponse> {
        return FolderRepository.FolderRepositoryKt.syncSuggestedFolders(this, query)
    }

    override fun removeGroupMember(groupId: String, userId: String): Observable<ApiResource<Any>> {
        return ConversationRepository.ConversationRepositoryDefaults.removeGroupMember(this, groupId, userId)
    }

    override fun updateFolderName(value: String) {
        AccountManager.AccountManagerDefaults.logVersion(this, value)
    }

    override fun observeOutstanding(): Observable<Boolean> {
        return FeedEventManager.FeedEventManagerDefaults.observeOutstanding(this)
    }

    override fun getAuthToken(): String {
        return AccountManager.AccountManagerDefaults.getAuthToken(this)
    }

    /**
     * The do-not-disturb state comes from the caller and is forwarded unchanged. This method does
     * not look up the state set through setDndActive itself.
     */
    override fun sendMessage(conversationId: String, messageId: String, message: NewMessage, wasDndActive: Boolean): Observable<MessageId> {
        return FeedEventManager.FeedEventManagerDefaults.sendMessage(this, conversationId, messageId, message, wasDndActive)
    }

    override fun markRead3(id: String) {
        SubscriptionManager.SubscriptionHelper.subscribeToMemberAdded(this, id)
    }

    override fun fetchSurvey(messageId: String): Flowable<SyncResponse> {
        return SurveyRepository.SurveyRepositoryDefaults.fetchSurvey(this, messageId)
    }

    /**
     * This returns the Account directly rather than through a stream, so the caller waits until
     * the helper produces it.
     */
    override fun getAccountBlocking(): Account {
        return AccountManager.AccountManagerDefaults.getAccountBlocking(this)
    }

    override fun isServiceLinked(): Boolean {
        return AccountManager.AccountManagerDefaults.isServiceLinked(this)
    }

    override fun getPendingSyncCount(): Int {
        return AccountManager.AccountManagerDefaults.getPendingSyncCount(this)
    }

    override fun submitSurveyResponses(surveyId: String, responses: List<QuestionResponse>): Observable<ApiResource<SurveyResource>> {
        return SurveyRepository.SurveyRepositoryDefaults.submitSurveyResponses(this, surveyId, responses)
    }

    override fun getNotificationUser(): NotificationUser {
        return AccountManager.AccountManagerDefaults.getNotificationUser(this)
    }

    override fun removeLinkedAccount(linkedAccountResource: LinkedAccountResource) {
        LinkedAccountManager.LinkedAccountSyncHelper.saveLinkedAccount(this, linkedAccountResource)
    }

    override fun getSuggestedFolders(query: FolderQuery): Flowable<List<Folder>> {
        return FolderRepository.FolderRepositoryKt.getSuggestedFolders2(this, query)
    }

    override fun syncFeedAudience(feedId: String): Flowable<SyncResponse> {
        return FeedAudienceManager.FeedAudienceManagerDefaults.syncFeedAudience(this, feedId)
    }

    override fun fetchFeedPreviewLink(url: String): Observable<ApiResource<FeedPreviewLink>> {
        return FeedEventManager.FeedEventManagerDefaults.fetchFeedPreviewLink(this, url)
    }

    override fun syncConversationUsers(conversationId: String): Flowable<SyncResponse> {
        return ConversationSyncRepository.ConversationSyncHelper.syncConversationUsers(this, conversationId)
    }

    override fun syncUserFeed(userId: String, showInChat: Boolean): Flowable<SyncResponse> {
        return FeedPostManager.FeedPostHelper.syncUserFeed(this, userId, showInChat)
    }

    /**
     * This returns synchronously rather than as a stream. It suits callers that build a
     * notification from the result on the spot.
     */
    override fun getNotificationConversation(conversationId: String): NotificationConversation {
        return ConversationRepository.ConversationRepositoryDefaults.getNotificationConversation(this, conversationId)
    }

    override fun getSessionId(): String {
        return AccountManager.AccountManagerDefaults.getSessionId(this)
    }

    override fun clearCache3() {
        FeedEventManager.FeedEventManagerDefaults.clearCache(this)
    }

    override fun syncUser(userId: String): Observable<SyncResponse> {
        return FeedPostManager.FeedPostHelper.syncUser(this, userId)
    }

    /**
     * As with sendMessage, the do-not-disturb state is taken from the caller, not read here.
     */
    override fun sendReply(conversationId: String, newMessage: NewMessage, wasDndActive: Boolean): Observable<MessageId> {
        return FeedEventManager.FeedEventManagerDefaults.sendReply(this, conversationId, newMessage, wasDndActive)
    }

    override fun fetchSupportedLanguages(): Flowable<SyncResponse> {
        return TranslationManager.TranslationManagerHelpers.fetchSupportedLanguages(this)
    }

    override fun resetDatabase() {
        AccountManager.AccountManagerDefaults.markAccountDirty(this)
    }

    override fun getLanguageTag(): String {
        return TranslationManager.TranslationManagerHelpers.getLanguageTag(this)
    }

    override fun refreshScheduledFeed(query: FeedQuery): Flowable<List<FeedEventModel>> {
        return FeedEventManager.FeedEventManagerDefaults.refreshScheduledFeed(this, query)
    }

    override fun saveAccountResource(resource: AccountResource) {
        AccountManager.AccountManagerDefaults.saveAccountResource(this, resource)
    }

    override fun observeTypingEvents(): Observable<ConversationTypingUIModel> {
        return TypingStreamProvider.TypingStreamProviderDefaults.observeTypingEvents(this)
    }

    override fun observeSurveys(): Flowable<List<SurveyItem>> {
        return SurveyRepository.SurveyRepositoryDefaults.observeSurveys(this)
    }

    /**
     * The Message is returned directly from the NewMessage. No stream or network result is
     * involved at this level.
     */
    override fun createMessage(message: NewMessage): Message {
        return FeedEventManager.FeedEventManagerDefaults.createMessage(this, message)
    }

    override fun syncFeed(force: Boolean): Flowable<SyncResponse> {
        return FeedPostManager.FeedPostHelper.syncFeed(this, force)
    }

    override fun getFolders(query: FolderQuery): Flowable<List<Folder>> {
        return FolderRepository.FolderRepositoryKt.getFolders(this, query)
    }

}
