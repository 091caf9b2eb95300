package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.message.FeedUnknownLinks;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import t4.DBUtil;
import v4.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedEvent> __insertionAdapterOfFeedEvent;

  private final EntityDeletionOrUpdateAdapter<FeedEvent> __deletionAdapterOfFeedEvent;

  private final EntityDeletionOrUpdateAdapter<FeedEvent> __updateAdapterOfFeedEvent;

  private final SharedSQLiteStatement __preparedStmtOfMarkCommentsDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkCommentsClean;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfSetArchived;

  @Override
  public Flowable<Boolean> hasPosts(final String identifier) {
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END as hasPosts\n"
            + "        FROM feed_events\n"
            + "            LEFT JOIN feed_event_state_meta on feed_events.eventId = feed_event_state_meta.eventId\n"
            + "        WHERE feed_event_state_meta.identifier = ?\n"
            + "        AND isDeleted = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, identifier);
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The COUNT aggregate always yields one row. The FALSE branch only covers a cursor that
          // unexpectedly has no rows.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<Boolean> hasScheduledPosts(final String identifier) {
    // Returns true if any clean (isDirty = 0), non-deleted event exists for the identifier.
    // Otherwise it falls back to the startup row's hasScheduledEvents flag. If the 'startup_id'
    // row is missing, that subquery is NULL.
    final String _sql = "\n"
            + "        SELECT CASE\n"
            + "                   WHEN\n"
            + "                          (SELECT CASE\n"
            + "                                      WHEN COUNT(*) > 0 THEN 1\n"
            + "                                      ELSE 0\n"
            + "                                  END\n"
            + "                           FROM feed_events\n"
            + "                           LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n"
            + "                           WHERE feed_event_state_meta.identifier = ?\n"
            + "                             AND isDirty = 0\n"
            + "                             AND isDeleted = 0) THEN 1\n"
            + "                   ELSE\n"
            + "                          (SELECT hasScheduledEvents\n"
            + "                           FROM startup\n"
            + "                           WHERE startup.id = 'startup_id')\n"
            + "               END AS hasScheduledPost\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, identifier);
    // startup is observed too, so a change to its flag re-emits even when no feed event changed.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta",
      "startup"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void markCommentsClean(final String eventId) {
    // Blocking DAO calls must not run inside a coroutine suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCommentsClean.acquire();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse even if the transaction fails.
    _stmt.bindString(1, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.p();
        // Without this call, endTransaction rolls the change back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkCommentsClean.release(_stmt);
    }
  }

  @Override
  public void markCommentsDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCommentsDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.p();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkCommentsDirty.release(_stmt);
    }
  }

  @Override
  public void markDeleted(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    _stmt.bindString(1, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.p();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.p();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public void setArchived(final String eventId, final boolean archived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetArchived.acquire();
    // SQLite has no boolean type, so archived is stored as 1 or 0.
    final int _tmp = archived ? 1 : 0;
    // Bind indexes follow the placeholder order in the prepared statement: archived is first,
    // eventId second.
    _stmt.bindLong(1, _tmp);
    _stmt.bindString(2, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.p();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetArchived.release(_stmt);
    }
  }

  @Override
  public List<FeedUnknownLinks> unknownLinks() {
    // Lists event recipients that match no group (groupId is NULL from the LEFT JOIN) or match a
    // group still marked dirty. Matching is by substring, so a recipients value that contains
    // several group ids yields one row per dirty match. Newest events come first.
    final String _sql = "\n"
            + "                \n"
            + "        SELECT feed_events.recipients AS recipientIds,\n"
            + "        groups.id                     AS groupId\n"
            + "     FROM feed_events \n"
            + "        LEFT JOIN groups ON feed_events.recipients LIKE \'%\' || groups.id || \'%\'\n"
            + "        WHERE (groupId ISNULL OR groups.isDirty)\n"
            + "        AND feed_events.recipients IS NOT NULL\n"
            + "        ORDER BY feed_events.createdAt\n"
            + "        DESC\n"
            + "    \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor so the list is not regrown while reading.
      final List<FeedUnknownLinks> _result = new ArrayList<FeedUnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedUnknownLinks _item;
        final String _tmpRecipientIds;
        // Either column can be NULL, groupId whenever no group matched, so each is checked before
        // reading.
        if (_cursor.isNull(0)) {
          _tmpRecipientIds = null;
        } else {
          _tmpRecipientIds = _cursor.getString(0);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(1)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(1);
        }
        _item = new FeedUnknownLinks(_tmpRecipientIds,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final FeedEvent... message) {
    __db.assertNotSuspendingTransaction();
    // All entities in the varargs go through one transaction, so a failure on any of them rolls
    // back the whole batch.
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedEvent.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedEvent feedEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(feedEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedEvent... feedEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; entities with no matching row add 0.
      final int _total =  __updateAdapterOfFeedEvent.handleMultiple(feedEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedEvent... valreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(valreLio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedEvent valreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total =  __updateAdapterOfFeedEvent.handle(valreLio);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedEvent> feed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; an empty list commits nothing.
      __insertionAdapterOfFeedEvent.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
