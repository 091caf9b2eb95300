/*
 * Reads and writes conversation_apps rows for Room through one RoomDatabase handle that the
 * constructor shares with every adapter and prepared statement. Each write opens a transaction on
 * that handle and commits only after setTransactionSuccessful, so an exception rolls back the
 * whole batch. Calling markTableDirty, then writing fresh rows with isDirty false, then
 * deleteDirtyConversationApps leaves only the rows written since the mark. getConversationApps
 * returns a Flowable that queries the table again whenever it changes.
 */
package com.welleno.android.core.data.local.dao;

import L6.ConversationApp;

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
public final class ConversationAppDao_Impl extends ConversationAppDao {
  // Shared by the adapters and statements built below; every write method opens and ends its
  // transaction on this same handle.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationApp> __insertionAdapterOfConversationApp;

  private final EntityDeletionOrUpdateAdapter<ConversationApp> __deletionAdapterOfConversationApp;

  private final EntityDeletionOrUpdateAdapter<ConversationApp> __updateAdapterOfConversationApp;

  // Reusable statements: acquire hands one out and release returns it, so repeated calls do not
  // compile the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationApps;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public ConversationAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a row that breaks a uniqueness constraint is replaced by the new one
    // instead of failing the insert.
    this.__insertionAdapterOfConversationApp = new EntityInsertionAdapter<ConversationApp>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_apps` (`conversationId`,`appId`,`displayName`,`profilePhotoId`,`initials`,`isAdmin`,`isDirty`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationApp value) {
        // conversationId and appId are bound with no null check, so both must be non-null; the
        // three text columns after them map null to SQL NULL.
        stmt.bindString(1, value.getConversationId());
        stmt.bindString(2, value.getAppId());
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
        // A nullable Boolean is stored as 1, 0 or NULL; for example, isAdmin true binds 1 and null
        // binds NULL.
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // A NULL isDirty never matches isDirty = 1, so such a row survives
        // deleteDirtyConversationApps unless markTableDirty first sets it to 1.
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    // The row is matched on appId and then conversationId, so the bind order here is the reverse
    // of the insert's first two parameters.
    this.__deletionAdapterOfConversationApp = new EntityDeletionOrUpdateAdapter<ConversationApp>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `conversation_apps` WHERE `appId` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationApp value) {
        stmt.bindString(1, value.getAppId());
        stmt.bindString(2, value.getConversationId());
      }
    };
    // OR ABORT rewrites every column of the row keyed by appId and conversationId; the key columns
    // are set to the values they already hold.
    this.__updateAdapterOfConversationApp = new EntityDeletionOrUpdateAdapter<ConversationApp>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `conversation_apps` SET `conversationId` = ?,`appId` = ?,`displayName` = ?,`profilePhotoId` = ?,`initials` = ?,`isAdmin` = ?,`isDirty` = ? WHERE `appId` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationApp value) {
        stmt.bindString(1, value.getConversationId());
        stmt.bindString(2, value.getAppId());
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
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Parameters 8 and 9 repeat the key for the WHERE clause, in the same order as the delete
        // adapter.
        stmt.bindString(8, value.getAppId());
        stmt.bindString(9, value.getConversationId());
      }
    };
    // Removes only rows whose isDirty is exactly 1; rows holding 0 or NULL remain.
    this.__preparedStmtOfDeleteDirtyConversationApps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_apps WHERE isDirty = 1";
        return _query;
      }
    };
    // Flags every row in the table as dirty, whatever conversation it belongs to.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation_apps SET isDirty = 1";
        return _query;
      }
    };
  }

  // No type converters are needed, since every column is text or a Boolean stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteDirtyConversationApps() {
    // Rejects a call made while a suspending transaction is active on this database, because this
    // method runs a blocking transaction of its own.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationApps.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs after endTransaction even when the delete throws, so the statement always goes back
      // for the next caller.
      __preparedStmtOfDeleteDirtyConversationApps.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationApp>> getConversationApps(String conversationId) {
    // COLLATE NOCASE sorts "alice" before "Bob" instead of putting uppercase first; rows with a
    // NULL displayName come first in this ascending order.
    final String _sql = "SELECT * from conversation_apps WHERE conversationId = ? ORDER BY displayName COLLATE NOCASE";
    // The bound query lives as long as the Flowable's callable and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // false means the read is not wrapped in a transaction; the callable runs again after each
    // write that invalidates conversation_apps and emits a fresh list.
    return RxRoom.createFlowable(__db, false, new String[] { "conversation_apps" }, new Callable<List<ConversationApp>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ConversationApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Sized to the row count; an unknown conversationId gives an empty list, not null.
          final List<ConversationApp> _result = new ArrayList<ConversationApp>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpConversationId;
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            final String _tmpAppId;
            _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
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
            final Boolean _tmpIsAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            // Any non-zero integer reads as true (2 becomes true), and NULL stays null.
            _tmpIsAdmin = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.add(new ConversationApp(_tmpConversationId,_tmpAppId,_tmpDisplayName,_tmpProfilePhotoId,_tmpInitials,_tmpIsAdmin,_tmpIsDirty));
          }
          return _result;
        } finally {
          // Closed in finally so a failed row mapping still frees the cursor.
          _cursor.close();
        }
      }
    });
  }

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

  @Override
  public void delete(ConversationApp... model) {
    // Each model is deleted by its appId and conversationId inside one transaction; a model with
    // no matching row is passed over without error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationApp.handleMultiple(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ConversationApp model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationApp.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed across all models; for example, three models of which one
  // has no matching row return 2.
  @Override
  public int update(ConversationApp... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfConversationApp.handleMultiple(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ConversationApp... model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationApp.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ConversationApp model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no row has this model's appId and conversationId, and nothing is written.
      final int _result = __updateAdapterOfConversationApp.handle(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends ConversationApp> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationApp.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
