/*
 * Stores and reads conversation attachment rows in the conversation_contents table through Room,
 * mapping each ConversationContent to fifteen columns and back. Writes go through three entity
 * adapters (insert-or-replace, delete, update) and three fixed SQL statements that set or clear by
 * the isDirty flag, each call wrapped in its own transaction. Reads return RxJava Flowables that
 * re-run their query whenever the table changes, filtered by conversation and by an attachmentType
 * of 'document' or 'image'. The dirty flag supports a mark-and-sweep refresh: mark rows dirty,
 * write fresh rows with isDirty false, then delete whatever is still dirty.
 */
package com.welleno.android.core.data.local.dao;

import app.conversation.ConversationContent;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationContentDao_Impl extends ConversationContentDao {
  // Database that every adapter, shared statement and transaction in this class runs against; it
  // is also the source of the change notifications that re-run the Flowable queries.
  private final RoomDatabase __db;

  // Single INSERT OR REPLACE statement reused by all three insert overloads; it binds all fifteen
  // columns from the entity getters.
  private final EntityInsertionAdapter<ConversationContent> __insertionAdapterOfConversationContent;

  // Deletes by the pair id plus conversationId, so rows with the same id in different
  // conversations are removed independently.
  private final EntityDeletionOrUpdateAdapter<ConversationContent> __deletionAdapterOfConversationContent;

  // Rewrites every column of the row matched by the entity's own id and conversationId.
  private final EntityDeletionOrUpdateAdapter<ConversationContent> __updateAdapterOfConversationContent;

  // The shared statements below hold fixed SQL; each is acquired, executed and released per call,
  // so one compiled statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationContents;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  // Builds every adapter and shared statement once, up front, against the given database; the
  // instances are then reused by all calls for this object's lifetime.
  public ConversationContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationContent = new EntityInsertionAdapter<ConversationContent>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: if the new row collides with an existing row on a uniqueness constraint,
        // SQLite deletes the old row and inserts this one instead of failing, so re-inserting a
        // known attachment overwrites it, including setting isDirty to the entity's value.
        return "INSERT OR REPLACE INTO `conversation_contents` (`id`,`conversationId`,`attachmentType`,`userId`,`userDisplayName`,`appIdentity`,`messageId`,`createdAt`,`fileName`,`extension`,`fileSize`,`mimeType`,`width`,`height`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationContent value) {
        // id and conversationId are bound without a null branch, so both must be non-null; every
        // other column except isDirty becomes SQL NULL when its getter returns null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
        if (value.getAttachmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getUserDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserDisplayName());
        }
        if (value.getAppIdentity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIdentity());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtension());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(11);
        } else {
          // fileSize is the only numeric column besides isDirty and is bound as a 64-bit integer,
          // while width and height are bound as text.
          stmt.bindLong(11, value.getFileSize());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMimeType());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeight());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    this.__deletionAdapterOfConversationContent = new EntityDeletionOrUpdateAdapter<ConversationContent>(__db) {
      @Override
      protected String createQuery() {
        // Only the two key columns are bound; other fields of the passed entity are ignored, and
        // an entity with no matching row deletes nothing.
        return "DELETE FROM `conversation_contents` WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationContent value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
      }
    };
    this.__updateAdapterOfConversationContent = new EntityDeletionOrUpdateAdapter<ConversationContent>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT: a constraint violation aborts this statement and throws, which in update
        // leaves the transaction unmarked so endTransaction rolls it back.
        return "UPDATE OR ABORT `conversation_contents` SET `id` = ?,`conversationId` = ?,`attachmentType` = ?,`userId` = ?,`userDisplayName` = ?,`appIdentity` = ?,`messageId` = ?,`createdAt` = ?,`fileName` = ?,`extension` = ?,`fileSize` = ?,`mimeType` = ?,`width` = ?,`height` = ?,`isDirty` = ? WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationContent value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
        if (value.getAttachmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getUserDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserDisplayName());
        }
        if (value.getAppIdentity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIdentity());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtension());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFileSize());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMimeType());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeight());
        }
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // Parameters 16 and 17 reuse the same id and conversationId as 1 and 2, so an update can
        // only rewrite a row under its existing key; for an entity whose key is absent the
        // statement changes 0 rows.
        stmt.bindString(16, value.getId());
        stmt.bindString(17, value.getConversationId());
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row still flagged; if markTableDirty ran first and fresh rows were then
        // written with isDirty false, only the rows not rewritten in between are dropped.
        final String _query = "DELETE FROM conversation_contents WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row in the table, across all conversations.
        final String _query = "UPDATE conversation_contents SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags only the rows of one conversation; rows of other conversations keep their current
        // flag.
        final String _query = "UPDATE conversation_contents SET isDirty = 1 WHERE conversationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteDirtyConversationContents() {
    // Room's guard against running this blocking write from inside a suspending transaction; it
    // throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must be returned through release, which
    // the outer finally does even when execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationContents.acquire();
    try {
      // setTransactionSuccessful is reached only if execute returns, so an exception makes
      // endTransaction roll the delete back.
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationContents.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationContent>> getDocuments(final String conversationId) {
    // Rows whose attachmentType is NULL never match, because NULL = 'document' is not true in SQL.
    final String _sql = "SELECT * from conversation_contents WHERE conversationId = ? AND attachmentType = 'document' ";
    // The query object comes from Room's pool with one argument slot and stays bound to
    // conversationId for the Flowable's lifetime, since every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // Emits the list on subscription and re-runs call whenever Room reports a write to
    // conversation_contents, including writes made by this class; the false flag means the query
    // is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_contents"}, new Callable<List<ConversationContent>>() {
      @Override
      public List<ConversationContent> call() throws Exception {
        // Each run opens a new cursor and closes it in the finally below, so a failed mapping does
        // not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run; a missing column throws instead of
          // reading from a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "userDisplayName");
          final int _cursorIndexOfAppIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentity");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Presized to the row count; when nothing matches, an empty list is emitted rather than
          // null.
          final List<ConversationContent> _result = new ArrayList<ConversationContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationContent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            final String _tmpAttachmentType;
            // Nullable text columns go through isNull so a SQL NULL becomes a Java null on the
            // entity.
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserDisplayName;
            if (_cursor.isNull(_cursorIndexOfUserDisplayName)) {
              _tmpUserDisplayName = null;
            } else {
              _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            }
            final String _tmpAppIdentity;
            if (_cursor.isNull(_cursorIndexOfAppIdentity)) {
              _tmpAppIdentity = null;
            } else {
              _tmpAppIdentity = _cursor.getString(_cursorIndexOfAppIdentity);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            // The isNull check keeps a NULL fileSize as null; getLong alone would return 0 for it.
            final Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            // Constructor arguments follow the table's column order, the same order in which the
            // insert statement binds them.
            _item = new ConversationContent(_tmpId,_tmpConversationId,_tmpAttachmentType,_tmpUserId,_tmpUserDisplayName,_tmpAppIdentity,_tmpMessageId,_tmpCreatedAt,_tmpFileName,_tmpExtension,_tmpFileSize,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage-collected rather than after each
      // run, because the Flowable may re-run the same bound query many times.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ConversationContent>> getMedia(final String conversationId) {
    // Same mapping as getDocuments; only the attachmentType literal differs, so rows typed
    // 'document' or with NULL type are excluded here.
    final String _sql = "SELECT * from conversation_contents WHERE conversationId = ? AND attachmentType = 'image' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every re-run of the Flowable keeps showing images of this one
    // conversation only.
    _statement.bindString(_argIndex, conversationId);
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_contents"}, new Callable<List<ConversationContent>>() {
      @Override
      public List<ConversationContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "userDisplayName");
          final int _cursorIndexOfAppIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentity");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final List<ConversationContent> _result = new ArrayList<ConversationContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationContent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserDisplayName;
            if (_cursor.isNull(_cursorIndexOfUserDisplayName)) {
              _tmpUserDisplayName = null;
            } else {
              _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            }
            final String _tmpAppIdentity;
            if (_cursor.isNull(_cursorIndexOfAppIdentity)) {
              _tmpAppIdentity = null;
            } else {
              _tmpAppIdentity = _cursor.getString(_cursorIndexOfAppIdentity);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            _item = new ConversationContent(_tmpId,_tmpConversationId,_tmpAttachmentType,_tmpUserId,_tmpUserDisplayName,_tmpAppIdentity,_tmpMessageId,_tmpCreatedAt,_tmpFileName,_tmpExtension,_tmpFileSize,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release of the pooled query as in getDocuments.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void markDirty(final String conversationId) {
    // Same guard, acquire, transaction and release sequence as deleteDirtyConversationContents,
    // with one bound argument.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    int _argIndex = 1;
    // conversationId fills the single placeholder and must be non-null, since bindString takes no
    // null.
    _stmt.bindString(_argIndex, conversationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // One statement updates every row, so the whole table is flagged in a single committed
        // step.
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public void delete(final ConversationContent... items) {
    __db.assertNotSuspendingTransaction();
    // No statement acquire here; the deletion adapter manages its own shared statement inside
    // handleMultiple.
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per item inside this one transaction, so
      // either all deletions commit or, on an exception, none do.
      __deletionAdapterOfConversationContent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationContent item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserting an entity whose id and conversationId match an existing row replaces that row,
      // per the OR REPLACE statement.
      __insertionAdapterOfConversationContent.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows changed across all items, not the number of items passed.
  @Override
  public int update(final ConversationContent... items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and receives the count of rows the adapter changed; with update(a, b)
      // where only a's row exists, the result is 1.
      _total +=__updateAdapterOfConversationContent.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the batch insert; an empty array commits an empty transaction and changes
  // nothing.
  @Override
  public void insert(final ConversationContent... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in one transaction, so a failure part way through rolls back the
      // earlier rows of the batch.
      __insertionAdapterOfConversationContent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationContent item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows matched by the entity's own id and conversationId, which
      // is 0 when no such row exists.
      _total +=__updateAdapterOfConversationContent.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationContent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the batch insert; an empty list writes nothing but still opens and commits a
      // transaction.
      __insertionAdapterOfConversationContent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps directly to String, Long or boolean, which Room binds without
  // type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
