/*
 * Stores and reads organisation records in the organisations table through Room, turning each
 * Organisation field into an SQL column and back. The constructor only builds reusable statement
 * helpers. Each write method then runs its helper inside a database transaction, so a failure
 * rolls back every row that call touched. Reads join organisations with accounts and
 * account_states to pick the organisation of the current account, either once or as a Flowable
 * that runs again when any of those tables changes. An isDirty flag, set across the table by
 * markTableDirty and acted on by deleteDirtyOrganisation, lets stale rows be cleared in bulk.
 */
package com.welleno.android.core.data.local.dao;

import app.registration.model.ContentPolicy;
import app.registration.model.MessageRetention;
import app.registration.model.Organisation;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.ContentPolicyConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract OrganisationDao against one RoomDatabase. Every field is final and set
 * at construction, so repeated calls reuse the same adapters, statements and converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganisationDao_Impl extends OrganisationDao {
  // The database that every adapter, shared statement and query below runs against; it also owns
  // the transactions each method opens and ends.
  private final RoomDatabase __db;

  // Writes whole Organisation rows with INSERT OR REPLACE; all three insert overloads share this
  // one adapter.
  private final EntityInsertionAdapter<Organisation> __insertionAdapterOfOrganisation;

  // The converters are kept as instance fields, so the write binders and the cursor readers use
  // the same objects. Permissions travel as one string column, and message retention and content
  // policy are likewise stored as strings.
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  private final ContentPolicyConverter __contentPolicyConverter = new ContentPolicyConverter();

  // Deletes by uuid only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<Organisation> __deletionAdapterOfOrganisation;

  // Rewrites all eighteen columns of the row whose uuid matches the entity.
  private final EntityDeletionOrUpdateAdapter<Organisation> __updateAdapterOfOrganisation;

  // A SharedSQLiteStatement hands out one compiled statement on acquire, so each use must release
  // it afterwards for the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyOrganisation;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  // Only builds the helper objects; no SQL runs here.
  public OrganisationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganisation = new EntityInsertionAdapter<Organisation>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 is uuid, 15 isDirty, 16 isDemo, 17
        // messageRetention and 18 contentPolicy. Because of OR REPLACE, a row that breaks a
        // uniqueness constraint replaces the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `organisations` (`uuid`,`entityType`,`samlId`,`name`,`brandUrl`,`brandColour`,`loadingImageUrl`,`createdAt`,`updatedAt`,`permissions`,`profilePhotoId`,`overBillingLimit`,`hasSubscription`,`kioskModeTimeoutSeconds`,`isDirty`,`isDemo`,`messageRetention`,`contentPolicy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Organisation value) {
        // uuid must be non-null, because it is bound directly. The optional text columns that
        // follow become SQL NULL when absent.
        stmt.bindString(1, value.getUuid());
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getSamlId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSamlId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getBrandUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandUrl());
        }
        if (value.getBrandColour() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrandColour());
        }
        if (value.getLoadingImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoadingImageUrl());
        }
        final String _tmp;
        // Timestamps are stored in the converter's string form; when the converter returns null,
        // the column gets NULL.
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        // The permission list is flattened to one string by the converter and bound as text.
        _tmp_2 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProfilePhotoId());
        }
        final Integer _tmp_3;
        // A nullable Boolean has three states in SQL: null becomes NULL, true becomes 1 and false
        // becomes 0. The reader maps these back, so a stored 0 gives false and NULL gives null.
        if (value.getOverBillingLimit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOverBillingLimit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getHasSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        // Bound as a long; an Integer such as 300 is widened to 300L.
        if (value.getKioskModeTimeoutSeconds() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getKioskModeTimeoutSeconds());
        }
        final int _tmp_5;
        // isDirty is a primitive boolean, so this column is never written as NULL.
        _tmp_5 = value.isDirty() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final Integer _tmp_6;
        if (value.getDemo() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getDemo() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
        final String _tmp_7;
        // MessageRetention and ContentPolicy values are turned into strings by their converters,
        // and a null result is stored as NULL.
        _tmp_7 = __messageRetentionConverter.messageRetentionToString(value.getMessageRetention());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __contentPolicyConverter.contentPolicyToString(value.getContentPolicy());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfOrganisation = new EntityDeletionOrUpdateAdapter<Organisation>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `organisations` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Organisation value) {
        // Only the uuid is read from the entity, so two objects with the same uuid delete the same
        // row.
        stmt.bindString(1, value.getUuid());
      }
    };
    this.__updateAdapterOfOrganisation = new EntityDeletionOrUpdateAdapter<Organisation>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation stops the statement with an error instead of
        // replacing a row. Bind indexes 1 to 18 match the insert's column order, and index 19 is
        // the WHERE uuid.
        return "UPDATE OR ABORT `organisations` SET `uuid` = ?,`entityType` = ?,`samlId` = ?,`name` = ?,`brandUrl` = ?,`brandColour` = ?,`loadingImageUrl` = ?,`createdAt` = ?,`updatedAt` = ?,`permissions` = ?,`profilePhotoId` = ?,`overBillingLimit` = ?,`hasSubscription` = ?,`kioskModeTimeoutSeconds` = ?,`isDirty` = ?,`isDemo` = ?,`messageRetention` = ?,`contentPolicy` = ? WHERE `uuid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Organisation value) {
        stmt.bindString(1, value.getUuid());
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getSamlId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSamlId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getBrandUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandUrl());
        }
        if (value.getBrandColour() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBrandColour());
        }
        if (value.getLoadingImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoadingImageUrl());
        }
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProfilePhotoId());
        }
        final Integer _tmp_3;
        if (value.getOverBillingLimit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOverBillingLimit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getHasSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        if (value.getKioskModeTimeoutSeconds() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getKioskModeTimeoutSeconds());
        }
        final int _tmp_5;
        _tmp_5 = value.isDirty() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final Integer _tmp_6;
        if (value.getDemo() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getDemo() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __messageRetentionConverter.messageRetentionToString(value.getMessageRetention());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __contentPolicyConverter.contentPolicyToString(value.getContentPolicy());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_8);
        }
        // The same uuid fills the WHERE clause, so this update finds the row by the entity's uuid
        // and writes that uuid back unchanged. For example, an entity with uuid o1 rewrites the o1
        // row; if no o1 row is stored, nothing changes and the count is 0.
        stmt.bindString(19, value.getUuid());
      }
    };
    this.__preparedStmtOfDeleteForUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders take the same account id. The organisation row is removed only when it
        // belongs to that account and no other account points at it. For example, if accounts a1
        // and a2 both hold organisationUuid o1, deleting for a1 sees COUNT 2 and keeps o1; with a1
        // alone, COUNT is 1 and o1 is deleted. An id that matches no account makes the subquery
        // NULL, which equals no uuid, so nothing is deleted.
        final String _query = "\n"
                + "        DELETE\n"
                + "        FROM organisations\n"
                + "        WHERE (\n"
                + "            -- Where id matches account with organisationUuid\n"
                + "            (SELECT accounts.organisationUuid FROM accounts WHERE id = ?) = uuid \n"
                + "            AND\n"
                + "            -- Where there is ONLY one account with this Organisation UUID\n"
                + "            (SELECT COUNT(*) FROM accounts WHERE organisationUuid = \n"
                + "                (SELECT accounts.organisationUuid FROM accounts WHERE id = ?)\n"
                + "            ) = 1\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyOrganisation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row still flagged dirty. If markTableDirty ran first, rows rewritten with
        // isDirty false in between are kept and all others go.
        final String _query = "DELETE FROM organisations WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row as dirty in one statement; with no WHERE clause, an empty table is
        // simply left unchanged.
        final String _query = "UPDATE organisations SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(Organisation organisation) {
    // The call fails if it is made inside a suspending transaction. Otherwise the write runs in
    // its own transaction, and ending it without setTransactionSuccessful rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganisation.insert(organisation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Organisation... organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes once per entity inside this single transaction, so an error means
      // no listed row is removed. An entity whose uuid has no row deletes nothing.
      __deletionAdapterOfOrganisation.handleMultiple(organisation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Organisation... organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows changed across all entities; for example, three entities
      // of which one has no stored row give 2.
      _total += __updateAdapterOfOrganisation.handleMultiple(organisation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteForUserId(String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForUserId.acquire();
    int _argIndex = 1;
    // The query has two placeholders that both need the same id, hence two binds at indexes 1 and
    // 2.
    _stmt.bindString(_argIndex, id);
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the number of rows the DELETE removed, which is 0 when the
        // organisation is kept.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteForUserId.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyOrganisation() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyOrganisation.acquire();
    try {
      __db.beginTransaction();
      try {
        // The row count is discarded, so callers are not told how many rows were removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyOrganisation.release(_stmt);
    }
  }

  @Override
  public void insert(Organisation... organisations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All organisations in the array go in under one transaction, so a failure on any of them
      // leaves none stored.
      __insertionAdapterOfOrganisation.insert(organisations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Organisation organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the rows changed for this one entity, or 0 when its uuid is not stored.
      _total += __updateAdapterOfOrganisation.handle(organisation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends Organisation> organisations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list still opens and commits a transaction but writes nothing.
      __insertionAdapterOfOrganisation.insert(organisations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public Flowable<Organisation> getOrganisation() {
    // The joins keep only the organisation linked to an account whose account_states row has
    // isCurrentAccount = 1. The cursor indexes below follow this SELECT order, which differs from
    // the column order insert uses: here messageRetention is 14, isDemo 15, contentPolicy 16 and
    // isDirty 17. Reordering this list means changing those indexes too.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            organisations.uuid,\n"
            + "            organisations.entityType,\n"
            + "            organisations.samlId,\n"
            + "            organisations.name,\n"
            + "            organisations.brandUrl,\n"
            + "            organisations.brandColour,\n"
            + "            organisations.loadingImageUrl,\n"
            + "            organisations.createdAt,\n"
            + "            organisations.updatedAt,\n"
            + "            organisations.permissions,\n"
            + "            organisations.profilePhotoId,\n"
            + "            organisations.overBillingLimit,\n"
            + "            organisations.hasSubscription,\n"
            + "            organisations.kioskModeTimeoutSeconds,\n"
            + "            organisations.messageRetention,\n"
            + "            organisations.isDemo,\n"
            + "            organisations.contentPolicy,\n"
            + "            organisations.isDirty\n"
            + "        FROM organisations \n"
            + "        INNER JOIN accounts ON organisations.uuid = organisationUuid\n"
            + "        INNER JOIN account_states ON account_states.accountId = accounts.id AND isCurrentAccount = 1\n"
            + "    ";
    // The query takes no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The three table names tell Room which changes invalidate this query. A write to
    // organisations, accounts or account_states makes the Flowable run call again and pass on the
    // new result.
    return RxRoom.createFlowable(__db, false, new String[]{"organisations","accounts","account_states"}, new Callable<Organisation>() {
      @Override
      public Organisation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Organisation _result;
          // Only the first joined row is read, and the result is null when no current account
          // links to an organisation.
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(0);
            final String _tmpEntityType;
            if (_cursor.isNull(1)) {
              _tmpEntityType = null;
            } else {
              _tmpEntityType = _cursor.getString(1);
            }
            final String _tmpSamlId;
            if (_cursor.isNull(2)) {
              _tmpSamlId = null;
            } else {
              _tmpSamlId = _cursor.getString(2);
            }
            final String _tmpName;
            if (_cursor.isNull(3)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(3);
            }
            final String _tmpBrandUrl;
            if (_cursor.isNull(4)) {
              _tmpBrandUrl = null;
            } else {
              _tmpBrandUrl = _cursor.getString(4);
            }
            final String _tmpBrandColour;
            if (_cursor.isNull(5)) {
              _tmpBrandColour = null;
            } else {
              _tmpBrandColour = _cursor.getString(5);
            }
            final String _tmpLoadingImageUrl;
            if (_cursor.isNull(6)) {
              _tmpLoadingImageUrl = null;
            } else {
              _tmpLoadingImageUrl = _cursor.getString(6);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(7)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(7);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(8)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(8);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final List<String> _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(9)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(9);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_2);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(10)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(10);
            }
            final Boolean _tmpOverBillingLimit;
            final Integer _tmp_3;
            if (_cursor.isNull(11)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(11);
            }
            // NULL stays null, 0 gives false, and any other value, such as 1, gives true.
            _tmpOverBillingLimit = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpHasSubscription;
            final Integer _tmp_4;
            if (_cursor.isNull(12)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(12);
            }
            _tmpHasSubscription = _tmp_4 == null ? null : _tmp_4 != 0;
            final Integer _tmpKioskModeTimeoutSeconds;
            if (_cursor.isNull(13)) {
              _tmpKioskModeTimeoutSeconds = null;
            } else {
              _tmpKioskModeTimeoutSeconds = _cursor.getInt(13);
            }
            final MessageRetention _tmpMessageRetention;
            final String _tmp_5;
            if (_cursor.isNull(14)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(14);
            }
            _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_5);
            final Boolean _tmpDemo;
            final Integer _tmp_6;
            if (_cursor.isNull(15)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(15);
            }
            _tmpDemo = _tmp_6 == null ? null : _tmp_6 != 0;
            final ContentPolicy _tmpContentPolicy;
            final String _tmp_7;
            if (_cursor.isNull(16)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(16);
            }
            _tmpContentPolicy = __contentPolicyConverter.stringToContentPolicy(_tmp_7);
            final boolean _tmpIsDirty;
            // isDirty is read straight as an int with no isNull check, since the entity field is a
            // primitive boolean.
            _tmpIsDirty = _cursor.getInt(17) != 0;
            // The constructor's argument order differs from the cursor order: isDirty comes before
            // demo, messageRetention and contentPolicy.
            _result = new Organisation(_tmpUuid,_tmpEntityType,_tmpSamlId,_tmpName,_tmpBrandUrl,_tmpBrandColour,_tmpLoadingImageUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpPermissions,_tmpProfilePhotoId,_tmpOverBillingLimit,_tmpHasSubscription,_tmpKioskModeTimeoutSeconds,_tmpIsDirty,_tmpDemo,_tmpMessageRetention,_tmpContentPolicy);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is garbage collected, because
      // the Flowable may run call any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Organisation getOrganisationBlocking() {
    // Runs the same query as getOrganisation, but only once on the calling thread. The pooled
    // statement is released in the finally block, right after the cursor closes.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            organisations.uuid,\n"
            + "            organisations.entityType,\n"
            + "            organisations.samlId,\n"
            + "            organisations.name,\n"
            + "            organisations.brandUrl,\n"
            + "            organisations.brandColour,\n"
            + "            organisations.loadingImageUrl,\n"
            + "            organisations.createdAt,\n"
            + "            organisations.updatedAt,\n"
            + "            organisations.permissions,\n"
            + "            organisations.profilePhotoId,\n"
            + "            organisations.overBillingLimit,\n"
            + "            organisations.hasSubscription,\n"
            + "            organisations.kioskModeTimeoutSeconds,\n"
            + "            organisations.messageRetention,\n"
            + "            organisations.isDemo,\n"
            + "            organisations.contentPolicy,\n"
            + "            organisations.isDirty\n"
            + "        FROM organisations \n"
            + "        INNER JOIN accounts ON organisations.uuid = organisationUuid\n"
            + "        INNER JOIN account_states ON account_states.accountId = accounts.id AND isCurrentAccount = 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Organisation _result;
      // With no current account joined to an organisation the cursor is empty, and null is
      // returned.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(0);
        final String _tmpEntityType;
        if (_cursor.isNull(1)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(1);
        }
        final String _tmpSamlId;
        if (_cursor.isNull(2)) {
          _tmpSamlId = null;
        } else {
          _tmpSamlId = _cursor.getString(2);
        }
        final String _tmpName;
        if (_cursor.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(3);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(4)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(4);
        }
        final String _tmpBrandColour;
        if (_cursor.isNull(5)) {
          _tmpBrandColour = null;
        } else {
          _tmpBrandColour = _cursor.getString(5);
        }
        final String _tmpLoadingImageUrl;
        if (_cursor.isNull(6)) {
          _tmpLoadingImageUrl = null;
        } else {
          _tmpLoadingImageUrl = _cursor.getString(6);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(7);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        final DateTime _tmpUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(8)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(8);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final List<String> _tmpPermissions;
        final String _tmp_2;
        if (_cursor.isNull(9)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(9);
        }
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_2);
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(10)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(10);
        }
        final Boolean _tmpOverBillingLimit;
        final Integer _tmp_3;
        if (_cursor.isNull(11)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(11);
        }
        _tmpOverBillingLimit = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpHasSubscription;
        final Integer _tmp_4;
        if (_cursor.isNull(12)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(12);
        }
        _tmpHasSubscription = _tmp_4 == null ? null : _tmp_4 != 0;
        final Integer _tmpKioskModeTimeoutSeconds;
        if (_cursor.isNull(13)) {
          _tmpKioskModeTimeoutSeconds = null;
        } else {
          _tmpKioskModeTimeoutSeconds = _cursor.getInt(13);
        }
        final MessageRetention _tmpMessageRetention;
        final String _tmp_5;
        if (_cursor.isNull(14)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(14);
        }
        _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_5);
        final Boolean _tmpDemo;
        final Integer _tmp_6;
        if (_cursor.isNull(15)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(15);
        }
        _tmpDemo = _tmp_6 == null ? null : _tmp_6 != 0;
        final ContentPolicy _tmpContentPolicy;
        final String _tmp_7;
        if (_cursor.isNull(16)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(16);
        }
        _tmpContentPolicy = __contentPolicyConverter.stringToContentPolicy(_tmp_7);
        final boolean _tmpIsDirty;
        _tmpIsDirty = _cursor.getInt(17) != 0;
        _result = new Organisation(_tmpUuid,_tmpEntityType,_tmpSamlId,_tmpName,_tmpBrandUrl,_tmpBrandColour,_tmpLoadingImageUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpPermissions,_tmpProfilePhotoId,_tmpOverBillingLimit,_tmpHasSubscription,_tmpKioskModeTimeoutSeconds,_tmpIsDirty,_tmpDemo,_tmpMessageRetention,_tmpContentPolicy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasOrganisation() {
    // CASE turns the count into 1 or 0. COUNT(*) yields one row even for an empty table, so an
    // empty table reads as 0. Unlike getOrganisation, this checks for any organisation at all, not
    // just the current account's.
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM organisations\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Boolean> hasOrganisationStream() {
    // Makes the same check as hasOrganisation, but it runs again and passes on a new value
    // whenever the organisations table changes; changes to the account tables are not watched.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM organisations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"organisations"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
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

  // No converters have to be supplied from outside: the three converter fields and
  // DateTimeConverter.INSTANCE cover every conversion this class makes.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
