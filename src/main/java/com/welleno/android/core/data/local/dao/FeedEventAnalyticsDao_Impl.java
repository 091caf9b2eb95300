/*
 * Stores one FeedEventAnalytics per row of feed_event_analytics and reads one back by eventId.
 * insert binds the event id plus eight nullable metrics inside its own transaction, replacing a
 * conflicting row. getAnalytics binds the requested id once and wraps a single-row read in a
 * Flowable, mapping SQL NULL back to null for every metric so that missing and zero values stay
 * distinct.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.FeedEventAnalytics;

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
public final class FeedEventAnalyticsDao_Impl extends FeedEventAnalyticsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedEventAnalytics> __insertionAdapterOfFeedEventAnalyticsEntity;

  public FeedEventAnalyticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedEventAnalyticsEntity = new EntityInsertionAdapter<FeedEventAnalytics>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a fresh insert for an event that conflicts with a stored row overwrite
        // all nine columns, so metrics left null in the new entity become NULL rather than keeping
        // their old values.
        return "INSERT OR REPLACE INTO `feed_event_analytics` (`eventId`,`clickCount`,`commentCount`,`likeCount`,`uniqueClickCount`,`uniqueRecipientCount`,`uniqueViewCount`,`viewCount`,`viewPercentage`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEventAnalytics value) {
        // eventId is the only column bound with no null branch, so an entity must carry it.
        stmt.bindString(1, value.getEventId());
        // Each count is checked for null before binding, so a missing metric is stored as NULL
        // rather than 0; a null likeCount and a likeCount of 0 stay distinct through a round trip.
        if (value.getClickCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getClickCount());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCommentCount());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLikeCount());
        }
        if (value.getUniqueClickCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUniqueClickCount());
        }
        if (value.getUniqueRecipientCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUniqueRecipientCount());
        }
        if (value.getUniqueViewCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUniqueViewCount());
        }
        if (value.getViewCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getViewCount());
        }
        // viewPercentage is the only real-valued column: it is bound with bindDouble here and read
        // back with getFloat.
        if (value.getViewPercentage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getViewPercentage());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FeedEventAnalytics feedEventAnalytics) {
    __db.assertNotSuspendingTransaction();
    // A throw from the adapter skips setTransactionSuccessful, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEventAnalyticsEntity.insert(feedEventAnalytics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<FeedEventAnalytics> getAnalytics(final String id) {
    final String _sql = "SELECT * FROM feed_event_analytics WHERE eventId = ?";
    // The query holds one placeholder, bound once with the caller's id and reused by every run of
    // the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return RxRoom.a(__db, false, new String[]{"feed_event_analytics"}, new Callable<FeedEventAnalytics>() {
      @Override
      public FeedEventAnalytics call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so a missing column throws instead
          // of reading the wrong one.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfUniqueClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueClickCount");
          final int _cursorIndexOfUniqueRecipientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRecipientCount");
          final int _cursorIndexOfUniqueViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueViewCount");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          final int _cursorIndexOfViewPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPercentage");
          final FeedEventAnalytics _result;
          // Only the first matching row is used; an eventId with no stored analytics makes the
          // callable return null.
          if(_cursor.moveToFirst()) {
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final Integer _tmpClickCount;
            // Every metric follows the same NULL check, giving null for NULL and the stored int
            // otherwise.
            if (_cursor.isNull(_cursorIndexOfClickCount)) {
              _tmpClickCount = null;
            } else {
              _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
            }
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            final Integer _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            }
            final Integer _tmpUniqueClickCount;
            if (_cursor.isNull(_cursorIndexOfUniqueClickCount)) {
              _tmpUniqueClickCount = null;
            } else {
              _tmpUniqueClickCount = _cursor.getInt(_cursorIndexOfUniqueClickCount);
            }
            final Integer _tmpUniqueRecipientCount;
            if (_cursor.isNull(_cursorIndexOfUniqueRecipientCount)) {
              _tmpUniqueRecipientCount = null;
            } else {
              _tmpUniqueRecipientCount = _cursor.getInt(_cursorIndexOfUniqueRecipientCount);
            }
            final Integer _tmpUniqueViewCount;
            if (_cursor.isNull(_cursorIndexOfUniqueViewCount)) {
              _tmpUniqueViewCount = null;
            } else {
              _tmpUniqueViewCount = _cursor.getInt(_cursorIndexOfUniqueViewCount);
            }
            final Integer _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
            }
            final Float _tmpViewPercentage;
            if (_cursor.isNull(_cursorIndexOfViewPercentage)) {
              _tmpViewPercentage = null;
            } else {
              // getFloat narrows the stored real value to the Float the entity holds.
              _tmpViewPercentage = _cursor.getFloat(_cursorIndexOfViewPercentage);
            }
            // Argument order matches the column order, with eventId first and viewPercentage last.
            _result = new FeedEventAnalytics(_tmpEventId,_tmpClickCount,_tmpCommentCount,_tmpLikeCount,_tmpUniqueClickCount,_tmpUniqueRecipientCount,_tmpUniqueViewCount,_tmpViewCount,_tmpViewPercentage);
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
        // Releases the pooled query only when the callable is finalized, since each run needs the
        // bound event id.
        _statement.release();
      }
    });
  }
}
