/*
 * Persists upload rows through Room. The constructor prepares four statements: insert, delete by
 * key, update, and delete by event; each public method runs one of them. Reads go through
 * uploadsBlocking, which maps cursor rows back into UploadItem objects field by field. Each write
 * runs its statement inside a transaction that commits only if setTransactionSuccessful runs
 * before endTransaction, so a thrown exception rolls back the whole batch. Each query and write
 * method first asserts that it is not running inside a suspending Room transaction.
 */
package com.welleno.android.core.data.local.dao;

import app.feed.upload.UploadItem;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `upload_items` table. A row is keyed by event, attachment and upload id.
 * Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadItemDao_Impl extends UploadItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UploadItem> __insertionAdapterOfUploadItem;

  private final EntityDeletionOrUpdateAdapter<UploadItem> __deletionAdapterOfUploadItem;

  private final EntityDeletionOrUpdateAdapter<UploadItem> __updateAdapterOfUploadItem;

  // This statement is reused across calls to delete(eventId), so each call must acquire it and
  // release it afterwards before the next caller can bind its own argument.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UploadItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadItem = new EntityInsertionAdapter<UploadItem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that inserting an item whose event, attachment and upload id already
        // exist overwrites that row, so re-inserting an item with a new filePath replaces the old
        // path instead of failing.
        return "INSERT OR REPLACE INTO `upload_items` (`eventId`,`attachmentId`,`uploadId`,`filePath`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UploadItem value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getAttachmentId());
        stmt.bindString(3, value.getUploadId());
        stmt.bindString(4, value.getFilePath());
      }
    };
    this.__deletionAdapterOfUploadItem = new EntityDeletionOrUpdateAdapter<UploadItem>(__db) {
      @Override
      protected String createQuery() {
        // The match uses only the three key columns and ignores filePath, so an item holding an
        // outdated path still removes its row.
        return "DELETE FROM `upload_items` WHERE `eventId` = ? AND `attachmentId` = ? AND `uploadId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UploadItem value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getAttachmentId());
        stmt.bindString(3, value.getUploadId());
      }
    };
    this.__updateAdapterOfUploadItem = new EntityDeletionOrUpdateAdapter<UploadItem>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw and undo the statement; the calling update then
        // never marks its transaction successful, so the transaction rolls back.
        return "UPDATE OR ABORT `upload_items` SET `eventId` = ?,`attachmentId` = ?,`uploadId` = ?,`filePath` = ? WHERE `eventId` = ? AND `attachmentId` = ? AND `uploadId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UploadItem value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getAttachmentId());
        stmt.bindString(3, value.getUploadId());
        stmt.bindString(4, value.getFilePath());
        // The WHERE key comes from the same getters as the SET key, so an update writes the key
        // columns back with their current values and in effect changes only filePath; an item
        // whose key has no row updates nothing.
        stmt.bindString(5, value.getEventId());
        stmt.bindString(6, value.getAttachmentId());
        stmt.bindString(7, value.getUploadId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upload_items WHERE eventId = ?";
        return _query;
      }
    };
  }

  // All four columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<UploadItem> uploadsBlocking(final String eventId) {
    final String _sql = "SELECT * FROM upload_items WHERE eventId = ?";
    // The query comes from a pool and has one argument slot; the finally block returns it to the
    // pool even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds SQL NULL, and eventId = NULL is never true, so that case returns an
    // empty list rather than failing.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name rather than position, so a missing column throws here
      // instead of silently yielding wrong values.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      // The list is sized from the row count; with no matching rows the loop never runs and an
      // empty list is returned.
      final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UploadItem _item;
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        final String _tmpUploadId;
        _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item = new UploadItem(_tmpEventId,_tmpAttachmentId,_tmpUploadId,_tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int delete(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    _argIndex++;
    // The outer finally releases the shared statement whether the delete commits or throws.
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, for example 3 when the event had three upload rows,
        // or 0 for an unknown id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final UploadItem... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given items are deleted in one transaction, so either every matching row goes or, on
      // an exception, none do; an item with no matching row simply removes nothing.
      __deletionAdapterOfUploadItem.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UploadItem entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadItem.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UploadItem... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted atomically; if one insert throws, the rows already written in
      // this call are rolled back too.
      __insertionAdapterOfUploadItem.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends UploadItem> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadItem.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UploadItem entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 1 when a row with the item's key exists and 0 otherwise.
      final int _result = __updateAdapterOfUploadItem.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UploadItem... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the summed row counts, so updating two items of which only one
      // exists yields 1.
      _total += __updateAdapterOfUploadItem.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
