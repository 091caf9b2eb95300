/*
 * Stores SectionStateMeta rows in section_state_meta, where a row is matched by the pair of id and
 * identifier. Inserts, updates and deletes of whole entities go through adapters built in the
 * constructor. Three shared SQL statements handle deletion by identifier, deletion by the id and
 * identifier pair, and setting isDirty on every row. Each method runs in its own transaction on
 * the given database. The rows kept here decide which sections survive the cleanup in
 * SectionDao_Impl, which deletes any section whose id is missing from this table.
 */
package com.welleno.android.core.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.model.entity.folder.SectionStateMeta;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SectionStateMetaDao_Impl extends SectionStateMetaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SectionStateMeta> __insertionAdapterOfSectionStateMeta;

  private final EntityDeletionOrUpdateAdapter<SectionStateMeta> __deletionAdapterOfSectionStateMeta;

  private final EntityDeletionOrUpdateAdapter<SectionStateMeta> __updateAdapterOfSectionStateMeta;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSectionStateMeta;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public SectionStateMetaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionStateMeta = new EntityInsertionAdapter<SectionStateMeta>(__db) {
      @Override
      protected String createQuery() {
        // Both key columns are bound as strings with no null branch, and the replace applies when
        // a row conflicts on a key or unique constraint.
        return "INSERT OR REPLACE INTO `section_state_meta` (`id`,`identifier`,`isDirty`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SectionStateMeta entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getIdentifier());
        final int _tmp = entity.isDirty() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfSectionStateMeta = new EntityDeletionOrUpdateAdapter<SectionStateMeta>(__db) {
      @Override
      protected String createQuery() {
        // Both parts must match, so an entity with the right id but a different identifier deletes
        // nothing.
        return "DELETE FROM `section_state_meta` WHERE `id` = ? AND `identifier` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SectionStateMeta entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getIdentifier());
      }
    };
    this.__updateAdapterOfSectionStateMeta = new EntityDeletionOrUpdateAdapter<SectionStateMeta>(__db) {
      @Override
      protected String createQuery() {
        // Parameters four and five repeat the pair bound in one and two, so the row is found by
        // its own id and identifier and that pair stays unchanged.
        return "UPDATE OR ABORT `section_state_meta` SET `id` = ?,`identifier` = ?,`isDirty` = ? WHERE `id` = ? AND `identifier` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final SectionStateMeta entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getIdentifier());
        final int _tmp = entity.isDirty() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindString(4, entity.getId());
        statement.bindString(5, entity.getIdentifier());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes every row with the given identifier, whatever its id.
        final String _query = "DELETE FROM section_state_meta WHERE identifier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSectionStateMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses the same match as the delete adapter but takes the two key values directly
        // instead of an entity.
        final String _query = "DELETE FROM section_state_meta WHERE id = ? AND identifier = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row is flagged, including rows that are already dirty.
        final String _query = "UPDATE section_state_meta SET isDirty = 1";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteSectionStateMeta(final String entityId, final String identifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSectionStateMeta.acquire();
    int _argIndex = 1;
    // The entityId fills the id placeholder and the identifier fills the second one.
    _stmt.bindString(_argIndex, entityId);
    _argIndex = 2;
    _stmt.bindString(_argIndex, identifier);
    try {
      __db.beginTransaction();
      try {
        // This returns how many rows matched both values.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSectionStateMeta.release(_stmt);
    }
  }

  @Override
  public int markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Example: with five rows in the table, 5 is returned, even if some of those rows were
        // already dirty.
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
  public void delete(final SectionStateMeta... sectionStateMetas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each meta is matched by its own id and identifier, and all the deletes share one
      // transaction.
      __deletionAdapterOfSectionStateMeta.handleMultiple(sectionStateMetas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SectionStateMeta item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionStateMeta.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SectionStateMeta... sectionStateMetas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // This is the total of rows changed across all the given metas.
      _total +=__updateAdapterOfSectionStateMeta.handleMultiple(sectionStateMetas);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String identifier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, identifier);
    try {
      __db.beginTransaction();
      try {
        // This returns how many rows had the identifier, which is 0 when none did.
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
  public void insert(final SectionStateMeta... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so a failure leaves none of them written.
      __insertionAdapterOfSectionStateMeta.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SectionStateMeta item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfSectionStateMeta.handle(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SectionStateMeta> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionStateMeta.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
