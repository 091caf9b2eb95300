/*
 * Maps rows of the messages table to and from Message objects, and reads ConversationItem rows
 * that join each message with its sender, alias, the current account, its conversation, group,
 * organisation and translation data. Writes go through three adapters built in the constructor
 * (insert-or-replace, delete by id, update by id) and nine reusable SharedSQLiteStatement objects
 * for fixed deletes and flag updates; each is acquired, bound, run and released on every call.
 * Reads come in two forms: Flowable ones that re-run whenever one of their listed tables changes,
 * and blocking ones that run once on the calling thread. Every ConversationItem read goes through
 * one private cursor converter that finds columns by name, so the same mapping serves the wide
 * join, SELECT * of messages and caller-supplied queries. List, enum, date and status values pass
 * through the converter fields on the way in and on the way out.
 */
package com.welleno.android.core.data.local.dao;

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
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.core.data.model.ui.inbox.MessageType;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.registration.model.MessageRetention;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `messages` table. The conversation reads return ConversationItem rows; a
 * column the item has but a query does not select stays null (or false/0 for the primitive
 * fields). Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // Database that every adapter, shared statement and query runs against. It also supplies the
  // beginTransaction, setTransactionSuccessful and endTransaction calls that the write methods
  // wrap around their statements.
  private final RoomDatabase __db;

  // Binds a Message to the 30-column INSERT OR REPLACE below. An insert whose id already exists
  // replaces the stored row instead of failing, which lets callers re-save a message they already
  // hold without checking first.
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  // Deletes by the id column alone, so any Message instance that carries the right id removes the
  // stored row, whatever its other fields hold.
  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  // Rewrites every stored column of the row whose id matches the Message's id. A Message whose id
  // is not in the table changes nothing and counts as zero rows; it is never inserted.
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  // Converters are plain instances owned by this DAO and shared by every bind and read below;
  // DateTimeConverter and UserStatusConverter are used through their INSTANCE objects instead of
  // fields.
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  // Each SharedSQLiteStatement compiles its SQL on first acquire and hands the same compiled
  // statement to later callers; if it is already checked out, acquire builds a fresh one. Every
  // acquire in this class is paired with a release in a finally block so the statement can be
  // reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyForConversation;

  private final SharedSQLiteStatement __preparedStmtOfCleanupUnreferencedMessages;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForConversationId;

  private final SharedSQLiteStatement __preparedStmtOfMarkNotFromPollingForFeedComments;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfSetHasChildren;

  // Builds all adapters and shared statements up front; none of them compiles its SQL until it is
  // first acquired, so constructing the DAO does not touch the database.
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes in bind(): the n-th column takes index n,
        // so adding or moving a column means changing this list and every index after it. REPLACE
        // deletes the old row and inserts a new one, so any column of messages missing from this
        // list takes its default instead of keeping its old value.
        return "INSERT OR REPLACE INTO `messages` (`id`,`conversationId`,`isMentioned`,`text`,`quickReplies`,`messageType`,`createdAt`,`updatedAt`,`userId`,`isConfirmed`,`isError`,`appIdentityId`,`isUnreadCount`,`isEdited`,`isDirty`,`fromPolling`,`attachmentId`,`isSingle`,`like`,`likeCount`,`parentMessageId`,`aliasId`,`deletedBy`,`hasChildren`,`detectedLanguage`,`messageHash`,`reportId`,`additional_data`,`highlightedAt`,`ranges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Message value) {
        // id and conversationId are bound with bindString and no null check; Android's bindString
        // rejects null with an exception, so both fields must be set before a Message is inserted.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
        // Nullable Boolean columns keep three states: null becomes SQL NULL, true becomes 1, false
        // becomes 0. The readers turn any non-zero value back into true and NULL back into null,
        // so the value round-trips unchanged.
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
        // A null result from a converter is stored as SQL NULL rather than as an empty string, and
        // the readers pass NULL straight back into the matching string-to-list converter.
        final String _tmp_1 = __quickReplyListConvertor.convertQuickReplyListToString(value.getQuickReplies());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The message type is stored as the converter's string form; deleteLocalMessage and
        // cleanupUnreferencedMessages compare this stored text against the literals 'create' and
        // 'text_changed', so changing the converter's output changes what those deletes match.
        final String _tmp_2 = __messageTypeConverter.messageTypeToString(value.getMessageType());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // createdAt and updatedAt are each run through DateTimeConverter and bound as strings. The
        // ORDER BY createdAt and createdAt comparisons in the queries below work on these stored
        // values, not on DateTime objects.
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
        // Plain nullable string columns bind NULL when the field is null and the text otherwise;
        // the same pattern repeats for every optional string below.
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
        // appIdentityId is optional and stored as-is; nothing in this class filters on it, but the
        // ConversationItem reads copy it back out.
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
        // attachmentId is bound as text or NULL; the unknown-links queries select it along with
        // text and createdAt.
        if (value.getAttachmentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachmentId());
        }
        // isSingle, like and hasChildren are primitive booleans on Message, so they are always
        // written as 0 or 1 and never NULL; the Message readers rely on that and call getInt
        // without a null check.
        final int _tmp_11 = value.isSingle() ? 1 : 0;
        stmt.bindLong(18, _tmp_11);
        final int _tmp_12 = value.getLike() ? 1 : 0;
        stmt.bindLong(19, _tmp_12);
        // likeCount is a nullable Long bound with bindLong; keeping null as NULL lets readers tell
        // a missing count from a count of zero.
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
        // hasChildren is written from the Message each time it is inserted; setHasChildren can
        // also raise it to 1 directly in the table, and a later insert of a Message with
        // hasChildren false sets it back to 0.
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
        if (value.getReportId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getReportId());
        }
        // AdditionalData is flattened into the single additional_data column. A null object and an
        // object whose data is null both store NULL, and the readers build no object from NULL, so
        // either case reads back as a null AdditionalData.
        final AdditionalData _tmp_14 = value.getAdditionalData();
        if (_tmp_14 != null) {
          if (_tmp_14.getData() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_14.getData());
          }
        } else {
          stmt.bindNull(28);
        }
        // Highlight spreads over two columns, highlightedAt and ranges. The readers build a
        // Highlight when at least one of the two is non-NULL, so a Highlight whose date and ranges
        // both convert to null reads back as no Highlight at all.
        final Highlight _tmp_15 = value.getHighlight();
        if (_tmp_15 != null) {
          // The highlight date uses the same DateTimeConverter as createdAt and updatedAt, so all
          // three columns share one stored format.
          final String _tmp_16 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_15.getHighlightedAt());
          if (_tmp_16 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_16);
          }
          // Highlight ranges are serialised to a string by FromToConvertor and read back with
          // convertStringToFromToList.
          final String _tmp_17 = __fromToConvertor.convertFromToToString(_tmp_15.getRanges());
          if (_tmp_17 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_17);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Deletion adapter: its SQL and bind depend only on the id, so delete(Message...) needs
    // nothing else filled in.
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      protected String createQuery() {
        // handleMultiple runs this statement once per Message and adds up the affected-row counts.
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Message value) {
        stmt.bindString(1, value.getId());
      }
    };
    // Update adapter used by update(...) and updateMessage; its first thirty bindings mirror the
    // insertion adapter column for column.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, the statement is rolled back and
        // an exception reaches the caller instead of the row being replaced. Parameters 1 to 30
        // follow the same column order as the insert; parameter 31 is the WHERE id.
        return "UPDATE OR ABORT `messages` SET `id` = ?,`conversationId` = ?,`isMentioned` = ?,`text` = ?,`quickReplies` = ?,`messageType` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`isConfirmed` = ?,`isError` = ?,`appIdentityId` = ?,`isUnreadCount` = ?,`isEdited` = ?,`isDirty` = ?,`fromPolling` = ?,`attachmentId` = ?,`isSingle` = ?,`like` = ?,`likeCount` = ?,`parentMessageId` = ?,`aliasId` = ?,`deletedBy` = ?,`hasChildren` = ?,`detectedLanguage` = ?,`messageHash` = ?,`reportId` = ?,`additional_data` = ?,`highlightedAt` = ?,`ranges` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Message value) {
        // Bindings 1 to 30 repeat the insertion adapter's bind exactly; a change to how one column
        // is written there needs the same change here, or updates and inserts will store the field
        // differently.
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
        // The same converter as the insert adapter, so an updated row stores its type in the same
        // text form the deletes compare against.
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
        if (value.getReportId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getReportId());
        }
        // Same flattening rule as on insert: a null AdditionalData or a null data string both
        // leave additional_data NULL after the update.
        final AdditionalData _tmp_14 = value.getAdditionalData();
        if (_tmp_14 != null) {
          if (_tmp_14.getData() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_14.getData());
          }
        } else {
          stmt.bindNull(28);
        }
        // A null Highlight clears both highlightedAt and ranges on update; a present one
        // overwrites both, even when one of them converts to null.
        final Highlight _tmp_15 = value.getHighlight();
        if (_tmp_15 != null) {
          final String _tmp_16 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_15.getHighlightedAt());
          if (_tmp_16 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_16);
          }
          final String _tmp_17 = __fromToConvertor.convertFromToToString(_tmp_15.getRanges());
          if (_tmp_17 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_17);
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // The same id goes into both SET id and WHERE id, so this adapter can never move a message
        // to a new id; the id only locates the row.
        stmt.bindString(31, value.getId());
      }
    };
    // Delete by id, used by deleteById, which reports how many rows were removed.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with messageType 'create' survive, and so do rows whose messageType is NULL,
        // because NULL != 'create' evaluates to NULL rather than true in SQL.
        final String _query = "DELETE FROM messages where id = ? AND messageType != 'create'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every message of one conversation regardless of its flags, replies and single
        // rows included.
        final String _query = "DELETE FROM messages WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyForConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows flagged isDirty = 1 are removed; rows with isDirty 0 or NULL stay.
        final String _query = "DELETE FROM messages WHERE conversationId = ? AND isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfCleanupUnreferencedMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Drops rows of type 'text_changed' from every conversation, plus any row whose stored
        // createdAt equals 0; a row with NULL createdAt matches neither test and is kept.
        final String _query = "DELETE FROM messages WHERE messageType IN ('text_changed') OR createdAt = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirtyForConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row of one conversation dirty; deleteDirtyForConversation and the dirty-row
        // checks below test this same flag.
        final String _query = "UPDATE messages SET isDirty = 1 WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotFromPollingForFeedComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE in SQLite ignores case for ASCII letters, so '#Feedback:' matches as well; rows
        // with NULL text never match. Rows carrying the marker anywhere in their text get
        // fromPolling = 0, which brings them into the NotFromPolling reads below.
        final String _query = "UPDATE messages SET fromPolling = 0 WHERE text LIKE '%#feedback:%'";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every message in the table, from every conversation, is flagged dirty.
        final String _query = "UPDATE messages SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetHasChildren = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only raises the flag; an id that is not stored updates zero rows without any error.
        final String _query = "UPDATE messages SET hasChildren = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns no converter classes; the converters this DAO uses are created as its own fields or
  // taken from INSTANCE objects.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Live list of the top-level messages of one conversation, newest first. Rows with isSingle = 1
  // or a non-null parentMessageId are left out. A null conversationId binds NULL, and
  // conversationId = NULL is never true in SQL, so that case emits an empty list rather than
  // failing.
  @Override
  public Flowable<List<ConversationItem>> getMessages(final String conversationId) {
    // In the recipient column the first matching WHEN wins: header rows get a fixed label or the
    // group name, alias rows the alias title, own messages the account name, others the user's
    // displayName, then 'first second', then either name, then email. Because || yields NULL when
    // either side is NULL, firstName 'Ann' with secondName NULL skips the joined form and gives
    // 'Ann'. Built initials behave the same way: 'Ann' and 'Lee' give 'AL', but a NULL secondName
    // makes them NULL unless a stored initials value exists.
    final String _sql = "\n                                    \n      SELECT messages.id,\n       messages.conversationId,\n       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,\n       CASE\n           WHEN messages.userId = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isUser,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN 'Direct Chat'\n           WHEN messages.messageType = 'header'\n               AND groups == '' THEN 'Private Chat'\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN coalesce(groups.displayName, 'Channel')\n           WHEN messages.aliasId IS NOT NULL THEN aliases.title\n           WHEN messages.userId = accounts.id THEN accounts.displayName\n           ELSE coalesce(users.displayName,\n                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,\n                                  users.email))\n           END                                                      AS recipient,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN 1\n           ELSE 0\n           END                                                      AS isGroup,\n       conversations.messengerList,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN\n               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n                FROM users\n                WHERE users.id = conversations.contactId)\n           WHEN messages.aliasId IS NOT NULL THEN NULL\n           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||\n                                                                                     substr(accounts.secondName, 1, 1)))\n           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n           END                                                      AS initials,\n       CASE\n           WHEN groups.displayName IS NULL THEN 1\n           ELSE 0\n           END                                                      AS isPrivate,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,\n                                                               (SELECT users.profilePhotoId\n                                                                FROM users\n                                                                WHERE users.id = conversations.contactId))\n           WHEN messages.messageType = 'header'\n               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId\n           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId\n           ELSE users.profilePhotoId\n           END                                                      AS photoId,\n       messageType,\n       conversations.type,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN conversations.messengerList\n           ELSE messages.text\n           END                                                      AS internalText,\n       messages.createdAt,\n       messages.updatedAt                                           AS updatedAt,\n       messages.userId,\n       messages.aliasId,\n       messages.additional_data                                     AS additionalData,\n       isUnreadCount                                                AS unreadCount,\n       isEdited                                                     AS edited,\n       messages.quickReplies,\n       messages.deletedBy,\n       CASE\n           WHEN messages.deletedBy = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isDeletedByCurrentUser,\n       messages.attachmentId,\n       highlightedAt,\n       messages.isConfirmed,\n       messages.isError,\n       messages.appIdentityId,\n       messages.hasChildren,\n       messages.parentMessageId,\n       messages.likeCount,\n       messages.like,\n       message_translation_meta.text                                AS translationText,\n       message_translation_meta.hasError                            AS translationHasError,\n       message_translation_meta.isLoading                           AS translationIsLoading,\n       message_translation_meta.direction                           AS translationDirection,\n       messages.detectedLanguage,\n       messages.messageHash,\n       messages.reportId,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus\n           ELSE users.userPresenceStatus\n           END                                                      AS userPresenceStatus,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage\n           ELSE users.userPresenceMessage\n           END                                                      AS userPresenceMessage,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs\n           ELSE users.doNotDisturbs\n           END                                                      AS doNotDisturbs,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled\n           ELSE users.doNotDisturbEnabled\n           END                                                      AS doNotDisturbEnabled,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.timezone\n           ELSE users.timezone\n           END                                                      AS timezone,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.companyName\n           ELSE users.companyName\n           END                                                      AS companyName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.departmentName\n           ELSE users.departmentName\n           END                                                      AS departmentName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.jobTitle\n           ELSE users.jobTitle\n           END                                                      AS jobTitle,\n       aliases.subtitle                                             AS aliasSubtitle,\n       coalesce(groups.permissions, conversations.permissions)      AS permissions,\n       CASE\n           WHEN messages.userId = accounts.id\n               OR accounts.locationId = users.locationId\n               OR accounts.departmentId = users.departmentId\n               OR accounts.id = users.managerId THEN 1\n           ELSE 0\n           END                                                      AS isRelevantComment,\n       organisations.messageRetention                               AS messageRetention\n     FROM messages\n                              LEFT JOIN users ON messages.userId = users.id\n                              LEFT JOIN aliases ON messages.aliasId = aliases.id\n                              LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n                              LEFT JOIN accounts ON accounts.id = account_states.accountId\n                              LEFT JOIN conversations ON messages.conversationId = conversations.id\n                              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                              LEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                              LEFT JOIN message_translation_meta on messages.id = message_translation_meta.id\n                            WHERE messages.conversationId = ?\n                                  AND messages.isSingle = 0\n                                  AND messages.parentMessageId IS NULL\n                            GROUP BY messages.id\n                            ORDER BY messages.createdAt\n                              DESC\n                        ";
    // account_states joins on isCurrentAccount = 1 alone, so accounts is the current account on
    // every row and isUser, isDeletedByCurrentUser and the own-message branches all compare
    // against it. The groups join matches any group whose id appears inside conversations.groups
    // as text, so several group rows can join one message; GROUP BY messages.id folds them back to
    // one row per message, with group columns taken from one of the matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single ? is the conversation id; acquire was asked for exactly one argument slot, which
    // must match the placeholder count.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    // RxRoom re-runs the callable whenever any of these nine tables changes, so an edit to a user,
    // alias, group or translation also refreshes the list. The statement is bound once before
    // subscription, and every re-run reuses those same bindings.
    return RxRoom.createFlowable(__db, false, new String[]{"messages","users","aliases","account_states","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      protected void finalize() {
        // The pooled statement is handed back only when this callable is garbage-collected,
        // because each emission of the Flowable needs it again.
        _statement.release();
      }

      @Override
      public List<ConversationItem> call() throws Exception {
        // Called on subscription and on each invalidation; it opens a fresh cursor every time and
        // closes it in finally even when a converter throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; the loop then maps each row through the shared
          // ConversationItem converter, which resolves column names again on every row.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ConversationItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the one message with this id as a ConversationItem built from SELECT * of messages. Only
  // the messages table is observed, so a change to its sender or conversation does not re-emit.
  // When no row matches, the callable returns null and Room's Flowable emits nothing for that run
  // instead of a null item.
  @Override
  public Flowable<ConversationItem> getMessage(final String messageId) {
    // SELECT * yields the raw column names of messages; the converter's internalText lookup falls
    // back to text for exactly this shape of result.
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<ConversationItem>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public ConversationItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ConversationItem _result;
          // Only the first row is mapped; an id matches at most one message in practice, and an
          // empty cursor gives null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_ConversationItem(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Live list of a conversation's rows with fromPolling = 0, newest first. Rows where fromPolling
  // is 1 or NULL are left out, and unlike getMessages, replies and single rows are kept because
  // parentMessageId and isSingle are not filtered.
  @Override
  public Flowable<List<ConversationItem>> getMessagesNotFromPolling(final String conversationId) {
    final String _sql = "\n        SELECT * FROM messages\n        WHERE conversationId = ?\n        AND fromPolling = 0\n        ORDER BY createdAt DESC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    // Only messages is observed; the rows carry no joined data, so other tables cannot change the
    // result.
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<List<ConversationItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ConversationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ConversationItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Synchronous form of the getMessages projection capped at LIMIT 2: returns the two newest
  // top-level messages of the conversation, fewer if it has fewer, and an empty list for an
  // unknown or null id.
  @Override
  public List<ConversationItem> getTwoMessages(final String conversationId) {
    // photoId falls back step by step: a direct header uses the conversation's photo, else the
    // contact's; an open-conversation header uses the conversation's photo, else the group's; then
    // the alias, the own account, then the sender. isRelevantComment is 1 for own messages, or
    // when the sender shares the current account's locationId or departmentId, or has the account
    // as managerId; a NULL in any of those comparisons makes it fail, giving 0. A direct header's
    // internalText is the conversation's messengerList.
    final String _sql = "\n      SELECT messages.id,\n       messages.conversationId,\n       coalesce(conversations.subject, conversations.messengerList) AS conversationSubject,\n       CASE\n           WHEN messages.userId = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isUser,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN 'Direct Chat'\n           WHEN messages.messageType = 'header'\n               AND groups == '' THEN 'Private Chat'\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN coalesce(groups.displayName, 'Channel')\n           WHEN messages.aliasId IS NOT NULL THEN aliases.title\n           WHEN messages.userId = accounts.id THEN accounts.displayName\n           ELSE coalesce(users.displayName,\n                         coalesce(users.firstName || ' ' || users.secondName, users.firstName, users.secondName,\n                                  users.email))\n           END                                                      AS recipient,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND groups != '' THEN 1\n           ELSE 0\n           END                                                      AS isGroup,\n       conversations.messengerList,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN\n               (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n                FROM users\n                WHERE users.id = conversations.contactId)\n           WHEN messages.aliasId IS NOT NULL THEN NULL\n           WHEN messages.userId = accounts.id THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) ||\n                                                                                     substr(accounts.secondName, 1, 1)))\n           ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))\n           END                                                      AS initials,\n       CASE\n           WHEN groups.displayName IS NULL THEN 1\n           ELSE 0\n           END                                                      AS isPrivate,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN coalesce(conversations.profilePhotoId,\n                                                               (SELECT users.profilePhotoId\n                                                                FROM users\n                                                                WHERE users.id = conversations.contactId))\n           WHEN messages.messageType = 'header'\n               AND (conversations.type = 'open') THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n           WHEN messages.aliasId IS NOT NULL THEN aliases.profilePhotoId\n           WHEN messages.userId = accounts.id THEN accounts.profilePhotoId\n           ELSE users.profilePhotoId\n           END                                                      AS photoId,\n       messageType,\n       conversations.type,\n       CASE\n           WHEN messages.messageType = 'header'\n               AND conversations.type = 'direct' THEN conversations.messengerList\n           ELSE messages.text\n           END                                                      AS internalText,\n       messages.createdAt,\n       messages.updatedAt                                           AS updatedAt,\n       messages.userId,\n       messages.aliasId,\n       messages.additional_data                                     AS additionalData,\n       isUnreadCount                                                AS unreadCount,\n       isEdited                                                     AS edited,\n       messages.quickReplies,\n       messages.deletedBy,\n       CASE\n           WHEN messages.deletedBy = accounts.id THEN 1\n           ELSE 0\n           END                                                      AS isDeletedByCurrentUser,\n       messages.attachmentId,\n       highlightedAt,\n       messages.isConfirmed,\n       messages.isError,\n       messages.appIdentityId,\n       messages.hasChildren,\n       messages.parentMessageId,\n       messages.likeCount,\n       messages.like,\n       message_translation_meta.text                                AS translationText,\n       message_translation_meta.hasError                            AS translationHasError,\n       message_translation_meta.isLoading                           AS translationIsLoading,\n       message_translation_meta.direction                           AS translationDirection,\n       messages.detectedLanguage,\n       messages.messageHash,\n       messages.reportId,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus\n           ELSE users.userPresenceStatus\n           END                                                      AS userPresenceStatus,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage\n           ELSE users.userPresenceMessage\n           END                                                      AS userPresenceMessage,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs\n           ELSE users.doNotDisturbs\n           END                                                      AS doNotDisturbs,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled\n           ELSE users.doNotDisturbEnabled\n           END                                                      AS doNotDisturbEnabled,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.timezone\n           ELSE users.timezone\n           END                                                      AS timezone,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.companyName\n           ELSE users.companyName\n           END                                                      AS companyName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.departmentName\n           ELSE users.departmentName\n           END                                                      AS departmentName,\n       CASE\n           WHEN messages.userId = accounts.id THEN accounts.jobTitle\n           ELSE users.jobTitle\n           END                                                      AS jobTitle,\n       aliases.subtitle                                             AS aliasSubtitle,\n       coalesce(groups.permissions, conversations.permissions)      AS permissions,\n       CASE\n           WHEN messages.userId = accounts.id\n               OR accounts.locationId = users.locationId\n               OR accounts.departmentId = users.departmentId\n               OR accounts.id = users.managerId THEN 1\n           ELSE 0\n           END                                                      AS isRelevantComment,\n       organisations.messageRetention                               AS messageRetention\n\n                              FROM messages\nLEFT JOIN users ON messages.userId = users.id\nLEFT JOIN aliases ON messages.aliasId = aliases.id\n LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n   LEFT JOIN accounts ON accounts.id = account_states.accountId\nLEFT JOIN conversations ON messages.conversationId = conversations.id\nLEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\nLEFT JOIN organisations ON organisations.uuid = accounts.organisationUuid\nLEFT JOIN message_translation_meta on messages.id = message_translation_meta.id\n                              WHERE messages.conversationId = ?\nAND messages.isSingle = 0\nAND messages.parentMessageId IS NULL\nGROUP BY messages.id\nORDER BY messages.createdAt DESC\nLIMIT 2\n                        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    // Room's guard against running this blocking read from inside a suspending transaction; the
    // query itself runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same row mapping as the Flowable form; the LIMIT means at most two converter calls.
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ConversationItem(_cursor));
      }
      return _result;
    } finally {
      // Cursor and pooled statement are both released here because nothing outlives this call,
      // unlike the Flowable variants, which release the statement in finalize.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists messages of one conversation flagged with unknown links that are not yet redeemed
  // (uniqueLinkRedeemed = 0, hasUnknownUris = 1), leaving out date-marker rows and rows whose
  // createdAt is not above 0. Of the selected columns only userId is read from each row.
  @Override
  public List<UnknownLinks> getUnknown(final String conversationId) {
    final String _sql = "\n                SELECT messages.id, messages.text, messages.createdAt, messages.attachmentId, \n                    messages.uniqueLinkRedeemed, messages.messageType, messages.userId, messages.aliasId,\n                    CASE\n                        WHEN accounts.id = userId THEN 1\n                        ELSE 0\n                        END AS isUser,\n                    users.displayName AS displayName,\n                    users.profilePhotoId AS profilePhotoId\n                FROM messages \n                LEFT JOIN users ON messages.userId = users.id\n                LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n                LEFT JOIN accounts ON accounts.id = account_states.accountId\n                WHERE messages.conversationId = ?\n                AND messages.uniqueLinkRedeemed = 0\n                AND messages.hasUnknownUris = 1\n                AND messages.messageType != 'date-marker'\n                AND messages.createdAt > 0\n                ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversation id binds NULL and yields an empty list, as with the other
    // per-conversation reads.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // CursorUtil.getColumnIndex returns -1 for a column the result lacks; the null branch below
      // then gives a null userId instead of throwing.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmpUserId;
        if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new UnknownLinks(null,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the whole messages table as Message entities and re-emits on any change to it; the list
  // is rebuilt from scratch on each run, so its cost grows with the table size.
  @Override
  public Flowable<List<Message>> messages() {
    // No parameters, so acquire reserves zero argument slots.
    final String _sql = "SELECT * FROM messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<List<Message>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if SELECT * lacks a column the entity needs; all indexes
          // are resolved once per run, before the row loop, rather than per row.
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
          final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedAt");
          final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
          // One Message per row; the list is pre-sized from the cursor's row count.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
            final String _tmpId;
            // id and conversationId are read without a null check, matching the insert adapter,
            // which never stores NULL in either column.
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
            // The Integer 0/1/NULL becomes Boolean false/true/null; any non-zero value counts as
            // true, so a stored 2 reads back as true.
            _tmpIsMentioned = _tmp == null ? null : _tmp != 0;
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<QuickReply> _tmpQuickReplies;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfQuickReplies);
            }
            // The converter is given null for a NULL column and decides itself what list, if any,
            // to return.
            _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_1);
            final MessageType _tmpMessageType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_2);
            final DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Timestamps are turned back into DateTime by the same converter that wrote them; a
            // NULL column passes null in.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final DateTime _tmpUpdatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Boolean _tmpIsConfirmed;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            }
            // isConfirmed, isError and the other nullable flags below follow the same three-state
            // rule as isMentioned.
            _tmpIsConfirmed = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpIsError;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsError);
            }
            _tmpIsError = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final Boolean _tmpIsUnreadCount;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
            }
            _tmpIsUnreadCount = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpIsEdited;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsEdited)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsEdited);
            }
            _tmpIsEdited = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpFromPolling;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFromPolling)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfFromPolling);
            }
            _tmpFromPolling = _tmp_10 == null ? null : _tmp_10 != 0;
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            final boolean _tmpIsSingle;
            final int _tmp_11;
            // Primitive columns are read with getInt directly; the insert adapter always writes 0
            // or 1 there, so NULL is not expected.
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSingle);
            _tmpIsSingle = _tmp_11 != 0;
            final boolean _tmpLike;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfLike);
            _tmpLike = _tmp_12 != 0;
            final Long _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              // likeCount is read with getLong to match the Long field and the bindLong used on
              // write.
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
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfHasChildren);
            _tmpHasChildren = _tmp_13 != 0;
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
            final AdditionalData _tmpAdditionalData;
            // AdditionalData is created only when additional_data is non-NULL, mirroring the
            // writer, which stores NULL both for a missing object and for a null data string.
            if (! (_cursor.isNull(_cursorIndexOfAdditionalData))) {
              final String _tmpAdditionalData_1;
              if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
                _tmpAdditionalData_1 = null;
              } else {
                _tmpAdditionalData_1 = _cursor.getString(_cursorIndexOfAdditionalData);
              }
              _tmpAdditionalData = new AdditionalData(_tmpAdditionalData_1);
            } else {
              _tmpAdditionalData = null;
            }
            final Highlight _tmpHighlight;
            // A Highlight is built if either highlightedAt or ranges is non-NULL; with both NULL
            // the message has none. Example: highlightedAt set and ranges NULL gives a Highlight
            // whose ranges are whatever the converter returns for null.
            if (! (_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges))) {
              final DateTime _tmpHighlightedAt;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfHighlightedAt);
              }
              _tmpHighlightedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
              final List<FromTo> _tmpRanges;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRanges)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRanges);
              }
              // Ranges go back through FromToConvertor, the same one the adapters use to store
              // them.
              _tmpRanges = __fromToConvertor.convertStringToFromToList(_tmp_15);
              _tmpHighlight = new Highlight(_tmpHighlightedAt,_tmpRanges);
            } else {
              _tmpHighlight = null;
            }
            // Constructor argument order differs from the column order: additionalData is fifth
            // and highlight fifteenth, so a new field must match Message's constructor, not the
            // SQL column list.
            _item = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash,_tmpReportId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built query and maps each row through the ConversationItem converter, so the
  // query must name its columns with the aliases the converter looks for, such as internalText,
  // recipient or unreadCount. Only messages and message_translation_meta are observed: a query
  // that also joins users or conversations will not refresh when only those change. The caller
  // owns the query object and it is not released here.
  @Override
  public Flowable<List<ConversationItem>> getMessages(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _statement = query;
    return RxRoom.createFlowable(__db, false, new String[]{"messages","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same loop as the fixed-query reads; any column the caller's query omits leaves the
          // matching field at its default.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ConversationItem(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same mapping as the Flowable overload, run once on the calling thread; the caller's query is
  // used as given and is not released.
  @Override
  public List<ConversationItem> getMessagesBlocking(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _statement = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ConversationItem(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Counts how many of the given ids exist as messages. The IN list gets one placeholder per id,
  // so three ids give 'IN (?,?,?)' with three bound strings; a null entry binds NULL, which
  // matches nothing. Each stored row is counted once however often its id is listed: [a, a, b]
  // with only a stored gives 1.
  @Override
  public int countExisting(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(id) FROM messages WHERE id IN (");
    // ids must not be null, since size() is called on it directly; every id is one bound
    // parameter, so the list size counts toward SQLite's limit on parameters per statement.
    final int _inputSizeIds = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSizeIds;
    // The argument count must equal the number of placeholders appended above; the loop binds them
    // in list order from index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns a single row, so the fallback of 0 covers only an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the row with this id and returns how many rows were removed, 0 when none matched or
  // when the id is null.
  @Override
  public int deleteById(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    // The delete commits only if executeUpdateDelete returns normally; on an exception
    // endTransaction rolls it back. Called inside an outer transaction, this nests, and a failure
    // here makes the outer transaction roll back as well.
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement returns for reuse even when the
      // transaction throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Same flow as deleteById, but keeps rows of type 'create' and discards the row count.
  @Override
  public void deleteLocalMessage(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalMessage.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLocalMessage.release(_stmt);
    }
  }

  // Emits the newest message of the conversation by createdAt, replies and single rows included,
  // as a full Message entity. An empty conversation makes the callable return null, which Room's
  // Flowable does not emit, so subscribers see nothing until a row arrives.
  @Override
  public Flowable<Message> getLatestMessage(final String conversationId) {
    final String _sql = "SELECT * FROM messages WHERE messages.conversationId = ? ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    // Only messages is observed, so any insert, update or delete in that table re-runs this query,
    // even in other conversations.
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<Message>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same column resolution as in messages(), repeated here because this callable maps at
          // most one row.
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
          final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedAt");
          final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
          final Message _result;
          // moveToFirst is false on an empty cursor; only the first row is used, which LIMIT 1
          // already guarantees.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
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
            _tmpIsMentioned = _tmp == null ? null : _tmp != 0;
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final List<QuickReply> _tmpQuickReplies;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfQuickReplies);
            }
            _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_1);
            final MessageType _tmpMessageType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_2);
            final DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final DateTime _tmpUpdatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Boolean _tmpIsConfirmed;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            }
            _tmpIsConfirmed = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpIsError;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsError);
            }
            _tmpIsError = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final Boolean _tmpIsUnreadCount;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
            }
            _tmpIsUnreadCount = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpIsEdited;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsEdited)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsEdited);
            }
            _tmpIsEdited = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpFromPolling;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFromPolling)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfFromPolling);
            }
            _tmpFromPolling = _tmp_10 == null ? null : _tmp_10 != 0;
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            final boolean _tmpIsSingle;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsSingle);
            _tmpIsSingle = _tmp_11 != 0;
            final boolean _tmpLike;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfLike);
            _tmpLike = _tmp_12 != 0;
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
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfHasChildren);
            _tmpHasChildren = _tmp_13 != 0;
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
            final AdditionalData _tmpAdditionalData;
            if (! (_cursor.isNull(_cursorIndexOfAdditionalData))) {
              final String _tmpAdditionalData_1;
              if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
                _tmpAdditionalData_1 = null;
              } else {
                _tmpAdditionalData_1 = _cursor.getString(_cursorIndexOfAdditionalData);
              }
              _tmpAdditionalData = new AdditionalData(_tmpAdditionalData_1);
            } else {
              _tmpAdditionalData = null;
            }
            final Highlight _tmpHighlight;
            if (! (_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges))) {
              final DateTime _tmpHighlightedAt;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfHighlightedAt);
              }
              _tmpHighlightedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
              final List<FromTo> _tmpRanges;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRanges)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRanges);
              }
              _tmpRanges = __fromToConvertor.convertStringToFromToList(_tmp_15);
              _tmpHighlight = new Highlight(_tmpHighlightedAt,_tmpRanges);
            } else {
              _tmpHighlight = null;
            }
            // Built with the same constructor order and the same embedded-object rules as in
            // messages().
            _result = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash,_tmpReportId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns the number of rows removed; a null id binds NULL and removes nothing.
  @Override
  public int deleteForConversation(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForConversation.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteForConversation.release(_stmt);
    }
  }

  // Removes only the conversation's rows with isDirty = 1, in its own transaction; no count is
  // returned.
  @Override
  public void deleteDirtyForConversation(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyForConversation.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyForConversation.release(_stmt);
    }
  }

  // Existence check: SELECT 1 with LIMIT 1 stops at the first row found, and an empty result maps
  // to false.
  @Override
  public boolean hasMessagesForConversation(final String conversationId) {
    final String _sql = "SELECT 1 FROM messages WHERE conversationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The selected value is the literal 1, so any returned row gives true.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of one Message by id; returns null when no row matches, so callers must check
  // the result.
  @Override
  public Message getMessageBlocking(final String messageId) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow makes a schema mismatch fail here with an exception rather than
      // yield a partly filled Message.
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
      final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedAt");
      final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
      final Message _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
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
        _tmpIsMentioned = _tmp == null ? null : _tmp != 0;
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final List<QuickReply> _tmpQuickReplies;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfQuickReplies);
        }
        _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_1);
        final MessageType _tmpMessageType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_2);
        final DateTime _tmpCreatedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
        final DateTime _tmpUpdatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Boolean _tmpIsConfirmed;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        }
        _tmpIsConfirmed = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsError;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsError);
        }
        _tmpIsError = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpAppIdentityId;
        if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
          _tmpAppIdentityId = null;
        } else {
          _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
        }
        final Boolean _tmpIsUnreadCount;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
        }
        _tmpIsUnreadCount = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsEdited;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsEdited)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsEdited);
        }
        _tmpIsEdited = _tmp_8 == null ? null : _tmp_8 != 0;
        final Boolean _tmpIsDirty;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_9 == null ? null : _tmp_9 != 0;
        final Boolean _tmpFromPolling;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFromPolling)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfFromPolling);
        }
        _tmpFromPolling = _tmp_10 == null ? null : _tmp_10 != 0;
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        final boolean _tmpIsSingle;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsSingle);
        _tmpIsSingle = _tmp_11 != 0;
        final boolean _tmpLike;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_12 != 0;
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
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfHasChildren);
        _tmpHasChildren = _tmp_13 != 0;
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
        final AdditionalData _tmpAdditionalData;
        if (! (_cursor.isNull(_cursorIndexOfAdditionalData))) {
          final String _tmpAdditionalData_1;
          if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
            _tmpAdditionalData_1 = null;
          } else {
            _tmpAdditionalData_1 = _cursor.getString(_cursorIndexOfAdditionalData);
          }
          _tmpAdditionalData = new AdditionalData(_tmpAdditionalData_1);
        } else {
          _tmpAdditionalData = null;
        }
        final Highlight _tmpHighlight;
        if (! (_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges))) {
          final DateTime _tmpHighlightedAt;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfHighlightedAt);
          }
          _tmpHighlightedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
          final List<FromTo> _tmpRanges;
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfRanges)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfRanges);
          }
          _tmpRanges = __fromToConvertor.convertStringToFromToList(_tmp_15);
          _tmpHighlight = new Highlight(_tmpHighlightedAt,_tmpRanges);
        } else {
          _tmpHighlight = null;
        }
        _result = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash,_tmpReportId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always yields one row, so the Boolean is true for a count above zero and false for
  // zero; the null branches never apply to this query. It re-emits on every change to messages,
  // even when the answer stays the same.
  @Override
  public Flowable<Boolean> hasMessage(final String messageId) {
    final String _sql = "SELECT COUNT(*) FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking counterpart of hasMessage: true when at least one row has this id, false otherwise,
  // including for a null id.
  @Override
  public boolean hasMessageBlocking(final String messageId) {
    final String _sql = "SELECT COUNT(*) FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when another top-level message of the conversation has createdAt at or after the given
  // message's. The subquery finds the reference by id alone; if it is missing, the subquery is
  // NULL, every comparison fails and the result is false. Because >= is inclusive, a message
  // sharing the same createdAt counts, while id != ? keeps the reference itself out.
  @Override
  public boolean hasMessagesForConversationAfter(final String conversationId, final String messageId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt >= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       LIMIT 1\n       ";
    // Three placeholders in order: conversationId, messageId for the subquery, then messageId
    // again for the exclusion, so the id is bound twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Mirror of the After check using <=. Example: reference at t5 and other top-level rows at t3
  // and t7 gives true because of t3; with only t7 present the result is false.
  @Override
  public boolean hasMessagesForConversationBefore(final String conversationId, final String messageId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt <= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Before check restricted to rows with fromPolling = 0; rows whose fromPolling is NULL do not
  // count.
  @Override
  public boolean hasMessagesForConversationBeforeNotFromPolling(final String conversationId, final String messageId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt <= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       AND fromPolling = 0\n       LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // After check restricted to fromPolling = 0 rows, with the same inclusive >= and the same
  // self-exclusion.
  @Override
  public boolean hasMessagesForConversationAfterNotFromPolling(final String conversationId, final String messageId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt >= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       AND fromPolling = 0\n       LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // After check that only counts rows still flagged isDirty = 1.
  @Override
  public boolean hasDirtyMessagesForConversationAfter(final String conversationId, final String messageId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt >= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       AND isDirty = 1\n       LIMIT 1\n       ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Before check that counts only dirty rows with hasChildren = 0, so a dirty message that has
  // replies does not make this true.
  @Override
  public boolean hasDirtyMessagesForConversationBefore(final String conversationId, final String messageId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt <= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       AND isDirty = 1\n       AND hasChildren = 0\n       LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Bounds the Before check from below as well: true when a dirty top-level row other than
  // messageId lies between anchorId's createdAt and messageId's, both ends inclusive. Example:
  // anchor at t2, message at t6 and a dirty row at t4 gives true, while a dirty row at t1 does not
  // count. An anchor newer than the message leaves an empty window, and a missing id makes its
  // subquery NULL; both give false. Unlike the two-argument overload, hasChildren is not checked
  // and the anchor row itself can match.
  @Override
  public boolean hasDirtyMessagesForConversationBefore(final String conversationId, final String messageId, final String anchorId) {
    final String _sql = "SELECT 1 FROM messages\n       WHERE conversationId = ?\n       AND parentMessageId IS NULL\n       AND createdAt <= (SELECT createdAt FROM messages WHERE id = ?)\n       AND id != ?\n       AND isDirty = 1\n       AND createdAt >= (SELECT createdAt FROM messages WHERE id = ?)\n       LIMIT 1";
    // Four placeholders in order: conversationId, messageId, messageId, anchorId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    if (anchorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, anchorId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True when at least one row of the conversation has isDirty = 0; rows with NULL isDirty do not
  // count as clean.
  @Override
  public boolean hasAnyCleanMessages(final String conversationId) {
    final String _sql = "SELECT 1 FROM messages where conversationId = ? AND isDirty = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the global cleanup delete in its own transaction and returns how many rows were removed.
  @Override
  public int cleanupUnreferencedMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupUnreferencedMessages.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCleanupUnreferencedMessages.release(_stmt);
    }
  }

  // Flags all rows of one conversation dirty inside its own transaction; nothing is returned.
  @Override
  public void markDirtyForConversationId(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyForConversationId.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirtyForConversationId.release(_stmt);
    }
  }

  // Returns how many rows matched the LIKE, which includes rows that already had fromPolling = 0,
  // since SQLite counts matched rows, not changed values.
  @Override
  public int markNotFromPollingForFeedComments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotFromPollingForFeedComments.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkNotFromPollingForFeedComments.release(_stmt);
    }
  }

  // Flags every message dirty in one statement; nothing is returned.
  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  // Marks one message as having replies; an unknown or null id updates nothing and reports
  // nothing.
  @Override
  public void setHasChildren(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasChildren.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetHasChildren.release(_stmt);
    }
  }

  // Same as update(Message) but drops the affected-row count, so a Message whose id is not stored
  // passes silently.
  @Override
  public void updateMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Builds one ConversationItem from the cursor's current row, finding each column by name. A
  // column absent from the query gives index -1: reference fields then become null and the
  // primitive isUser, isConfirmed and isError become false. Because lookups run per row, the same
  // converter serves the wide join, SELECT * of messages and caller queries. No fixed query in
  // this class selects highlightRanges, isFollowOnItem or quotedMessageId, so those fields stay
  // null unless a caller's query supplies them.
  private ConversationItem __entityCursorConverter_ConversationItem(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
    final int _cursorIndexOfConversationSubject = CursorUtil.getColumnIndex(_cursor, "conversationSubject");
    final int _cursorIndexOfRecipient = CursorUtil.getColumnIndex(_cursor, "recipient");
    final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(_cursor, "photoId");
    final int _cursorIndexOfInitials = CursorUtil.getColumnIndex(_cursor, "initials");
    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(_cursor, "messageType");
    final int _cursorIndexOfIsUser = CursorUtil.getColumnIndex(_cursor, "isUser");
    final int _cursorIndexOfAliasId = CursorUtil.getColumnIndex(_cursor, "aliasId");
    final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndex(_cursor, "isGroup");
    // type is conversations.type in the join queries; SELECT * of messages has no column of that
    // name, so it stays null there.
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndex(_cursor, "isConfirmed");
    final int _cursorIndexOfIsError = CursorUtil.getColumnIndex(_cursor, "isError");
    final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndex(_cursor, "additionalData");
    // A message read by id (SELECT * of messages) has its text under the column's own name.
    final int _cursorIndexOfInternalText = _cursor.getColumnIndex("internalText") != -1
        ? CursorUtil.getColumnIndex(_cursor, "internalText") : CursorUtil.getColumnIndex(_cursor, "text");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndex(_cursor, "appIdentityId");
    // In the join, unreadCount is the isUnreadCount flag under an alias, so it holds 0, 1 or null
    // rather than a tally.
    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndex(_cursor, "unreadCount");
    final int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
    final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndex(_cursor, "highlightedAt");
    final int _cursorIndexOfHighlightRanges = CursorUtil.getColumnIndex(_cursor, "highlightRanges");
    final int _cursorIndexOfIsFollowOnItem = CursorUtil.getColumnIndex(_cursor, "isFollowOnItem");
    final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "isPrivate");
    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndex(_cursor, "permissions");
    // isDirty is found only in SELECT * reads; the join projection does not select it, so there it
    // comes out null.
    final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
    final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndex(_cursor, "quickReplies");
    final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndex(_cursor, "quotedMessageId");
    final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "likeCount");
    final int _cursorIndexOfLike = CursorUtil.getColumnIndex(_cursor, "like");
    final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
    final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndex(_cursor, "deletedBy");
    final int _cursorIndexOfIsDeletedByCurrentUser = CursorUtil.getColumnIndex(_cursor, "isDeletedByCurrentUser");
    final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndex(_cursor, "hasChildren");
    final int _cursorIndexOfTranslationText = CursorUtil.getColumnIndex(_cursor, "translationText");
    final int _cursorIndexOfTranslationHasError = CursorUtil.getColumnIndex(_cursor, "translationHasError");
    final int _cursorIndexOfTranslationIsLoading = CursorUtil.getColumnIndex(_cursor, "translationIsLoading");
    final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
    final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndex(_cursor, "messageHash");
    final int _cursorIndexOfReportId = CursorUtil.getColumnIndex(_cursor, "reportId");
    final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndex(_cursor, "detectedLanguage");
    final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndex(_cursor, "userPresenceStatus");
    final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndex(_cursor, "userPresenceMessage");
    final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndex(_cursor, "doNotDisturbs");
    final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndex(_cursor, "doNotDisturbEnabled");
    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
    final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndex(_cursor, "departmentName");
    final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndex(_cursor, "jobTitle");
    final int _cursorIndexOfAliasSubtitle = CursorUtil.getColumnIndex(_cursor, "aliasSubtitle");
    final int _cursorIndexOfIsRelevantComment = CursorUtil.getColumnIndex(_cursor, "isRelevantComment");
    final int _cursorIndexOfMessageRetention = CursorUtil.getColumnIndex(_cursor, "messageRetention");
    final ConversationItem _entity;
    final String _tmpId;
    if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getString(_cursorIndexOfId);
    }
    final String _tmpConversationId;
    if (_cursorIndexOfConversationId == -1 || _cursor.isNull(_cursorIndexOfConversationId)) {
      _tmpConversationId = null;
    } else {
      _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
    }
    final String _tmpConversationSubject;
    if (_cursorIndexOfConversationSubject == -1 || _cursor.isNull(_cursorIndexOfConversationSubject)) {
      _tmpConversationSubject = null;
    } else {
      _tmpConversationSubject = _cursor.getString(_cursorIndexOfConversationSubject);
    }
    final String _tmpRecipient;
    if (_cursorIndexOfRecipient == -1 || _cursor.isNull(_cursorIndexOfRecipient)) {
      _tmpRecipient = null;
    } else {
      _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
    }
    final String _tmpPhotoId;
    if (_cursorIndexOfPhotoId == -1 || _cursor.isNull(_cursorIndexOfPhotoId)) {
      _tmpPhotoId = null;
    } else {
      _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
    }
    final String _tmpInitials;
    if (_cursorIndexOfInitials == -1 || _cursor.isNull(_cursorIndexOfInitials)) {
      _tmpInitials = null;
    } else {
      _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
    }
    final MessageType _tmpMessageType;
    final String _tmp;
    if (_cursorIndexOfMessageType == -1 || _cursor.isNull(_cursorIndexOfMessageType)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfMessageType);
    }
    _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp);
    final boolean _tmpIsUser;
    // isUser, isConfirmed and isError map to primitive booleans, so a missing column falls back to
    // false and a present column is read without a null check.
    if (_cursorIndexOfIsUser == -1) {
      _tmpIsUser = false;
    } else {
      _tmpIsUser = _cursor.getInt(_cursorIndexOfIsUser) != 0;
    }
    final String _tmpAliasId;
    if (_cursorIndexOfAliasId == -1 || _cursor.isNull(_cursorIndexOfAliasId)) {
      _tmpAliasId = null;
    } else {
      _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
    }
    final Boolean _tmpIsGroup;
    final Integer _tmp_2;
    if (_cursorIndexOfIsGroup == -1 || _cursor.isNull(_cursorIndexOfIsGroup)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroup);
    }
    _tmpIsGroup = _tmp_2 == null ? null : _tmp_2 != 0;
    final String _tmpType;
    if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
      _tmpType = null;
    } else {
      _tmpType = _cursor.getString(_cursorIndexOfType);
    }
    final boolean _tmpIsConfirmed;
    if (_cursorIndexOfIsConfirmed == -1) {
      _tmpIsConfirmed = false;
    } else {
      _tmpIsConfirmed = _cursor.getInt(_cursorIndexOfIsConfirmed) != 0;
    }
    final boolean _tmpIsError;
    if (_cursorIndexOfIsError == -1) {
      _tmpIsError = false;
    } else {
      _tmpIsError = _cursor.getInt(_cursorIndexOfIsError) != 0;
    }
    final String _tmpAdditionalData;
    if (_cursorIndexOfAdditionalData == -1 || _cursor.isNull(_cursorIndexOfAdditionalData)) {
      _tmpAdditionalData = null;
    } else {
      _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
    }
    final String _tmpInternalText;
    if (_cursorIndexOfInternalText == -1 || _cursor.isNull(_cursorIndexOfInternalText)) {
      _tmpInternalText = null;
    } else {
      _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
    }
    final DateTime _tmpCreatedAt;
    final String _tmp_5;
    if (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
    }
    // Timestamps go back through the same DateTimeConverter used when writing; an absent column
    // passes null to it.
    _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_5);
    final DateTime _tmpUpdatedAt;
    final String _tmp_6;
    if (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
    }
    _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_6);
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
      _tmpUserId = null;
    } else {
      _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    }
    final String _tmpAppIdentityId;
    if (_cursorIndexOfAppIdentityId == -1 || _cursor.isNull(_cursorIndexOfAppIdentityId)) {
      _tmpAppIdentityId = null;
    } else {
      _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
    }
    final Integer _tmpUnreadCount;
    if (_cursorIndexOfUnreadCount == -1 || _cursor.isNull(_cursorIndexOfUnreadCount)) {
      _tmpUnreadCount = null;
    } else {
      _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
    }
    final Boolean _tmpEdited;
    final Integer _tmp_7;
    if (_cursorIndexOfEdited == -1 || _cursor.isNull(_cursorIndexOfEdited)) {
      _tmp_7 = null;
    } else {
      _tmp_7 = _cursor.getInt(_cursorIndexOfEdited);
    }
    _tmpEdited = _tmp_7 == null ? null : _tmp_7 != 0;
    final DateTime _tmpHighlightedAt;
    final String _tmp_8;
    if (_cursorIndexOfHighlightedAt == -1 || _cursor.isNull(_cursorIndexOfHighlightedAt)) {
      _tmp_8 = null;
    } else {
      _tmp_8 = _cursor.getString(_cursorIndexOfHighlightedAt);
    }
    _tmpHighlightedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_8);
    final List<FromTo> _tmpHighlightRanges;
    final String _tmp_9;
    if (_cursorIndexOfHighlightRanges == -1 || _cursor.isNull(_cursorIndexOfHighlightRanges)) {
      _tmp_9 = null;
    } else {
      _tmp_9 = _cursor.getString(_cursorIndexOfHighlightRanges);
    }
    // The converter is always called, even with null when the column is missing, so the field
    // holds whatever FromToConvertor returns for null.
    _tmpHighlightRanges = __fromToConvertor.convertStringToFromToList(_tmp_9);
    final Boolean _tmpIsFollowOnItem;
    final Integer _tmp_10;
    if (_cursorIndexOfIsFollowOnItem == -1 || _cursor.isNull(_cursorIndexOfIsFollowOnItem)) {
      _tmp_10 = null;
    } else {
      _tmp_10 = _cursor.getInt(_cursorIndexOfIsFollowOnItem);
    }
    _tmpIsFollowOnItem = _tmp_10 == null ? null : _tmp_10 != 0;
    final Boolean _tmpIsPrivate;
    final Integer _tmp_11;
    if (_cursorIndexOfIsPrivate == -1 || _cursor.isNull(_cursorIndexOfIsPrivate)) {
      _tmp_11 = null;
    } else {
      _tmp_11 = _cursor.getInt(_cursorIndexOfIsPrivate);
    }
    _tmpIsPrivate = _tmp_11 == null ? null : _tmp_11 != 0;
    final List<String> _tmpPermissions;
    final String _tmp_12;
    if (_cursorIndexOfPermissions == -1 || _cursor.isNull(_cursorIndexOfPermissions)) {
      _tmp_12 = null;
    } else {
      _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
    }
    // permissions come from coalesce(groups.permissions, conversations.permissions) in the join
    // and are split into a list by StringListConverter; an absent or NULL column passes null to
    // it.
    _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_12);
    final Boolean _tmpIsDirty;
    final Integer _tmp_13;
    if (_cursorIndexOfIsDirty == -1 || _cursor.isNull(_cursorIndexOfIsDirty)) {
      _tmp_13 = null;
    } else {
      _tmp_13 = _cursor.getInt(_cursorIndexOfIsDirty);
    }
    _tmpIsDirty = _tmp_13 == null ? null : _tmp_13 != 0;
    final List<QuickReply> _tmpQuickReplies;
    final String _tmp_14;
    if (_cursorIndexOfQuickReplies == -1 || _cursor.isNull(_cursorIndexOfQuickReplies)) {
      _tmp_14 = null;
    } else {
      _tmp_14 = _cursor.getString(_cursorIndexOfQuickReplies);
    }
    _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_14);
    final String _tmpQuotedMessageId;
    if (_cursorIndexOfQuotedMessageId == -1 || _cursor.isNull(_cursorIndexOfQuotedMessageId)) {
      _tmpQuotedMessageId = null;
    } else {
      _tmpQuotedMessageId = _cursor.getString(_cursorIndexOfQuotedMessageId);
    }
    final Integer _tmpLikeCount;
    if (_cursorIndexOfLikeCount == -1 || _cursor.isNull(_cursorIndexOfLikeCount)) {
      _tmpLikeCount = null;
    } else {
      // likeCount is read with getInt into an Integer here, while the Message readers use getLong
      // into a Long.
      _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
    }
    final Boolean _tmpLike;
    final Integer _tmp_15;
    if (_cursorIndexOfLike == -1 || _cursor.isNull(_cursorIndexOfLike)) {
      _tmp_15 = null;
    } else {
      _tmp_15 = _cursor.getInt(_cursorIndexOfLike);
    }
    // like is nullable on ConversationItem, so an absent column gives null rather than false,
    // unlike the primitive Message field.
    _tmpLike = _tmp_15 == null ? null : _tmp_15 != 0;
    final String _tmpParentMessageId;
    if (_cursorIndexOfParentMessageId == -1 || _cursor.isNull(_cursorIndexOfParentMessageId)) {
      _tmpParentMessageId = null;
    } else {
      _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
    }
    final String _tmpDeletedBy;
    if (_cursorIndexOfDeletedBy == -1 || _cursor.isNull(_cursorIndexOfDeletedBy)) {
      _tmpDeletedBy = null;
    } else {
      _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
    }
    final Boolean _tmpIsDeletedByCurrentUser;
    final Integer _tmp_16;
    if (_cursorIndexOfIsDeletedByCurrentUser == -1 || _cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
      _tmp_16 = null;
    } else {
      _tmp_16 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
    }
    _tmpIsDeletedByCurrentUser = _tmp_16 == null ? null : _tmp_16 != 0;
    final Boolean _tmpHasChildren;
    final Integer _tmp_17;
    if (_cursorIndexOfHasChildren == -1 || _cursor.isNull(_cursorIndexOfHasChildren)) {
      _tmp_17 = null;
    } else {
      _tmp_17 = _cursor.getInt(_cursorIndexOfHasChildren);
    }
    _tmpHasChildren = _tmp_17 == null ? null : _tmp_17 != 0;
    final String _tmpTranslationText;
    if (_cursorIndexOfTranslationText == -1 || _cursor.isNull(_cursorIndexOfTranslationText)) {
      _tmpTranslationText = null;
    } else {
      _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
    }
    final Boolean _tmpTranslationHasError;
    final Integer _tmp_18;
    if (_cursorIndexOfTranslationHasError == -1 || _cursor.isNull(_cursorIndexOfTranslationHasError)) {
      _tmp_18 = null;
    } else {
      _tmp_18 = _cursor.getInt(_cursorIndexOfTranslationHasError);
    }
    _tmpTranslationHasError = _tmp_18 == null ? null : _tmp_18 != 0;
    final Boolean _tmpTranslationIsLoading;
    final Integer _tmp_19;
    if (_cursorIndexOfTranslationIsLoading == -1 || _cursor.isNull(_cursorIndexOfTranslationIsLoading)) {
      _tmp_19 = null;
    } else {
      _tmp_19 = _cursor.getInt(_cursorIndexOfTranslationIsLoading);
    }
    _tmpTranslationIsLoading = _tmp_19 == null ? null : _tmp_19 != 0;
    final String _tmpTranslationDirection;
    if (_cursorIndexOfTranslationDirection == -1 || _cursor.isNull(_cursorIndexOfTranslationDirection)) {
      _tmpTranslationDirection = null;
    } else {
      _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
    }
    final String _tmpMessageHash;
    if (_cursorIndexOfMessageHash == -1 || _cursor.isNull(_cursorIndexOfMessageHash)) {
      _tmpMessageHash = null;
    } else {
      _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
    }
    final String _tmpReportId;
    if (_cursorIndexOfReportId == -1 || _cursor.isNull(_cursorIndexOfReportId)) {
      _tmpReportId = null;
    } else {
      _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
    }
    final String _tmpDetectedLanguage;
    if (_cursorIndexOfDetectedLanguage == -1 || _cursor.isNull(_cursorIndexOfDetectedLanguage)) {
      _tmpDetectedLanguage = null;
    } else {
      _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
    }
    final UserStatus _tmpUserPresenceStatus;
    final String _tmp_20;
    if (_cursorIndexOfUserPresenceStatus == -1 || _cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
      _tmp_20 = null;
    } else {
      _tmp_20 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
    }
    // UserStatusConverter turns the stored presence string into a UserStatus and is called even
    // when the value is null.
    _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_20);
    final String _tmpUserPresenceMessage;
    if (_cursorIndexOfUserPresenceMessage == -1 || _cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
      _tmpUserPresenceMessage = null;
    } else {
      _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
    }
    final List<DoNotDisturb> _tmpDoNotDisturbs;
    final String _tmp_21;
    if (_cursorIndexOfDoNotDisturbs == -1 || _cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
      _tmp_21 = null;
    } else {
      _tmp_21 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
    }
    // In the join, doNotDisturbs holds the current account's list for own messages and the
    // sender's list otherwise, decoded by DoNotDisturbListConverter.
    _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_21);
    final Boolean _tmpDoNotDisturbEnabled;
    final Integer _tmp_22;
    if (_cursorIndexOfDoNotDisturbEnabled == -1 || _cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
      _tmp_22 = null;
    } else {
      _tmp_22 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
    }
    _tmpDoNotDisturbEnabled = _tmp_22 == null ? null : _tmp_22 != 0;
    final String _tmpTimezone;
    if (_cursorIndexOfTimezone == -1 || _cursor.isNull(_cursorIndexOfTimezone)) {
      _tmpTimezone = null;
    } else {
      _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
    }
    final String _tmpCompanyName;
    if (_cursorIndexOfCompanyName == -1 || _cursor.isNull(_cursorIndexOfCompanyName)) {
      _tmpCompanyName = null;
    } else {
      _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
    }
    final String _tmpDepartmentName;
    if (_cursorIndexOfDepartmentName == -1 || _cursor.isNull(_cursorIndexOfDepartmentName)) {
      _tmpDepartmentName = null;
    } else {
      _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
    }
    final String _tmpJobTitle;
    if (_cursorIndexOfJobTitle == -1 || _cursor.isNull(_cursorIndexOfJobTitle)) {
      _tmpJobTitle = null;
    } else {
      _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
    }
    final String _tmpAliasSubtitle;
    if (_cursorIndexOfAliasSubtitle == -1 || _cursor.isNull(_cursorIndexOfAliasSubtitle)) {
      _tmpAliasSubtitle = null;
    } else {
      _tmpAliasSubtitle = _cursor.getString(_cursorIndexOfAliasSubtitle);
    }
    final Boolean _tmpIsRelevantComment;
    final Integer _tmp_23;
    if (_cursorIndexOfIsRelevantComment == -1 || _cursor.isNull(_cursorIndexOfIsRelevantComment)) {
      _tmp_23 = null;
    } else {
      _tmp_23 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
    }
    _tmpIsRelevantComment = _tmp_23 == null ? null : _tmp_23 != 0;
    final MessageRetention _tmpMessageRetention;
    final String _tmp_24;
    if (_cursorIndexOfMessageRetention == -1 || _cursor.isNull(_cursorIndexOfMessageRetention)) {
      _tmp_24 = null;
    } else {
      _tmp_24 = _cursor.getString(_cursorIndexOfMessageRetention);
    }
    // messageRetention comes from the current account's organisation, so it is the same for every
    // row of one join read.
    _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_24);
    // Argument order follows ConversationItem's constructor, not the order of the column lookups
    // above.
    _entity = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges,_tmpIsFollowOnItem,_tmpIsPrivate,_tmpPermissions,_tmpIsDirty,_tmpQuickReplies,_tmpQuotedMessageId,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpReportId,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
    return _entity;
  }

  // Like getUnknown but across all conversations and only for replies (parentMessageId IS NOT
  // NULL); date-marker rows are not excluded here. Only userId is read from each row.
  @Override
  public List<UnknownLinks> unknownCommentLinks() {
    final String _sql = "\n                SELECT messages.id, messages.text, messages.createdAt, messages.attachmentId, \n                    messages.uniqueLinkRedeemed, messages.messageType, messages.userId, messages.aliasId,\n                    CASE\n                        WHEN accounts.id = userId THEN 1\n                        ELSE 0\n                        END AS isUser,\n                    users.displayName AS displayName,\n                    users.profilePhotoId AS profilePhotoId\n                FROM messages \n                LEFT JOIN users ON messages.userId = users.id\n                LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n                LEFT JOIN accounts ON accounts.id = account_states.accountId\n                WHERE messages.parentMessageId IS NOT NULL\n                AND messages.uniqueLinkRedeemed = 0\n                AND messages.hasUnknownUris = 1\n                AND messages.createdAt > 0\n                ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index -1 for an absent userId column gives null, matching getUnknown.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmpUserId;
        if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new UnknownLinks(null,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UnknownLinks> unknownCommentSenders() {
    // The SQL is built from two MessageQueries strings with ' FROM messages' between them; the
    // statement takes no parameters.
    final String _sql = MessageQueries.unknownLinks + " FROM messages" + MessageQueries.unknownCommentLinksJoin;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The id column is read into each UnknownLinks; an absent column or a NULL value yields
      // null.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.add(new UnknownLinks(null,_tmpId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes each given message by id in one transaction; if one delete throws, the whole batch
  // rolls back.
  @Override
  public void delete(final Message... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Insert-or-replace of one message in its own transaction.
  @Override
  public void insert(final Message entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All rows are written in one transaction, so a failure part way rolls back the earlier rows
  // too. A later duplicate id in the same batch replaces the earlier one.
  @Override
  public void insert(final Message... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the batch insert, with the same all-or-nothing transaction and
  // replace-on-conflict rule.
  @Override
  public void insert(final List<? extends Message> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows whose id matched and were rewritten; 0 means the message is not
  // stored.
  @Override
  public int update(final Message entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfMessage.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sums the rows updated across all given messages; the whole batch commits or rolls back
  // together.
  @Override
  public int update(final Message... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per message and adds up the affected-row counts.
      _total += __updateAdapterOfMessage.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
