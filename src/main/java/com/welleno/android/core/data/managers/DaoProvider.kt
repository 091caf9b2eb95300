/*
 * Gives any implementer a full set of data-access objects once it supplies a single BlinkDatabase.
 * Each DAO property has a default getter that hands off to a matching resolve function in the
 * nested DaoAccessors object, which calls the corresponding factory method on database. Nothing is
 * stored, so every read of a property goes back to the database. Transactions follow the same
 * path: runInTransaction passes the lambda to DaoAccessors.runTransaction, which wraps it in a
 * Runnable for the database. Implementers only have to provide database, and may override
 * individual DAO properties to bypass the shared lookup.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.dao.AccountDao
import com.welleno.android.core.data.local.dao.AccountStateDao
import com.welleno.android.core.data.local.dao.AcknowledgementDao
import com.welleno.android.core.data.local.dao.AliasDao
import com.welleno.android.core.data.local.dao.ConversationAppDao
import com.welleno.android.core.data.local.dao.ConversationContentDao
import com.welleno.android.core.data.local.dao.ConversationDao
import com.welleno.android.core.data.local.dao.ConversationGroupDao
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao
import com.welleno.android.core.data.local.dao.ConversationStateDao
import com.welleno.android.core.data.local.dao.ConversationUserDao
import com.welleno.android.core.data.local.dao.FeedAudienceDao
import com.welleno.android.core.data.local.dao.FeedDao
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao
import com.welleno.android.core.data.local.dao.FeedEventDao
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao
import com.welleno.android.core.data.local.dao.FolderDao
import com.welleno.android.core.data.local.dao.FolderStateMetaDao
import com.welleno.android.core.data.local.dao.GroupConversationDao
import com.welleno.android.core.data.local.dao.GroupDao
import com.welleno.android.core.data.local.dao.GroupMemberDao
import com.welleno.android.core.data.local.dao.GroupStateMetaDao
import com.welleno.android.core.data.local.dao.HighlightDao
import com.welleno.android.core.data.local.dao.LinkedAccountDao
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao
import com.welleno.android.core.data.local.dao.MandatoryReadsDao
import com.welleno.android.core.data.local.dao.MessageDao
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao
import com.welleno.android.core.data.local.dao.NotificationCenterDao
import com.welleno.android.core.data.local.dao.NotificationDao
import com.welleno.android.core.data.local.dao.OrganisationDao
import com.welleno.android.core.data.local.dao.PaginationDao
import com.welleno.android.core.data.local.dao.PostTypeDao
import com.welleno.android.core.data.local.dao.ReactionsDao
import com.welleno.android.core.data.local.dao.ReportDao
import com.welleno.android.core.data.local.dao.ReportFeedEventDao
import com.welleno.android.core.data.local.dao.ReportMessageDao
import com.welleno.android.core.data.local.dao.SectionDao
import com.welleno.android.core.data.local.dao.SectionStateMetaDao
import com.welleno.android.core.data.local.dao.SessionDao
import com.welleno.android.core.data.local.dao.SocialActionDao
import com.welleno.android.core.data.local.dao.StartupDao
import com.welleno.android.core.data.local.dao.SupportedLanguageDao
import com.welleno.android.core.data.local.dao.SurveysDao
import com.welleno.android.core.data.local.dao.UploadItemDao
import com.welleno.android.core.data.local.dao.UserDao
import com.welleno.android.core.data.local.dao.UserReportDao
import com.welleno.android.core.data.local.dao.UserStoryDao

/**
 * Interface properties cannot have backing fields, so every member below except database is
 * computed on each read. A class that mixes in this interface gets all of them without writing any
 * code beyond database.
 */
interface DaoProvider {
    /**
     * Each getter passes this, so the resolve function reads whichever database the implementing
     * object returns at the moment of the call, not at construction time.
     */
    val accountDao: AccountDao get() = DaoAccessors.resolveAccountDao(this)
    val accountStateDao: AccountStateDao get() = DaoAccessors.resolveAccountStateDao(this)
    val acknowledgementDao: AcknowledgementDao get() = DaoAccessors.resolveAcknowledgementDao(this)
    val aliasDao: AliasDao get() = DaoAccessors.resolveAliasDao(this)
    val conversationAppDao: ConversationAppDao get() = DaoAccessors.resolveConversationAppDao(this)
    val conversationContentDao: ConversationContentDao get() = DaoAccessors.resolveConversationContentDao(this)
    val conversationDao: ConversationDao get() = DaoAccessors.resolveConversationDao(this)
    val conversationGroupDao: ConversationGroupDao get() = DaoAccessors.resolveConversationGroupDao(this)
    /**
     * Property names follow the DAO type names one for one here, but the database methods they
     * reach do not always do so, so check the resolve function before assuming which database
     * method backs a property.
     */
    val conversationGroupMemberDao: ConversationGroupMemberDao get() = DaoAccessors.resolveConversationGroupMemberDao(this)
    val conversationStateDao: ConversationStateDao get() = DaoAccessors.resolveConversationStateDao(this)
    val conversationUserDao: ConversationUserDao get() = DaoAccessors.resolveConversationUserDao(this)
    val feedAudienceDao: FeedAudienceDao get() = DaoAccessors.resolveFeedAudienceDao(this)
    val feedDao: FeedDao get() = DaoAccessors.resolveFeedDao(this)
    val feedEventAnalyticsDao: FeedEventAnalyticsDao get() = DaoAccessors.resolveFeedEventAnalyticsDao(this)
    val feedEventDao: FeedEventDao get() = DaoAccessors.resolveFeedEventDao(this)
    /**
     * Backed by the database's feedEventOrderIndexDao method rather than a method named after this
     * type; see resolveFeedEventStateMetaDao.
     */
    val feedEventStateMetaDao: FeedEventStateMetaDao get() = DaoAccessors.resolveFeedEventStateMetaDao(this)
    val feedProcessorStateDao: FeedProcessorStateDao get() = DaoAccessors.resolveFeedProcessorStateDao(this)
    val feedTranslationMetaDao: FeedTranslationMetaDao get() = DaoAccessors.resolveFeedTranslationMetaDao(this)
    val folderDao: FolderDao get() = DaoAccessors.resolveFolderDao(this)
    val folderStateMetaDao: FolderStateMetaDao get() = DaoAccessors.resolveFolderStateMetaDao(this)
    val groupConversationDao: GroupConversationDao get() = DaoAccessors.resolveGroupConversationDao(this)
    val groupDao: GroupDao get() = DaoAccessors.resolveGroupDao(this)
    val groupMemberDao: GroupMemberDao get() = DaoAccessors.resolveGroupMemberDao(this)
    val groupStateMetaDao: GroupStateMetaDao get() = DaoAccessors.resolveGroupStateMetaDao(this)
    val highlightDao: HighlightDao get() = DaoAccessors.resolveHighlightDao(this)
    /**
     * The linked-account resolve functions sit right after resolveAliasDao in DaoAccessors instead
     * of in alphabetical position. Their order in either list has no effect on behaviour.
     */
    val linkedAccountDao: LinkedAccountDao get() = DaoAccessors.resolveLinkedAccountDao(this)
    val linkedAccountServiceDao: LinkedAccountServiceDao get() = DaoAccessors.resolveLinkedAccountServiceDao(this)
    val mandatoryReadsDao: MandatoryReadsDao get() = DaoAccessors.resolveMandatoryReadsDao(this)
    val messageDao: MessageDao get() = DaoAccessors.resolveMessageDao(this)
    val messageTranslationMetaDao: MessageTranslationMetaDao get() = DaoAccessors.resolveMessageTranslationMetaDao(this)
    val notificationCenterDao: NotificationCenterDao get() = DaoAccessors.resolveNotificationCenterDao(this)
    val notificationDao: NotificationDao get() = DaoAccessors.resolveNotificationDao(this)
    val organisationDao: OrganisationDao get() = DaoAccessors.resolveOrganisationDao(this)
    val paginationDao: PaginationDao get() = DaoAccessors.resolvePaginationDao(this)
    val postTypeDao: PostTypeDao get() = DaoAccessors.resolvePostTypeDao(this)
    /**
     * Backed by the database's likeDao method; the property name, the type and the database method
     * name differ, so renaming one leaves the others unchanged.
     */
    val reactionsDao: ReactionsDao get() = DaoAccessors.resolveReactionsDao(this)
    val reportDao: ReportDao get() = DaoAccessors.resolveReportDao(this)
    val reportFeedEventDao: ReportFeedEventDao get() = DaoAccessors.resolveReportFeedEventDao(this)
    val reportMessageDao: ReportMessageDao get() = DaoAccessors.resolveReportMessageDao(this)
    val sectionDao: SectionDao get() = DaoAccessors.resolveSectionDao(this)
    val sectionStateMetaDao: SectionStateMetaDao get() = DaoAccessors.resolveSectionStateMetaDao(this)
    val sessionDao: SessionDao get() = DaoAccessors.resolveSessionDao(this)
    val socialActionDao: SocialActionDao get() = DaoAccessors.resolveSocialActionDao(this)
    val startupDao: StartupDao get() = DaoAccessors.resolveStartupDao(this)
    val supportedLanguageDao: SupportedLanguageDao get() = DaoAccessors.resolveSupportedLanguageDao(this)
    val surveysDao: SurveysDao get() = DaoAccessors.resolveSurveysDao(this)
    val uploadItemDao: UploadItemDao get() = DaoAccessors.resolveUploadItemDao(this)
    val userDao: UserDao get() = DaoAccessors.resolveUserDao(this)
    val userReportDao: UserReportDao get() = DaoAccessors.resolveUserReportDao(this)
    val userStoryDao: UserStoryDao get() = DaoAccessors.resolveUserStoryDao(this)

    /**
     * The only abstract member. Every default getter and runInTransaction read it, so it must
     * return a usable database before any DAO property is read or any transaction is started.
     */
    val database: BlinkDatabase

    /**
     * Holds the default lookups as plain functions that take the provider explicitly. Because the
     * object is public, these functions can also be called directly with any DaoProvider. Called
     * that way, they skip any DAO property overrides on that provider, since each one goes
     * straight to provider.database.
     */
    object DaoAccessors {
        /**
         * Calls accountDao() on every invocation. Whether repeated calls yield the same instance
         * is decided by BlinkDatabase, not by this code; the same holds for every resolve function
         * below.
         */
        fun resolveAccountDao(provider: DaoProvider): AccountDao = provider.database.accountDao()
        fun resolveAccountStateDao(provider: DaoProvider): AccountStateDao = provider.database.accountStateDao()
        fun resolveAcknowledgementDao(provider: DaoProvider): AcknowledgementDao = provider.database.acknowledgementDao()
        fun resolveAliasDao(provider: DaoProvider): AliasDao = provider.database.aliasDao()
        /**
         * Changing a resolve function changes the matching property for every implementer that has
         * not overridden it.
         */
        fun resolveLinkedAccountDao(provider: DaoProvider): LinkedAccountDao = provider.database.linkedAccountDao()
        fun resolveLinkedAccountServiceDao(provider: DaoProvider): LinkedAccountServiceDao = provider.database.linkedAccountServiceDao()
        fun resolveConversationAppDao(provider: DaoProvider): ConversationAppDao = provider.database.conversationAppDao()
        fun resolveConversationContentDao(provider: DaoProvider): ConversationContentDao = provider.database.conversationContentDao()
        fun resolveConversationDao(provider: DaoProvider): ConversationDao = provider.database.conversationDao()
        fun resolveConversationGroupDao(provider: DaoProvider): ConversationGroupDao = provider.database.conversationGroupDao()
        fun resolveConversationGroupMemberDao(provider: DaoProvider): ConversationGroupMemberDao = provider.database.conversationGroupMemberDao()
        fun resolveConversationStateDao(provider: DaoProvider): ConversationStateDao = provider.database.conversationStateDao()
        fun resolveConversationUserDao(provider: DaoProvider): ConversationUserDao = provider.database.conversationUserDao()
        fun resolveFeedAudienceDao(provider: DaoProvider): FeedAudienceDao = provider.database.feedAudienceDao()
        fun resolveFeedEventAnalyticsDao(provider: DaoProvider): FeedEventAnalyticsDao = provider.database.feedEventAnalyticsDao()
        fun resolveFeedEventDao(provider: DaoProvider): FeedEventDao = provider.database.feedEventDao()
        /**
         * The database method name does not match the DAO type it returns here, so a search for
         * FeedEventStateMetaDao alone will not find the database accessor that produces it.
         */
        fun resolveFeedEventStateMetaDao(provider: DaoProvider): FeedEventStateMetaDao = provider.database.feedEventOrderIndexDao()
        fun resolveFeedProcessorStateDao(provider: DaoProvider): FeedProcessorStateDao = provider.database.feedProcessorStateDao()
        fun resolveFeedTranslationMetaDao(provider: DaoProvider): FeedTranslationMetaDao = provider.database.feedTranslationMetaDao()
        fun resolveFeedDao(provider: DaoProvider): FeedDao = provider.database.feedDao()
        fun resolveFolderDao(provider: DaoProvider): FolderDao = provider.database.folderDao()
        fun resolveFolderStateMetaDao(provider: DaoProvider): FolderStateMetaDao = provider.database.folderStateMetaDao()
        fun resolveGroupConversationDao(provider: DaoProvider): GroupConversationDao = provider.database.groupConversationDao()
        fun resolveGroupDao(provider: DaoProvider): GroupDao = provider.database.groupDao()
        fun resolveGroupMemberDao(provider: DaoProvider): GroupMemberDao = provider.database.groupMemberDao()
        fun resolveGroupStateMetaDao(provider: DaoProvider): GroupStateMetaDao = provider.database.groupStateMetaDao()
        fun resolveHighlightDao(provider: DaoProvider): HighlightDao = provider.database.highlightDao()
        fun resolveMandatoryReadsDao(provider: DaoProvider): MandatoryReadsDao = provider.database.mandatoryReadsDao()
        fun resolveMessageDao(provider: DaoProvider): MessageDao = provider.database.messageDao()
        fun resolveMessageTranslationMetaDao(provider: DaoProvider): MessageTranslationMetaDao = provider.database.messageTranslationMetaDao()
        fun resolveNotificationCenterDao(provider: DaoProvider): NotificationCenterDao = provider.database.notificationCenterDao()
        fun resolveNotificationDao(provider: DaoProvider): NotificationDao = provider.database.notificationDao()
        fun resolveOrganisationDao(provider: DaoProvider): OrganisationDao = provider.database.organisationDao()
        fun resolvePaginationDao(provider: DaoProvider): PaginationDao = provider.database.paginationDao()
        fun resolvePostTypeDao(provider: DaoProvider): PostTypeDao = provider.database.postTypeDao()
        /**
         * Same mismatch as above: ReactionsDao comes from the database's likeDao method.
         */
        fun resolveReactionsDao(provider: DaoProvider): ReactionsDao = provider.database.likeDao()
        fun resolveReportDao(provider: DaoProvider): ReportDao = provider.database.reportDao()
        fun resolveReportFeedEventDao(provider: DaoProvider): ReportFeedEventDao = provider.database.reportFeedEventDao()
        fun resolveReportMessageDao(provider: DaoProvider): ReportMessageDao = provider.database.reportMessageDao()
        fun resolveSectionDao(provider: DaoProvider): SectionDao = provider.database.sectionDao()
        fun resolveSectionStateMetaDao(provider: DaoProvider): SectionStateMetaDao = provider.database.sectionStateMetaDao()
        fun resolveSessionDao(provider: DaoProvider): SessionDao = provider.database.sessionDao()
        fun resolveSocialActionDao(provider: DaoProvider): SocialActionDao = provider.database.socialActionDao()
        fun resolveStartupDao(provider: DaoProvider): StartupDao = provider.database.startupDao()
        fun resolveSupportedLanguageDao(provider: DaoProvider): SupportedLanguageDao = provider.database.supportedLanguageDao()
        fun resolveSurveysDao(provider: DaoProvider): SurveysDao = provider.database.surveysDao()
        fun resolveUploadItemDao(provider: DaoProvider): UploadItemDao = provider.database.uploadItemDao()
        fun resolveUserDao(provider: DaoProvider): UserDao = provider.database.userDao()
        fun resolveUserReportDao(provider: DaoProvider): UserReportDao = provider.database.userReportDao()
        fun resolveUserStoryDao(provider: DaoProvider): UserStoryDao = provider.database.userStoryDao()
        /**
         * Adapts the Kotlin lambda to the Runnable that the database's runInTransaction accepts.
         * The function returns whatever that call returns. Any work the lambda hands off to
         * another thread runs after the Runnable has returned, outside this call.
         */
        fun runTransaction(provider: DaoProvider, transaction: () -> Unit) = provider.database.runInTransaction(Runnable { transaction() })
    }

    /**
     * Entry point for callers. DAO properties read inside the lambda resolve against database
     * again, so they reach the same database object as the transaction only if database returns
     * the same object on each read.
     */
    fun runInTransaction(transaction: () -> Unit) = DaoAccessors.runTransaction(this, transaction)
}
