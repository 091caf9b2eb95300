/*
 * Stores ConversationUser rows in the conversation_users table of a RoomDatabase. Insert, update
 * and delete go through adapters built once in the constructor, two fixed statements flag or purge
 * rows by their isDirty column, and one query streams a conversation's users as a Flowable. Every
 * write opens its own transaction and commits only after its statement returns, so an exception
 * partway through a batch rolls the whole batch back. The three Boolean fields are stored as
 * integer columns holding 1, 0 or NULL, and are read back the same way. After markTableDirty,
 * inserting users whose isDirty is false or null and then calling deleteDirtyConversationUsers
 * leaves exactly those inserted rows, because every older row still carries the flag set by the
 * mark.
 */
package com.welleno.android.core.data.local.dao;

import conversation.ConversationUser;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationUserDao_Impl extends ConversationUserDao {
  /**
   * Every adapter and shared statement below is bound to this database, and each write method
   * opens its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 14 columns with INSERT OR REPLACE, so a row that conflicts on a key is replaced
   * instead of raising an error.
   */
  private final EntityInsertionAdapter<ConversationUser> insertionAdapterOfConversationUser;

  /**
   * Deletes match on id and conversationId together, so the same user id kept under another
   * conversation is not touched.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationUser> deletionAdapterOfConversationUser;

  /**
   * Rewrites every column of the single row matched by id and conversationId; UPDATE OR ABORT
   * makes a constraint conflict throw.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationUser> updateAdapterOfConversationUser;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so each call
   * reuses the same compiled SQL.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteDirtyConversationUsers;

  private final SharedSQLiteStatement preparedStmtOfMarkTableDirty;

  public ConversationUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapterOfConversationUser = new EntityInsertionAdapter<ConversationUser>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_users` (`conversationId`,`id`,`displayName`,`profilePhotoId`,`jobTitle`,`companyName`,`departmentId`,`departmentName`,`managerId`,`initials`,`isAdmin`,`state`,`isGroupAdmin`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationUser value) {
        // conversationId and id are bound with no null check, unlike every later column, which
        // binds NULL when its getter returns null.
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
        if (value.getJobTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitials());
        }
        // A Boolean maps to 1 for true and 0 for false, and null stays null so the column holds
        // NULL rather than 0; isGroupAdmin and isDirty below follow the same rule.
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getState());
        }
        final Integer _tmp_1;
        if (value.isGroupAdmin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isGroupAdmin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
    this.deletionAdapterOfConversationUser = new EntityDeletionOrUpdateAdapter<ConversationUser>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `conversation_users` WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationUser value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getConversationId());
      }
    };
    this.updateAdapterOfConversationUser = new EntityDeletionOrUpdateAdapter<ConversationUser>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `conversation_users` SET `conversationId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`jobTitle` = ?,`companyName` = ?,`departmentId` = ?,`departmentName` = ?,`managerId` = ?,`initials` = ?,`isAdmin` = ?,`state` = ?,`isGroupAdmin` = ?,`isDirty` = ? WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationUser value) {
        // Parameters 1 to 14 follow the SET column order and are bound exactly as in the insert
        // adapter.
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
        if (value.getJobTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitials());
        }
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getState());
        }
        final Integer _tmp_1;
        if (value.isGroupAdmin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isGroupAdmin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // Parameters 15 and 16 fill the WHERE clause. Because parameters 1 and 2 receive the same
        // id and conversationId, the key columns are rewritten to their current values.
        stmt.bindString(15, value.getId());
        stmt.bindString(16, value.getConversationId());
      }
    };
    this.preparedStmtOfDeleteDirtyConversationUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose isDirty is exactly 1 match; rows holding 0 or NULL are kept.
        final String _query = "DELETE FROM conversation_users WHERE isDirty = 1";
        return _query;
      }
    };
    this.preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this flags every row, including rows whose isDirty was NULL.
        final String _query = "UPDATE conversation_users SET isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because the Boolean columns are converted inline to and from
   * integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteDirtyConversationUsers() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens, and the outer finally returns it
    // even when execution throws.
    final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteDirtyConversationUsers.acquire();
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // The transaction is marked successful only after the delete returns, so a failure leaves
        // the table unchanged when endTransaction runs.
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.preparedStmtOfDeleteDirtyConversationUsers.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationUser>> getConversationUsers(final String conversationId) {
    // COLLATE NOCASE orders names without regard to letter case, so "anna" sorts before "Bob". In
    // SQLite's ascending order, users with a NULL displayName come first.
    final String _sql = "SELECT * from conversation_users WHERE conversationId = ? ORDER BY displayName COLLATE NOCASE";
    // The query is acquired with room for one argument, the conversation id bound just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // The table-name array makes the Flowable run call() again whenever conversation_users is
    // written, and each run emits a fresh list. The false flag runs the query outside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_users"}, new Callable<List<ConversationUser>>() {
      @Override
      public List<ConversationUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per run by name; a missing column throws before any
          // row is read.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsGroupAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupAdmin");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is sized to the cursor's row count, so filling it does not need to grow it.
          final List<ConversationUser> _result = new ArrayList<ConversationUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationUser _item;
            final String _tmpConversationId;
            // conversationId and id are read with no NULL check, matching the insert side, which
            // binds them unconditionally.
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
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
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
            // Reading reverses the write mapping: NULL becomes null, 0 becomes false and any other
            // value becomes true, so a stored 2 reads as true.
            _tmpIsAdmin = _tmp == null ? null : _tmp != 0;
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpIsGroupAdmin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsGroupAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroupAdmin);
            }
            _tmpIsGroupAdmin = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_2 == null ? null : _tmp_2 != 0;
            // Constructor arguments follow the table's column order, conversationId first and
            // isDirty last.
            _item = new ConversationUser(_tmpConversationId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpState,_tmpIsGroupAdmin,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays alive because later
          // re-runs bind to it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when the callable is finalized, since every re-query of
        // the Flowable reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void markTableDirty() {
    this.__db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as deleteDirtyConversationUsers,
    // with the UPDATE statement instead of the DELETE.
    final SupportSQLiteStatement _stmt = this.preparedStmtOfMarkTableDirty.acquire();
    try {
      this.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public void delete(final ConversationUser... obj) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this one transaction; an empty
      // array commits a transaction that changed nothing.
      this.deletionAdapterOfConversationUser.handleMultiple(obj);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationUser obj) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Inserts one user with INSERT OR REPLACE in its own transaction.
      this.insertionAdapterOfConversationUser.insert(obj);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationUser... obj) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // handleMultiple returns the total rows changed across all elements. For example, updating
      // two users of which only one exists returns 1, and an empty array returns 0.
      _total +=this.updateAdapterOfConversationUser.handleMultiple(obj);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationUser... obj) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All elements of the array are written in one transaction, so either every insert commits
      // or none does.
      this.insertionAdapterOfConversationUser.insert(obj);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationUser obj) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Returns 1 when a row with the same id and conversationId exists and 0 otherwise, with no
      // insert in that case.
      _total +=this.updateAdapterOfConversationUser.handle(obj);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationUser> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list is written in one transaction; an empty list inserts nothing.
      this.insertionAdapterOfConversationUser.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
