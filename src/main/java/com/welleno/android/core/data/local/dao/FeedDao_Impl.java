/*
 * Stores a Feed in the feed table as an id and lastRead pair and reads back the single row whose
 * id is 0. insert writes inside its own transaction, replacing a conflicting row, and getFeed
 * wraps a one-row read in a Flowable.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.Feed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FeedDao_Impl extends FeedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Feed> __insertionAdapterOfFeed;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<Feed>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a repeated insert with the same id overwrite the stored lastRead instead
        // of failing.
        return "INSERT OR REPLACE INTO `feed` (`id`,`lastRead`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Feed value) {
        stmt.bindLong(1, value.getId());
        // lastRead is bound with no null branch, so a Feed must carry a lastRead value.
        stmt.bindString(2, value.getLastRead());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Feed feed) {
    __db.assertNotSuspendingTransaction();
    // A throw from the adapter skips setTransactionSuccessful, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeed.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<Feed> getFeed() {
    // The id is fixed at 0 and nothing is bound, so a Feed inserted with id 1 is stored but never
    // returned here.
    final String _sql = "SELECT * FROM feed WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.a(__db, false, new String[]{"feed"}, new Callable<Feed>() {
      @Override
      public Feed call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
          final Feed _result;
          // Only the first row is read; with no row of id 0 the callable returns null instead of a
          // Feed.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLastRead;
            _tmpLastRead = _cursor.getString(_cursorIndexOfLastRead);
            _result = new Feed(_tmpId,_tmpLastRead);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only once the callable is finalized, since every run reuses it.
        _statement.release();
      }
    });
  }
}
