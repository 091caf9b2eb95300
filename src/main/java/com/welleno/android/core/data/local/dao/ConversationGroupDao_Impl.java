/*
 * Stores and reads ConversationGroup rows in the conversation_groups table through Room, with each
 * row identified by its id together with its conversationId. The constructor prepares three entity
 * adapters (insert-or-replace, delete, update) and two shared statements, and each write method
 * runs one of them inside its own transaction on __db. The isDirty flag supports a mark-and-sweep
 * refresh. markTableDirty sets the flag to 1 on every row, and deleteDirtyConversationGroups later
 * removes rows still flagged, so any rows re-inserted with isDirty false in between survive.
 * getConversationGroups passes a row-mapping Callable and the table name to RxRoom.a and returns
 * the Flowable it gets back.
 */
package com.welleno.android.core.data.local.dao;

import group.ConversationGroup;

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

public final class ConversationGroupDao_Impl extends ConversationGroupDao {
  /**
   * Database that every adapter, shared statement and transaction in this class is bound to. It is
   * set once in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationGroup> insertionAdapterOfConversationGroup;

  private final EntityDeletionOrUpdateAdapter<ConversationGroup> deletionAdapterOfConversationGroup;

  private final EntityDeletionOrUpdateAdapter<ConversationGroup> updateAdapterOfConversationGroup;

  private final SharedSQLiteStatement preparedStmtOfDeleteDirtyConversationGroups;

  private final SharedSQLiteStatement preparedStmtOfMarkTableDirty;

  public ConversationGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE turns a key conflict into a replacement instead of an error, so inserting
    // the same group twice leaves one row holding the later values.
    this.insertionAdapterOfConversationGroup = new EntityInsertionAdapter<ConversationGroup>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_groups` (`conversationId`,`id`,`displayName`,`profilePhotoId`,`initials`,`isDirty`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationGroup value) {
        // The two key columns are bound without a null check, so conversationId and id must be
        // non-null. The three text columns after them write SQL NULL for a null field.
        stmt.bindString(1, value.getConversationId());
        stmt.bindString(2, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL. For example, a group with isDirty true binds 1 at index 6, which the isDirty
        // = 1 statements below match.
        final Integer _tmp;
        if (value.isDirty() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // Matches only on id and conversationId, so the other fields of the passed group do not
    // matter. A group whose keys match no row deletes nothing.
    this.deletionAdapterOfConversationGroup = new EntityDeletionOrUpdateAdapter<ConversationGroup>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `conversation_groups` WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationGroup value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
      }
    };
    // UPDATE OR ABORT rewrites all six columns of the row matching the group's own key. Because
    // the SET and WHERE keys come from the same object, the key columns are written back unchanged
    // and only displayName, profilePhotoId, initials and isDirty can change.
    this.updateAdapterOfConversationGroup = new EntityDeletionOrUpdateAdapter<ConversationGroup>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `conversation_groups` SET `conversationId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`initials` = ?,`isDirty` = ? WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationGroup value) {
        stmt.bindString(1, value.getConversationId());
        stmt.bindString(2, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        final Integer _tmp;
        if (value.isDirty() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Indices 7 and 8 fill the WHERE clause and must follow its order: id first, then
        // conversationId.
        stmt.bindString(7, value.getId());
        stmt.bindString(8, value.getConversationId());
      }
    };
    // Shared statements are compiled once and reused across calls through acquire and release.
    this.preparedStmtOfDeleteDirtyConversationGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes flagged rows from every conversation, not just one. Rows with isDirty 0 or NULL
        // are kept, because NULL = 1 is not true in SQL.
        final String query = "DELETE FROM conversation_groups WHERE isDirty = 1";
        return query;
      }
    };
    this.preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row in every conversation. Nothing in this class clears the flag except
        // writing a group again with isDirty false through insert or update.
        final String query = "UPDATE conversation_groups SET isDirty = 1";
        return query;
      }
    };
  }

  /**
   * Gets the list of required type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Every column is a String or an integer-backed Boolean, so no converter classes are needed.
    return Collections.emptyList();
  }

  @Override
  public void deleteDirtyConversationGroups() {
    // The statement is released in the outer finally even if execute throws. If
    // setTransactionSuccessful is never reached, endTransaction rolls the delete back.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteDirtyConversationGroups.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteDirtyConversationGroups.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationGroup>> getConversationGroups(String conversationId) {
    // Sorting is by displayName ignoring case, and SQLite places NULL before text when ascending.
    // For example, names "Bob", NULL and "alice" come back as NULL, "alice", "Bob".
    final String _sql = "SELECT * from conversation_groups WHERE conversationId = ? ORDER BY displayName COLLATE NOCASE";
    // The single bind slot is filled once with conversationId, and the same bound query is reused
    // for every run of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    return RxRoom.a(__db, false, new String[]{"conversation_groups"}, new Callable<List<ConversationGroup>>() {
      @Override
      public List<ConversationGroup> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, so an exception while mapping
        // still frees it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row. A missing column
          // throws instead of yielding -1.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is presized to the row count. No matches give an empty list, never null.
          final List<ConversationGroup> _result = new ArrayList<ConversationGroup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationGroup _item;
            final String _tmpConversationId;
            // The key columns are read without an isNull check, unlike the nullable ones below.
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            // NULL stays null, 0 gives false and any other value, such as 1, gives true.
            _tmpIsDirty = _tmp == null ? null : _tmp != 0;
            _item = new ConversationGroup(_tmpConversationId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpInitials,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this Callable is finalized, because call may run
        // many times against it.
        _statement.release();
      }
    });
  }

  @Override
  public void markTableDirty() {
    // Follows the same acquire, transaction and release pattern as deleteDirtyConversationGroups.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfMarkTableDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public void delete(ConversationGroup... values) {
    // All passed groups are deleted in one transaction, so if one delete throws, none is
    // committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      deletionAdapterOfConversationGroup.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ConversationGroup models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfConversationGroup.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sums the rows changed over all values. For example, three groups of which one has no matching
   * row return 2.
   */
  @Override
  public int update(ConversationGroup... values) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result += updateAdapterOfConversationGroup.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insert(ConversationGroup... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfConversationGroup.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows matched the group's id and conversationId, which is 0 if none did.
   */
  @Override
  public int update(ConversationGroup model) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {

      _total += updateAdapterOfConversationGroup.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public void insert(List<? extends ConversationGroup> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfConversationGroup.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
