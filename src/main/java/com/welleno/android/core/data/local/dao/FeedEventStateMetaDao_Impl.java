/*
 * Stores per-feed ordering rows through Room, each tying an event id to a feed identifier with an
 * integer position and a persist flag. Writes go through a prepared insert, delete or update
 * adapter, or through a shared statement. Each write runs in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction, so a thrown exception rolls the change
 * back. Reads run a query through DBUtil.query, map the first column of the first row to the
 * return type, and close the cursor in finally. The shift and increment statements move existing
 * positions up so a caller can insert a new row into the gap.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.FeedEventStateMetaEntity;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every public method blocks, and each calls assertNotSuspendingTransaction before querying, which
 * is Room's guard against blocking calls made inside a suspending transaction.
 */
public final class FeedEventStateMetaDao_Impl extends FeedEventStateMetaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedEventStateMetaEntity> __insertionAdapterOfFeedEventStateMeta;

  private final EntityDeletionOrUpdateAdapter<FeedEventStateMetaEntity> __deletionAdapterOfFeedEventStateMeta;

  private final EntityDeletionOrUpdateAdapter<FeedEventStateMetaEntity> __updateAdapterOfFeedEventStateMeta;

  /**
   * Each shared statement compiles its SQL once, and acquire and release let later calls reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilteredFeed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForEventId;

  private final SharedSQLiteStatement __preparedStmtOfIncrementOrderIndex;

  private final SharedSQLiteStatement __preparedStmtOfShiftOrderIndicesFor;

  public FeedEventStateMetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in declaration order; OR REPLACE makes a conflicting row be replaced
    // instead of aborting the insert.
    this.__insertionAdapterOfFeedEventStateMeta = new EntityInsertionAdapter<FeedEventStateMetaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `feed_event_state_meta` (`orderIndex`,`eventId`,`identifier`,`persistFilter`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEventStateMetaEntity value) {
        stmt.bindLong(1, value.getOrderIndex());
        stmt.bindString(2, value.getEventId());
        stmt.bindString(3, value.getIdentifier());
        // SQLite has no boolean type, so persistFilter is stored as 1 for true and 0 for false;
        // the delete and update adapters use the same mapping so their WHERE clauses compare
        // against stored values.
        final int _tmp = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // A delete matches a row only when all four columns equal the entity's values, so an entity
    // whose orderIndex has since been shifted matches nothing and deletes nothing.
    this.__deletionAdapterOfFeedEventStateMeta = new EntityDeletionOrUpdateAdapter<FeedEventStateMetaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `feed_event_state_meta` WHERE `orderIndex` = ? AND `eventId` = ? AND `identifier` = ? AND `persistFilter` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEventStateMetaEntity value) {
        stmt.bindLong(1, value.getOrderIndex());
        stmt.bindString(2, value.getEventId());
        stmt.bindString(3, value.getIdentifier());
        final int _tmp = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfFeedEventStateMeta = new EntityDeletionOrUpdateAdapter<FeedEventStateMetaEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 4 are the new values and 5 to 8 the match criteria; both sets are
        // bound from the same entity, so only a row already equal in all four columns is touched.
        return "UPDATE OR ABORT `feed_event_state_meta` SET `orderIndex` = ?,`eventId` = ?,`identifier` = ?,`persistFilter` = ? WHERE `orderIndex` = ? AND `eventId` = ? AND `identifier` = ? AND `persistFilter` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEventStateMetaEntity value) {
        stmt.bindLong(1, value.getOrderIndex());
        stmt.bindString(2, value.getEventId());
        stmt.bindString(3, value.getIdentifier());
        final int _tmp = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getOrderIndex());
        stmt.bindString(6, value.getEventId());
        stmt.bindString(7, value.getIdentifier());
        final int _tmp_1 = value.getPersistFilter() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    // Removes rows with persistFilter 0 whose event exists in feed_events and is not a preview;
    // rows for preview events, or for event ids absent from feed_events, stay.
    this.__preparedStmtOfDeleteFilteredFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM feed_event_state_meta\n"
                + "        WHERE persistFilter = 0 \n"
                + "        AND eventId IN (SELECT eventId from feed_events WHERE isPreview = 0)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForEventId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_event_state_meta WHERE eventId = ?";
        return _query;
      }
    };
    // Shifts every row of one feed identifier up by one; for example, positions 0, 1, 2 become 1,
    // 2, 3.
    this.__preparedStmtOfIncrementOrderIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_event_state_meta SET orderIndex = orderIndex + 1 WHERE identifier = ?";
        return _query;
      }
    };
    // Shifts only rows at or after a position: for rows at 0, 1, 2 and orderIndex 1 they become 0,
    // 2, 3, leaving 1 free for a new row.
    this.__preparedStmtOfShiftOrderIndicesFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_event_state_meta SET orderIndex = orderIndex + 1\n"
                + "                     WHERE identifier = ?\n"
                + "                     AND orderIndex >= ?";
        return _query;
      }
    };
  }

  /**
   * Room reads this list to learn which type converters the DAO needs; none are needed, since
   * every column binds as a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The single insert runs in its own transaction; the list and varargs overloads below do the
   * same, so a batch either commits whole or not at all.
   */
  @Override
  public void insert(final FeedEventStateMetaEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEventStateMeta.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedEventStateMetaEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEventStateMeta.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedEventStateMetaEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEventStateMeta.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedEventStateMetaEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, all inside this one transaction.
      __deletionAdapterOfFeedEventStateMeta.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedEventStateMetaEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the total number of rows affected across all entities.
      int _result = __updateAdapterOfFeedEventStateMeta.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedEventStateMetaEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = __updateAdapterOfFeedEventStateMeta.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFilteredFeed() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement with release even when the transaction
    // throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilteredFeed.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted, or zero when nothing matches.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFilteredFeed.release(_stmt);
    }
  }

  @Override
  public int deleteForEventId(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForEventId.acquire();
    int _argIndex = 1;
    // Deletes the event's rows under every feed identifier and returns how many were removed.
    _stmt.bindString(_argIndex, eventId);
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
      __preparedStmtOfDeleteForEventId.release(_stmt);
    }
  }

  /**
   * Runs the caller-built query and returns the integer in the first column of its first row, or 0
   * when it yields no rows; no transaction is opened here.
   */
  @Override
  public int deleteForFeedQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer getNextOrderIndexBlocking(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer getNextOrderIndexBlockingIgnoringConfirmed(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Any nonzero first column maps to true; an empty result maps to false.
   */
  @Override
  public boolean hasEvent(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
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
    }
  }

  @Override
  public boolean hasEvent(final String eventId) {
    // COUNT(*) always yields exactly one row, so the result is 1 or 0; rows under the TRENDING
    // identifier are left out of the check.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS hasEvent FROM feed_event_state_meta WHERE eventId = ? AND identifier != 'TRENDING'";
    // Acquires a pooled query object with one bind slot; it is released after the cursor closes so
    // it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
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

  @Override
  public void incrementOrderIndex(final String identifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementOrderIndex.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, identifier);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded here, unlike in shiftOrderIndicesFor.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfIncrementOrderIndex.release(_stmt);
    }
  }

  @Override
  public int shiftOrderIndicesFor(final String identifier, final int orderIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfShiftOrderIndicesFor.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, identifier);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orderIndex);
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
      __preparedStmtOfShiftOrderIndicesFor.release(_stmt);
    }
  }

  /**
   * Returns orderIndex + 1 of the earliest-created, non-deleted event in this feed that was
   * created after createdAt. For example, if two later events sit at positions 4 (older) and 2,
   * the first row is 4 and the result is 5. Returns 0 when no row qualifies. A meta row with no
   * matching feed_events row has a NULL createdAt and fails the > test.
   */
  @Override
  public int orderIndex(final String identifier, final String createdAt) {
    final String _sql = "SELECT orderIndex + 1\n"
            + "                FROM feed_event_state_meta\n"
            + "                LEFT JOIN feed_events ON feed_events.eventId = feed_event_state_meta.eventId\n"
            + "                WHERE identifier = ?\n"
            + "                AND feed_events.createdAt > ?\n"
            + "                AND isDeleted = 0\n"
            + "                ORDER by createdAt ASC\n"
            + "                ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, identifier);
    _argIndex = 2;
    // A null createdAt binds SQL NULL; a comparison with NULL is never true, so the query returns
    // no rows and the method returns 0.
    if (createdAt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createdAt);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
}
