/*
 * Stores report messages in the report_messages table and reads them back, either as ReportMessage
 * entities or, for one report, as a ConversationItem joined with users, aliases, accounts,
 * conversations, groups, organisations and translation data. The constructor builds three
 * statement adapters on the shared RoomDatabase: insert-or-replace, delete keyed on id plus
 * reportId, and update-or-abort keyed on the same pair. Each public write method wraps one adapter
 * call in a transaction. Each read acquires a RoomSQLiteQuery, binds any reportId argument, maps
 * cursor columns through the converter fields and closes the cursor and releases the statement in
 * a finally block. The insert and update binders write the same 31 columns in the same order, and
 * getMessages reads them back by name, so a column change must be made in all three places.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.MessageTypeConverter;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.entity.message.ReportMessage;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.core.data.model.ui.inbox.MessageType;

import app.registration.model.MessageRetention;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete data access object for report messages. It holds one database handle, three write
 * adapters and one instance each of the non-static converters. Reads run on the calling thread and
 * block until the cursor has been mapped. Writes each run in their own transaction, or join the
 * caller's transaction if one is open.
 */
@SuppressWarnings("unchecked")
public final class ReportMessageDao_Impl extends ReportMessageDao {
  /**
   * Shared handle used for every query and transaction here. The three adapters are built on the
   * same handle, so their statements run against the same database and transaction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole ReportMessage rows. Because the SQL is INSERT OR REPLACE, a row that breaks a
   * uniqueness constraint is removed and the new one is written in its place, with no error.
   */
  private final EntityInsertionAdapter<ReportMessage> __insertionAdapterOfReportMessage;

  /**
   * Turns the quick-reply list into one string column and back. It is used by both binders,
   * getMessage and getMessages, so the stored text format must stay readable by
   * convertStringToQuickReplyList.
   */
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  /**
   * Maps MessageType to and from the text kept in the messageType column. getMessage reads the
   * same column, so both directions must agree on one spelling.
   */
  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  /**
   * Serialises the Highlight ranges (a list of FromTo) into the ranges column and parses them back
   * in getMessages.
   */
  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  /**
   * Only getMessage uses this, to parse the doNotDisturbs column chosen from either the current
   * account or the message's user.
   */
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  /**
   * Only getMessage uses this, to turn the permissions text taken from the group or the
   * conversation into a list of strings.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Only getMessage uses this, to map the organisation's messageRetention text to a
   * MessageRetention value.
   */
  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  /**
   * Deletes rows matched on both id and reportId. Any field other than those two in the passed
   * entity has no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ReportMessage> __deletionAdapterOfReportMessage;

  /**
   * Rewrites every column of a row matched on id and reportId, and counts the rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<ReportMessage> __updateAdapterOfReportMessage;

  /**
   * Builds the three adapters once. Each adapter keeps its SQL and its bind logic, and both are
   * used again for every entity passed to the write methods.
   */
  public ReportMessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Its placeholder i is filled by index i in bind, so the column list and the
    // bind calls below must stay in the same order.
    this.__insertionAdapterOfReportMessage = new EntityInsertionAdapter<ReportMessage>(__db) {
      @Override
      protected String createQuery() {
        // Lists 31 columns and 31 placeholders. The Highlight pair and the additional_data column
        // are stored flat in this table rather than in tables of their own.
        return "INSERT OR REPLACE INTO `report_messages` (`id`,`conversationId`,`isMentioned`,`text`,`quickReplies`,`messageType`,`createdAt`,`updatedAt`,`userId`,`isConfirmed`,`isError`,`appIdentityId`,`isUnreadCount`,`isEdited`,`isDirty`,`fromPolling`,`attachmentId`,`isSingle`,`like`,`likeCount`,`parentMessageId`,`aliasId`,`deletedBy`,`hasChildren`,`detectedLanguage`,`messageHash`,`reportId`,`eventId`,`additional_data`,`highlightedAt`,`ranges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ReportMessage value) {
        // id and conversationId are bound with bindString and no null check, so the entity is
        // expected to carry non-null values for both.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
        // A Boolean with three states keeps its null. For example isMentioned null binds NULL,
        // TRUE binds 1 and FALSE binds 0, and getMessages turns these back into null, true and
        // false.
        final Integer _tmp;
        if (value.isMentioned() == null) {
          _tmp = null;
        } else {
          _tmp = value.isMentioned() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // The converter's output is stored as is. A null result, whether from a null list or from
        // the converter itself, ends up as NULL in column 5.
        final String _tmp_1 = __quickReplyListConvertor.convertQuickReplyListToString(value.getQuickReplies());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __messageTypeConverter.messageTypeToString(value.getMessageType());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // Timestamps are stored as strings produced by DateTimeConverter. getMessages parses the
        // same strings back with fromTimestamp, so the format must round-trip.
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        final Integer _tmp_5;
        if (value.isConfirmed() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isConfirmed() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isError() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isError() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        if (value.getAppIdentityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppIdentityId());
        }
        final Integer _tmp_7;
        if (value.isUnreadCount() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isUnreadCount() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isEdited() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isEdited() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getFromPolling() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getFromPolling() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_10);
        }
        if (value.getAttachmentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachmentId());
        }
        // isSingle, like and hasChildren are primitive booleans and are always written as 1 or 0,
        // never NULL.
        final int _tmp_11 = value.isSingle() ? 1 : 0;
        stmt.bindLong(18, _tmp_11);
        final int _tmp_12 = value.getLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_12);
        // likeCount is stored as an integer or NULL. getMessages reads it back as a Long.
        if (value.getLikeCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLikeCount());
        }
        if (value.getParentMessageId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getParentMessageId());
        }
        if (value.getAliasId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAliasId());
        }
        if (value.getDeletedBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeletedBy());
        }
        final int _tmp_13 = value.getHasChildren() ? 1 : 0;
        stmt.bindLong(24, _tmp_13);
        if (value.getDetectedLanguage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDetectedLanguage());
        }
        if (value.getMessageHash() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMessageHash());
        }
        // reportId is the second half of the key used by delete and update, and is bound without a
        // null check.
        stmt.bindString(27, value.getReportId());
        if (value.getEventId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventId());
        }
        // AdditionalData is stored flat as a single column. A missing object and an object whose
        // data is null both write NULL, so both come back from getMessages as no AdditionalData at
        // all.
        final AdditionalData _tmp_14 = value.getAdditionalData();
        if (_tmp_14 != null) {
          if (_tmp_14.getData() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_14.getData());
          }
        } else {
          stmt.bindNull(29);
        }
        // Highlight spans two columns. When it is absent both are set to NULL, which is the only
        // case in which getMessages returns a null Highlight.
        final Highlight _tmp_15 = value.getHighlight();
        if (_tmp_15 != null) {
          final String _tmp_16 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_15.getHighlightedAt());
          if (_tmp_16 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_16);
          }
          final String _tmp_17 = __fromToConvertor.convertFromToToString(_tmp_15.getRanges());
          if (_tmp_17 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_17);
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    // Delete adapter, used by delete(ReportMessage...).
    this.__deletionAdapterOfReportMessage = new EntityDeletionOrUpdateAdapter<ReportMessage>(__db) {
      @Override
      protected String createQuery() {
        // Both id and reportId must match, so a message id stored under another report is left in
        // place.
        return "DELETE FROM `report_messages` WHERE `id` = ? AND `reportId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ReportMessage value) {
        // Only the two key columns are read from the entity, in the order of the two placeholders.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getReportId());
      }
    };
    // Update adapter. OR ABORT stops the current statement if the new values break a constraint,
    // and the enclosing transaction in update then ends without being marked successful.
    this.__updateAdapterOfReportMessage = new EntityDeletionOrUpdateAdapter<ReportMessage>(__db) {
      @Override
      protected String createQuery() {
        // SET rewrites all 31 columns, key columns included, and the WHERE clause adds
        // placeholders 32 and 33.
        return "UPDATE OR ABORT `report_messages` SET `id` = ?,`conversationId` = ?,`isMentioned` = ?,`text` = ?,`quickReplies` = ?,`messageType` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`isConfirmed` = ?,`isError` = ?,`appIdentityId` = ?,`isUnreadCount` = ?,`isEdited` = ?,`isDirty` = ?,`fromPolling` = ?,`attachmentId` = ?,`isSingle` = ?,`like` = ?,`likeCount` = ?,`parentMessageId` = ?,`aliasId` = ?,`deletedBy` = ?,`hasChildren` = ?,`detectedLanguage` = ?,`messageHash` = ?,`reportId` = ?,`eventId` = ?,`additional_data` = ?,`highlightedAt` = ?,`ranges` = ? WHERE `id` = ? AND `reportId` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ReportMessage value) {
        // Placeholders 1 to 31 are bound exactly as in the insert adapter, so both binders must be
        // edited together.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
        final Integer _tmp;
        if (value.isMentioned() == null) {
          _tmp = null;
        } else {
          _tmp = value.isMentioned() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        final String _tmp_1 = __quickReplyListConvertor.convertQuickReplyListToString(value.getQuickReplies());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __messageTypeConverter.messageTypeToString(value.getMessageType());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        final Integer _tmp_5;
        if (value.isConfirmed() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isConfirmed() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.isError() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isError() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_6);
        }
        if (value.getAppIdentityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppIdentityId());
        }
        final Integer _tmp_7;
        if (value.isUnreadCount() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isUnreadCount() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isEdited() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isEdited() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getFromPolling() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getFromPolling() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_10);
        }
        if (value.getAttachmentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachmentId());
        }
        final int _tmp_11 = value.isSingle() ? 1 : 0;
        stmt.bindLong(18, _tmp_11);
        final int _tmp_12 = value.getLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_12);
        if (value.getLikeCount() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getLikeCount());
        }
        if (value.getParentMessageId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getParentMessageId());
        }
        if (value.getAliasId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAliasId());
        }
        if (value.getDeletedBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDeletedBy());
        }
        final int _tmp_13 = value.getHasChildren() ? 1 : 0;
        stmt.bindLong(24, _tmp_13);
        if (value.getDetectedLanguage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDetectedLanguage());
        }
        if (value.getMessageHash() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getMessageHash());
        }
        stmt.bindString(27, value.getReportId());
        if (value.getEventId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEventId());
        }
        final AdditionalData _tmp_14 = value.getAdditionalData();
        if (_tmp_14 != null) {
          if (_tmp_14.getData() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_14.getData());
          }
        } else {
          stmt.bindNull(29);
        }
        final Highlight _tmp_15 = value.getHighlight();
        if (_tmp_15 != null) {
          final String _tmp_16 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_15.getHighlightedAt());
          if (_tmp_16 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_16);
          }
          final String _tmp_17 = __fromToConvertor.convertFromToToString(_tmp_15.getRanges());
          if (_tmp_17 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_17);
          }
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // The WHERE key is taken from the same entity as the SET values. If an entity's id or
        // reportId differs from every stored row, nothing is changed and the update counts 0.
        stmt.bindString(32, value.getId());
        stmt.bindString(33, value.getReportId());
      }
    };
  }

  /**
   * Returns the newest message stored for reportId, shaped for display with sender, conversation,
   * presence and translation fields resolved by the query. Returns null when the report has no
   * message.
   */
  @Override
  public ConversationItem getMessage(final String reportId) {
    // Every join is a LEFT JOIN, so missing users, aliases, conversations or groups give NULL
    // columns rather than dropping the message. The current account is the one whose
    // account_states row has isCurrentAccount = 1. Groups match when the conversation's groups
    // text contains the group id. Because that match and the other joins can yield several rows
    // per message, GROUP BY messages.id keeps one row for each message. For example, a header
    // message in a direct conversation gets recipient 'Direct Chat' and its photo from the
    // contact.
    final String _sql = "\n    SELECT messages.id,\n       messages.conversationId,\n       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,\n       CASE\n           WHEN messages.userId = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isUser,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN 'Direct Chat'\n           WHEN messages.messageType = 'header'\n               AND groups == '' THEN 'Private Chat'\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN coalesce(groups.displayName, 'Channel')\n           WHEN messages.aliasId IS NOT NULL THEN aliases.title\n           WHEN messages.userId = accounts.id THEN accounts.displayName\n           ELSE coalesce(users.displayName,\n                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,\n                                  users.email))\n           END                                                      AS recipient,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN 1\n           ELSE 0\n           END                                                      AS isGroup,\n       conversations.messengerList,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN\n               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n                FROM users\n                WHERE users.id = conversations.contactId)\n           WHEN messages.aliasId IS NOT NULL THEN NULL\n           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||\n                                                                                     substr(accounts.secondName, 1, 1)))\n           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n           END                                                      AS initials,\n       CASE\n           WHEN groups.displayName IS NULL THEN 1\n           ELSE 0\n           END                                                      AS isPrivate,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,\n                                                               (SELECT users.profilePhotoId\n                                                                FROM users\n                                                                WHERE users.id = conversations.contactId))\n           WHEN messages.messageType = 'header'\n               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId\n           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId\n           ELSE users.profilePhotoId\n           END                                                      AS photoId,\n       messageType,\n       conversations.type,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN conversations.messengerList\n           ELSE messages.text\n           END                                                      AS internalText,\n       messages.createdAt,\n       messages.updatedAt                                           AS updatedAt,\n       messages.userId,\n       messages.aliasId,\n       messages.additional_data                                     AS additionalData,\n       isUnreadCount                                                AS unreadCount,\n       isEdited                                                     AS edited,\n       messages.quickReplies,\n       messages.deletedBy,\n       CASE\n           WHEN messages.deletedBy = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isDeletedByCurrentUser,\n       messages.attachmentId,\n       highlightedAt,\n       messages.isConfirmed,\n       messages.isError,\n       messages.appIdentityId,\n       messages.hasChildren,\n       messages.parentMessageId,\n       messages.likeCount,\n       messages.like,\n       message_translation_meta.text                                AS translationText,\n       message_translation_meta.hasError                            AS translationHasError,\n       message_translation_meta.isLoading                           AS translationIsLoading,\n       message_translation_meta.direction                           AS translationDirection,\n       messages.detectedLanguage,\n       messages.messageHash,\n       messages.reportId,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus\n           ELSE users.userPresenceStatus\n           END                                                      AS userPresenceStatus,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage\n           ELSE users.userPresenceMessage\n           END                                                      AS userPresenceMessage,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs\n           ELSE users.doNotDisturbs\n           END                                                      AS doNotDisturbs,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled\n           ELSE users.doNotDisturbEnabled\n           END                                                      AS doNotDisturbEnabled,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.timezone\n           ELSE users.timezone\n           END                                                      AS timezone,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.companyName\n           ELSE users.companyName\n           END                                                      AS companyName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.departmentName\n           ELSE users.departmentName\n           END                                                      AS departmentName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.jobTitle\n           ELSE users.jobTitle\n           END                                                      AS jobTitle,\n       aliases.subtitle                                             AS aliasSubtitle,\n       coalesce(groups.permissions, conversations.permissions)      AS permissions,\n       CASE\n           WHEN messages.userId = accounts.id\n               OR accounts.locationId = users.locationId\n               OR accounts.departmentId = users.departmentId\n               OR accounts.id = users.managerId THEN 1\n           ELSE 0\n           END                                                      AS isRelevantComment,\n       organisations.messageRetention                               AS messageRetention\n    \n        FROM report_messages messages\n        \n    LEFT JOIN users ON messages.userId = users.id\n    LEFT JOIN aliases ON messages.aliasId = aliases.id\n    LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n    LEFT JOIN accounts ON accounts.id = account_states.accountId\n    LEFT JOIN conversations ON messages.conversationId = conversations.id\n    LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n    LEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid\n    LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n    \n        WHERE messages.reportId = ?  \n        GROUP BY messages.id  \n        ORDER BY messages.createdAt  \n        DESC\n    ";
    // One argument slot is reserved. The pooled statement is handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reportId);
    // Throws if called from inside a suspending transaction, since this blocking query would run
    // outside it.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor must
    // be closed by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions follow the order of the SELECT list above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfConversationId = 1;
      final int _cursorIndexOfConversationTitle = 2;
      final int _cursorIndexOfIsUser = 3;
      final int _cursorIndexOfRecipient = 4;
      final int _cursorIndexOfIsGroup = 5;
      final int _cursorIndexOfInitials = 7;
      final int _cursorIndexOfIsPrivate = 8;
      final int _cursorIndexOfPhotoId = 9;
      final int _cursorIndexOfMessageType = 10;
      final int _cursorIndexOfConversationType = 11;
      final int _cursorIndexOfInternalText = 12;
      final int _cursorIndexOfCreatedAt = 13;
      final int _cursorIndexOfUpdatedAt = 14;
      final int _cursorIndexOfUserId = 15;
      final int _cursorIndexOfAliasId = 16;
      final int _cursorIndexOfAdditionalData = 17;
      final int _cursorIndexOfIsUnreadCount = 18;
      final int _cursorIndexOfIsEdited = 19;
      final int _cursorIndexOfQuickReplies = 20;
      final int _cursorIndexOfDeletedBy = 21;
      final int _cursorIndexOfIsDeletedByCurrentUser = 22;
      final int _cursorIndexOfHighlightedAt = 24;
      final int _cursorIndexOfIsConfirmed = 25;
      final int _cursorIndexOfIsError = 26;
      final int _cursorIndexOfAppIdentityId = 27;
      final int _cursorIndexOfHasChildren = 28;
      final int _cursorIndexOfParentMessageId = 29;
      final int _cursorIndexOfLikeCount = 30;
      final int _cursorIndexOfLike = 31;
      final int _cursorIndexOfTranslationText = 32;
      final int _cursorIndexOfTranslationHasError = 33;
      final int _cursorIndexOfTranslationIsLoading = 34;
      final int _cursorIndexOfTranslationDirection = 35;
      final int _cursorIndexOfDetectedLanguage = 36;
      final int _cursorIndexOfMessageHash = 37;
      final int _cursorIndexOfReportId = 38;
      final int _cursorIndexOfUserPresenceStatus = 39;
      final int _cursorIndexOfUserPresenceMessage = 40;
      final int _cursorIndexOfDoNotDisturbs = 41;
      final int _cursorIndexOfDoNotDisturbEnabled = 42;
      final int _cursorIndexOfTimezone = 43;
      final int _cursorIndexOfCompanyName = 44;
      final int _cursorIndexOfDepartmentName = 45;
      final int _cursorIndexOfJobTitle = 46;
      final int _cursorIndexOfAliasSubtitle = 47;
      final int _cursorIndexOfPermissions = 48;
      final int _cursorIndexOfIsRelevantComment = 49;
      final int _cursorIndexOfMessageRetention = 50;
      // Stays null when the report has no rows, and that null is returned to the caller.
      final ConversationItem _result;
      // Only the first row is mapped. With ORDER BY createdAt DESC, that is the most recent
      // message for the report.
      if (_cursor.moveToFirst()) {
        final String _tmpBaseId;
        // The message id is read with no null check because it comes from report_messages itself
        // rather than from a joined table.
        _tmpBaseId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConversationId;
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpConversationTitle;
        if (_cursor.isNull(_cursorIndexOfConversationTitle)) {
          _tmpConversationTitle = null;
        } else {
          _tmpConversationTitle = _cursor.getString(_cursorIndexOfConversationTitle);
        }
        final boolean _tmpIsUser;
        final int _tmp;
        // isUser comes from a CASE that yields only 1 or 0, so it is read as a primitive boolean.
        _tmp = _cursor.getInt(_cursorIndexOfIsUser);
        _tmpIsUser = _tmp != 0;
        final String _tmpRecipient;
        if (_cursor.isNull(_cursorIndexOfRecipient)) {
          _tmpRecipient = null;
        } else {
          _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        // isGroup is also 0 or 1 from a CASE, but it is kept as a Boolean wrapper because that is
        // the type ConversationItem takes.
        if (_cursor.isNull(_cursorIndexOfIsGroup)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final Boolean _tmpIsPrivate;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
        }
        if (_tmp_2 == null) {
          _tmpIsPrivate = null;
        } else {
          _tmpIsPrivate = _tmp_2 != 0;
        }
        final String _tmpPhotoId;
        if (_cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final MessageType _tmpMessageType_1;
        // The converter receives the raw string, null included, and decides the MessageType for a
        // missing value.
        _tmpMessageType_1 = __messageTypeConverter.stringToMessageType(_tmpMessageType);
        final String _tmpConversationType;
        if (_cursor.isNull(_cursorIndexOfConversationType)) {
          _tmpConversationType = null;
        } else {
          _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
        }
        final String _tmpInternalText;
        if (_cursor.isNull(_cursorIndexOfInternalText)) {
          _tmpInternalText = null;
        } else {
          _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
        }
        String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        // Reads go through the static fromTimestamp while writes use DateTimeConverter.INSTANCE. A
        // null string is passed straight to the converter.
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
        String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpAdditionalData;
        if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
          _tmpAdditionalData = null;
        } else {
          _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
        }
        // The isUnreadCount column is written as 1, 0 or NULL by the binders, so this count is 1,
        // 0 or null for report messages.
        final Integer _tmpUnReadCount;
        if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
          _tmpUnReadCount = null;
        } else {
          _tmpUnReadCount = _cursor.getInt(_cursorIndexOfIsUnreadCount);
        }
        final Boolean _tmpEdited;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsEdited)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsEdited);
        }
        if (_tmp_5 == null) {
          _tmpEdited = null;
        } else {
          _tmpEdited = _tmp_5 != 0;
        }
        String _tmpQuickReplies;
        if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
          _tmpQuickReplies = null;
        } else {
          _tmpQuickReplies = _cursor.getString(_cursorIndexOfQuickReplies);
        }
        final List<QuickReply> _tmpQuickReplies_1;
        _tmpQuickReplies_1 = __quickReplyListConvertor.convertStringToQuickReplyList(_tmpQuickReplies);
        final String _tmpDeletedBy;
        if (_cursor.isNull(_cursorIndexOfDeletedBy)) {
          _tmpDeletedBy = null;
        } else {
          _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
        }
        final Boolean _tmpIsDeletedByCurrentUser;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
        }
        if (_tmp_6 == null) {
          _tmpIsDeletedByCurrentUser = null;
        } else {
          _tmpIsDeletedByCurrentUser = _tmp_6 != 0;
        }
        String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfHighlightedAt);
        }
        final DateTime _tmpHighlightedAt;
        _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_7);
        final boolean _tmpConfirmed;
        final int _tmp_8;
        // isConfirmed and isError are read with getInt and no null check, giving primitive
        // booleans. getMessages instead keeps a stored NULL as null.
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        _tmpConfirmed = _tmp_8 != 0;
        final boolean _tmpIsError;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsError);
        _tmpIsError = _tmp_9 != 0;
        final String _tmpAppIdentityId;
        if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
          _tmpAppIdentityId = null;
        } else {
          _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
        }
        final Boolean _tmpHasChildren;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfHasChildren)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfHasChildren);
        }
        if (_tmp_10 == null) {
          _tmpHasChildren = null;
        } else {
          _tmpHasChildren = _tmp_10 != 0;
        }
        final String _tmpParentMessageId;
        if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
          _tmpParentMessageId = null;
        } else {
          _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        final Integer _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        final Boolean _tmpLike;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfLike)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfLike);
        }
        if (_tmp_11 == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp_11 != 0;
        }
        final String _tmpTranslationText;
        if (_cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        final Boolean _tmpTranslationHasError;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTranslationHasError)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfTranslationHasError);
        }
        if (_tmp_12 == null) {
          _tmpTranslationHasError = null;
        } else {
          _tmpTranslationHasError = _tmp_12 != 0;
        }
        final Boolean _tmpTranslationIsLoading;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfTranslationIsLoading)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfTranslationIsLoading);
        }
        if (_tmp_13 == null) {
          _tmpTranslationIsLoading = null;
        } else {
          _tmpTranslationIsLoading = _tmp_13 != 0;
        }
        final String _tmpTranslationDirection;
        if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _tmpTranslationDirection = null;
        } else {
          _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
        }
        final String _tmpDetectedLanguage;
        if (_cursor.isNull(_cursorIndexOfDetectedLanguage)) {
          _tmpDetectedLanguage = null;
        } else {
          _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
        }
        final String _tmpMessageHash;
        if (_cursor.isNull(_cursorIndexOfMessageHash)) {
          _tmpMessageHash = null;
        } else {
          _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
        }
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final UserStatus _tmpUserPresenceStatus;
        String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
        }
        // The presence status string is taken from the current account when the message is the
        // user's own, and from the users row otherwise.
        _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_14);
        final String _tmpUserPresenceMessage;
        if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
        String _tmpDoNotDisturbs;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
          _tmpDoNotDisturbs = null;
        } else {
          _tmpDoNotDisturbs = _cursor.getString(_cursorIndexOfDoNotDisturbs);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs_1;
        // The doNotDisturbs text comes from either the account or the user, as chosen in the
        // query, and is parsed into a list here.
        _tmpDoNotDisturbs_1 = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmpDoNotDisturbs);
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
        }
        if (_tmp_15 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_15 != 0;
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpDepartmentName;
        if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpAliasSubTitle;
        if (_cursor.isNull(_cursorIndexOfAliasSubtitle)) {
          _tmpAliasSubTitle = null;
        } else {
          _tmpAliasSubTitle = _cursor.getString(_cursorIndexOfAliasSubtitle);
        }
        String _tmpPermissions;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
        }
        final List<String> _tmpPermissions_1;
        // Permissions prefer the group's value and fall back to the conversation's, through
        // coalesce in the query.
        _tmpPermissions_1 = __stringListConverter.convertStringToStringList(_tmpPermissions);
        final Boolean _tmpIsRelevantComment;
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
        }
        if (_tmp_16 == null) {
          _tmpIsRelevantComment = null;
        } else {
          _tmpIsRelevantComment = _tmp_16 != 0;
        }
        String _tmpMessageRetention;
        if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
          _tmpMessageRetention = null;
        } else {
          _tmpMessageRetention = _cursor.getString(_cursorIndexOfMessageRetention);
        }
        final MessageRetention _tmpMessageRetention_1;
        // Retention comes from the organisation linked to the current account. It does not depend
        // on the message itself.
        _tmpMessageRetention_1 = __messageRetentionConverter.stringToMessageRetention(_tmpMessageRetention);
        // Arguments are positional and follow ConversationItem's constructor order, not the column
        // order. Any change to that constructor must be matched here, including the literal null
        // positions.
        _result = new ConversationItem(_tmpBaseId,_tmpConversationId,_tmpConversationTitle,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType_1,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpConversationType,_tmpConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnReadCount,_tmpEdited,_tmpHighlightedAt,null,null,_tmpIsPrivate,_tmpPermissions_1,null,_tmpQuickReplies_1,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpReportId,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs_1,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubTitle,_tmpIsRelevantComment,_tmpMessageRetention_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row of report_messages as ReportMessage entities, with no filter or ordering, and
   * rebuilds the AdditionalData and Highlight objects from their flat columns.
   */
  @Override
  public List<ReportMessage> getMessages() {
    final String _sql = "SELECT * FROM report_messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMentioned");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "quickReplies");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "isError");
      final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentityId");
      final int _cursorIndexOfIsUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadCount");
      final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfFromPolling = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPolling");
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfIsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingle");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasId");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedBy");
      final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
      final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedLanguage");
      final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "messageHash");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedAt");
      final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<ReportMessage> _result = new ArrayList<ReportMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportMessage _item;
        final String _tmpId;
        // id and conversationId are read with no null check, matching the binders that always
        // write them.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        final Boolean _tmpIsMentioned;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMentioned)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMentioned);
        }
        if (_tmp == null) {
          _tmpIsMentioned = null;
        } else {
          _tmpIsMentioned = _tmp != 0;
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        String _tmpQuickReplies;
        if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
          _tmpQuickReplies = null;
        } else {
          _tmpQuickReplies = _cursor.getString(_cursorIndexOfQuickReplies);
        }
        final List<QuickReply> _tmpQuickReplies_1;
        _tmpQuickReplies_1 = __quickReplyListConvertor.convertStringToQuickReplyList(_tmpQuickReplies);
        String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final MessageType _tmpMessageType_1;
        _tmpMessageType_1 = __messageTypeConverter.stringToMessageType(_tmpMessageType);
        String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
        String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Boolean _tmpIsConfirmed;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        }
        if (_tmp_3 == null) {
          _tmpIsConfirmed = null;
        } else {
          _tmpIsConfirmed = _tmp_3 != 0;
        }
        final Boolean _tmpIsError;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsError);
        }
        if (_tmp_4 == null) {
          _tmpIsError = null;
        } else {
          _tmpIsError = _tmp_4 != 0;
        }
        final String _tmpAppIdentityId;
        if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
          _tmpAppIdentityId = null;
        } else {
          _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
        }
        final Boolean _tmpIsUnreadCount;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
        }
        if (_tmp_5 == null) {
          _tmpIsUnreadCount = null;
        } else {
          _tmpIsUnreadCount = _tmp_5 != 0;
        }
        final Boolean _tmpIsEdited;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsEdited)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsEdited);
        }
        if (_tmp_6 == null) {
          _tmpIsEdited = null;
        } else {
          _tmpIsEdited = _tmp_6 != 0;
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        if (_tmp_7 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_7 != 0;
        }
        final Boolean _tmpFromPolling;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFromPolling)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfFromPolling);
        }
        if (_tmp_8 == null) {
          _tmpFromPolling = null;
        } else {
          _tmpFromPolling = _tmp_8 != 0;
        }
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        // These three columns are always written as 1 or 0, so they are read as primitives with no
        // null check.
        final boolean _tmpIsSingle;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsSingle);
        _tmpIsSingle = _tmp_9 != 0;
        final boolean _tmpLike;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_10 != 0;
        // likeCount is read as a Long. A NULL stays null rather than becoming 0.
        final Long _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        }
        final String _tmpParentMessageId;
        if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
          _tmpParentMessageId = null;
        } else {
          _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpDeletedBy;
        if (_cursor.isNull(_cursorIndexOfDeletedBy)) {
          _tmpDeletedBy = null;
        } else {
          _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
        }
        final boolean _tmpHasChildren;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHasChildren);
        _tmpHasChildren = _tmp_11 != 0;
        final String _tmpDetectedLanguage;
        if (_cursor.isNull(_cursorIndexOfDetectedLanguage)) {
          _tmpDetectedLanguage = null;
        } else {
          _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
        }
        final String _tmpMessageHash;
        if (_cursor.isNull(_cursorIndexOfMessageHash)) {
          _tmpMessageHash = null;
        } else {
          _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
        }
        final String _tmpReportId;
        // reportId is read with no null check, since both write paths always bind it.
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        // An AdditionalData object is built only when the column is not NULL. So an entity saved
        // with AdditionalData whose data is null comes back with no AdditionalData.
        final AdditionalData _tmpAdditionalData;
        final boolean _tmp_12;
        _tmp_12 = _cursor.isNull(_cursorIndexOfAdditionalData);
        if (!_tmp_12) {
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfAdditionalData);
          }
          _tmpAdditionalData = new AdditionalData(_tmp_13);
        } else {
          _tmpAdditionalData = null;
        }
        final Highlight _tmpHighlight;
        // The Highlight is null only when both columns are NULL. For example, a row with a
        // highlightedAt string and NULL ranges gives a Highlight whose ranges come from the
        // converter called with null.
        if (_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges)) {
          _tmpHighlight = null;
        } else {
          String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfHighlightedAt);
          }
          final DateTime _tmpHighlightedAt;
          _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_14);
          final List<FromTo> _tmpRanges;
          String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfRanges)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfRanges);
          }
          _tmpRanges = __fromToConvertor.convertStringToFromToList(_tmp_15);
          _tmpHighlight = new Highlight(_tmpHighlightedAt,_tmpRanges);
        }
        // Arguments follow ReportMessage's constructor order, not the column order. AdditionalData
        // and Highlight, for instance, sit among the other arguments.
        _item = new ReportMessage(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies_1,_tmpMessageType_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash,_tmpReportId,_tmpEventId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the eventId of a row for reportId. It returns null when no row exists or when the
   * stored eventId is NULL, and callers cannot tell these two cases apart.
   */
  @Override
  public String getReportMessageEventId(final String reportId) {
    // There is no ORDER BY, so when several rows share the reportId, the row whose eventId is
    // returned is whichever SQLite yields first.
    final String _sql = "SELECT eventId FROM report_messages WHERE reportId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reportId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists alias ids that report messages refer to but the aliases table lacks. There is no
   * DISTINCT, so an alias used by several messages appears once per message.
   */
  @Override
  public List<String> getUnknownReportMessageAliases() {
    final String _sql = "\n        SELECT aliasId FROM report_messages WHERE aliasId IS NOT NULL AND aliasId NOT IN (SELECT id FROM aliases)\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUnknownReportMessageUsers() {
    // A message with a NULL userId makes the NOT IN test NULL rather than true, so such messages
    // never appear in the result.
    final String _sql = "\n        SELECT userId FROM report_messages WHERE userId NOT IN (SELECT id FROM users)\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds senders whose display data is missing or flagged dirty. The id is the message's aliasId
   * when set, otherwise its userId. Only that id column is read into each UnknownLinks, with null
   * as the first argument.
   */
  @Override
  public List<UnknownLinks> unknownLinks() {
    // recipient is NULL when an aliased message has no aliases row, or when a user message has no
    // users row and the message is not the current account's. For example, a message with aliasId
    // A and no alias A is returned with id A. isItemDirty prefers the alias flag over the user
    // flag, and DISTINCT drops repeated triples.
    final String _sql = "\n        \n    SELECT DISTINCT CASE\n                          WHEN messages.aliasId IS NOT NULL\n                              THEN aliases.title\n                          WHEN messages.userId = accounts.id\n                              THEN accounts.displayName\n                          ELSE coalesce(aliases.title, users.displayName,\n                                        coalesce(users.firstName || ' ' || users.secondName,\n                                                 users.firstName, users.secondName, users.email))\n                          END                                     AS recipient,\n                      coalesce(messages.aliasId, messages.userId) AS id,\n                      coalesce(aliases.isDirty, users.isDirty)    AS isItemDirty\n     FROM report_messages messages\n        LEFT JOIN users ON messages.userId = users.id\n        LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n        LEFT JOIN accounts ON accounts.id = account_states.accountId\n        LEFT JOIN aliases aliases ON aliases.id = messages.aliasId\n        WHERE (recipient ISNULL OR isItemDirty)\n        ORDER BY messages.createdAt DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmpId;
        // The id is read by position 1, the coalesced aliasId or userId. Position 0, the
        // recipient, is not read.
        if (_cursor.isNull(1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(1);
        }
        _item = new UnknownLinks(null,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes each passed entity by its id and reportId within one transaction. If any delete
   * throws, the transaction is not marked successful and none of the deletes take effect. The
   * count of removed rows is not returned.
   */
  @Override
  public void delete(final ReportMessage... reportMessages) {
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful and end must stay in this order. endTransaction in finally commits
    // only if setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportMessage.handleMultiple(reportMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one message inside its own transaction, or inside the caller's transaction
   * when one is open.
   */
  @Override
  public void insert(final ReportMessage reportMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportMessage.insert(reportMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every passed entity in one transaction and returns the total number of rows changed.
   * Entities that match no row add 0, so the result can be smaller than the number of arguments.
   */
  @Override
  public int update(final ReportMessage... reportMessages) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result +=__updateAdapterOfReportMessage.handleMultiple(reportMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Inserts or replaces all passed messages in one transaction. A failure on any of them rolls
   * back the whole batch.
   */
  @Override
  public void insert(final ReportMessage... reportMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportMessage.insert(reportMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one message and returns 1 if a row with its id and reportId was found, or 0 otherwise.
   */
  @Override
  public int update(final ReportMessage reportMessages) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfReportMessage.handle(reportMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * List form of the batch insert, with the same all-or-nothing transaction as the varargs form.
   */
  @Override
  public void insert(final List<? extends ReportMessage> reportMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportMessage.insert(reportMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: every converter this class uses is either created in its own fields or
   * reached statically, so none has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
