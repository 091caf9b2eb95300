/*
 * Implements the notification-centre DAO over the notification_center table with Room. The
 * constructor builds three entity adapters (insert-or-replace, delete by id, update by id) and one
 * shared statement that flags every row unread. Each write first asserts no suspending transaction
 * is open, then runs inside its own begin/end pair. getNotificationCenter returns a Flowable that
 * reruns a single-row query whenever the table changes and maps the id and unread columns into a
 * NotificationCenter. unread is stored as an integer, and any nonzero value reads back as true.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import notifications2.NotificationCenter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `notification_center` table, which holds the single notification centre row.
 * Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationCenterDao_Impl extends NotificationCenterDao {
  // Every adapter, shared statement and query in this DAO runs against this database, and every
  // transaction is opened on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationCenter> __insertionAdapterOfNotificationCenter;

  private final EntityDeletionOrUpdateAdapter<NotificationCenter> __deletionAdapterOfNotificationCenter;

  private final EntityDeletionOrUpdateAdapter<NotificationCenter> __updateAdapterOfNotificationCenter;

  // A reused statement that must be acquired and released in pairs; markNotificationCenterUnread
  // releases it in its outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfMarkNotificationCenterUnread;

  public NotificationCenterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationCenter = new EntityInsertionAdapter<NotificationCenter>(__db) {
      @Override
      protected String createQuery() {
        // The row always has the same id, so OR REPLACE overwrites the stored state.
        return "INSERT OR REPLACE INTO `notification_center` (`id`,`unread`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationCenter value) {
        stmt.bindLong(1, value.getId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp = value.getUnread() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfNotificationCenter = new EntityDeletionOrUpdateAdapter<NotificationCenter>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `notification_center` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationCenter value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationCenter = new EntityDeletionOrUpdateAdapter<NotificationCenter>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound both in SET and in WHERE, so the row keeps its key; OR ABORT makes a
        // constraint failure throw out of the update call.
        return "UPDATE OR ABORT `notification_center` SET `id` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationCenter value) {
        stmt.bindLong(1, value.getId());
        final int _tmp = value.getUnread() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfMarkNotificationCenterUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is set to 1; on an empty table the
        // update changes 0 rows.
        final String _query = "UPDATE notification_center SET unread = 1";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<NotificationCenter> getNotificationCenter() {
    final String _sql = "SELECT * FROM notification_center LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits again whenever notification_center changes; nothing is emitted while the table is
    // empty.
    return RxRoom.createFlowable(__db, false, new String[]{"notification_center"}, new Callable<NotificationCenter>() {
      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is finalized, because the Flowable
        // reruns the same statement on each change to the table.
        _statement.release();
      }

      @Override
      public NotificationCenter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final NotificationCenter _result;
          // Only the first row is mapped; for example, a stored row (id 1, unread 1) becomes
          // NotificationCenter(1, true).
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpUnread;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnread);
            // Any nonzero value reads as true, so both 1 and 2 give true and only 0 gives false.
            _tmpUnread = _tmp != 0;
            _result = new NotificationCenter(_tmpId,_tmpUnread);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int markNotificationCenterUnread() {
    // Room throws here if the call comes from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotificationCenterUnread.acquire();
    try {
      // The transaction starts after the statement is acquired, and the outer finally still
      // releases the statement if the update throws.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the change
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkNotificationCenterUnread.release(_stmt);
    }
  }

  @Override
  public void delete(final NotificationCenter... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched only by its id, and an id that is not in the table deletes nothing.
      __deletionAdapterOfNotificationCenter.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationCenter entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert uses OR REPLACE, so an existing row with the same id is overwritten rather than
      // causing a failure.
      __insertionAdapterOfNotificationCenter.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationCenter... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects are written in one transaction, so a failure partway through rolls back the
      // earlier inserts from the same call.
      __insertionAdapterOfNotificationCenter.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends NotificationCenter> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationCenter.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationCenter entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has the entity's id.
      final int _result = __updateAdapterOfNotificationCenter.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationCenter... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the row counts across all objects; for example, two matching
      // entities give 2.
      _total +=__updateAdapterOfNotificationCenter.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
