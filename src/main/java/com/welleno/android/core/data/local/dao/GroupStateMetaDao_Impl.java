/*
 * Stores per-group state meta rows, each made of groupId, identifier and persistFilter, in
 * group_state_meta. Inserts replace on conflict, deletes and updates match on all three columns,
 * and deleteForGroupId removes one group's rows and reports the count. deleteForGroupQuery runs a
 * query built by the caller and reads back a single integer. Each write runs in its own
 * transaction; the caller's query runs outside one.
 */
package com.welleno.android.core.data.local.dao;

import app.group.GroupStateMeta;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupStateMetaDao_Impl extends GroupStateMetaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupStateMeta> __insertionAdapterOfGroupStateMeta;

  private final EntityDeletionOrUpdateAdapter<GroupStateMeta> __deletionAdapterOfGroupStateMeta;

  private final EntityDeletionOrUpdateAdapter<GroupStateMeta> __updateAdapterOfGroupStateMeta;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForGroupId;

  public GroupStateMetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupStateMeta = new EntityInsertionAdapter<GroupStateMeta>(__db) {
      @Override
      protected String createQuery() {
        // persistFilter is a primitive boolean stored as 1 or 0, so there is no NULL case.
        return "INSERT OR REPLACE INTO `group_state_meta` (`groupId`,`identifier`,`persistFilter`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupStateMeta value) {
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getIdentifier());
        final int _tmp;
        _tmp = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfGroupStateMeta = new EntityDeletionOrUpdateAdapter<GroupStateMeta>(__db) {
      @Override
      protected String createQuery() {
        // All three columns must match, so a meta whose persistFilter differs from the stored row
        // deletes nothing.
        return "DELETE FROM `group_state_meta` WHERE `groupId` = ? AND `identifier` = ? AND `persistFilter` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupStateMeta value) {
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getIdentifier());
        final int _tmp;
        _tmp = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfGroupStateMeta = new EntityDeletionOrUpdateAdapter<GroupStateMeta>(__db) {
      @Override
      protected String createQuery() {
        // SET and WHERE receive the same three values, so a matched row is rewritten with what it
        // already holds. The count returned only shows whether a row with exactly these values
        // exists.
        return "UPDATE OR ABORT `group_state_meta` SET `groupId` = ?,`identifier` = ?,`persistFilter` = ? WHERE `groupId` = ? AND `identifier` = ? AND `persistFilter` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupStateMeta value) {
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getIdentifier());
        final int _tmp;
        _tmp = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getGroupId());
        stmt.bindString(5, value.getIdentifier());
        final int _tmp_1;
        _tmp_1 = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteForGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_state_meta WHERE groupId = ?";
        return _query;
      }
    };
  }

  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the number of rows removed, which is 0 when the group has none.
   */
  @Override
  public int deleteForGroupId(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForGroupId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, groupId);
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
      __preparedStmtOfDeleteForGroupId.release(_stmt);
    }
  }

  /**
   * Runs the query as given, outside a transaction. The result is the integer in the first column
   * of the first row, or 0 when the query returns no rows; any further rows or columns are
   * ignored.
   */
  @Override
  public int deleteForGroupQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      // Closed in finally so the cursor is freed even if reading the value throws.
      _cursor.close();
    }
  }

  /**
   * All metas are deleted in one transaction, so an exception part-way rolls back the earlier
   * deletions.
   */
  @Override
  public void delete(GroupStateMeta... metas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupStateMeta.handleMultiple(metas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(GroupStateMeta meta) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupStateMeta.insert(meta);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, summed over all metas passed.
   */
  @Override
  public int update(GroupStateMeta... metas) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfGroupStateMeta.handleMultiple(metas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(GroupStateMeta... metas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupStateMeta.insert(metas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(GroupStateMeta meta) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGroupStateMeta.handle(meta);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends GroupStateMeta> meta) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupStateMeta.insert(meta);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
