/*
 * Stores and reads the supported language list in the supported_language table through Room. The
 * constructor builds entity adapters that match rows on the language column and three fixed bulk
 * statements, and each write runs inside a transaction that commits only if no exception escapes.
 * markDirty flags every row, inserting an entity with isDirty false replaces its row, and
 * deleteDirty removes whatever is still flagged, so calling these in that order keeps only the
 * re-inserted languages. The two reads return Flowables that re-run their query whenever Room
 * reports a change to the table.
 */
package com.welleno.android.core.data.local.dao;

import translation.SupportedLanguageEntity;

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

public final class SupportedLanguageDao_Impl extends SupportedLanguageDao {
  /**
   * Database used for transactions, shared statements and the observable queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SupportedLanguageEntity> __insertionAdapterOfSupportedLanguageEntity;

  private final EntityDeletionOrUpdateAdapter<SupportedLanguageEntity> __deletionAdapterOfSupportedLanguageEntity;

  private final EntityDeletionOrUpdateAdapter<SupportedLanguageEntity> __updateAdapterOfSupportedLanguageEntity;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement while it is
   * not in use; every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SupportedLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportedLanguageEntity = new EntityInsertionAdapter<SupportedLanguageEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means an entity that clashes with a stored row on a unique key replaces that
        // row, including its isDirty value.
        return "INSERT OR REPLACE INTO `supported_language` (`name`,`nativeName`,`dir`,`language`,`isDirty`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SupportedLanguageEntity value) {
        statement.bindString(1, value.getName());
        statement.bindString(2, value.getNativeName());
        statement.bindString(3, value.getDir());
        statement.bindString(4, value.getLanguage());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as nonzero
        // meaning true.
        _tmp = value.isDirty() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfSupportedLanguageEntity = new EntityDeletionOrUpdateAdapter<SupportedLanguageEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `supported_language` WHERE `language` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SupportedLanguageEntity value) {
        // Only the language value identifies the row to delete; the other fields are ignored.
        statement.bindString(1, value.getLanguage());
      }
    };
    this.__updateAdapterOfSupportedLanguageEntity = new EntityDeletionOrUpdateAdapter<SupportedLanguageEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `supported_language` SET `name` = ?,`nativeName` = ?,`dir` = ?,`language` = ?,`isDirty` = ? WHERE `language` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SupportedLanguageEntity value) {
        statement.bindString(1, value.getName());
        statement.bindString(2, value.getNativeName());
        statement.bindString(3, value.getDir());
        statement.bindString(4, value.getLanguage());
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // language is bound twice, as the new value and as the WHERE key, so an update rewrites
        // the other columns of the matching row but cannot change its language; no match gives 0
        // rows.
        statement.bindString(6, value.getLanguage());
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows still flagged, e.g. after markDirty on 5 rows and re-inserting 3 with
        // isDirty false, this deletes 2 and returns 2.
        final String _query = "DELETE FROM supported_language WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row is flagged, so the returned count equals the table size.
        final String _query = "UPDATE supported_language SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supported_language";
        return _query;
      }
    };
  }

  /**
   * The database builder has to supply no converter instances for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SupportedLanguageEntity supportedLanguage) {
    __db.assertNotSuspendingTransaction();
    // Each write follows the same pattern: endTransaction in finally commits if
    // setTransactionSuccessful ran, and otherwise rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportedLanguageEntity.insert(supportedLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SupportedLanguageEntity... supportedLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction, so a failure partway through keeps none of
      // it.
      __insertionAdapterOfSupportedLanguageEntity.insert(supportedLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SupportedLanguageEntity> supportedLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing batch as the array form, in the list's iteration order.
      __insertionAdapterOfSupportedLanguageEntity.insert(supportedLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SupportedLanguageEntity supportedLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no stored row has this language, 1 when one does.
      final int _result = __updateAdapterOfSupportedLanguageEntity.handle(supportedLanguage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SupportedLanguageEntity... supportedLanguages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of the rows changed across all entities; they commit or roll back together.
      final int _result = __updateAdapterOfSupportedLanguageEntity.handleMultiple(supportedLanguages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SupportedLanguageEntity... supportedLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities whose language has no row are skipped silently; no count is returned.
      __deletionAdapterOfSupportedLanguageEntity.handleMultiple(supportedLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the shared slot even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, which becomes the method's
        // result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public int markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Count of rows flagged, which is every row in the table.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were removed; 0 on an empty table.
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
  public Flowable<List<SupportedLanguageEntity>> findAll() {
    final String _sql = "SELECT * FROM supported_language";
    // The pooled query is acquired once per Flowable and outlives single runs, because the
    // callable reuses it on every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes supported_language: the callable runs on subscription and again after each
    // committed write to that table, emitting a fresh list each time; false means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"supported_language"}, new Callable<List<SupportedLanguageEntity>>() {
      @Override
      public List<SupportedLanguageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Sized from the row count so the list does not grow while it is filled.
          final List<SupportedLanguageEntity> _result = new ArrayList<SupportedLanguageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedLanguageEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNativeName;
            _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            final String _tmpDir;
            _tmpDir = _cursor.getString(_cursorIndexOfDir);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            // Any nonzero stored value reads as dirty.
            _tmpIsDirty = _tmp != 0;
            _item = new SupportedLanguageEntity(_tmpName,_tmpNativeName,_tmpDir,_tmpLanguage,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when the callable is garbage-collected, since
        // every re-run of the Flowable still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<SupportedLanguageEntity>> languageForQuery(final String query) {
    // Matches any nativeName containing the text anywhere; the text is not escaped, so % and _
    // inside it act as LIKE wildcards, and an empty string matches every row with a nativeName;
    // SQLite's default LIKE ignores case only for ASCII letters.
    final String _sql = "SELECT * FROM supported_language WHERE nativeName LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every re-emission of this Flowable uses the same search text; a
    // different text needs a new call.
    _statement.bindString(_argIndex, query);
    return RxRoom.createFlowable(__db, false, new String[]{"supported_language"}, new Callable<List<SupportedLanguageEntity>>() {
      @Override
      public List<SupportedLanguageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Reading and mapping repeat findAll column by column, so a schema change must be
          // applied to both.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final List<SupportedLanguageEntity> _result = new ArrayList<SupportedLanguageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedLanguageEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNativeName;
            _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            final String _tmpDir;
            _tmpDir = _cursor.getString(_cursorIndexOfDir);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            _item = new SupportedLanguageEntity(_tmpName,_tmpNativeName,_tmpDir,_tmpLanguage,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns this query's pooled statement once the callable is collected, as in findAll.
        _statement.release();
      }
    });
  }
}
