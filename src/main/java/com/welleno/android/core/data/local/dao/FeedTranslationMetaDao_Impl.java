/*
 * Implements the feed translation metadata DAO on top of Room and SQLite, keeping rows in the
 * feed_event_translation_meta table and matching single rows by id together with hash. The
 * constructor builds one insert, one delete and one update adapter plus five reusable SQL
 * statements, all tied to the same RoomDatabase. Each write method runs its statement inside its
 * own transaction and either returns the affected row count or discards it. Reads either return an
 * RxJava Flowable that runs its query again whenever the table changes, or, for
 * hasTranslationBlocking, run once on the calling thread. The hasError and isLoading flags are
 * stored as 0 or 1 and read back with any nonzero value meaning true.
 */
package com.welleno.android.core.data.local.dao;

import translation.FeedTranslationMetaEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedTranslationMetaDao_Impl extends FeedTranslationMetaDao {
  // Database every adapter and statement below is bound to; each public method begins, commits and
  // ends its own transaction on it.
  private final RoomDatabase __db;

  // Writes every column with INSERT OR REPLACE, so inserting an entity whose key matches an
  // existing row overwrites that row instead of failing.
  private final EntityInsertionAdapter<FeedTranslationMetaEntity> __insertionAdapterOfFeedTranslationMetaEntity;

  // Deletes by id and hash only, so the other fields of the passed entity do not affect which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity> __deletionAdapterOfFeedTranslationMetaEntity;

  // Rewrites all columns of the row whose stored id and hash equal the entity's id and hash;
  // UPDATE OR ABORT makes a constraint violation abort the statement rather than replace another
  // row.
  private final EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity> __updateAdapterOfFeedTranslationMetaEntity;

  // Reusable compiled statements: acquire hands one out and release returns it so later calls can
  // bind and execute it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Has no WHERE clause, so it resets isLoading on every row in the table at once.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsNotLoading;

  // Also clears hasError, so a row that previously failed shows as loading with no error.
  private final SharedSQLiteStatement __preparedStmtOfMarkLoading;

  // Sets the error flag and stops loading in the same statement, so a row never ends up both
  // loading and in error through this call.
  private final SharedSQLiteStatement __preparedStmtOfMarkError;

  // Unlike markError, leaves hasError untouched; a row with hasError 1 keeps it after this call.
  private final SharedSQLiteStatement __preparedStmtOfMarkFailedLoading;

  public FeedTranslationMetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedTranslationMetaEntity = new EntityInsertionAdapter<FeedTranslationMetaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `feed_event_translation_meta` (`id`,`hash`,`language`,`direction`,`text`,`hasError`,`isLoading`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedTranslationMetaEntity value) {
        // Id and hash are bound with no null branch, so both getters must return non-null values
        // for the statement to bind.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getHash());
        // Language, direction and text are nullable columns and get an explicit SQL NULL when the
        // getter returns null.
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirection());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are written as 1 for true and 0 for false.
        _tmp = value.getHasError() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLoading() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfFeedTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `feed_event_translation_meta` WHERE `id` = ? AND `hash` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedTranslationMetaEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getHash());
      }
    };
    this.__updateAdapterOfFeedTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `feed_event_translation_meta` SET `id` = ?,`hash` = ?,`language` = ?,`direction` = ?,`text` = ?,`hasError` = ?,`isLoading` = ? WHERE `id` = ? AND `hash` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedTranslationMetaEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getHash());
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getDirection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDirection());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        final int _tmp;
        _tmp = value.getHasError() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLoading() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Parameters 8 and 9 repeat the entity's own id and hash in the WHERE clause; if a caller
        // changes hash on an entity, for example from h1 to h2, the update looks for a row with
        // h2, so the old h1 row is left alone and the count is 0.
        stmt.bindString(8, value.getId());
        stmt.bindString(9, value.getHash());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from feed_event_translation_meta";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsNotLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 1, hasError = 0 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 0, hasError = 1 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFailedLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 0 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FeedTranslationMetaEntity migrationEntity) {
    __db.assertNotSuspendingTransaction();
    // The single insert still gets a transaction so that a failure inside the adapter ends without
    // setTransactionSuccessful and nothing is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedTranslationMetaEntity.insert(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedTranslationMetaEntity... migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction; if the third of five throws, endTransaction runs
      // without a successful mark and the first two are rolled back too.
      __insertionAdapterOfFeedTranslationMetaEntity.insert(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedTranslationMetaEntity> migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedTranslationMetaEntity.insert(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedTranslationMetaEntity... migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter counts deleted rows, but this method is void so that count is dropped.
      __deletionAdapterOfFeedTranslationMetaEntity.handleMultiple(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedTranslationMetaEntity migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Total is the number of rows the adapter changed, 0 when no stored row has the entity's id
      // and hash.
      final int _total = __updateAdapterOfFeedTranslationMetaEntity.handle(migrationEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedTranslationMetaEntity... migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFeedTranslationMetaEntity.handleMultiple(migrationEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when execution or commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows the DELETE removed, which becomes the method's
        // result; an empty table gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int markAsNotLoading() {
    // Room check that the call is not made from inside a coroutine-based transaction before the
    // database is touched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsNotLoading.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows whose isLoading was set, which on an unfiltered UPDATE is
        // every row in the table.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAsNotLoading.release(_stmt);
    }
  }

  @Override
  public int markLoading(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkLoading.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction starts; like the adapters, id and hash must not
    // be null here.
    _stmt.bindString(_argIndex, id);
    _argIndex = 2;
    _stmt.bindString(_argIndex, hash);
    try {
      __db.beginTransaction();
      try {
        // Returns 1 when a row with this id and hash exists, 0 when none does, since nothing is
        // inserted on a miss.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkLoading.release(_stmt);
    }
  }

  @Override
  public int markError(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkError.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    _argIndex = 2;
    _stmt.bindString(_argIndex, hash);
    try {
      __db.beginTransaction();
      try {
        // A 0 result means no row with this id and hash existed, so no error was recorded.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkError.release(_stmt);
    }
  }

  @Override
  public int markFailedLoading(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailedLoading.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    _argIndex = 2;
    _stmt.bindString(_argIndex, hash);
    try {
      __db.beginTransaction();
      try {
        // Matches the same id and hash pair as markLoading, so a loading row can be turned off
        // without marking it as failed.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFailedLoading.release(_stmt);
    }
  }

  @Override
  public Flowable<TranslationMetaResponse> getFeedTranslation(final String id, final String hash) {
    final String _sql = "SELECT * FROM feed_event_translation_meta WHERE id = ? AND hash = ?";
    // Takes a pooled query object sized for two arguments; it stays bound for the lifetime of the
    // returned Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, hash);
    // RxRoom watches the listed table and calls the Callable again after each change to it, so
    // subscribers see updated metadata without calling this method again.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_event_translation_meta"}, new Callable<TranslationMetaResponse>() {
      @Override
      public TranslationMetaResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing from the SELECT * result, so a table
          // without one of these columns fails on the first read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final TranslationMetaResponse _result;
          // Only the first row is read; any further rows with the same id and hash would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpHasError;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasError);
            // Any nonzero stored value counts as true, for example 2 reads as true and only 0
            // reads as false.
            _tmpHasError = _tmp != 0;
            final boolean _tmpIsLoading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_1 != 0;
            _result = new TranslationMetaResponse(_tmpId,_tmpHash,_tmpLanguage,_tmpDirection,_tmpText,_tmpHasError,_tmpIsLoading);
          } else {
            // With no matching row the Callable yields null instead of an object with empty
            // fields.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is garbage collected, since every rerun of
        // the Flowable reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TranslationMetaResponse>> getFeedTranslations(final String id) {
    // Filters by id alone, so every hash stored for that id is returned, one element per row.
    final String _sql = "SELECT * FROM feed_event_translation_meta WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"feed_event_translation_meta"}, new Callable<List<TranslationMetaResponse>>() {
      @Override
      public List<TranslationMetaResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          // Sized from the cursor's row count; a missing id yields an empty list, not null.
          final List<TranslationMetaResponse> _result = new ArrayList<TranslationMetaResponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TranslationMetaResponse _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpHash;
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpHasError;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasError);
            _tmpHasError = _tmp != 0;
            final boolean _tmpIsLoading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_1 != 0;
            // Flags are decoded the same way as in getFeedTranslation, with nonzero meaning true.
            _item = new TranslationMetaResponse(_tmpId,_tmpHash,_tmpLanguage,_tmpDirection,_tmpText,_tmpHasError,_tmpIsLoading);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public boolean hasTranslationBlocking(final String id, final String hash) {
    // The CASE over COUNT(*) always yields exactly one row holding 1 or 0, so the result is true
    // when at least one row matches id and hash.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM feed_event_translation_meta WHERE id = ? AND hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, hash);
    // Runs on the calling thread, so it blocks until SQLite answers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Fallback for a cursor with no row; the aggregate query is expected to return one, so
        // this branch yields false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, unlike the Flowable queries which keep their
      // statement alive.
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a string, int or boolean without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
