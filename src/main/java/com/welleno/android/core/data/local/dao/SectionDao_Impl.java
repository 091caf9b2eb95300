/*
 * Stores SectionEntity rows in the sections table through Room. The constructor builds an insert
 * statement, an update statement, a delete statement and a shared cleanup statement against the
 * given database, and each public method wraps its work in its own transaction. Writes go through
 * adapters that bind an entity's fields in column order, turning the two DateTime fields into
 * strings with DateTimeConverter and isDirty into 0 or 1; getSection reverses that mapping from a
 * cursor. cleanupDeletedSections links this table to section_state_meta by removing any section
 * whose id has no row there.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.folder.SectionEntity;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SectionDao_Impl extends SectionDao {
  /**
   * Every statement below is compiled against this database, and each method opens its
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SectionEntity> __insertionAdapterOfSectionEntity;

  private final EntityDeletionOrUpdateAdapter<SectionEntity> __deletionAdapterOfSectionEntity;

  private final EntityDeletionOrUpdateAdapter<SectionEntity> __updateAdapterOfSectionEntity;

  private final SharedSQLiteStatement __preparedStmtOfCleanupDeletedSections;

  public SectionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that conflicts with an existing key or unique constraint
    // replaces that row instead of making the insert fail.
    this.__insertionAdapterOfSectionEntity = new EntityInsertionAdapter<SectionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `sections` (`id`,`name`,`displayIndex`,`createdAt`,`updatedAt`,`isDirty`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SectionEntity entity) {
        // The id has no null branch, while each nullable column below chooses between bindNull and
        // a typed bind.
        statement.bindString(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDisplayIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDisplayIndex());
        }
        // The converter's result is what gets checked, not the DateTime itself, so a null string
        // from the converter is what stores SQL NULL in createdAt.
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // SQLite has no boolean type, so isDirty is stored as the integer 1 for true and 0 for
        // false; getSection reads any nonzero value back as true.
        final int _tmp_2 = entity.isDirty() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    // Deletes match on id alone, so the entity's other fields play no part in choosing which row
    // is removed.
    this.__deletionAdapterOfSectionEntity = new EntityDeletionOrUpdateAdapter<SectionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `sections` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SectionEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfSectionEntity = new EntityDeletionOrUpdateAdapter<SectionEntity>(__db) {
      @Override
      protected String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement and undoes its changes;
        // the id is both set and matched with the same value, so an update never moves a row to a
        // new id.
        return "UPDATE OR ABORT `sections` SET `id` = ?,`name` = ?,`displayIndex` = ?,`createdAt` = ?,`updatedAt` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SectionEntity entity) {
        statement.bindString(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDisplayIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDisplayIndex());
        }
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final int _tmp_2 = entity.isDirty() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // The seventh parameter is the WHERE key and repeats the id bound first, so the row is
        // found by the entity's own id.
        statement.bindString(7, entity.getId());
      }
    };
    // The statement is compiled once and reused by cleanupDeletedSections through acquire and
    // release.
    this.__preparedStmtOfCleanupDeletedSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: if sections holds ids a, b and c and section_state_meta holds only a, then b
        // and c are deleted; if section_state_meta is empty, every section is deleted.
        final String _query = "DELETE FROM sections WHERE id NOT IN (SELECT id FROM section_state_meta)";
        return _query;
      }
    };
  }

  /**
   * No converter classes are listed, because DateTimeConverter.INSTANCE is called directly in the
   * bind and read code.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int cleanupDeletedSections() {
    // Room checks that this blocking call is not made from inside a coroutine-run transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupDeletedSections.acquire();
    try {
      __db.beginTransaction();
      try {
        // This returns the number of sections removed, which is 0 when every section still has a
        // meta row.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally hands the shared statement back even if the transaction
      // throws, so the next caller can acquire it.
      __preparedStmtOfCleanupDeletedSections.release(_stmt);
    }
  }

  @Override
  public SectionEntity getSection(final String sectionId) {
    final String _sql = "SELECT * FROM sections WHERE id = ?";
    // This borrows a pooled query sized for one argument, and the finally below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, sectionId);
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor uncopied, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up each column by name throws if the column is absent, so a schema mismatch fails
      // here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final SectionEntity _result;
      // Only the first row is read and any others are ignored; an empty result gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpDisplayIndex;
        // A NULL displayIndex stays null, because a plain getInt cannot represent NULL.
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The string, or null, goes back through the same converter the adapters used when
        // writing.
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        final DateTime _tmpUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final boolean _tmpIsDirty;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
        // Example: a stored 1 becomes true and a stored 0 becomes false.
        _tmpIsDirty = _tmp_2 != 0;
        _result = new SectionEntity(_tmpId,_tmpName,_tmpDisplayIndex,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final SectionEntity... sectionEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given entities are deleted inside one transaction, so a failure partway through rolls
      // back the earlier deletes.
      __deletionAdapterOfSectionEntity.handleMultiple(sectionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SectionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SectionEntity... sectionEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the total rows changed, and an entity whose id matches no row adds
      // 0 to it.
      _total +=__updateAdapterOfSectionEntity.handleMultiple(sectionEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs and List overloads insert every item in one transaction, so either all of them are
   * written or none are.
   */
  @Override
  public void insert(final SectionEntity... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SectionEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This returns 1 when a row with this id exists and 0 otherwise.
      final int _result = __updateAdapterOfSectionEntity.handle(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SectionEntity> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
