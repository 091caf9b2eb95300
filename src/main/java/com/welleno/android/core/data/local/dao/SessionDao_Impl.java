/*
 * Stores SessionEntity counters in the sessions table, with one row per week of year and year; the
 * update, delete and lookup statements all match on that pair. The constructor builds insert,
 * update and delete adapters around the given database. getSessionBlocking reads one row back, and
 * SessionDao.incrementSession pairs it with insert to keep a weekly count. Every method runs its
 * own transaction or query on the calling thread.
 */
package com.welleno.android.core.data.local.dao;

import app.social.SessionEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionDao_Impl extends SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  public SessionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      protected String createQuery() {
        // Replacing on conflict lets a row with the same key be overwritten instead of the insert
        // failing; incrementSession writes back the count it read through this insert.
        return "INSERT OR REPLACE INTO `sessions` (`totalCount`,`weekOfYear`,`year`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SessionEntity entity) {
        statement.bindLong(1, entity.getTotalCount());
        statement.bindLong(2, entity.getWeekOfYear());
        statement.bindLong(3, entity.getYear());
      }
    };
    this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      protected String createQuery() {
        // A session is matched by week and year only, so totalCount plays no part in which row is
        // removed.
        return "DELETE FROM `sessions` WHERE `weekOfYear` = ? AND `year` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SessionEntity entity) {
        statement.bindLong(1, entity.getWeekOfYear());
        statement.bindLong(2, entity.getYear());
      }
    };
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `sessions` SET `totalCount` = ?,`weekOfYear` = ?,`year` = ? WHERE `weekOfYear` = ? AND `year` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SessionEntity entity) {
        statement.bindLong(1, entity.getTotalCount());
        statement.bindLong(2, entity.getWeekOfYear());
        statement.bindLong(3, entity.getYear());
        // The WHERE values repeat the week and year set above, so an update changes only
        // totalCount.
        statement.bindLong(4, entity.getWeekOfYear());
        statement.bindLong(5, entity.getYear());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public SessionEntity getSessionBlocking(final int weekOfYear, final int year) {
    final String _sql = "SELECT * FROM sessions WHERE weekOfYear = ? AND year = ?";
    // This is a pooled query for two arguments, released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, weekOfYear);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfWeekOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "weekOfYear");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final SessionEntity _result;
      // With no match, the method returns null, which incrementSession treats as the week's first
      // session by starting a new row at 1.
      if (_cursor.moveToFirst()) {
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final int _tmpWeekOfYear;
        _tmpWeekOfYear = _cursor.getInt(_cursorIndexOfWeekOfYear);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _result = new SessionEntity(_tmpTotalCount,_tmpWeekOfYear,_tmpYear);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final SessionEntity... sessionEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given sessions are deleted in one transaction.
      __deletionAdapterOfSessionEntity.handleMultiple(sessionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SessionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SessionEntity... sessionEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // This is the total of rows changed across the given sessions.
      _total +=__updateAdapterOfSessionEntity.handleMultiple(sessionEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SessionEntity... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SessionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns 0 when no row has this week and year, because an update never creates a row,
      // unlike insert.
      final int _result = __updateAdapterOfSessionEntity.handle(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SessionEntity> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure leaves none of it written.
      __insertionAdapterOfSessionEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
