/*
 * Stores group members in the group_members table and exposes them as live lists. Writes go
 * through three entity adapters (replace-insert, and delete and update keyed on id and groupId)
 * and three shared statements that flag rows dirty or purge flagged rows, and each write runs in
 * its own transaction. A caller can flag one group's rows or the whole table, re-insert current
 * members with isDirty false or null, then call deleteDirtyGroupMembers to drop whatever is still
 * flagged. The two reads return Flowables that rerun their query whenever a watched table changes
 * and map each cursor row to a GroupMemberItem.
 */
package com.welleno.android.core.data.local.dao;

import app.group.GroupMember;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupMemberDao_Impl extends GroupMemberDao {
  /**
   * Database that every adapter, shared statement and query here runs against, and the source of
   * each method's transaction.
   */
  private final RoomDatabase __db;

  /**
   * Binds all fourteen member columns for the INSERT OR REPLACE used by the three insert
   * overloads.
   */
  private final EntityInsertionAdapter<GroupMember> __insertionAdapterOfGroupMember;

  /**
   * Deletes by the id and groupId pair and is used by delete(GroupMember...).
   */
  private final EntityDeletionOrUpdateAdapter<GroupMember> __deletionAdapterOfGroupMember;

  /**
   * Rewrites the row matched by the member's id and groupId and is used by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMember> __updateAdapterOfGroupMember;

  /**
   * Compiled once and reused: callers acquire it, bind it, run it and release it in a finally so
   * the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyGroupMembers;

  /**
   * Flags every row in the table, across all groups.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  /**
   * Flags only the rows of the group bound as its single argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public GroupMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMember = new EntityInsertionAdapter<GroupMember>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE drops a row that clashes on a unique constraint and writes the new
        // one, so re-inserting a member overwrites every column, including isDirty.
        return "INSERT OR REPLACE INTO `group_members` (`groupId`,`id`,`displayName`,`profilePhotoId`,`state`,`jobTitle`,`companyName`,`departmentId`,`departmentName`,`managerId`,`initials`,`isAdmin`,`isDynamic`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupMember value) {
        // groupId and id are bound without a null check, so the entity must supply both;
        // placeholders 1 to 14 follow the column list order above.
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getId());
        // Each nullable text column binds SQL NULL when its value is null and the string
        // otherwise.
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
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitials());
        }
        // Nullable Booleans are stored as integers: null binds NULL, true binds 1 and false binds
        // 0, so isAdmin true puts 1 in placeholder 12.
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDynamic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDynamic() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        // isDirty comes from the entity, so inserting with false or null clears a flag set earlier
        // by markDirty or markTableDirty.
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
    this.__deletionAdapterOfGroupMember = new EntityDeletionOrUpdateAdapter<GroupMember>(__db) {
      @Override
      protected String createQuery() {
        // Only the key pair is matched, and the member's other fields play no part.
        return "DELETE FROM `group_members` WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupMember value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getGroupId());
      }
    };
    this.__updateAdapterOfGroupMember = new EntityDeletionOrUpdateAdapter<GroupMember>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. The WHERE clause uses the
        // same id and groupId that SET writes, so the key never changes and only the other twelve
        // columns are rewritten.
        return "UPDATE OR ABORT `group_members` SET `groupId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`state` = ?,`jobTitle` = ?,`companyName` = ?,`departmentId` = ?,`departmentName` = ?,`managerId` = ?,`initials` = ?,`isAdmin` = ?,`isDynamic` = ?,`isDirty` = ? WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupMember value) {
        stmt.bindString(1, value.getGroupId());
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
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitials());
        }
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDynamic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDynamic() ? 1 : 0;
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
        // Placeholders 15 and 16 repeat the key for the WHERE clause, so a member with no stored
        // row changes nothing and counts 0.
        stmt.bindString(15, value.getId());
        stmt.bindString(16, value.getGroupId());
      }
    };
    this.__preparedStmtOfDeleteDirtyGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only an explicit 1 is deleted, so rows whose isDirty is 0 or NULL are kept.
        final String _query = "DELETE FROM group_members WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE group_members SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE group_members SET isDirty = 1 WHERE groupId = ?";
        return _query;
      }
    };
  }

  /**
   * The list is empty because the booleans are mapped inline to integers rather than through
   * converters.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteDirtyGroupMembers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyGroupMembers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Reached only when the delete did not throw; without this mark endTransaction rolls the
        // delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyGroupMembers.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GroupMemberItem>> getMembers(final String groupId) {
    // Joining the current account lets each row report whether the member is the signed-in user.
    // With no current account, the LEFT JOINs leave accounts.id NULL, the CASE falls to ELSE and
    // isUser is 0, so this query never yields a null isUser. Rows sort admins (1) first, then 0,
    // then NULL, and within each group by display name ignoring case.
    final String _sql = "SELECT\n"
            + "            groupId,\n"
            + "            group_members.id,\n"
            + "            group_members.displayName,\n"
            + "            group_members.profilePhotoId,\n"
            + "            group_members.state,\n"
            + "            group_members.jobTitle,\n"
            + "            group_members.companyName,\n"
            + "            group_members.departmentId,\n"
            + "            group_members.departmentName,\n"
            + "            group_members.managerId,\n"
            + "            group_members.initials,\n"
            + "            group_members.isAdmin,\n"
            + "            group_members.isDynamic,\n"
            + "            group_members.isDirty,\n"
            + "              CASE WHEN group_members.id = accounts.id\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                   AS isUser\n"
            + "        FROM group_members\n"
            + "            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "            LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "            WHERE group_members.groupId = ? ORDER BY group_members.isAdmin DESC, group_members.displayName COLLATE NOCASE";
    // One bound argument; the pooled query is kept for every re-run of the callable and returned
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    // All three joined tables are watched, so a change to the current account re-emits the list
    // just as a member change does.
    return RxRoom.createFlowable(__db, false, new String[] {"group_members","account_states","accounts"}, new Callable<List<GroupMemberItem>>() {
      @Override
      public List<GroupMemberItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position in SELECT order: 0 is groupId through 13 isDirty, and 14
          // is isUser. Reordering the SELECT list means changing these indices.
          final List<GroupMemberItem> _result = new ArrayList<GroupMemberItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMemberItem _item;
            final String _tmpGroupId;
            // groupId and id are read without a null check, unlike the optional columns that
            // follow.
            _tmpGroupId = _cursor.getString(0);
            final String _tmpId;
            _tmpId = _cursor.getString(1);
            final String _tmpDisplayName;
            if (_cursor.isNull(2)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(2);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(3)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(3);
            }
            final String _tmpState;
            if (_cursor.isNull(4)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(4);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(6)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(6);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(7)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(7);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(8)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(8);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(9)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(9);
            }
            final String _tmpInitials;
            if (_cursor.isNull(10)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(10);
            }
            final Boolean _tmpIsAdmin;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            // The integer is turned back into a Boolean: NULL stays null, 0 gives false and any
            // other value gives true, so 2 gives true.
            _tmpIsAdmin = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsDynamic;
            final Integer _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(12);
            }
            _tmpIsDynamic = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            _tmpIsDirty = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsUser;
            final Integer _tmp_3;
            if (_cursor.isNull(14)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(14);
            }
            _tmpIsUser = _tmp_3 == null ? null : _tmp_3 != 0;
            _item = new GroupMemberItem(_tmpGroupId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpState,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpIsDynamic,_tmpIsDirty,_tmpIsUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void markDirty(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    int _argIndex = 1;
    // groupId is bound before the transaction opens, and the statement keeps it until it is
    // released.
    _stmt.bindString(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        // Rows already flagged stay flagged, and the count of changed rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  /**
   * Follows the same acquire, transaction and release order as markDirty, with nothing to bind.
   */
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

  /**
   * Matches a substring of displayName within one group, because searchValue is wrapped in % on
   * both sides. Any % or _ inside it acts as a LIKE wildcard, LIKE ignores ASCII case, an empty
   * value matches every non-null name, and members with a NULL displayName never match. Only
   * group_members is watched.
   */
  @Override
  public Flowable<List<GroupMemberItem>> searchGroupMember(final String groupId,
      final String searchValue) {
    final String _sql = "SELECT * FROM group_members WHERE groupId = ?\n"
            + "            AND (displayName LIKE '%' || ? || '%')\n"
            + "            ORDER BY displayName COLLATE NOCASE ";
    // Two bound arguments: 1 is groupId and 2 is searchValue.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindString(_argIndex, searchValue);
    return RxRoom.createFlowable(__db, false, new String[] {"group_members"}, new Callable<List<GroupMemberItem>>() {
      @Override
      public List<GroupMemberItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table order, so each one is located by name, and a missing
          // column throws.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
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
          final int _cursorIndexOfIsDynamic = CursorUtil.getColumnIndexOrThrow(_cursor, "isDynamic");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final List<GroupMemberItem> _result = new ArrayList<GroupMemberItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMemberItem _item;
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
            final Boolean _tmpIsAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            _tmpIsAdmin = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsDynamic;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDynamic)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDynamic);
            }
            _tmpIsDynamic = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_2 == null ? null : _tmp_2 != 0;
            // isUser is passed as null because this query does not join the account tables.
            _item = new GroupMemberItem(_tmpGroupId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpState,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpIsDynamic,_tmpIsDirty,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * All members are deleted in one transaction, so an exception part-way rolls back the deletions
   * before it.
   */
  @Override
  public void delete(GroupMember... members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMember.handleMultiple(members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(GroupMember member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMember.insert(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, summed over all members: for three members where one has
   * no stored row, the result is 2.
   */
  @Override
  public int update(GroupMember... members) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroupMember.handleMultiple(members);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole batch in one transaction, so an exception on any member rolls back the rest.
   */
  @Override
  public void insert(GroupMember... members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMember.insert(members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has this member's id and groupId.
   */
  @Override
  public int update(GroupMember member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGroupMember.handle(member);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the list form of the batch, with the same one-transaction rollback as the varargs
   * overload.
   */
  @Override
  public void insert(List<? extends GroupMember> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMember.insert(members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
