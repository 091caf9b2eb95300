/*
 * Persists ConversationGroupMember rows in conversation_group_members through Room. Delete and
 * update locate a row by id, groupId and conversationId together, so one id can have separate rows
 * in different groups. The constructor builds insert-or-replace, delete and update adapters plus
 * two shared statements, and each write method runs one of them in a transaction of its own.
 * markTableDirty flags and deleteDirtyConversationGroupMembers sweeps the isDirty column over the
 * whole table, so members rewritten with isDirty false between those two calls are kept.
 * getConversationGroupMembers passes a Callable that maps one group's rows, with the table name,
 * to RxRoom.a and returns the Flowable it produces.
 */
package com.welleno.android.core.data.local.dao;

import group.ConversationGroupMember;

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

public final class ConversationGroupMemberDao_Impl extends ConversationGroupMemberDao {
  /**
   * Database that every adapter, shared statement and transaction below runs against. It is
   * assigned once in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationGroupMember> insertionAdapterOfConversationGroupMember;

  private final EntityDeletionOrUpdateAdapter<ConversationGroupMember> deletionAdapterOfConversationGroupMember;

  private final EntityDeletionOrUpdateAdapter<ConversationGroupMember> updateAdapterOfConversationGroupMember;

  private final SharedSQLiteStatement preparedStmtOfDeleteDirtyConversationGroupMembers;

  private final SharedSQLiteStatement preparedStmtOfMarkTableDirty;

  public ConversationGroupMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // On a key conflict INSERT OR REPLACE swaps in the new row instead of failing, so storing a
    // member twice keeps only the later values.
    this.insertionAdapterOfConversationGroupMember = new EntityInsertionAdapter<ConversationGroupMember>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_group_members` (`groupId`,`conversationId`,`id`,`displayName`,`profilePhotoId`,`state`,`jobTitle`,`companyName`,`departmentId`,`departmentName`,`managerId`,`initials`,`isAdmin`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        // groupId, conversationId and id are bound with no null check and so must be non-null.
        // Each of the nine text columns that follow binds SQL NULL when its field is null.
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getConversationId());
        stmt.bindString(3, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInitials());
        }
        // isAdmin and isDirty are nullable Booleans stored as 1, 0 or NULL. For example, an admin
        // whose isDirty is null binds 1 at index 13 and NULL at index 14. The delete-dirty
        // statement keeps such a row unless markTableDirty has set it to 1 first.
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
      }
    };
    // Matches on all three key columns. Removing a member from one group leaves that id's rows in
    // other groups and conversations untouched.
    this.deletionAdapterOfConversationGroupMember = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `conversation_group_members` WHERE `id` = ? AND `groupId` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getGroupId());
        stmt.bindString(3, value.getConversationId());
      }
    };
    // Seventeen bindings are used: the fourteen SET values, then the three WHERE keys taken from
    // the same object. As a result the key columns are written back unchanged, and only the eleven
    // other columns can change.
    this.updateAdapterOfConversationGroupMember = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `conversation_group_members` SET `groupId` = ?,`conversationId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`state` = ?,`jobTitle` = ?,`companyName` = ?,`departmentId` = ?,`departmentName` = ?,`managerId` = ?,`initials` = ?,`isAdmin` = ?,`isDirty` = ? WHERE `id` = ? AND `groupId` = ? AND `conversationId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getConversationId());
        stmt.bindString(3, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInitials());
        }
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // These follow the WHERE order (id, groupId, conversationId), which differs from the SET
        // order (groupId, conversationId, id). Binding them in the SET order would match the wrong
        // row or none.
        stmt.bindString(15, value.getId());
        stmt.bindString(16, value.getGroupId());
        stmt.bindString(17, value.getConversationId());
      }
    };
    // Each shared statement is compiled once and reused through acquire and release.
    this.preparedStmtOfDeleteDirtyConversationGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sweeps flagged members from every group and conversation in one statement. Rows whose
        // isDirty is 0 or NULL remain.
        final String query = "DELETE FROM conversation_group_members WHERE isDirty = 1";
        return query;
      }
    };
    this.preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every member row in the table, not only those of one group or conversation.
        final String query = "UPDATE conversation_group_members SET isDirty = 1";
        return query;
      }
    };
  }

  /**
   * Gets the list of required type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    // All columns are Strings or integer-backed Booleans, so the list of converter classes is
    // empty.
    return Collections.emptyList();
  }

  @Override
  public void deleteDirtyConversationGroupMembers() {
    // Releasing happens in the outer finally, so the statement returns to its pool even when
    // execute throws. If setTransactionSuccessful was skipped, endTransaction rolls the delete
    // back.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteDirtyConversationGroupMembers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteDirtyConversationGroupMembers.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationGroupMember>> getConversationGroupMembers(
      String conversationId, String groupId) {
    // Members of one group in one conversation come back ordered by displayName ignoring case.
    // Members with a NULL name sort ahead of all named ones.
    final String _sql = "SELECT * from conversation_group_members WHERE conversationId = ? AND groupId = ? ORDER BY displayName COLLATE NOCASE";
    // Two bind slots are filled in placeholder order: conversationId at 1 and groupId at 2.
    // Swapping the arguments would look up a group id as a conversation id and normally return
    // nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    _argIndex = 2;
    _statement.bindString(_argIndex, groupId);
    return RxRoom.a(__db, false, new String[]{"conversation_group_members"}, new Callable<List<ConversationGroupMember>>() {
      @Override
      public List<ConversationGroupMember> call() throws Exception {
        // Every run of the Callable opens its own cursor over the bound query and closes it in
        // finally, even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All fourteen column positions are resolved once per run by name, and a missing column
          // throws rather than yielding -1.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is presized to the cursor's row count. A group with no stored members yields
          // an empty list rather than null.
          final List<ConversationGroupMember> _result = new ArrayList<ConversationGroupMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationGroupMember _item;
            final String _tmpGroupId;
            // The three key columns are read without an isNull check, matching the unchecked binds
            // used when writing.
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            final String _tmpConversationId;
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
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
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
            // Integer columns convert back as follows: NULL gives null, 0 gives false and any
            // other value gives true. For example, stored 1 yields Boolean.TRUE for isAdmin.
            final Boolean _tmpIsAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            _tmpIsAdmin = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_1 == null ? null : _tmp_1 != 0;
            // Values are passed in the same order as the columns of the insert statement, from
            // groupId through isDirty.
            _item = new ConversationGroupMember(_tmpGroupId,_tmpConversationId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpState,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this Callable is finalized, because call can run
        // many times against the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public void markTableDirty() {
    // Uses the same acquire, transaction and release pattern as
    // deleteDirtyConversationGroupMembers, here setting the flag instead of deleting.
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
  public void delete(ConversationGroupMember... values) {
    // Deletes all passed members in one transaction, so an exception on one leaves every row in
    // place.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      deletionAdapterOfConversationGroupMember.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ConversationGroupMember models) {
    // A one-member write still gets its own transaction, which endTransaction rolls back if insert
    // throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfConversationGroupMember.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ConversationGroupMember... values) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result += updateAdapterOfConversationGroupMember.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void insert(ConversationGroupMember... models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfConversationGroupMember.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(ConversationGroupMember model) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {

      _total += updateAdapterOfConversationGroupMember.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public void insert(List<? extends ConversationGroupMember> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfConversationGroupMember.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
