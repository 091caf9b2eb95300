/*
 * Keeps one row per userId in `user_stories`, holding paging state for that user's stories: a
 * total count, a has-more flag, the next pagination token and a latest-created-at string. Entity
 * writes use adapters built in the constructor, each run in its own transaction. Two shared
 * prepared statements serve the has-more update and the full wipe; each is acquired, bound, run in
 * a transaction and released. Reads are a blocking lookup by userId and an RxJava `Flowable` over
 * a query the caller supplies. The Flowable re-runs that query when any table it watches changes
 * and maps each row through a converter that allows missing columns.
 */
package com.welleno.android.core.data.local.dao;

import app.story.UserStoryEntity;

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

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserStoryDao_Impl extends UserStoryDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE, so inserting a story for a userId that already has a row overwrites it
   * instead of failing.
   */
  private final EntityInsertionAdapter<UserStoryEntity> __insertionAdapterOfUserStoryEntity;

  private final EntityDeletionOrUpdateAdapter<UserStoryEntity> __deletionAdapterOfUserStoryEntity;

  private final EntityDeletionOrUpdateAdapter<UserStoryEntity> __updateAdapterOfUserStoryEntity;

  /**
   * Compiled once and reused across calls; each acquire must be matched by a release, as
   * updateHasMore does in its outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHasMore;

  /**
   * Reused statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserStories;

  public UserStoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserStoryEntity = new EntityInsertionAdapter<UserStoryEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_stories` (`userId`,`totalCount`,`hasMore`,`nextPaginationToken`,`latestCreatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserStoryEntity value) {
        stmt.bindString(1, value.getUserId());
        // `totalCount` is bound as a long and `hasMore` as 1 or 0, since SQLite has no boolean
        // type.
        stmt.bindLong(2, value.getTotalCount());
        final int _tmp;
        _tmp = value.getHasMore() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getNextPaginationToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNextPaginationToken());
        }
        if (value.getLatestCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          // `latestCreatedAt` is stored as the entity's string with no conversion, or as NULL when
          // absent.
          stmt.bindString(5, value.getLatestCreatedAt());
        }
      }
    };
    this.__deletionAdapterOfUserStoryEntity = new EntityDeletionOrUpdateAdapter<UserStoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by userId alone.
        return "DELETE FROM `user_stories` WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserStoryEntity value) {
        stmt.bindString(1, value.getUserId());
      }
    };
    this.__updateAdapterOfUserStoryEntity = new EntityDeletionOrUpdateAdapter<UserStoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 5 set the new values and placeholder 6 picks the row by the entity's
        // own userId.
        return "UPDATE OR ABORT `user_stories` SET `userId` = ?,`totalCount` = ?,`hasMore` = ?,`nextPaginationToken` = ?,`latestCreatedAt` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserStoryEntity value) {
        stmt.bindString(1, value.getUserId());
        stmt.bindLong(2, value.getTotalCount());
        final int _tmp;
        _tmp = value.getHasMore() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getNextPaginationToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNextPaginationToken());
        }
        if (value.getLatestCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatestCreatedAt());
        }
        // Reuses the entity's userId as the row selector.
        stmt.bindString(6, value.getUserId());
      }
    };
    this.__preparedStmtOfUpdateHasMore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    UPDATE user_stories SET hasMore = ? WHERE userId = ?\n"
                + "  ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserStories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every story row is removed.
        final String _query = "DELETE FROM user_stories";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserStoryEntity... userStoriesEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStoryEntity.insert(userStoriesEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserStoryEntity userStoriesEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStoryEntity.insert(userStoriesEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends UserStoryEntity> userStoriesEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserStoryEntity.insert(userStoriesEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserStoryEntity... userStoriesEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserStoryEntity.handleMultiple(userStoriesEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserStoryEntity... userStoriesEntities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfUserStoryEntity.handleMultiple(userStoriesEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserStoryEntity userStoriesEntities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfUserStoryEntity.handle(userStoriesEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateHasMore(final String userId, final boolean hasMore) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding. The outer finally releases it even when the
    // transaction throws, so it can be reused by the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHasMore.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Converts the flag to the stored form; for example, true binds 1.
    _tmp = hasMore ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // Returns the rows changed: 1 when a story exists for the userId, 0 when none does.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHasMore.release(_stmt);
    }
  }

  @Override
  public int deleteUserStories() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserStories.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were deleted; an empty table gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUserStories.release(_stmt);
    }
  }

  @Override
  public Flowable<List<UserStoryEntity>> getUserStories(final SupportSQLiteQuery query) {
    // The query is supplied by the caller, so its tables cannot be read from it here. The Flowable
    // re-runs it whenever any listed table is invalidated, not only `user_stories`. The false flag
    // means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"user_stories","feed_events","feed_event_state_meta","messages","accounts","users","conversations","groups","feed_event_translation_meta","message_translation_meta"}, new Callable<List<UserStoryEntity>>() {
      @Override
      public List<UserStoryEntity> call() throws Exception {
        // The caller's query object is used as given; only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<UserStoryEntity> _result = new ArrayList<UserStoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserStoryEntity _item;
            // Rows go through the tolerant converter because the caller's query may select only
            // some of the columns.
            _item = __entityCursorConverter_comWellenoAndroidCoreDataModelEntityStoryUserStoryEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public UserStoryEntity getUserStory(final String userId) {
    final String _sql = "\n"
            + "    SELECT * FROM user_stories\n"
            + "    WHERE userId == ?\n"
            + "  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column names are looked up once before reading; a missing column throws here.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
      final int _cursorIndexOfNextPaginationToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPaginationToken");
      final int _cursorIndexOfLatestCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCreatedAt");
      final UserStoryEntity _result;
      // Reads only the first row and returns null when the userId has no story.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final boolean _tmpHasMore;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasMore);
        // Any nonzero stored value reads as true; for example, 2 becomes true and 0 becomes false.
        _tmpHasMore = _tmp != 0;
        final String _tmpNextPaginationToken;
        if (_cursor.isNull(_cursorIndexOfNextPaginationToken)) {
          _tmpNextPaginationToken = null;
        } else {
          _tmpNextPaginationToken = _cursor.getString(_cursorIndexOfNextPaginationToken);
        }
        final String _tmpLatestCreatedAt;
        if (_cursor.isNull(_cursorIndexOfLatestCreatedAt)) {
          _tmpLatestCreatedAt = null;
        } else {
          _tmpLatestCreatedAt = _cursor.getString(_cursorIndexOfLatestCreatedAt);
        }
        _result = new UserStoryEntity(_tmpUserId,_tmpTotalCount,_tmpHasMore,_tmpNextPaginationToken,_tmpLatestCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an entity from whatever columns the cursor has. getColumnIndex gives -1 for an absent
   * column, which falls back to null, 0 or false. For example, a cursor from `SELECT userId FROM
   * user_stories` yields the userId with totalCount 0, hasMore false and both strings null.
   */
  private UserStoryEntity __entityCursorConverter_comWellenoAndroidCoreDataModelEntityStoryUserStoryEntity(final Cursor cursor) {
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(cursor, "userId");
    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndex(cursor, "totalCount");
    final int _cursorIndexOfHasMore = CursorUtil.getColumnIndex(cursor, "hasMore");
    final int _cursorIndexOfNextPaginationToken = CursorUtil.getColumnIndex(cursor, "nextPaginationToken");
    final int _cursorIndexOfLatestCreatedAt = CursorUtil.getColumnIndex(cursor, "latestCreatedAt");
    final UserStoryEntity _entity;
    final String _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = null;
    } else {
      // Read without a null check when the column is present, unlike the two optional string
      // columns below.
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    final int _tmpTotalCount;
    if (_cursorIndexOfTotalCount == -1) {
      _tmpTotalCount = 0;
    } else {
      _tmpTotalCount = cursor.getInt(_cursorIndexOfTotalCount);
    }
    final boolean _tmpHasMore;
    if (_cursorIndexOfHasMore == -1) {
      _tmpHasMore = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfHasMore);
      _tmpHasMore = _tmp != 0;
    }
    final String _tmpNextPaginationToken;
    // Both an absent column and a stored NULL give a null token.
    if ((_cursorIndexOfNextPaginationToken == -1) || cursor.isNull(_cursorIndexOfNextPaginationToken)) {
      _tmpNextPaginationToken = null;
    } else {
      _tmpNextPaginationToken = cursor.getString(_cursorIndexOfNextPaginationToken);
    }
    final String _tmpLatestCreatedAt;
    if ((_cursorIndexOfLatestCreatedAt == -1) || cursor.isNull(_cursorIndexOfLatestCreatedAt)) {
      _tmpLatestCreatedAt = null;
    } else {
      _tmpLatestCreatedAt = cursor.getString(_cursorIndexOfLatestCreatedAt);
    }
    _entity = new UserStoryEntity(_tmpUserId,_tmpTotalCount,_tmpHasMore,_tmpNextPaginationToken,_tmpLatestCreatedAt);
    return _entity;
  }
}
