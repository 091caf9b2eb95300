/*
 * Implements the folder state metadata DAO on Room and SQLite over the folder_state_meta table,
 * where a row is matched by id, identifier and orderIndex together. The constructor builds insert,
 * delete and update adapters plus four reusable statements on one RoomDatabase. Each write wraps
 * its statement in a transaction and returns or drops the affected row count, while fetchAll hands
 * back an RxJava Flowable that runs its query again whenever the table changes. The isDirty flag
 * is stored as 0 or 1.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.model.entity.folder.FolderStateMeta;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderStateMetaDao_Impl extends FolderStateMetaDao {
  // Database shared by every adapter and statement; each public method opens and ends its own
  // transaction on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE overwrites a conflicting row instead of failing, so inserting the same key
  // twice leaves one row with the newer values.
  private final EntityInsertionAdapter<FolderStateMeta> __insertionAdapterOfFolderStateMeta;

  // The delete matches on all three of id, identifier and orderIndex, so an entity whose
  // orderIndex differs from the stored one deletes nothing.
  private final EntityDeletionOrUpdateAdapter<FolderStateMeta> __deletionAdapterOfFolderStateMeta;

  // WHERE uses the entity's current id, identifier and orderIndex; changing orderIndex from 3 to 5
  // on an entity makes the update look for a row at 5 and leave the row at 3 unchanged.
  private final EntityDeletionOrUpdateAdapter<FolderStateMeta> __updateAdapterOfFolderStateMeta;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFolderStateMeta;

  // Identifier-only delete, which can remove many rows across different ids in one call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolderStateMeta_1;

  // No WHERE clause, so every row is flagged dirty.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  // Flags only the rows with the given identifier.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty_1;

  public FolderStateMetaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderStateMeta = new EntityInsertionAdapter<FolderStateMeta>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `folder_state_meta` (`id`,`identifier`,`orderIndex`,`isDirty`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FolderStateMeta value) {
        // Id and identifier are bound with no null branch, so both must be non-null.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getIdentifier());
        stmt.bindLong(3, value.getOrderIndex());
        final int _tmp;
        // The dirty flag is written as 1 for true and 0 for false since SQLite has no boolean
        // column type.
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfFolderStateMeta = new EntityDeletionOrUpdateAdapter<FolderStateMeta>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `folder_state_meta` WHERE `id` = ? AND `identifier` = ? AND `orderIndex` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FolderStateMeta value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getIdentifier());
        stmt.bindLong(3, value.getOrderIndex());
      }
    };
    this.__updateAdapterOfFolderStateMeta = new EntityDeletionOrUpdateAdapter<FolderStateMeta>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `folder_state_meta` SET `id` = ?,`identifier` = ?,`orderIndex` = ?,`isDirty` = ? WHERE `id` = ? AND `identifier` = ? AND `orderIndex` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FolderStateMeta value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getIdentifier());
        stmt.bindLong(3, value.getOrderIndex());
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Parameters 5 to 7 repeat the entity's key values for the WHERE clause, so this update
        // cannot move a row to a new key.
        stmt.bindString(5, value.getId());
        stmt.bindString(6, value.getIdentifier());
        stmt.bindLong(7, value.getOrderIndex());
      }
    };
    this.__preparedStmtOfDeleteFolderStateMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folder_state_meta WHERE id = ? AND identifier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolderStateMeta_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folder_state_meta WHERE identifier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE folder_state_meta SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE folder_state_meta SET isDirty = 1 WHERE identifier = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FolderStateMeta migrationEntity) {
    __db.assertNotSuspendingTransaction();
    // Even one insert runs in a transaction so a failure ends without setTransactionSuccessful and
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderStateMeta.insert(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FolderStateMeta... migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction; if any insert throws, the earlier ones in the batch
      // are rolled back.
      __insertionAdapterOfFolderStateMeta.insert(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FolderStateMeta> migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderStateMeta.insert(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FolderStateMeta... migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is computed by the adapter but dropped because the method is
      // void.
      __deletionAdapterOfFolderStateMeta.handleMultiple(migrationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FolderStateMeta migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when no stored row has exactly this id, identifier and orderIndex.
      final int _total = __updateAdapterOfFolderStateMeta.handle(migrationEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FolderStateMeta... migrationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfFolderStateMeta.handleMultiple(migrationEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFolderStateMeta(final String folderId, final String identifier) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it returns
    // for reuse even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderStateMeta.acquire();
    int _argIndex = 1;
    // The folderId argument fills the id column, and with identifier it removes every row for that
    // pair whatever its orderIndex.
    _stmt.bindString(_argIndex, folderId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, identifier);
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
      __preparedStmtOfDeleteFolderStateMeta.release(_stmt);
    }
  }

  @Override
  public int deleteFolderStateMeta(final String identifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderStateMeta_1.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, identifier);
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows carried the identifier; 0 when none did.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFolderStateMeta_1.release(_stmt);
    }
  }

  @Override
  public int markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // The result equals the number of rows in the table, 0 on an empty table.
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
  public int markDirty(final String identifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty_1.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, identifier);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows flagged for this identifier, which includes rows that were
        // already dirty.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty_1.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FolderStateMeta>> fetchAll() {
    // No ORDER BY, so list order is whatever SQLite returns and is not sorted by orderIndex.
    final String _sql = "SELECT * FROM folder_state_meta";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches folder_state_meta and calls the Callable again after each change, emitting a
    // fresh list every time.
    return RxRoom.createFlowable(__db, false, new String[]{"folder_state_meta"}, new Callable<List<FolderStateMeta>>() {
      @Override
      public List<FolderStateMeta> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<FolderStateMeta> _result = new ArrayList<FolderStateMeta>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FolderStateMeta _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            // Any nonzero stored value reads as dirty, only 0 reads as clean.
            _tmpIsDirty = _tmp != 0;
            _item = new FolderStateMeta(_tmpId,_tmpIdentifier,_tmpOrderIndex,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is garbage collected, since the same statement serves
        // every rerun of the Flowable.
        _statement.release();
      }
    });
  }

  // Empty because all columns are strings, ints or booleans that need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
