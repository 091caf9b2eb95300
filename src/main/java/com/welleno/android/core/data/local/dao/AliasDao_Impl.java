/*
 * Turns AliasEntity objects into rows of the aliases table and back, keyed by a string id that
 * each entity must supply. The constructor builds the insert, delete and update adapters and the
 * two dirty-flag statements once, and each write method borrows them inside its own transaction.
 * Dates go through DateTimeConverter, booleans through a 1/0 encoding, and the permission list
 * through a StringListConverter held in a field. getAliases returns a Flowable that reruns on any
 * change to aliases, while getAliasBlocking reads once on the calling thread. markDirty sets every
 * row's isDirty to 1, and deleteDirty removes the rows still at 1 and reports how many.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.managers.AliasEntity;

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

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `aliases` table. Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasDao_Impl extends AliasDao {
  // The database that the adapters and statements are bound to, and whose transaction calls every
  // write uses.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: inserting an alias whose id already exists replaces the stored row,
  // including its isDirty value.
  private final EntityInsertionAdapter<AliasEntity> __insertionAdapterOfAliasEntity;

  private final EntityDeletionOrUpdateAdapter<AliasEntity> __deletionAdapterOfAliasEntity;

  private final EntityDeletionOrUpdateAdapter<AliasEntity> __updateAdapterOfAliasEntity;

  // One converter instance serves both directions and every row; it turns the permission list into
  // JSON text.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // A compiled statement that is reused for markDirty, acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  public AliasDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAliasEntity = new EntityInsertionAdapter<AliasEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes bind positions 1 to 12 below.
        return "INSERT OR REPLACE INTO `aliases` (`id`,`entityType`,`title`,`subtitle`,`organisationId`,`createdAt`,`updatedAt`,`deletedAt`,`profilePhotoId`,`enabled`,`permissions`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        // The id is bound without a null check, so every alias needs a string key.
        stmt.bindString(1, value.getId());
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganisationId());
        }
        // Each of the three timestamps passes through DateTimeConverter, and a null result becomes
        // NULL.
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        // enabled is stored as 1, 0 or NULL for true, false and null.
        final Integer _tmp_3;
        if (value.getEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        // Permissions become JSON array text: a list of read and write is stored as
        // ["read","write"], and a null list is stored as NULL.
        final String _tmp_4 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // isDirty uses the same 1/0/NULL encoding; deleteDirty removes only the rows holding 1.
        final Integer _tmp_5;
        if (value.isDirty() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfAliasEntity = new EntityDeletionOrUpdateAdapter<AliasEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `aliases` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        // Deletion matches on id alone; the entity's other fields are ignored.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfAliasEntity = new EntityDeletionOrUpdateAdapter<AliasEntity>(__db) {
      @Override
      protected String createQuery() {
        // The id is both set and matched, bound at positions 1 and 13. UPDATE OR ABORT stops the
        // statement on a constraint clash.
        return "UPDATE OR ABORT `aliases` SET `id` = ?,`entityType` = ?,`title` = ?,`subtitle` = ?,`organisationId` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`profilePhotoId` = ?,`enabled` = ?,`permissions` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AliasEntity value) {
        stmt.bindString(1, value.getId());
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganisationId());
        }
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        final Integer _tmp_3;
        if (value.getEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        final String _tmp_4 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isDirty() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        // Position 13 is the WHERE id, so an alias that is not yet stored updates no row.
        stmt.bindString(13, value.getId());
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every alias, with no filter.
        final String _query = "UPDATE aliases SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the flagged rows; rows with isDirty 0 or NULL stay.
        final String _query = "DELETE FROM aliases WHERE isDirty = 1";
        return _query;
      }
    };
  }

  // No converter instance needs supplying from outside: StringListConverter is created here, and
  // DateTimeConverter is used through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<List<AliasEntity>> getAliases() {
    final String _sql = "SELECT * FROM aliases";
    // The query has no arguments, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns call() whenever the aliases table changes, and the Flowable emits the fresh
    // list.
    return RxRoom.createFlowable(__db, false, new String[]{"aliases"}, new Callable<List<AliasEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AliasEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on each run, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is pre-sized to the row count.
          final List<AliasEntity> _result = new ArrayList<AliasEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AliasEntity _item;
            final String _tmpId;
            // The id column is read without a NULL check, because writes always bind a string
            // there.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpEntityType;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmpEntityType = null;
            } else {
              _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // DateTimeConverter turns the stored text, or null, back into a DateTime.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpDeletedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final Boolean _tmpEnabled;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            }
            // Any non-zero integer reads as true, 0 as false and NULL as null.
            _tmpEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
            final List<String> _tmpPermissions;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // StringListConverter reads NULL or empty text as an empty list and drops null
            // elements. A stored ["a",null,"b"] becomes a and b, and a list written as null comes
            // back empty, not null.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_4);
            final Boolean _tmpIsDirty;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_5 == null ? null : _tmp_5 != 0;
            // The arguments follow the AliasEntity constructor order; swapping two String columns
            // would still compile.
            _item = new AliasEntity(_tmpId,_tmpEntityType,_tmpTitle,_tmpSubtitle,_tmpOrganisationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpProfilePhotoId,_tmpEnabled,_tmpPermissions,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes here; the statement stays for further runs.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public AliasEntity getAliasBlocking(final String id) {
    final String _sql = "SELECT * FROM aliases WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    // The query runs directly on the calling thread, which is why a Room suspending transaction is
    // refused here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final AliasEntity _result;
      // Only the first row is read, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpOrganisationId;
        if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
          _tmpOrganisationId = null;
        } else {
          _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        final DateTime _tmpUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final DateTime _tmpDeletedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final Boolean _tmpEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
        }
        _tmpEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
        final List<String> _tmpPermissions;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_4);
        final Boolean _tmpIsDirty;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_5 == null ? null : _tmp_5 != 0;
        _result = new AliasEntity(_tmpId,_tmpEntityType,_tmpTitle,_tmpSubtitle,_tmpOrganisationId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpProfilePhotoId,_tmpEnabled,_tmpPermissions,_tmpIsDirty);
      } else {
        // When no row has this id, the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after this single read, unlike the Flowable query, which
      // keeps it for reruns.
      _statement.release();
    }
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is returned for reuse even after a failure.
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the number of rows deleted, and the caller gets that number
        // back; it is 0 when no row was flagged.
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
  public void delete(final AliasEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per alias within this transaction; an id that is not present removes
      // nothing.
      __deletionAdapterOfAliasEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AliasEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a lone insert gets a transaction, so a failed insert changes nothing.
      __insertionAdapterOfAliasEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AliasEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All aliases are written in one transaction, so an exception on any of them rolls back the
      // rest.
      __insertionAdapterOfAliasEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends AliasEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Works like the array form but takes a list; an empty list commits an empty transaction.
      __insertionAdapterOfAliasEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AliasEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, or 0 when no stored row has the alias's id.
      final int _result = __updateAdapterOfAliasEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AliasEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums the changed rows over all aliases: two stored aliases and one unknown alias give 2.
      _total += __updateAdapterOfAliasEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
