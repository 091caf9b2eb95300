/*
 * Stores and reads message highlights in a Room database table named highlights. Writes go through
 * insertion, deletion and update adapters or shared prepared statements, and each call runs in its
 * own transaction. Reads run raw SQL through DBUtil.query and map cursor columns by position. The
 * converter fields turn booleans, enums, dates, quick-reply lists, range lists and permission
 * lists into stored strings or integers and back, and both the bind methods and the cursor mapping
 * use them. Calling markTableDirty, then inserting entities whose isDirty is false, then
 * deleteDirty removes only the rows that were not rewritten in between.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.MessageTypeConverter;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.entity.message.MessageHighlight;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.core.data.model.ui.inbox.MessageType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Data-access implementation bound to one RoomDatabase. Every synchronous method first calls
 * assertNotSuspendingTransaction on the database before touching it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HighlightDao_Impl extends HighlightDao {
  // Every adapter, shared statement, transaction and query in this class goes through this one
  // database. The static getDatabase accessor also returns it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
  // instead of failing.
  private final EntityInsertionAdapter<MessageHighlight> __insertionAdapterOfMessageHighlight;

  // Each converter is created once per DAO instance and shared by the write bindings and the read
  // mapping. Dates instead go through the DateTimeConverter.INSTANCE singleton.
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  private final StringListConverter __stringListConverter = new StringListConverter();

  // Matches rows by id alone; no other field of the entity affects which row is deleted.
  private final EntityDeletionOrUpdateAdapter<MessageHighlight> __deletionAdapterOfMessageHighlight;

  // Rewrites every column of the row whose id matches. With OR ABORT, a constraint violation
  // aborts the statement.
  private final EntityDeletionOrUpdateAdapter<MessageHighlight> __updateAdapterOfMessageHighlight;

  // Each shared statement is compiled once and reused. Callers must pair acquire with release so
  // that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all adapters and shared statements up front; their SQL is compiled lazily by Room when
  // first used.
  public HighlightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageHighlight = new EntityInsertionAdapter<MessageHighlight>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices 1 to 20 used below. additional_data,
        // highlightedAt and ranges are flattened from the nested AdditionalData and Highlight
        // objects rather than stored as separate tables.
        return "INSERT OR REPLACE INTO `highlights` (`id`,`conversationId`,`isMentioned`,`text`,`quickReplies`,`messageType`,`createdAt`,`updatedAt`,`userId`,`isConfirmed`,`isError`,`appIdentityId`,`isUnreadCount`,`isEdited`,`isDirty`,`fromPolling`,`attachmentId`,`additional_data`,`highlightedAt`,`ranges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageHighlight value) {
        // id and conversationId are bound without a null check, so both must be non-null.
        // Android's bindString rejects a null value with an IllegalArgumentException.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
        // A nullable Boolean becomes 1, 0 or NULL. For example, isMentioned true binds 1, false
        // binds 0, and null binds SQL NULL. The same pattern repeats for the other flag columns.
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
        // The whole quick-reply list is stored as one string produced by the converter. A null
        // result from the converter is written as NULL.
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
        // Dates are stored as strings produced by DateTimeConverter, and the read path parses them
        // back with fromTimestamp.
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
        // A null AdditionalData object and a null data string inside it both produce NULL in
        // column 18.
        final AdditionalData _tmp_11 = value.getAdditionalData();
        if (_tmp_11 != null) {
          if (_tmp_11.getData() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_11.getData());
          }
        } else {
          stmt.bindNull(18);
        }
        // When the entity has no Highlight, both highlightedAt and ranges become NULL. When it has
        // one, each column is still NULL only if its own conversion returns null.
        final Highlight _tmp_12 = value.getHighlight();
        if (_tmp_12 != null) {
          final String _tmp_13 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_12.getHighlightedAt());
          if (_tmp_13 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_13);
          }
          final String _tmp_14 = __fromToConvertor.convertFromToToString(_tmp_12.getRanges());
          if (_tmp_14 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_14);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__deletionAdapterOfMessageHighlight = new EntityDeletionOrUpdateAdapter<MessageHighlight>(__db) {
      @Override
      protected String createQuery() {
        // Bound with the entity's id only; an id that matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `highlights` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageHighlight value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfMessageHighlight = new EntityDeletionOrUpdateAdapter<MessageHighlight>(__db) {
      @Override
      protected String createQuery() {
        // There are 21 placeholders: 20 SET values plus the id in the WHERE clause. The SET id
        // takes the same value as the WHERE id, so an update never changes a row's id.
        return "UPDATE OR ABORT `highlights` SET `id` = ?,`conversationId` = ?,`isMentioned` = ?,`text` = ?,`quickReplies` = ?,`messageType` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`isConfirmed` = ?,`isError` = ?,`appIdentityId` = ?,`isUnreadCount` = ?,`isEdited` = ?,`isDirty` = ?,`fromPolling` = ?,`attachmentId` = ?,`additional_data` = ?,`highlightedAt` = ?,`ranges` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageHighlight value) {
        // Indices 1 to 20 mirror the insertion binding exactly; a column added to one must be
        // added to the other in the same position.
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
        final AdditionalData _tmp_11 = value.getAdditionalData();
        if (_tmp_11 != null) {
          if (_tmp_11.getData() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_11.getData());
          }
        } else {
          stmt.bindNull(18);
        }
        final Highlight _tmp_12 = value.getHighlight();
        if (_tmp_12 != null) {
          final String _tmp_13 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_12.getHighlightedAt());
          if (_tmp_13 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_13);
          }
          final String _tmp_14 = __fromToConvertor.convertFromToToString(_tmp_12.getRanges());
          if (_tmp_14 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_14);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The extra 21st parameter selects the row to update by the entity's own id.
        stmt.bindString(21, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null highlightId binds NULL, and id = NULL is never true in SQL, so nothing is deleted
        // in that case.
        final String _query = "DELETE FROM highlights WHERE highlights.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row, regardless of its current value, as a candidate for removal by
        // deleteDirty.
        final String _query = "UPDATE highlights SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows still flagged, for example rows marked by markTableDirty and not
        // replaced by a later insert with isDirty false.
        final String _query = "DELETE FROM highlights WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no condition.
        final String _query = "DELETE FROM highlights";
        return _query;
      }
    };
  }

  @Override
  public void insert(MessageHighlight... messageHighlights) {
    // All entities are written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageHighlight.insert(messageHighlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MessageHighlight... highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id inside one transaction. The count of deleted rows is discarded,
      // so missing ids go unnoticed.
      __deletionAdapterOfMessageHighlight.handleMultiple(highlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(MessageHighlight... highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the sum of rows changed across all entities. For example, three entities of which
      // one id is missing return 2.
      int _result = __updateAdapterOfMessageHighlight.handleMultiple(highlights);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String highlightId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and it is released
    // in the outer finally so it goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    if (highlightId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, highlightId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(final MessageHighlight message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-entity insert with the same replace-on-conflict behaviour and its own transaction.
      __insertionAdapterOfMessageHighlight.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageHighlight message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ends as 0 when no row has the entity's id and 1 when the row was updated, since the update
      // matches on id.
      int _total = 0;
      _total += __updateAdapterOfMessageHighlight.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends MessageHighlight> highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form writes every element inside one transaction, so a failure part-way rolls
      // back the earlier rows too.
      __insertionAdapterOfMessageHighlight.insert(highlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as the other shared-statement methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    // Runs the bulk UPDATE in a transaction so observers see a single change.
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

  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    // Pairs with markTableDirty; called alone, it deletes only rows that were inserted or updated
    // with isDirty true.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public boolean hasDirtyHighlights() {
    // The CASE folds the count into 1 or 0. For example, three dirty rows give COUNT 3, the CASE
    // yields 1, and the method returns true. COUNT always yields one row; the false branch covers
    // a cursor with no row.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM highlights WHERE isDirty = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal; the cursor and the pooled statement
    // are both freed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the RoomSQLiteQuery to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public boolean hasHighlights() {
    // Same 1-or-0 folding as hasDirtyHighlights, but over all rows, so any row at all returns
    // true.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM highlights";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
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

  @Override
  public Flowable<List<ConversationItem>> highlights() {
    // Returns one row per highlight joined to the current account through
    // account_states.isCurrentAccount = 1. LEFT JOINs keep highlights whose user, conversation or
    // group is missing. groups match when their id occurs as a substring of conversations.groups,
    // so each matching group yields its own output row. A recipient not covered by the header or
    // own-message cases falls back through displayName, "first second", first name, second name,
    // then email. Because || with NULL gives NULL, firstName Ann with a NULL secondName skips to
    // Ann. Initials take the first letters, for example Ann and Lee give AL. Rows are ordered by
    // the stored highlightedAt text, descending.
    final String _sql = "SELECT   highlights.id,   highlights.conversationId,   coalesce(conversations.subject, conversations.messengerList) as conversationSubject,   CASE WHEN highlights.userId = accounts.id     THEN 1   ELSE 0 END                                                   AS isUser,   CASE WHEN highlights.messageType = 'header' AND (conversations.type = 'direct' OR groups == '')     THEN 'Private Chat'   WHEN highlights.messageType = 'header' AND groups != ''     THEN coalesce(groups.displayName, 'Channel')   WHEN highlights.userId = accounts.id     THEN accounts.displayName   ELSE coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,                                                      users.firstName, users.secondName, users.email))                  END                                 AS recipient,   CASE WHEN highlights.messageType = 'header' AND groups != ''     THEN 1   ELSE 0 END                                                   AS isGroup,   conversations.messengerList,   CASE   WHEN highlights.messageType = 'header' AND conversations.type = 'direct'     THEN                    (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)                                                          || substr(users.secondName, 1, 1)))                    FROM users                    WHERE users.id =                          conversations.contactId)   WHEN highlights.userId = accounts.id     THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))   ELSE coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1)))                  END AS initials,   CASE WHEN groups.displayName IS NULL     THEN 1   ELSE 0 END                                                   AS isPrivate,   CASE WHEN highlights.messageType = 'header' AND conversations.type = 'direct'     THEN coalesce(conversations.profilePhotoId, (SELECT users.profilePhotoId                                                                       FROM users                                                                       WHERE users.id = conversations.contactId))   WHEN highlights.messageType = 'header' AND (conversations.type = 'open')     THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)   WHEN highlights.userId = accounts.id     THEN accounts.profilePhotoId   ELSE coalesce(users.profilePhotoId,                 conversations.profilePhotoId) END              AS photoId,   messageType,   conversations.type,   text AS internalText,   highlights.createdAt,   highlights.updatedAt                                           AS updatedAt,   highlights.userId,   highlights.additional_data                                     AS additionalData,   isUnreadCount                                                AS unreadCount,   isEdited                                                     AS edited,   highlights.quickReplies,   highlights.attachmentId,   highlightedAt,   ranges AS highlightRanges,   highlights.isConfirmed,   highlights.isError,   highlights.appIdentityId,   coalesce(groups.permissions, conversations.permissions)      AS permissions FROM highlights   LEFT JOIN users ON highlights.userId = users.id   LEFT JOIN account_states ON account_states.isCurrentAccount = 1   LEFT JOIN accounts ON accounts.id = account_states.accountId   LEFT JOIN conversations ON highlights.conversationId = conversations.id   LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%' ORDER BY highlights.highlightedAt   DESC";
    // The query has no parameters, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs the callable whenever any of these six tables changes. All of them must
    // be listed, or edits to an unlisted joined table would not refresh the list.
    return RxRoom.createFlowable(__db, false, new String[]{"users","highlights","account_states","accounts","conversations","groups"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        // Runs on whatever scheduler subscribes. Each emission opens a fresh cursor over the same
        // pooled statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by their position in the SELECT list, so reordering or inserting a
          // selected column requires shifting every index below.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            // The highlight id is read without a null check.
            _tmpId = _cursor.getString(0);
            final String _tmpConversationId;
            if (_cursor.isNull(1)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(1);
            }
            final String _tmpConversationSubject;
            if (_cursor.isNull(2)) {
              _tmpConversationSubject = null;
            } else {
              _tmpConversationSubject = _cursor.getString(2);
            }
            final boolean _tmpIsUser;
            final int _tmp;
            // isUser comes from a CASE that always yields 1 or 0, so no null check is needed.
            _tmp = _cursor.getInt(3);
            _tmpIsUser = _tmp != 0;
            final String _tmpRecipient;
            if (_cursor.isNull(4)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(4);
            }
            final Boolean _tmpIsGroup;
            final Integer _tmp_1;
            if (_cursor.isNull(5)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(5);
            }
            // isGroup stays a nullable Boolean: NULL maps to null, 0 to false, and any other value
            // to true.
            _tmpIsGroup = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpInitials;
            if (_cursor.isNull(7)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(7);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_2;
            if (_cursor.isNull(8)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(8);
            }
            // isPrivate is 1 exactly when no group name was joined, which includes conversations
            // with no matching group.
            _tmpIsPrivate = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpPhotoId;
            if (_cursor.isNull(9)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(9);
            }
            final String _tmp_3;
            if (_cursor.isNull(10)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(10);
            }
            final MessageType _tmpMessageType;
            // The converter receives null when messageType is NULL; what it returns then is up to
            // MessageTypeConverter.
            _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_3);
            final String _tmpType;
            if (_cursor.isNull(11)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(11);
            }
            final String _tmpInternalText;
            if (_cursor.isNull(12)) {
              _tmpInternalText = null;
            } else {
              _tmpInternalText = _cursor.getString(12);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(13)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(13);
            }
            // Parses the stored timestamp string back into a Joda DateTime, the reverse of
            // dateToTimestamp in the bind methods.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final DateTime _tmpUpdatedAt;
            final String _tmp_5;
            if (_cursor.isNull(14)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(14);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_5);
            final String _tmpUserId;
            if (_cursor.isNull(15)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(15);
            }
            final String _tmpAdditionalData;
            if (_cursor.isNull(16)) {
              _tmpAdditionalData = null;
            } else {
              _tmpAdditionalData = _cursor.getString(16);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(17)) {
              _tmpUnreadCount = null;
            } else {
              // The bind methods store this flag as 1 or 0, so the Integer read here is 1, 0 or
              // null rather than a running count.
              _tmpUnreadCount = _cursor.getInt(17);
            }
            final Boolean _tmpEdited;
            final Integer _tmp_6;
            if (_cursor.isNull(18)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(18);
            }
            _tmpEdited = _tmp_6 == null ? null : _tmp_6 != 0;
            final List<QuickReply> _tmpQuickReplies;
            final String _tmp_7;
            if (_cursor.isNull(19)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(19);
            }
            // The stored string is turned back into the list by the same converter instance that
            // wrote it.
            _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_7);
            final DateTime _tmpHighlightedAt;
            final String _tmp_8;
            if (_cursor.isNull(21)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(21);
            }
            // highlightedAt is read from position 21, matching its place in the SELECT list.
            _tmpHighlightedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_8);
            final List<FromTo> _tmpHighlightRanges;
            final String _tmp_9;
            if (_cursor.isNull(22)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(22);
            }
            // The ranges string becomes a list of FromTo values via the converter that produced it
            // in bind.
            _tmpHighlightRanges = __fromToConvertor.convertStringToFromToList(_tmp_9);
            final boolean _tmpIsConfirmed;
            final int _tmp_10;
            // isConfirmed and isError are read as primitives; any non-zero value becomes true.
            _tmp_10 = _cursor.getInt(23);
            _tmpIsConfirmed = _tmp_10 != 0;
            final boolean _tmpIsError;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(24);
            _tmpIsError = _tmp_11 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(25)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(25);
            }
            final List<String> _tmpPermissions;
            final String _tmp_12;
            if (_cursor.isNull(26)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(26);
            }
            // permissions prefer the group's value and fall back to the conversation's, then go
            // through the string-list converter.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_12);
            // The constructor is positional; nulls fill the fields this query does not select, so
            // argument order must match ConversationItem exactly.
            _result.add(new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,null,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The callable may run many times over the Flowable's life, so the pooled statement is
      // released only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<UnknownLinks> unknownLinksBlocking() {
    // Selects distinct highlights whose sender name cannot be resolved: WHERE recipient ISNULL
    // filters on the computed alias. id falls back from userId to appIdentityId. The recipient
    // name logic differs from highlights(): open and broadcast headers map to a group name or
    // Private Chat. Rows are ordered by createdAt text, descending.
    final String _sql = "SELECT DISTINCT   CASE WHEN highlights.messageType = 'header' AND conversations.type = 'direct'     THEN 'Private Chat'   WHEN highlights.messageType = 'header' AND (conversations.type = 'open' OR conversations.type = 'broadcast')     THEN coalesce(groups.displayName, 'Private Chat')   WHEN highlights.userId = accounts.id     THEN accounts.displayName   ELSE coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,                                                      users.firstName, users.secondName, users.email))                  END                                                                                        AS recipient,  coalesce(highlights.userId, highlights.appIdentityId)      AS id FROM highlights   LEFT JOIN users ON highlights.userId = users.id   LEFT JOIN account_states ON account_states.isCurrentAccount = 1   LEFT JOIN accounts ON accounts.id = account_states.accountId   LEFT JOIN conversations ON highlights.conversationId = conversations.id   LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%' WHERE recipient ISNULL ORDER BY highlights.createdAt   DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor count before iterating, just as in highlights().
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final List<String> _tmpRecipient;
        // The filter keeps only rows whose recipient is NULL, so every result carries a null
        // recipient.
        _tmpRecipient = null;
        final String _tmpId;
        if (_cursor.isNull(1)) {
          _tmpId = null;
        } else {
          // id is NULL only when both userId and appIdentityId are NULL.
          _tmpId = _cursor.getString(1);
        }
        _result.add(new UnknownLinks(_tmpRecipient,_tmpId));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter has to be supplied from outside; every converter this
  // class uses is created here or is a singleton.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Static accessor that takes the DAO instance explicitly and returns its database.
  static RoomDatabase getDatabase(HighlightDao_Impl this2) {
    return this2.__db;
  }

  // Each accessor below returns the given instance's converter, the same object its bind and read
  // code use.
  static MessageTypeConverter getMessageTypeConverter(HighlightDao_Impl this2) {
    return this2.__messageTypeConverter;
  }

  static QuickReplyListConvertor getQuickReplyListConvertor(HighlightDao_Impl this2) {
    return this2.__quickReplyListConvertor;
  }

  static FromToConvertor getFromToConvertor(HighlightDao_Impl this2) {
    return this2.__fromToConvertor;
  }

  static StringListConverter getStringListConverter(HighlightDao_Impl this2) {
    return this2.__stringListConverter;
  }
}
