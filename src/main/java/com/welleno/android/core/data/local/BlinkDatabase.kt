/*
 * Room generates the concrete database from the 52 abstract getters below. Each getter takes no
 * arguments and returns one DAO type imported above. The getters are in alphabetical order of
 * their own names, not of the types they return, so the two whose names differ from their type are
 * found by name. Adding a DAO means one import and one more abstract getter, and the generated
 * class supplies the body.
 */
package com.welleno.android.core.data.local

import androidx.room.RoomDatabase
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
import com.welleno.android.core.data.local.dao.DeleteAllDao
import com.welleno.android.core.data.local.dao.EncryptedTokenDao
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
 * The app's Room database, schema version 120 (see DatabaseMigration for the steps up to it).
 * BlinkDatabase_Impl creates each DAO on first use. Two getters are named after older DAOs:
 * feedEventOrderIndexDao returns the FeedEventStateMetaDao and likeDao the ReactionsDao.
 */
abstract class BlinkDatabase : RoomDatabase() {
    /**
     * The DAO a caller gets is decided only by the return type written here. The generated class
     * builds it, so changing a return type changes what every call site receives.
     */
    abstract fun accountDao(): AccountDao
    abstract fun accountStateDao(): AccountStateDao
    abstract fun acknowledgementDao(): AcknowledgementDao
    abstract fun aliasDao(): AliasDao
    abstract fun conversationAppDao(): ConversationAppDao
    abstract fun conversationContentDao(): ConversationContentDao
    abstract fun conversationDao(): ConversationDao
    abstract fun conversationGroupDao(): ConversationGroupDao
    /**
     * conversationGroupMemberDao and groupMemberDao return different types, so the two kinds of
     * member are read through separate DAOs with separate queries.
     */
    abstract fun conversationGroupMemberDao(): ConversationGroupMemberDao
    abstract fun conversationStateDao(): ConversationStateDao
    abstract fun conversationUserDao(): ConversationUserDao
    /**
     * Room gives this DAO the same database object as the others, so its queries run against the
     * tables the other DAOs write.
     */
    abstract fun deleteAllDao(): DeleteAllDao
    abstract fun encryptedTokenDao(): EncryptedTokenDao
    abstract fun feedAudienceDao(): FeedAudienceDao
    abstract fun feedDao(): FeedDao
    abstract fun feedEventAnalyticsDao(): FeedEventAnalyticsDao
    abstract fun feedEventDao(): FeedEventDao
    /**
     * In this class FeedEventStateMetaDao is reachable only through this name. Renaming the getter
     * changes call sites but no table, since Room derives tables from entities, not from getter
     * names.
     */
    abstract fun feedEventOrderIndexDao(): FeedEventStateMetaDao
    abstract fun feedProcessorStateDao(): FeedProcessorStateDao
    abstract fun feedTranslationMetaDao(): FeedTranslationMetaDao
    abstract fun folderDao(): FolderDao
    abstract fun folderStateMetaDao(): FolderStateMetaDao
    /**
     * groupConversationDao and conversationGroupDao are distinct types despite their mirrored
     * names, so pick by return type, not by word order.
     */
    abstract fun groupConversationDao(): GroupConversationDao
    abstract fun groupDao(): GroupDao
    abstract fun groupMemberDao(): GroupMemberDao
    abstract fun groupStateMetaDao(): GroupStateMetaDao
    abstract fun highlightDao(): HighlightDao
    /**
     * Likewise, ReactionsDao is reached here only as likeDao, so search for likeDao when changing
     * reaction queries.
     */
    abstract fun likeDao(): ReactionsDao
    abstract fun linkedAccountDao(): LinkedAccountDao
    abstract fun linkedAccountServiceDao(): LinkedAccountServiceDao
    abstract fun mandatoryReadsDao(): MandatoryReadsDao
    abstract fun messageDao(): MessageDao
    /**
     * This is a second translation-metadata DAO type beside feedTranslationMetaDao. The two are
     * separate types, each with its own queries.
     */
    abstract fun messageTranslationMetaDao(): MessageTranslationMetaDao
    abstract fun notificationCenterDao(): NotificationCenterDao
    abstract fun notificationDao(): NotificationDao
    abstract fun organisationDao(): OrganisationDao
    abstract fun paginationDao(): PaginationDao
    abstract fun postTypeDao(): PostTypeDao
    /**
     * The three report getters return separate DAO types, and each is generated on its own, so a
     * query added to one is not available through the others.
     */
    abstract fun reportDao(): ReportDao
    abstract fun reportFeedEventDao(): ReportFeedEventDao
    abstract fun reportMessageDao(): ReportMessageDao
    abstract fun sectionDao(): SectionDao
    abstract fun sectionStateMetaDao(): SectionStateMetaDao
    abstract fun sessionDao(): SessionDao
    abstract fun socialActionDao(): SocialActionDao
    abstract fun startupDao(): StartupDao
    abstract fun supportedLanguageDao(): SupportedLanguageDao
    abstract fun surveysDao(): SurveysDao
    abstract fun uploadItemDao(): UploadItemDao
    abstract fun userDao(): UserDao
    abstract fun userReportDao(): UserReportDao
    abstract fun userStoryDao(): UserStoryDao
}
