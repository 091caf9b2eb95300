/*
 * Serves the conversation inbox and per-conversation reads and writes. INBOX_ITEM_QUERY builds
 * display rows from the conversation, its contact user, its groups, the current account's defaults
 * and its conversations_states row; items, favouriteItems, archivedItems and the single-item
 * queries add only a WHERE on conversations_states and an order. The flags that select those lists
 * live in conversations_states, while several writers change columns on conversations itself. The
 * dirty_conversations tables hold marker dates that are read and cleared here.
 */
package com.welleno.android.core.data.local.dao

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.notification.NotificationConversation
import app.conversation.Conversation
import app.conversation.ConversationPosition
import io.reactivex.Flowable
import org.joda.time.DateTime

@Dao
abstract class ConversationDao : BlinkDao<Conversation>() {

  /**
   * The groups join matches when a group id occurs anywhere in the conversations.groups text, so a
   * conversation in two groups yields two rows; the account join takes whichever account is
   * flagged current, for its default notification volume.
   */
  companion object {
    /**
     * Values fall back through coalesce: subject to messengerList, photo from conversation to user
     * to group, initials from the user's stored initials to the first letters of first and second
     * name (Ann Lee gives AL), then to the group's initials or the subject's first letter; a NULL
     * second name makes the name branch NULL. isImportant is 1 for unread rows that are important,
     * or whose volume (the conversation's, else the account default) is not hourly and that are
     * favourites, have a contactId starting u-, or use live volume.
     */
    const val INBOX_ITEM_QUERY = """
            SELECT
              conversations.id,
              coalesce(subject, messengerList)                                                                         AS subject,
              coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,
              coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),
                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,
              conversations.type,
              conversations.unreadMessagesCount                                                                        AS unreadCount,
              coalesce(conversations.messagePreview,
                       conversations.latest_message_text)                                                              AS _latestMessage,
              CASE WHEN conversations.unread = 0
                THEN 1
              ELSE 0 END                                                                                               AS isRead,
              conversations.positionDate,
              conversations.lastRead,
              conversations.isLatestError,
              conversations.guestCount,
              conversations.appCount,
              conversations.state,
              conversations.isRestricted as restricted,
              conversations.groups,
              conversations.guestCount,
              conversations.appCount,
              conversations.contactId,
              conversations.messengerList,
              coalesce(groups.permissions,
                       conversations.permissions)                                                                      AS conversationPermissions,
              groups.displayName                                                                                       AS groupName,
              conversations.isFavourite                                                                                AS isFavourite,
              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,
              conversations.description                                                                                AS description,
              conversations.archived                                                                                AS archived,
              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND
                                                                               coalesce(conversations.volumeFrequency,
                                                                                        accounts.notifications_defaultVolume) !=
                                                                               'hourly' AND
                                                                               (conversations.isFavourite OR
                                                                                conversations.contactId LIKE 'u-%' OR
                                                                                coalesce(conversations.volumeFrequency,
                                                                                         accounts.notifications_defaultVolume) =
                                                                                'live'))
                THEN 1
              ELSE 0 END                                                                                               AS isImportant,
              users.userPresenceStatus,
              users.userPresenceMessage,
              users.doNotDisturbs,
              users.doNotDisturbEnabled,
              users.timezone
            FROM conversations
              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'
              LEFT JOIN users ON conversations.contactId = users.id
              LEFT JOIN account_states ON account_states.isCurrentAccount = 1
              LEFT JOIN accounts ON accounts.id = account_states.accountId
              LEFT JOIN conversations_states ON conversations.id = conversations_states.id
        """
  }

  /**
   * Executes the prebuilt query it receives and returns its integer result;
   * updateConversationArchivedState is the caller here.
   */
  @RawQuery
  abstract fun updateConversationByQuery(query: SupportSQLiteQuery?): Int

  /**
   * Non-archived conversations, newest positionDate first; re-emits when any joined table changes.
   */
  @Query("$INBOX_ITEM_QUERY WHERE conversations_states.isArchived = 0 ORDER BY conversations.positionDate DESC")
  abstract fun items(): Flowable<List<InboxItem.Conversation>>

  @Query("$INBOX_ITEM_QUERY WHERE conversations_states.isFavourite = 1 ORDER BY conversations.positionDate DESC")
  abstract fun favouriteItems(): Flowable<List<InboxItem.Conversation>>

  @Query("$INBOX_ITEM_QUERY WHERE conversations_states.isArchived = 1 ORDER BY conversations.positionDate DESC")
  abstract fun archivedItems(): Flowable<List<InboxItem.Conversation>>

  /**
   * getInboxItem and inboxItem run the same query and differ only in whether the emitted item type
   * is nullable; archived conversations are excluded from both.
   */
  @Query("$INBOX_ITEM_QUERY WHERE conversations_states.isArchived = 0 and conversations.id = :id")
  abstract fun getInboxItem(id: String): Flowable<InboxItem.Conversation>


  @Query("$INBOX_ITEM_QUERY WHERE conversations_states.isArchived = 0 and conversations.id = :id")
  abstract fun inboxItem(id: String): Flowable<InboxItem.Conversation?>


  @Query("SELECT * FROM conversations")
  abstract fun conversations(): Flowable<List<Conversation>>

  @Query("SELECT * FROM conversations WHERE id = :id")
  abstract fun getConversation(id: String): Flowable<Conversation>

  /**
   * Returns null when no conversation has this id.
   */
  @WorkerThread
  @Query("SELECT * FROM conversations WHERE id = :id")
  abstract fun getConversationBlocking(id: String): Conversation?

  @Query(
    """
            SELECT id             AS id,
                subject        AS conversationSubject,
                messengerList  AS membersSubject,
                profilePhotoId AS photoUrl
            FROM conversations
            WHERE id = :id
        """
  )
  abstract fun getNotificationConversationBlocking(id: String): NotificationConversation?

  @WorkerThread
  @Query("SELECT * FROM unknown_links WHERE l_type = 'conversation'")
  abstract fun unknownItemsBlocking(): List<UnknownLinks>?

  @Query("SELECT unread FROM conversations WHERE id = :id")
  abstract fun isConversationUnread(id: String?): Boolean

  /**
   * Writes conversations_states, which the list queries and unreadCount read, whereas
   * updateConversationLastRead writes the lastRead column on conversations that INBOX_ITEM_QUERY
   * selects.
   */
  @Query("UPDATE conversations_states SET isRead = 1, lastRead = :date WHERE id = :id")
  abstract fun setConversationRead(id: String, date: DateTime?): Int

  @Query("UPDATE conversations_states SET isRead = 0 WHERE id = :id")
  abstract fun setConversationUnread(id: String?): Int

  @Query("UPDATE conversations SET lastRead = :lastRead WHERE id = :id")
  abstract fun updateConversationLastRead(id: String?, lastRead: String?): Int

  @Update
  abstract fun updateConversation(conversation: Conversation)

  /**
   * Binds isArchived through SimpleSQLiteQuery, which stores a Boolean as 1 or 0, and returns the
   * count of updated rows. It changes conversations.archived, not the
   * conversations_states.isArchived flag that items and archivedItems filter on.
   */
  fun updateConversationArchivedState(
    conversationId: String,
    isArchived: Boolean
  ): Int = updateConversationByQuery(
    SimpleSQLiteQuery(
      "UPDATE conversations SET archived = ? WHERE id = ?",
      arrayOf<Any>(isArchived, conversationId)
    )
  )

  @Query("DELETE FROM conversations WHERE id = :id")
  abstract fun deleteById(id: String)

  /**
   * Existence check folded to 1 or 0 for a Boolean result.
   */
  @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM conversations WHERE id = :id")
  abstract fun hasConversation(id: String): Boolean

  /**
   * Ascending order picks the oldest positionDate, which is the last row of the newest-first inbox
   * lists.
   */
  @Query("SELECT position FROM conversations ORDER BY positionDate ASC LIMIT 1")
  abstract fun lastPositionInbox(): ConversationPosition

  /**
   * Counts conversations_states rows that are unread and not archived, emitting a new count when
   * that table changes.
   */
  @Query("SELECT count(*) FROM conversations_states WHERE isRead = 0 and isArchived = 0")
  abstract fun unreadCount(): Flowable<Int>

  /**
   * Each of these three deletes empties one marker table; the hasAnyClean and isDateIncluded
   * checks below read the same tables.
   */
  @Query("DELETE FROM dirty_conversations_inbox")
  abstract fun deleteDirtyConversationsInboxView()

  @Query("DELETE FROM dirty_conversations_faves")
  abstract fun deleteDirtyConversationsFaveView()

  @Query("DELETE FROM dirty_conversations_archived")
  abstract fun deleteDirtyConversationsArchivedView()

  @Query("SELECT markerDate FROM dirty_conversations_inbox")
  abstract fun hasAnyCleanInbox(): Boolean

  @Query("SELECT markerDate FROM dirty_conversations_archived")
  abstract fun hasAnyCleanArchived(): Boolean

  @Query("SELECT markerDate FROM dirty_conversations_inbox WHERE markerDate = :date")
  abstract fun isDateIncludedInCleanInboxItems(date: String): Boolean

  @Query("SELECT markerDate FROM dirty_conversations_archived WHERE markerDate = :date")
  abstract fun isDateIncludedInCleanArchivedItems(date: String): Boolean

  /**
   * Uses the same substring group match as INBOX_ITEM_QUERY and is true when any matched row for
   * the conversation has invited = 1.
   */
  @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM conversations INNER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%' WHERE invited = 1 AND conversations.id = :id")
  abstract fun isConversationInvitationPending(id: String?): Boolean
}
