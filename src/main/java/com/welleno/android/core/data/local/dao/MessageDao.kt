/*
 * Room data-access object for the messages table: it reads conversation timelines, comment threads
 * and single rows, answers existence checks relative to an anchor message, and writes dirty,
 * polling and child flags plus local edits and likes. The timeline query joins each message to its
 * sender, alias, the current account (through account_states.isCurrentAccount = 1), conversation,
 * groups, organisation and translation row, and folds them into the display columns a
 * ConversationItem needs. getAllComments sends that same query as raw SQL, then runs a blocking
 * reply query for each top-level message with children, so changes to messages or translations
 * rebuild the whole thread. A row flagged by markDirtyForConversationId or markTableDirty stays
 * flagged until a write sets isDirty back to 0, and deleteDirtyForConversation removes whatever is
 * still flagged. The updateOrInsert helpers load a row, transform it in Kotlin and hand it to the
 * single-argument overload.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

import io.reactivex.Flowable

import translation.MessageTranslationMetaEntity

import kotlin.math.max

/**
 * Extends BlinkDao<Message>, whose single-argument updateOrInsert is called by the helpers at the
 * end; Room generates the bodies of the abstract methods, while the non-abstract ones are plain
 * Kotlin built on them.
 */
@Dao
abstract class MessageDao : BlinkDao<Message>() {

    /**
     * Builds one display row per top-level message (parentMessageId IS NULL) of the conversation,
     * skipping rows with isSingle = 1. isUser, isDeletedByCurrentUser and the own-name and
     * own-photo branches all compare against the account marked current in account_states. The
     * groups join matches when the conversation's groups text contains a group's id, which can
     * give several rows per message; GROUP BY messages.id collapses them to one, and isPrivate is
     * 1 when no group matched. photoId for a direct header prefers the conversation photo and then
     * the contact's; internalText for a direct header is the messengerList, not the text.
     */
    @Query(
        """
                                    
      SELECT messages.id,
       messages.conversationId,
       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,
       CASE
           WHEN messages.userId = accounts.id THEN 1
           ELSE 0
           END                                                      AS isUser,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN 'Direct Chat'
           WHEN messages.messageType = 'header'
               AND groups == '' THEN 'Private Chat'
           WHEN messages.messageType = 'header'
               AND groups != '' THEN coalesce(groups.displayName, 'Channel')
           WHEN messages.aliasId IS NOT NULL THEN aliases.title
           WHEN messages.userId = accounts.id THEN accounts.displayName
           ELSE coalesce(users.displayName,
                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,
                                  users.email))
           END                                                      AS recipient,
       CASE
           WHEN messages.messageType = 'header'
               AND groups != '' THEN 1
           ELSE 0
           END                                                      AS isGroup,
       conversations.messengerList,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN
               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))
                FROM users
                WHERE users.id = conversations.contactId)
           WHEN messages.aliasId IS NOT NULL THEN NULL
           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||
                                                                                     substr(accounts.secondName, 1, 1)))
           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))
           END                                                      AS initials,
       CASE
           WHEN groups.displayName IS NULL THEN 1
           ELSE 0
           END                                                      AS isPrivate,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,
                                                               (SELECT users.profilePhotoId
                                                                FROM users
                                                                WHERE users.id = conversations.contactId))
           WHEN messages.messageType = 'header'
               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)
           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId
           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId
           ELSE users.profilePhotoId
           END                                                      AS photoId,
       messageType,
       conversations.type,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN conversations.messengerList
           ELSE messages.text
           END                                                      AS internalText,
       messages.createdAt,
       messages.updatedAt                                           AS updatedAt,
       messages.userId,
       messages.aliasId,
       messages.additional_data                                     AS additionalData,
       isUnreadCount                                                AS unreadCount,
       isEdited                                                     AS edited,
       messages.quickReplies,
       messages.deletedBy,
       CASE
           WHEN messages.deletedBy = accounts.id THEN 1
           ELSE 0
           END                                                      AS isDeletedByCurrentUser,
       messages.attachmentId,
       highlightedAt,
       messages.isConfirmed,
       messages.isError,
       messages.appIdentityId,
       messages.hasChildren,
       messages.parentMessageId,
       messages.likeCount,
       messages.like,
       message_translation_meta.text                                AS translationText,
       message_translation_meta.hasError                            AS translationHasError,
       message_translation_meta.isLoading                           AS translationIsLoading,
       message_translation_meta.direction                           AS translationDirection,
       messages.detectedLanguage,
       messages.messageHash,
       messages.reportId,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus
           ELSE users.userPresenceStatus
           END                                                      AS userPresenceStatus,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage
           ELSE users.userPresenceMessage
           END                                                      AS userPresenceMessage,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs
           ELSE users.doNotDisturbs
           END                                                      AS doNotDisturbs,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled
           ELSE users.doNotDisturbEnabled
           END                                                      AS doNotDisturbEnabled,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.timezone
           ELSE users.timezone
           END                                                      AS timezone,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.companyName
           ELSE users.companyName
           END                                                      AS companyName,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.departmentName
           ELSE users.departmentName
           END                                                      AS departmentName,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.jobTitle
           ELSE users.jobTitle
           END                                                      AS jobTitle,
       aliases.subtitle                                             AS aliasSubtitle,
       coalesce(groups.permissions, conversations.permissions)      AS permissions,
       CASE
           WHEN messages.userId = accounts.id
               OR accounts.locationId = users.locationId
               OR accounts.departmentId = users.departmentId
               OR accounts.id = users.managerId THEN 1
           ELSE 0
           END                                                      AS isRelevantComment,
       organisations.messageRetention                               AS messageRetention
     FROM messages
                              LEFT JOIN users ON messages.userId = users.id
                              LEFT JOIN aliases ON messages.aliasId = aliases.id
                              LEFT JOIN account_states ON account_states.isCurrentAccount = 1
                              LEFT JOIN accounts ON accounts.id = account_states.accountId
                              LEFT JOIN conversations ON messages.conversationId = conversations.id
                              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'
                              LEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid
                              LEFT JOIN message_translation_meta on messages.id = message_translation_meta.id
                            WHERE messages.conversationId = :conversationId
                                  AND messages.isSingle = 0
                                  AND messages.parentMessageId IS NULL
                            GROUP BY messages.id
                            ORDER BY messages.createdAt
                              DESC
                        """
    ) 
    /**
     * recipient falls through in order: header rows in direct conversations read 'Direct Chat',
     * alias senders get the alias title, the current account gets its displayName, and anyone else
     * gets displayName, else firstName || ' ' || secondName (NULL if either part is NULL), else
     * whichever single name exists, else email. Example: displayName NULL, firstName 'Ann',
     * secondName NULL gives 'Ann'. initials use the stored value or the first letters of both
     * names, so 'Ann' and 'Lee' give 'AL'; alias senders always get NULL. Room re-runs the query
     * and emits a new newest-first list whenever a table it reads changes.
     */
    abstract fun getMessages(conversationId: String): Flowable<List<ConversationItem>>

    /**
     * No joins and no computed columns: only the messages table's own columns are there to fill
     * ConversationItem, so fields such as recipient or isUser get nothing from this query. When no
     * row has the id, the Flowable emits nothing.
     */
    @Query("SELECT * FROM messages WHERE id = :messageId") 
    abstract fun getMessage(messageId: String): Flowable<ConversationItem>

    /**
     * Only rows flagged fromPolling = 0, including replies, newest first.
     */
    @Query(
        """
        SELECT * FROM messages
        WHERE conversationId = :conversationId
        AND fromPolling = 0
        ORDER BY createdAt DESC
        """
    )
    /**
     * Unlike getMessages, isSingle is not filtered and no joined columns are read.
     */
    abstract fun getMessagesNotFromPolling(conversationId: String): Flowable<List<ConversationItem>>

    /**
     * This query gets the latest 2 messages from a conversation.
     */
    @Query(
        """
      SELECT messages.id,
       messages.conversationId,
       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,
       CASE
           WHEN messages.userId = accounts.id THEN 1
           ELSE 0
           END                                                      AS isUser,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN 'Direct Chat'
           WHEN messages.messageType = 'header'
               AND groups == '' THEN 'Private Chat'
           WHEN messages.messageType = 'header'
               AND groups != '' THEN coalesce(groups.displayName, 'Channel')
           WHEN messages.aliasId IS NOT NULL THEN aliases.title
           WHEN messages.userId = accounts.id THEN accounts.displayName
           ELSE coalesce(users.displayName,
                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,
                                  users.email))
           END                                                      AS recipient,
       CASE
           WHEN messages.messageType = 'header'
               AND groups != '' THEN 1
           ELSE 0
           END                                                      AS isGroup,
       conversations.messengerList,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN
               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))
                FROM users
                WHERE users.id = conversations.contactId)
           WHEN messages.aliasId IS NOT NULL THEN NULL
           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||
                                                                                     substr(accounts.secondName, 1, 1)))
           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))
           END                                                      AS initials,
       CASE
           WHEN groups.displayName IS NULL THEN 1
           ELSE 0
           END                                                      AS isPrivate,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,
                                                               (SELECT users.profilePhotoId
                                                                FROM users
                                                                WHERE users.id = conversations.contactId))
           WHEN messages.messageType = 'header'
               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)
           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId
           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId
           ELSE users.profilePhotoId
           END                                                      AS photoId,
       messageType,
       conversations.type,
       CASE
           WHEN messages.messageType = 'header'
               AND conversations.type = 'direct' THEN conversations.messengerList
           ELSE messages.text
           END                                                      AS internalText,
       messages.createdAt,
       messages.updatedAt                                           AS updatedAt,
       messages.userId,
       messages.aliasId,
       messages.additional_data                                     AS additionalData,
       isUnreadCount                                                AS unreadCount,
       isEdited                                                     AS edited,
       messages.quickReplies,
       messages.deletedBy,
       CASE
           WHEN messages.deletedBy = accounts.id THEN 1
           ELSE 0
           END                                                      AS isDeletedByCurrentUser,
       messages.attachmentId,
       highlightedAt,
       messages.isConfirmed,
       messages.isError,
       messages.appIdentityId,
       messages.hasChildren,
       messages.parentMessageId,
       messages.likeCount,
       messages.like,
       message_translation_meta.text                                AS translationText,
       message_translation_meta.hasError                            AS translationHasError,
       message_translation_meta.isLoading                           AS translationIsLoading,
       message_translation_meta.direction                           AS translationDirection,
       messages.detectedLanguage,
       messages.messageHash,
       messages.reportId,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus
           ELSE users.userPresenceStatus
           END                                                      AS userPresenceStatus,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage
           ELSE users.userPresenceMessage
           END                                                      AS userPresenceMessage,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs
           ELSE users.doNotDisturbs
           END                                                      AS doNotDisturbs,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled
           ELSE users.doNotDisturbEnabled
           END                                                      AS doNotDisturbEnabled,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.timezone
           ELSE users.timezone
           END                                                      AS timezone,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.companyName
           ELSE users.companyName
           END                                                      AS companyName,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.departmentName
           ELSE users.departmentName
           END                                                      AS departmentName,
       CASE
           WHEN messages.userId = accounts.id THEN accounts.jobTitle
           ELSE users.jobTitle
           END                                                      AS jobTitle,
       aliases.subtitle                                             AS aliasSubtitle,
       coalesce(groups.permissions, conversations.permissions)      AS permissions,
       CASE
           WHEN messages.userId = accounts.id
               OR accounts.locationId = users.locationId
               OR accounts.departmentId = users.departmentId
               OR accounts.id = users.managerId THEN 1
           ELSE 0
           END                                                      AS isRelevantComment,
       organisations.messageRetention                               AS messageRetention

                              FROM messages
LEFT JOIN users ON messages.userId = users.id
LEFT JOIN aliases ON messages.aliasId = aliases.id
 LEFT JOIN account_states ON account_states.isCurrentAccount = 1
   LEFT JOIN accounts ON accounts.id = account_states.accountId
LEFT JOIN conversations ON messages.conversationId = conversations.id
LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'
LEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid
LEFT JOIN message_translation_meta on messages.id = message_translation_meta.id
                              WHERE messages.conversationId = :conversationId
AND messages.isSingle = 0
AND messages.parentMessageId IS NULL
GROUP BY messages.id
ORDER BY messages.createdAt DESC
LIMIT 2
                        """
    )
    /**
     * Same columns, joins and filters as getMessages; after GROUP BY and newest-first ordering,
     * LIMIT 2 keeps the two newest top-level messages, so the list has 0, 1 or 2 items. It is a
     * one-off blocking read, not observed, and by default Room refuses to run it on Android's main
     * thread.
     */
    abstract fun getTwoMessages(conversationId: String): List<ConversationItem>

    /**
     * Lists messages in the conversation flagged hasUnknownUris = 1 with uniqueLinkRedeemed = 0.
     * Date-marker rows and rows with createdAt of 0 or less are left out; replies are not
     * filtered, unlike getMessages.
     */
    @Query(
        """
                SELECT messages.id, messages.text, messages.createdAt, messages.attachmentId, 
                    messages.uniqueLinkRedeemed, messages.messageType, messages.userId, messages.aliasId,
                    CASE
                        WHEN accounts.id = userId THEN 1
                        ELSE 0
                        END AS isUser,
                    users.displayName AS displayName,
                    users.profilePhotoId AS profilePhotoId
                FROM messages 
                LEFT JOIN users ON messages.userId = users.id
                LEFT JOIN account_states ON account_states.isCurrentAccount = 1
                LEFT JOIN accounts ON accounts.id = account_states.accountId
                WHERE messages.conversationId = :conversationId
                AND messages.uniqueLinkRedeemed = 0
                AND messages.hasUnknownUris = 1
                AND messages.messageType != 'date-marker'
                AND messages.createdAt > 0
                """
    )
    /**
     * isUser compares the sender with the current account. Aliases are not joined, so alias titles
     * never appear, and a userId with no users row gives NULL displayName and profilePhotoId.
     * There is no ORDER BY, so row order is whatever SQLite produces.
     */
    abstract fun getUnknown(conversationId: String): List<UnknownLinks>

    /**
     * Every row of the table, unfiltered and unordered, re-emitted on each change to messages.
     */
    @Query("SELECT * FROM messages") 
    abstract fun messages(): Flowable<List<Message>>

    /**
     * Room cannot parse raw SQL to learn which tables to watch, so observedEntities names them:
     * the Flowable re-emits when messages or message_translation_meta change, but not when users,
     * conversations, groups or accounts change, even though the SQL joins them. Column names in
     * the SQL must match ConversationItem fields.
     */
    @RawQuery(observedEntities = [Message::class, MessageTranslationMetaEntity::class]) 
    abstract fun getMessages(query: SupportSQLiteQuery): Flowable<List<ConversationItem>>

    /**
     * Same row mapping as the raw getMessages, run once on the calling thread and returned as a
     * list; nothing is observed.
     */
    @RawQuery(observedEntities = [Message::class, MessageTranslationMetaEntity::class]) 
    abstract fun getMessagesBlocking(query: SupportSQLiteQuery): List<ConversationItem>

    /**
     * Room expands ids into one bound parameter per element. Each matching row counts once, so
     * duplicates in the list do not raise the result: ids [a, a, b] with only a stored gives 1. An
     * empty list gives 0.
     */
    @Query("SELECT COUNT(id) FROM messages WHERE id IN (:ids)")
    abstract fun countExisting(ids: List<String>): Int

    /**
     * Returns how many rows were removed, 0 when no message has the id.
     */
    @Query("DELETE FROM messages WHERE id = :messageId") 
    abstract fun deleteById(messageId: String): Int

    /**
     * Rows whose messageType is 'create' are kept. If that column is NULL, the != test is NULL, so
     * that row is kept too.
     */
    @Query("DELETE FROM messages where id = :messageId AND messageType != 'create'")
    abstract fun deleteLocalMessage(messageId: String)

    /**
     * No filter beyond the conversation, so a reply, a single message or any messageType can be
     * the newest row. When the conversation has no messages the Flowable emits nothing rather than
     * null, and it emits again whenever messages changes.
     */
    @Query("SELECT * FROM messages WHERE messages.conversationId = :conversationId ORDER BY createdAt DESC LIMIT 1")
    abstract fun getLatestMessage(conversationId: String): Flowable<Message>

    /**
     * Removes every row of the conversation, replies included, and returns the count.
     */
    @Query("DELETE FROM messages WHERE conversationId = :conversationId") 
    abstract fun deleteForConversation(conversationId: String): Int

    /**
     * Sweep step: rows of the conversation still carrying isDirty = 1, for example after
     * markDirtyForConversationId, are removed; rows whose isDirty is 0 by now survive.
     */
    @Query("DELETE FROM messages WHERE conversationId = :conversationId AND isDirty = 1")
    abstract fun deleteDirtyForConversation(conversationId: String)

    /**
     * SELECT 1 with LIMIT 1 stops at the first row; an empty result maps to false, one row to
     * true.
     */
    @Query("SELECT 1 FROM messages WHERE conversationId = :conversationId LIMIT 1")
    abstract fun hasMessagesForConversation(conversationId: String): Boolean

    /**
     * Returns null when the id is unknown; updateOrInsert relies on that to skip the write.
     */
    @Query("SELECT * FROM messages WHERE id = :messageId")
    abstract fun getMessageBlocking(messageId: String): Message?

    @Query("SELECT COUNT(*) FROM messages WHERE id = :messageId") 
    abstract fun hasMessage(messageId: String): Flowable<Boolean>

    /**
     * COUNT is 0 or more; Room reads 0 as false and any other value as true.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE id = :messageId")
    abstract fun hasMessageBlocking(messageId: String): Boolean

    /**
     * The anchor itself is excluded, so only another top-level message at or after its time counts.
     * An unknown messageId makes the subquery NULL and the result false.
     */
    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt >= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       LIMIT 1
       """
    )
    /**
     * Replies are ignored through parentMessageId IS NULL, but isSingle, isDirty and fromPolling
     * are not checked, so a single or dirty top-level row counts. The anchor's time is read
     * without a conversation filter, so an anchor from another conversation still sets the
     * threshold.
     */
    abstract fun hasMessagesForConversationAfter(conversationId: String, messageId: String): Boolean

    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt <= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       LIMIT 1"""
    )
    /**
     * Mirror of hasMessagesForConversationAfter with <=. Example: anchor at 100 and other rows at
     * 100 and 150 gives true through the tie; other rows only at 150 give false. An unknown anchor
     * makes the subquery NULL, nothing matches, and the result is false.
     */
    abstract fun hasMessagesForConversationBefore(conversationId: String, messageId: String): Boolean

    /**
     * As hasMessagesForConversationBefore, but only rows with fromPolling = 0.
     */
    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt <= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       AND fromPolling = 0
       LIMIT 1"""
    )
    /**
     * Rows still flagged fromPolling = 1 are ignored, so this can be false where
     * hasMessagesForConversationBefore is true.
     */
    abstract fun hasMessagesForConversationBeforeNotFromPolling(conversationId: String, messageId: String): Boolean

    /**
     * Unlike hasMessagesForConversationAfter, the anchor is excluded here. Only rows with
     * fromPolling = 0 count.
     */
    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt >= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       AND fromPolling = 0
       LIMIT 1"""
    )
    /**
     * The test is >=, so another row with exactly the anchor's createdAt counts; an unknown anchor
     * makes the result false.
     */
    abstract fun hasMessagesForConversationAfterNotFromPolling(conversationId: String, messageId: String): Boolean

    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt >= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       AND isDirty = 1
       LIMIT 1
       """
    )
    /**
     * Adds isDirty = 1 to the after-check: true only when a dirty top-level row other than the
     * anchor was created at or after it. Unlike the before-variant below, hasChildren is not
     * checked, so dirty parents count here.
     */
    abstract fun hasDirtyMessagesForConversationAfter(conversationId: String, messageId: String): Boolean

    /**
     * Dirty top-level rows at or before the anchor's createdAt, the anchor excluded. Rows with
     * hasChildren set are skipped.
     */
    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt <= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       AND isDirty = 1
       AND hasChildren = 0
       LIMIT 1"""
    )
    /**
     * Example: anchor at 100 and a dirty row at 90 with hasChildren = 0 gives true; the same row
     * with hasChildren = 1 gives false. An unknown anchor gives false.
     */
    abstract fun hasDirtyMessagesForConversationBefore(conversationId: String, messageId: String): Boolean


    @Query(
        """SELECT 1 FROM messages
       WHERE conversationId = :conversationId
       AND parentMessageId IS NULL
       AND createdAt <= (SELECT createdAt FROM messages WHERE id = :messageId)
       AND id != :messageId
       AND isDirty = 1
       AND createdAt >= (SELECT createdAt FROM messages WHERE id = :anchorId)
       LIMIT 1"""
    )
    /**
     * Limits the before-check to a window: dirty top-level rows created between anchorId's
     * createdAt and messageId's createdAt, both ends inclusive, with messageId excluded. Example:
     * anchorId at 50 and messageId at 100; a dirty row at 70 gives true, one at 40 gives false. If
     * anchorId is newer than messageId the window is empty and the result false. The anchorId row
     * itself can match, and hasChildren is not checked.
     */
    abstract fun hasDirtyMessagesForConversationBefore(conversationId: String,
                                              messageId: String,
                                              anchorId: String): Boolean


    /**
     * True when the conversation has at least one row, reply or not, with isDirty = 0.
     */
    @Query("SELECT 1 FROM messages where conversationId = :conversationId AND isDirty = 0 LIMIT 1")
    abstract fun hasAnyCleanMessages(conversationId: String): Boolean

    /**
     * Runs over all conversations: removes every 'text_changed' row and every row whose createdAt
     * is exactly 0, and returns the count. getUnknown and unknownCommentLinks already skip
     * createdAt 0 rows through createdAt > 0.
     */
    @Query("DELETE FROM messages WHERE messageType IN ('text_changed') OR createdAt = 0")
    abstract fun cleanupUnreferencedMessages(): Int

    /**
     * Mark step for one conversation: every row, replies included, gets isDirty = 1, so the dirty
     * checks and deleteDirtyForConversation treat it as stale until a write sets isDirty back to
     * 0.
     */
    @Query("UPDATE messages SET isDirty = 1 WHERE conversationId = :conversationId")
    abstract fun markDirtyForConversationId(conversationId: String)

    /**
     * Sets fromPolling = 0 on any row in any conversation whose text contains '#feedback:', so
     * those rows start counting in the NotFromPolling queries. SQLite's LIKE ignores ASCII case,
     * so '#FEEDBACK:' matches too. Returns the number of rows changed.
     */
    @Query("UPDATE messages SET fromPolling = 0 WHERE text LIKE '%#feedback:%'")
    abstract fun markNotFromPollingForFeedComments(): Int

    /**
     * Table-wide mark: every row of every conversation becomes dirty.
     */
    @Query("UPDATE messages SET isDirty = 1")
    abstract fun markTableDirty()

    /**
     * Only ever sets the flag; nothing here clears it. getAllComments runs a reply query only for
     * rows whose hasChildren is true, so replies under a message never passed here are left out of
     * that list.
     */
    @Query("UPDATE messages SET hasChildren = 1 WHERE id = :messageId")
    abstract fun setHasChildren(messageId: String)

    /**
     * Room matches the row by the entity's primary key and overwrites its columns; with no
     * matching row nothing is written and no error is raised.
     */
    @Update
    abstract fun updateMessage(message: Message)

    @Query(
        """
                SELECT messages.id, messages.text, messages.createdAt, messages.attachmentId, 
                    messages.uniqueLinkRedeemed, messages.messageType, messages.userId, messages.aliasId,
                    CASE
                        WHEN accounts.id = userId THEN 1
                        ELSE 0
                        END AS isUser,
                    users.displayName AS displayName,
                    users.profilePhotoId AS profilePhotoId
                FROM messages 
                LEFT JOIN users ON messages.userId = users.id
                LEFT JOIN account_states ON account_states.isCurrentAccount = 1
                LEFT JOIN accounts ON accounts.id = account_states.accountId
                WHERE messages.parentMessageId IS NOT NULL
                AND messages.uniqueLinkRedeemed = 0
                AND messages.hasUnknownUris = 1
                AND messages.createdAt > 0
                """
    )
    /**
     * Like getUnknown, but over all conversations and only for replies (parentMessageId IS NOT
     * NULL); date-marker rows are not excluded here. Senders without a users row again give NULL
     * name and photo, and there is no ordering.
     */
    abstract fun unknownCommentLinks(): List<UnknownLinks>

    /**
     * The senders (user or alias ids) of feed events' comments that have no resolved name or are
     * marked dirty, newest first: MessageQueries' parts for them.
     */
    @Query(MessageQueries.unknownLinks + " FROM messages" + MessageQueries.unknownCommentLinksJoin)
    abstract fun unknownCommentSenders(): List<UnknownLinks>

    /**
     * Returns the top-level comments of a conversation, each one preceded by its replies.
     */
    fun getAllComments(conversationId: String): Flowable<List<ConversationItem>> =
        Flowable.defer {
            // Same SQL as getMessages(conversationId), sent raw with ? bound to conversationId so
            // it goes through the raw getMessages and re-emits on changes to messages or
            // message_translation_meta. Flowable.defer builds the query object anew for each
            // subscriber. Among its columns, isRelevantComment is 1 when the sender is the current
            // account, shares its locationId or departmentId, or has it as managerId; if the
            // sender has no users row, only the first test can hold.
            getMessages(
                SimpleSQLiteQuery(
                    "\n                      \n    SELECT messages.id,\n       messages.conversationId,\n       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,\n       CASE\n           WHEN messages.userId = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isUser,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN 'Direct Chat'\n           WHEN messages.messageType = 'header'\n               AND groups == '' THEN 'Private Chat'\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN coalesce(groups.displayName, 'Channel')\n           WHEN messages.aliasId IS NOT NULL THEN aliases.title\n           WHEN messages.userId = accounts.id THEN accounts.displayName\n           ELSE coalesce(users.displayName,\n                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,\n                                  users.email))\n           END                                                      AS recipient,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN 1\n           ELSE 0\n           END                                                      AS isGroup,\n       conversations.messengerList,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN\n               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n                FROM users\n                WHERE users.id = conversations.contactId)\n           WHEN messages.aliasId IS NOT NULL THEN NULL\n           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||\n                                                                                     substr(accounts.secondName, 1, 1)))\n           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n           END                                                      AS initials,\n       CASE\n           WHEN groups.displayName IS NULL THEN 1\n           ELSE 0\n           END                                                      AS isPrivate,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,\n                                                               (SELECT users.profilePhotoId\n                                                                FROM users\n                                                                WHERE users.id = conversations.contactId))\n           WHEN messages.messageType = 'header'\n               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId\n           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId\n           ELSE users.profilePhotoId\n           END                                                      AS photoId,\n       messageType,\n       conversations.type,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN conversations.messengerList\n           ELSE messages.text\n           END                                                      AS internalText,\n       messages.createdAt,\n       messages.updatedAt                                           AS updatedAt,\n       messages.userId,\n       messages.aliasId,\n       messages.additional_data                                     AS additionalData,\n       isUnreadCount                                                AS unreadCount,\n       isEdited                                                     AS edited,\n       messages.quickReplies,\n       messages.deletedBy,\n       CASE\n           WHEN messages.deletedBy = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isDeletedByCurrentUser,\n       messages.attachmentId,\n       highlightedAt,\n       messages.isConfirmed,\n       messages.isError,\n       messages.appIdentityId,\n       messages.hasChildren,\n       messages.parentMessageId,\n       messages.likeCount,\n       messages.like,\n       message_translation_meta.text                                AS translationText,\n       message_translation_meta.hasError                            AS translationHasError,\n       message_translation_meta.isLoading                           AS translationIsLoading,\n       message_translation_meta.direction                           AS translationDirection,\n       messages.detectedLanguage,\n       messages.messageHash,\n       messages.reportId,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus\n           ELSE users.userPresenceStatus\n           END                                                      AS userPresenceStatus,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage\n           ELSE users.userPresenceMessage\n           END                                                      AS userPresenceMessage,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs\n           ELSE users.doNotDisturbs\n           END                                                      AS doNotDisturbs,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled\n           ELSE users.doNotDisturbEnabled\n           END                                                      AS doNotDisturbEnabled,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.timezone\n           ELSE users.timezone\n           END                                                      AS timezone,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.companyName\n           ELSE users.companyName\n           END                                                      AS companyName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.departmentName\n           ELSE users.departmentName\n           END                                                      AS departmentName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.jobTitle\n           ELSE users.jobTitle\n           END                                                      AS jobTitle,\n       aliases.subtitle                                             AS aliasSubtitle,\n       coalesce(groups.permissions, conversations.permissions)      AS permissions,\n       CASE\n           WHEN messages.userId = accounts.id\n               OR accounts.locationId = users.locationId\n               OR accounts.departmentId = users.departmentId\n               OR accounts.id = users.managerId THEN 1\n           ELSE 0\n           END                                                      AS isRelevantComment,\n       organisations.messageRetention                               AS messageRetention\n     FROM messages\n                          LEFT JOIN users ON messages.userId = users.id\n                          LEFT JOIN aliases ON messages.aliasId = aliases.id\n                          LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n                          LEFT JOIN accounts ON accounts.id = account_states.accountId\n                          LEFT JOIN conversations ON messages.conversationId = conversations.id\n                          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                          LEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                          LEFT JOIN message_translation_meta on messages.id = message_translation_meta.id\n                        WHERE messages.conversationId = ?\n                              AND messages.isSingle = 0\n                              AND messages.parentMessageId IS NULL\n                        GROUP BY messages.id\n                        ORDER BY messages.createdAt\n                          DESC\n                    ",
                    arrayOf(conversationId)
                )
            )
                .flatMap { comments ->
                    val commentsWithReplies = mutableListOf<ConversationItem>()
                    // Comments arrive newest first. For each one whose hasChildren is true, a
                    // blocking query on the thread delivering this emission loads its replies:
                    // rows of the same conversation whose parentMessageId is the comment id, with
                    // isSingle = 0, newest first. That reply query joins the translation table by
                    // messageHash against its hash column, not by id as the top-level query does,
                    // and it runs again for every such comment on every emission.
                    comments.forEach { comment ->
                        if (comment.hasChildren == true) {
                            // fetch replies
                            getMessagesBlocking(
                                SimpleSQLiteQuery(
                                    "\n                \n    SELECT messages.id,\n       messages.conversationId,\n       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,\n       CASE\n           WHEN messages.userId = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isUser,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN 'Direct Chat'\n           WHEN messages.messageType = 'header'\n               AND groups == '' THEN 'Private Chat'\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN coalesce(groups.displayName, 'Channel')\n           WHEN messages.aliasId IS NOT NULL THEN aliases.title\n           WHEN messages.userId = accounts.id THEN accounts.displayName\n           ELSE coalesce(users.displayName,\n                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,\n                                  users.email))\n           END                                                      AS recipient,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN 1\n           ELSE 0\n           END                                                      AS isGroup,\n       conversations.messengerList,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN\n               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n                FROM users\n                WHERE users.id = conversations.contactId)\n           WHEN messages.aliasId IS NOT NULL THEN NULL\n           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||\n                                                                                     substr(accounts.secondName, 1, 1)))\n           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n           END                                                      AS initials,\n       CASE\n           WHEN groups.displayName IS NULL THEN 1\n           ELSE 0\n           END                                                      AS isPrivate,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,\n                                                               (SELECT users.profilePhotoId\n                                                                FROM users\n                                                                WHERE users.id = conversations.contactId))\n           WHEN messages.messageType = 'header'\n               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId\n           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId\n           ELSE users.profilePhotoId\n           END                                                      AS photoId,\n       messageType,\n       conversations.type,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN conversations.messengerList\n           ELSE messages.text\n           END                                                      AS internalText,\n       messages.createdAt,\n       messages.updatedAt                                           AS updatedAt,\n       messages.userId,\n       messages.aliasId,\n       messages.additional_data                                     AS additionalData,\n       isUnreadCount                                                AS unreadCount,\n       isEdited                                                     AS edited,\n       messages.quickReplies,\n       messages.deletedBy,\n       CASE\n           WHEN messages.deletedBy = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isDeletedByCurrentUser,\n       messages.attachmentId,\n       highlightedAt,\n       messages.isConfirmed,\n       messages.isError,\n       messages.appIdentityId,\n       messages.hasChildren,\n       messages.parentMessageId,\n       messages.likeCount,\n       messages.like,\n       message_translation_meta.text                                AS translationText,\n       message_translation_meta.hasError                            AS translationHasError,\n       message_translation_meta.isLoading                           AS translationIsLoading,\n       message_translation_meta.direction                           AS translationDirection,\n       messages.detectedLanguage,\n       messages.messageHash,\n       messages.reportId,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus\n           ELSE users.userPresenceStatus\n           END                                                      AS userPresenceStatus,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage\n           ELSE users.userPresenceMessage\n           END                                                      AS userPresenceMessage,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs\n           ELSE users.doNotDisturbs\n           END                                                      AS doNotDisturbs,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled\n           ELSE users.doNotDisturbEnabled\n           END                                                      AS doNotDisturbEnabled,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.timezone\n           ELSE users.timezone\n           END                                                      AS timezone,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.companyName\n           ELSE users.companyName\n           END                                                      AS companyName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.departmentName\n           ELSE users.departmentName\n           END                                                      AS departmentName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.jobTitle\n           ELSE users.jobTitle\n           END                                                      AS jobTitle,\n       aliases.subtitle                                             AS aliasSubtitle,\n       coalesce(groups.permissions, conversations.permissions)      AS permissions,\n       CASE\n           WHEN messages.userId = accounts.id\n               OR accounts.locationId = users.locationId\n               OR accounts.departmentId = users.departmentId\n               OR accounts.id = users.managerId THEN 1\n           ELSE 0\n           END                                                      AS isRelevantComment,\n       organisations.messageRetention                               AS messageRetention\n     FROM messages\n                LEFT JOIN users ON messages.userId = users.id\n                          LEFT JOIN aliases ON messages.aliasId = aliases.id\n                          LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n                          LEFT JOIN accounts ON accounts.id = account_states.accountId\n                          LEFT JOIN conversations ON messages.conversationId = conversations.id\n                          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                          LEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                          LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n                        WHERE messages.conversationId = ?\n                              AND messages.isSingle = 0\n                              AND messages.parentMessageId = ?\n                        GROUP BY messages.id\n                        ORDER BY messages.createdAt\n                          DESC\n            ",
                                    arrayOf(conversationId, comment.id)
                                )
                            ).also { replies -> commentsWithReplies.addAll(replies) }
                        }

                        // Each comment is appended after its replies. Example: comments C2 (newer)
                        // and C1, where C2 has replies R2b (newer) and R2a, give [R2b, R2a, C2,
                        // C1]. A comment whose hasChildren is not true is added alone.
                        commentsWithReplies.add(comment)
                    }

                    // toList copies the buffer into a read-only snapshot; one list is emitted per
                    // upstream emission, so each change to the observed tables rebuilds the whole
                    // thread.
                    Flowable.just(commentsWithReplies.toList())
                }
        }

    /**
     * Read-modify-write on one message: the stored row is loaded, passed to update, and the result
     * handed to the single-argument updateOrInsert. When no row has messageId, update is never
     * called and nothing is written, so this cannot create a message.
     */
    fun updateOrInsert(messageId: String, update: (Message) -> Message) {
        val message = getMessageBlocking(messageId)
        if (message != null) {
            // update may return the same instance it received, mutated, as both helpers below do.
            updateOrInsert(update(message))
        }
    }

    /**
     * Applies a local text edit: the text is replaced, isConfirmed becomes false and isEdited
     * true, which shows up as the edited column in the timeline queries. Nothing happens if the
     * message is not stored.
     */
    fun updateOrInsertLocalEdit(messageId: String, updatedText: String) {
        updateOrInsert(messageId) { message ->
            message.text = updatedText
            message.isConfirmed = false
            message.isEdited = true
            message
        }
    }

    /**
     * Applies a local like or unlike: like is stored as given and likeCount moves by one. Example:
     * likeCount 3 with like true gives 4; likeCount null with like false gives max(0, -1) = 0.
     */
    fun updateOrInsertLocalLike(messageId: String, like: Boolean) {
        updateOrInsert(messageId) { message ->
            message.like = like
            // A missing count is treated as 0 before the adjustment.
            val likeCount = message.likeCount ?: 0L
            // never let the count drop below zero
            message.likeCount = max(0L, if (like) likeCount + 1L else likeCount - 1L)
            // The mutated instance itself goes back to updateOrInsert.
            message
        }
    }
}
