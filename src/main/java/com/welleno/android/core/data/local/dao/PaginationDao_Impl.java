/*
 * Stores `Pagination` rows in the `pagination` table through Room and reads them back. Writes go
 * through three entity adapters or five shared prepared statements, and each write runs in its own
 * transaction on the one `RoomDatabase`. Reads either run once on the calling thread or return
 * RxJava `Flowable`s that re-query when the table changes. Booleans are stored as 0/1 integers,
 * and nullable `Boolean` fields map to SQL NULL. Every read filters on `isDirty = 0`, so marking
 * rows dirty hides them from readers without deleting them.
 */
package com.welleno.android.core.data.local.dao;

import app.pagination.Pagination;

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

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaginationDao_Impl extends PaginationDao {
  // Database that every adapter, statement and transaction in this class uses; it is passed to
  // each of them in the constructor.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE. When a new row conflicts with an existing one on a uniqueness
  // constraint, the old row is removed, so inserting a known key overwrites it rather than
  // failing.
  private final EntityInsertionAdapter<Pagination> __insertionAdapterOfPagination;

  private final EntityDeletionOrUpdateAdapter<Pagination> __deletionAdapterOfPagination;

  private final EntityDeletionOrUpdateAdapter<Pagination> __updateAdapterOfPagination;

  // The shared statements are compiled once and reused across calls. Each use must pair
  // `acquire()` with `release()` in a finally block, or the reused slot stays taken.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLike;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  // Same update as `__preparedStmtOfMarkTableDirty` but limited to one id. The `_1` suffix only
  // separates it from the unfiltered table-wide statement.
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty_1;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirtyLike;

  public PaginationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPagination = new EntityInsertionAdapter<Pagination>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pagination` (`id`,`hasMore`,`nextPage`,`pageToken`,`important`,`isDirty`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Pagination value) {
        // Id is bound without a null check, unlike the nullable columns below.
        stmt.bindString(1, value.getId());
        final int _tmp;
        // Primitive `hasMore` always has a value, so it maps straight to 1 or 0 with no NULL case.
        _tmp = value.getHasMore() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getNextPage());
        if (value.getPageToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageToken());
        }
        final Integer _tmp_1;
        // Three-state mapping for a nullable `Boolean`: null becomes SQL NULL, TRUE becomes 1 and
        // FALSE becomes 0. For example, `important = FALSE` binds 0 to parameter 5.
        _tmp_1 = value.getImportant() == null ? null : value.getImportant() ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        // `isDirty` may be stored as NULL here. Reads filter on `isDirty = 0`, so such a row is
        // never returned until something sets it to 0.
        _tmp_2 = value.isDirty() == null ? null : value.isDirty() ? 1 : 0;
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPagination = new EntityDeletionOrUpdateAdapter<Pagination>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `pagination` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Pagination value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfPagination = new EntityDeletionOrUpdateAdapter<Pagination>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement instead of replacing rows. The
        // id is bound twice: parameter 1 rewrites it and parameter 7 finds the row, so with the
        // same value the key is left unchanged.
        return "UPDATE OR ABORT `pagination` SET `id` = ?,`hasMore` = ?,`nextPage` = ?,`pageToken` = ?,`important` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Pagination value) {
        stmt.bindString(1, value.getId());
        final int _tmp;
        _tmp = value.getHasMore() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getNextPage());
        if (value.getPageToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageToken());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getImportant() == null ? null : value.getImportant() ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.isDirty() == null ? null : value.isDirty() ? 1 : 0;
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // Parameter 7 is the WHERE key. An item whose id has no matching row changes nothing and
        // counts 0 toward the update total.
        stmt.bindString(7, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pagination WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The `%` on both sides matches any id that contains the argument anywhere. For example,
        // "feed" matches both "feed_2" and "old_feed". `%` or `_` inside the argument also act as
        // LIKE wildcards.
        final String _query = "DELETE FROM pagination WHERE id LIKE '%' || ? || '%'";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is hidden from the `isDirty = 0` reads at once.
        final String _query = "UPDATE pagination SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pagination SET isDirty = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirtyLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same contains-match as the delete-like statement, so it can mark more rows than
        // the ones that start with the argument.
        final String _query = "UPDATE pagination SET isDirty = 1 WHERE id LIKE '%' || ? || '%' ";
        return _query;
      }
    };
  }

  // Returns an empty list because the Boolean columns are converted inline in this class rather
  // than through type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteLike(String prefix) {
    // Room check that this blocking call is not made while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLike.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, prefix);
    // The transaction is nested inside the outer try, so the statement is released even if begin
    // or end throws.
    try {
      __db.beginTransaction();
      try {
        // The count of affected rows is discarded here. Use the `markTableDirty(String)` pattern
        // if a caller needs it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLike.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Pagination>> getAllPagination(String prefix) {
    // `isDirty = 0` leaves out dirty rows and also rows whose `isDirty` is NULL, because in SQL a
    // comparison with NULL is never true.
    final String _sql = "SELECT * FROM pagination WHERE id LIKE '%' || ? || '%' AND isDirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, prefix);
    // Watches the `pagination` table and reruns `call()` after each invalidation, such as any
    // write through this DAO, then emits a fresh list. The `false` means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"pagination"}, new Callable<List<Pagination>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Pagination> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pageToken");
          final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Presizes the list to the cursor's row count. An empty result gives an empty list, not
          // null.
          final List<Pagination> _result = new ArrayList<Pagination>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Pagination _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpHasMore;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMore);
            // Any non-zero stored value reads as true, not just 1.
            _tmpHasMore = _tmp != 0;
            final int _tmpNextPage;
            _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            final String _tmpPageToken;
            if (_cursor.isNull(_cursorIndexOfPageToken)) {
              _tmpPageToken = null;
            } else {
              _tmpPageToken = _cursor.getString(_cursorIndexOfPageToken);
            }
            final Boolean _tmpImportant;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
            }
            // NULL reads back as a null `Boolean`, which keeps the three states that the insert
            // bind wrote.
            _tmpImportant = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
            }
            _tmpDirty = _tmp_2 == null ? null : _tmp_2 != 0;
            // The constructor argument order must match the `Pagination` constructor. The columns
            // are found by name, so the table's column order does not matter.
            _item = new Pagination(_tmpId,_tmpHasMore,_tmpNextPage,_tmpPageToken,_tmpImportant,_tmpDirty);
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
  public Flowable<Pagination> getPagination(String id) {
    final String _sql = "SELECT * FROM pagination WHERE id = ? AND isDirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // When the row is missing or dirty, `call()` returns null. `RxRoom` turns that into no
    // emission for that change rather than an error.
    return RxRoom.createFlowable(__db, false, new String[] {"pagination"}, new Callable<Pagination>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Pagination call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pageToken");
          final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final Pagination _result;
          // Only the first matching row is read. If no row matches, `moveToFirst()` is false and
          // the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final boolean _tmpHasMore;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMore);
            _tmpHasMore = _tmp != 0;
            final int _tmpNextPage;
            _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            final String _tmpPageToken;
            if (_cursor.isNull(_cursorIndexOfPageToken)) {
              _tmpPageToken = null;
            } else {
              _tmpPageToken = _cursor.getString(_cursorIndexOfPageToken);
            }
            final Boolean _tmpImportant;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
            }
            _tmpImportant = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
            }
            _tmpDirty = _tmp_2 == null ? null : _tmp_2 != 0;
            _result = new Pagination(_tmpId,_tmpHasMore,_tmpNextPage,_tmpPageToken,_tmpImportant,_tmpDirty);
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
  public Pagination getPaginationBlocking(String id) {
    final String _sql = "SELECT * FROM pagination WHERE id = ? AND isDirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pageToken");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final Pagination _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpHasMore;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasMore);
        _tmpHasMore = _tmp != 0;
        final int _tmpNextPage;
        _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
        final String _tmpPageToken;
        if (_cursor.isNull(_cursorIndexOfPageToken)) {
          _tmpPageToken = null;
        } else {
          _tmpPageToken = _cursor.getString(_cursorIndexOfPageToken);
        }
        final Boolean _tmpImportant;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImportant)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
        }
        _tmpImportant = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpDirty;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDirty)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
        }
        _tmpDirty = _tmp_2 == null ? null : _tmp_2 != 0;
        _result = new Pagination(_tmpId,_tmpHasMore,_tmpNextPage,_tmpPageToken,_tmpImportant,_tmpDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the single query. The Flowable versions cannot do
      // this because they run their query again on each change.
      _statement.release();
    }
  }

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

  @Override
  public void markTableDirtyLike(String prefix) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirtyLike.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, prefix);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableDirtyLike.release(_stmt);
    }
  }

  @Override
  public void delete(Pagination... pagination) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each item by its id inside one transaction, so a failure part way rolls back the
      // earlier deletes. An empty array deletes nothing.
      __deletionAdapterOfPagination.handleMultiple(pagination);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Pagination item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPagination.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Pagination... pagination) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfPagination.handleMultiple(pagination);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public void delete(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(Pagination... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPagination.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Pagination item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfPagination.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int markTableDirty(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty_1.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // Returning from inside the try still runs `endTransaction()`. Because the transaction was
        // already marked successful, the change is committed before the count reaches the caller.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableDirty_1.release(_stmt);
    }
  }

  @Override
  public void insert(List<? extends Pagination> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPagination.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
