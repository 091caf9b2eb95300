/*
 * Stores and reads PostType2 entities in the SQLite table post_types through a Room database. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and two whole-table
 * statements, all tied to the same RoomDatabase. Each write method wraps its adapter or statement
 * in a transaction that commits only when no exception escapes. Writes map an entity onto thirteen
 * columns in a fixed order, the two queries rebuild entities from those same columns, booleans
 * travel as 0/1 and deletedAt passes through DateTimeConverter. markDirty and deleteDirty act on
 * every row through the isDirty flag: call markDirty, insert a batch with isDirty false, then call
 * deleteDirty, and only that batch is left.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.feed.PostType2;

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
 * Every public method here overrides PostTypeDao, and all database work goes through the single
 * database handle passed to the constructor.
 */
public final class PostTypeDao_Impl extends PostTypeDao {
  /**
   * Shared by all adapters, statements and queries, so every operation runs against one database
   * and its transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so writing an existing row overwrites it instead
   * of failing.
   */
  private final EntityInsertionAdapter<PostType2> __insertionAdapterOfPostTypeEntity;

  /**
   * Deletes rows matched only by id; the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PostType2> __deletionAdapterOfPostTypeEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<PostType2> __updateAdapterOfPostTypeEntity;

  /**
   * Reusable statement that sets isDirty on every row of the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  /**
   * Reusable statement that removes every row still flagged dirty.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  /**
   * Only builds the adapters and statements here; no SQL runs until a DAO method is called.
   */
  public PostTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTypeEntity = new EntityInsertionAdapter<PostType2>(__db) {
      @Override
      protected String createQuery() {
        // On a uniqueness conflict SQLite deletes the clashing row and inserts this one, so a
        // second insert with the same id replaces the first.
        return "INSERT OR REPLACE INTO `post_types` (`id`,`organisationId`,`category`,`name`,`icon`,`color`,`isDefault`,`deletedAt`,`label`,`placeholder`,`displayIndex`,`canPost`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostType2 value) {
        // Placeholder positions 1 to 13 must follow the column list in createQuery; changing one
        // without the other binds values to the wrong columns.
        stmt.bindString(1, value.getId());
        // organisationId, label, placeholder, displayIndex and deletedAt may be null and are
        // stored as SQL NULL; id, category, name, icon and color are bound with bindString without
        // a null check.
        if (value.getOrganisationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrganisationId());
        }
        stmt.bindString(3, value.getCategory());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getIcon());
        stmt.bindString(6, value.getColor());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the queries read any non-zero
        // value back as true.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final String _tmp_1;
        // deletedAt is stored as the String that DateTimeConverter produces, and NULL is bound
        // whenever the converter returns null.
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabel());
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlaceholder());
        }
        // displayIndex is a nullable Integer and is unboxed for bindLong only after the null
        // check, so a missing index is kept as NULL rather than 0.
        if (value.getDisplayIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDisplayIndex());
        }
        final int _tmp_2;
        // canPost and isDirty have no null case and are always written as 0 or 1.
        _tmp_2 = value.getCanPost() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
      }
    };
    // handleMultiple runs this statement once per entity.
    this.__deletionAdapterOfPostTypeEntity = new EntityDeletionOrUpdateAdapter<PostType2>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `post_types` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostType2 value) {
        stmt.bindString(1, value.getId());
      }
    };
    // Binds the same thirteen values as the insert adapter, plus the id a second time for the
    // WHERE clause.
    this.__updateAdapterOfPostTypeEntity = new EntityDeletionOrUpdateAdapter<PostType2>(__db) {
      @Override
      protected String createQuery() {
        // The SET clause writes id back to itself, since the same id fills both position 1 and
        // position 14. If an update breaks a constraint, OR ABORT makes the statement fail instead
        // of replacing rows.
        return "UPDATE OR ABORT `post_types` SET `id` = ?,`organisationId` = ?,`category` = ?,`name` = ?,`icon` = ?,`color` = ?,`isDefault` = ?,`deletedAt` = ?,`label` = ?,`placeholder` = ?,`displayIndex` = ?,`canPost` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostType2 value) {
        stmt.bindString(1, value.getId());
        if (value.getOrganisationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrganisationId());
        }
        stmt.bindString(3, value.getCategory());
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getIcon());
        stmt.bindString(6, value.getColor());
        final int _tmp;
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabel());
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlaceholder());
        }
        if (value.getDisplayIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDisplayIndex());
        }
        final int _tmp_2;
        _tmp_2 = value.getCanPost() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // Position 14 is the WHERE id; an entity whose id has no row updates nothing and counts 0.
        stmt.bindString(14, value.getId());
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is flagged, including rows that are already dirty.
        final String _query = "UPDATE post_types SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with isDirty = 1, whether markDirty set the flag or an entity was
        // written with isDirty true.
        final String _query = "DELETE FROM post_types WHERE isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes; DateTimeConverter is reached directly through its INSTANCE
   * inside the binders and readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Several entities are deleted in one transaction, so either all the deletes commit or none do.
   */
  @Override
  public void delete(final PostType2... postTypes) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if the adapter call returns; if it throws, endTransaction
    // in the finally block rolls back the whole batch.
    __db.beginTransaction();
    try {
      __deletionAdapterOfPostTypeEntity.handleMultiple(postTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces all given entities in one transaction.
   */
  @Override
  public void insert(final PostType2... postTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTypeEntity.insert(postTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity insert with the same replace-on-conflict rule as the batch forms.
   */
  @Override
  public void insert(final PostType2 postTypeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTypeEntity.insert(postTypeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts a list of any PostType2 subtype and writes all of it in one transaction.
   */
  @Override
  public void insert(final List<? extends PostType2> postTypeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTypeEntity.insert(postTypeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows the update adapter reports changed. For example, three
   * entities where two ids exist gives 2.
   */
  @Override
  public int update(final PostType2... postTypes) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _result keeps its initial 0 if the adapter throws, but the exception still propagates
      // after the rollback.
      _result =+ __updateAdapterOfPostTypeEntity.handleMultiple(postTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Returns 1 if a row with the entity's id exists and was updated, otherwise 0.
   */
  @Override
  public int update(final PostType2 postTypeEntity) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _result =+ __updateAdapterOfPostTypeEntity.handle(postTypeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  /**
   * Flags every row dirty inside its own transaction.
   */
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is acquired before the transaction and released in the outer finally,
    // so it is handed back even if execute or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  /**
   * Deletes every dirty row inside its own transaction, using the same acquire, transact and
   * release order as markDirty.
   */
  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  /**
   * Builds a one-argument query for a single id and returns a Flowable whose values are produced
   * by the Callable below.
   */
  @Override
  public Flowable<PostType2> getPostType(final String postTypeId) {
    final String _sql = "\n"
            + "        SELECT * FROM post_types\n"
            + "        WHERE id = ?\n"
            + "        ";
    final int _argCount = 1;
    // The pooled query object is acquired here and is only released in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // postTypeId is bound as text at position 1; the lookup is an exact id match.
    _statement.bindString(_argIndex, postTypeId);
    return RxRoom.a(__db, false, new String[]{"post_types"}, new Callable<PostType2>() {
      @Override
      public PostType2 call() throws Exception {
        // The cursor is closed in the finally block on every path, including when a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if
          // the table lacks any of the thirteen columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
          final int _cursorIndexOfCanPost = CursorUtil.getColumnIndexOrThrow(_cursor, "canPost");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final PostType2 _result;
          // Only the first row is read. Because the query matches on id, at most one row is
          // expected.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any non-zero stored value becomes true, so a stored 2 also reads as true.
            _tmpIsDefault = _tmp != 0;
            final DateTime _tmpDeletedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            // The stored string, or null for a NULL column, goes back through DateTimeConverter to
            // rebuild the DateTime.
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpPlaceholder;
            if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
              _tmpPlaceholder = null;
            } else {
              _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              // getInt is read only after isNull, so a NULL displayIndex stays null instead of
              // turning into 0.
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final boolean _tmpCanPost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanPost);
            _tmpCanPost = _tmp_2 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_3 != 0;
            _result = new PostType2(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty);
          } else {
            // If no row has that id, the Callable returns null instead of an entity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this Callable is garbage collected, because the query
      // is rerun each time the Callable is called.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flowable of every row as a list, with values produced by the Callable below.
   */
  @Override
  public Flowable<List<PostType2>> getPostTypes() {
    // In an ascending sort SQLite puts NULL first, so displayIndex values 2, NULL, 0 come back in
    // the order NULL, 0, 2.
    final String _sql = "\n"
            + "        SELECT * FROM post_types\n"
            + "        ORDER by displayIndex ASC\n"
            + "        ";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return RxRoom.a(__db, false, new String[]{"post_types"}, new Callable<List<PostType2>>() {
      @Override
      public List<PostType2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
          final int _cursorIndexOfCanPost = CursorUtil.getColumnIndexOrThrow(_cursor, "canPost");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is presized to the cursor's row count; an empty table yields an empty list,
          // never null.
          final List<PostType2> _result = new ArrayList<PostType2>(_cursor.getCount());
          // Each row is mapped with the same column rules as getPostType and added in cursor
          // order, which is the displayIndex order.
          while(_cursor.moveToNext()) {
            final PostType2 _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            final DateTime _tmpDeletedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            // The same converter round trip as the insert binder, so deletedAt comes back exactly
            // as dateToTimestamp stored it.
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpPlaceholder;
            if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
              _tmpPlaceholder = null;
            } else {
              _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final boolean _tmpCanPost;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanPost);
            _tmpCanPost = _tmp_2 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_3 != 0;
            _item = new PostType2(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases this query's pooled statement once the Callable is garbage collected, as in
      // getPostType.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
