/*
 * Stores and reads LinkedAccount objects in one SQLite table through Room. Each account becomes
 * one flat row of 21 columns: its own fields first, then its AccountInfo service under `service_`
 * columns, then that service's AdminChangeEvent under `service_organisation_auth_` columns. The
 * constructor builds every adapter and shared statement once, and each write method then wraps its
 * work in a transaction that commits only if no exception escapes. Readers rebuild the nested
 * objects from those columns, and a nested object comes back null only when all of its columns are
 * NULL. markTableDirty followed by deleteDirtyLinkedAccounts removes every row not rewritten in
 * between with isDirty false.
 */
package com.welleno.android.core.data.local.dao;

import model.AccountInfo;
import model.AdminChangeEvent;
import model.LinkedAccount;
import model.RelaySubject;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.RequirementListConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LinkedAccountDao_Impl extends LinkedAccountDao {
  /**
   * Database that every adapter and shared statement below is bound to, and on which each method
   * opens its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Shared by all three insert overloads, so single, varargs and list inserts write rows the same
   * way.
   */
  private final EntityInsertionAdapter<LinkedAccount> __insertionAdapterOfLinkedAccount;

  /**
   * Matches rows by id only, so the other fields of the passed objects play no part in what is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<LinkedAccount> __deletionAdapterOfLinkedAccount;

  /**
   * Used in both directions, list to string when binding and string to list when reading, so the
   * two conversions must round-trip for requirements to survive a save and load.
   */
  private final RequirementListConverter __requirementListConverter = new RequirementListConverter();

  /**
   * Rewrites all 21 columns of the row whose id matches, using the same column layout as the
   * insertion adapter.
   */
  private final EntityDeletionOrUpdateAdapter<LinkedAccount> __updateAdapterOfLinkedAccount;

  /**
   * Each shared statement is acquired for one call and released in a finally block, so it can be
   * reused by later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyLinkedAccounts;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public LinkedAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkedAccount = new EntityInsertionAdapter<LinkedAccount>(__db) {
      @Override
      protected String createQuery() {
        // Column order fixes the bind indexes used below, 1 to 21, so adding a column needs a
        // name, a placeholder and a bind at the matching index. OR REPLACE makes a conflicting row
        // get replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `linked_accounts` (`id`,`userId`,`externalAccountId`,`requiresReauthentication`,`isDirty`,`service_id`,`service_name`,`service_profilePhotoId`,`service_description`,`service_helpUrl`,`service_isDirty`,`service_requirements`,`service_organisation_auth_id`,`service_organisation_auth_organisationId`,`service_organisation_auth_serviceId`,`service_organisation_auth_clientId`,`service_organisation_auth_clientSecret`,`service_organisation_auth_instanceUrl`,`service_organisation_auth_accountType`,`service_organisation_auth_enabled`,`service_organisation_auth_defaultScope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LinkedAccount value) {
        // Bound without a null check, unlike the optional columns, so getId must not return null
        // here.
        stmt.bindString(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getExternalAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExternalAccountId());
        }
        // Booleans are stored as 1 or 0; the reader treats any non-zero value as true.
        final int _tmp;
        _tmp = value.getRequiresReauthentication() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final AccountInfo _tmpService = value.getService();
        // When the service is absent, all 16 service columns (6 to 21) are bound NULL, which is
        // the exact pattern the reader uses to give back a null service.
        if (_tmpService != null) {
          stmt.bindString(6, _tmpService.getId());
          if (_tmpService.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpService.getName());
          }
          if (_tmpService.getProfilePhotoId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpService.getProfilePhotoId());
          }
          if (_tmpService.getDescription() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpService.getDescription());
          }
          if (_tmpService.getHelpUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpService.getHelpUrl());
          }
          // Nullable Boolean keeps three states: null binds NULL, true binds 1, false binds 0, so
          // a missing flag is not read back as false.
          final Integer _tmp_2;
          final Boolean _tmp_3 = _tmpService.isDirty();
          if (_tmp_3 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_3 ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_2);
          }
          // The requirement list goes through the converter; if it yields null the column is
          // stored NULL.
          final String _tmp_4 = __requirementListConverter.convertRequirementListToString(_tmpService.getRequirements());
          if (_tmp_4 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_4);
          }
          final AdminChangeEvent _tmpOrganisationAuth = _tmpService.getOrganisationAuth();
          // Same rule one level down: a null organisation auth leaves columns 13 to 21 NULL so the
          // reader rebuilds it as null.
          if (_tmpOrganisationAuth != null) {
            // The auth id is bound without a null check, so a present AdminChangeEvent must carry
            // an id.
            stmt.bindString(13, _tmpOrganisationAuth.getId());
            if (_tmpOrganisationAuth.getOrganisationId() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpOrganisationAuth.getOrganisationId());
            }
            if (_tmpOrganisationAuth.getServiceId() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpOrganisationAuth.getServiceId());
            }
            if (_tmpOrganisationAuth.getClientId() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpOrganisationAuth.getClientId());
            }
            if (_tmpOrganisationAuth.getClientSecret() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpOrganisationAuth.getClientSecret());
            }
            if (_tmpOrganisationAuth.getInstanceUrl() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpOrganisationAuth.getInstanceUrl());
            }
            if (_tmpOrganisationAuth.getAccountType() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpOrganisationAuth.getAccountType());
            }
            final Integer _tmp_5;
            final Boolean _tmpOrganisationAuthEnabled = _tmpOrganisationAuth.getEnabled();
            if (_tmpOrganisationAuthEnabled == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmpOrganisationAuthEnabled ? 1 : 0;
            }
            if (_tmp_5 == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindLong(20, _tmp_5);
            }
            if (_tmpOrganisationAuth.getDefaultScope() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpOrganisationAuth.getDefaultScope());
            }
          } else {
            // All nine auth columns are nulled, not just the id, because the reader treats the
            // auth as absent only when every one of them is NULL.
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          // Service absent: columns 6 to 21 are nulled, including the nested auth ones, so neither
          // nested object is rebuilt on read.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    this.__deletionAdapterOfLinkedAccount = new EntityDeletionOrUpdateAdapter<LinkedAccount>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `linked_accounts` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LinkedAccount value) {
        // Only the id is bound; a LinkedAccount with an id not in the table deletes nothing.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfLinkedAccount = new EntityDeletionOrUpdateAdapter<LinkedAccount>(__db) {
      @Override
      protected String createQuery() {
        // 22 placeholders: 21 for the SET list in the same order as the insert, then the id again
        // for the WHERE clause. Since the same id fills both, the row keeps its key. OR ABORT
        // makes a constraint failure abort the statement.
        return "UPDATE OR ABORT `linked_accounts` SET `id` = ?,`userId` = ?,`externalAccountId` = ?,`requiresReauthentication` = ?,`isDirty` = ?,`service_id` = ?,`service_name` = ?,`service_profilePhotoId` = ?,`service_description` = ?,`service_helpUrl` = ?,`service_isDirty` = ?,`service_requirements` = ?,`service_organisation_auth_id` = ?,`service_organisation_auth_organisationId` = ?,`service_organisation_auth_serviceId` = ?,`service_organisation_auth_clientId` = ?,`service_organisation_auth_clientSecret` = ?,`service_organisation_auth_instanceUrl` = ?,`service_organisation_auth_accountType` = ?,`service_organisation_auth_enabled` = ?,`service_organisation_auth_defaultScope` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LinkedAccount value) {
        // Indexes 1 to 21 are bound exactly as in the insertion adapter; the two bind methods must
        // be kept in step when columns change.
        stmt.bindString(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getExternalAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExternalAccountId());
        }
        final int _tmp;
        _tmp = value.getRequiresReauthentication() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final AccountInfo _tmpService = value.getService();
        if (_tmpService != null) {
          stmt.bindString(6, _tmpService.getId());
          if (_tmpService.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpService.getName());
          }
          if (_tmpService.getProfilePhotoId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpService.getProfilePhotoId());
          }
          if (_tmpService.getDescription() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpService.getDescription());
          }
          if (_tmpService.getHelpUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpService.getHelpUrl());
          }
          final Integer _tmp_2;
          final Boolean _tmp_3 = _tmpService.isDirty();
          if (_tmp_3 == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmp_3 ? 1 : 0;
          }
          if (_tmp_2 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_2);
          }
          final String _tmp_4 = __requirementListConverter.convertRequirementListToString(_tmpService.getRequirements());
          if (_tmp_4 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_4);
          }
          final AdminChangeEvent _tmpOrganisationAuth = _tmpService.getOrganisationAuth();
          if (_tmpOrganisationAuth != null) {
            stmt.bindString(13, _tmpOrganisationAuth.getId());
            if (_tmpOrganisationAuth.getOrganisationId() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpOrganisationAuth.getOrganisationId());
            }
            if (_tmpOrganisationAuth.getServiceId() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpOrganisationAuth.getServiceId());
            }
            if (_tmpOrganisationAuth.getClientId() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpOrganisationAuth.getClientId());
            }
            if (_tmpOrganisationAuth.getClientSecret() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpOrganisationAuth.getClientSecret());
            }
            if (_tmpOrganisationAuth.getInstanceUrl() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpOrganisationAuth.getInstanceUrl());
            }
            if (_tmpOrganisationAuth.getAccountType() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpOrganisationAuth.getAccountType());
            }
            final Integer _tmp_5;
            final Boolean _tmpOrganisationAuthEnabled = _tmpOrganisationAuth.getEnabled();
            if (_tmpOrganisationAuthEnabled == null) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _tmpOrganisationAuthEnabled ? 1 : 0;
            }
            if (_tmp_5 == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindLong(20, _tmp_5);
            }
            if (_tmpOrganisationAuth.getDefaultScope() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpOrganisationAuth.getDefaultScope());
            }
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Index 22 feeds the WHERE clause, selecting the row whose id equals the object's own id.
        stmt.bindString(22, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_accounts WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyLinkedAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose flag is exactly 1, as set by markTableDirty or by an insert or
        // update with isDirty true.
        final String _query = "DELETE FROM linked_accounts WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row at once with no WHERE clause, ahead of a later
        // deleteDirtyLinkedAccounts.
        final String _query = "UPDATE linked_accounts SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LinkedAccount linkedAccount) {
    // Room guard run before any blocking work in this method.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the write back.
      __insertionAdapterOfLinkedAccount.insert(linkedAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LinkedAccount... linkedAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given accounts are written in one transaction, so a failure on any one rolls back
      // those already written in this call.
      __insertionAdapterOfLinkedAccount.insert(linkedAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends LinkedAccount> linkedAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the same single-transaction insert; an empty list commits with no rows
      // written.
      __insertionAdapterOfLinkedAccount.insert(linkedAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LinkedAccount... linkedAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each account by id inside one transaction; ids with no row are skipped silently,
      // as they match nothing.
      __deletionAdapterOfLinkedAccount.handleMultiple(linkedAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LinkedAccount linkedAccount) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 1 when the id exists, 0 when it does not.
      _total += __updateAdapterOfLinkedAccount.handle(linkedAccount);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LinkedAccount... linkedAccount) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums the rows changed across all accounts; for example, three accounts of which two ids
      // exist gives 2.
      _total += __updateAdapterOfLinkedAccount.handleMultiple(linkedAccount);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and the outer finally
    // releases it even if execute or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Bound with bindString without a check, so id must not be null.
    _stmt.bindString(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyLinkedAccounts() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind; the query itself picks rows with isDirty = 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyLinkedAccounts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyLinkedAccounts.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as the delete methods above.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<LinkedAccount>> getLinkedAccounts() {
    // Sorts by service name ignoring case, so "alpha" and "Beta" order as a, b; in SQLite, rows
    // with a NULL service_name sort first.
    final String _sql = "SELECT * from linked_accounts ORDER BY service_name COLLATE NOCASE";
    // Zero bind arguments, since the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each run of the Callable queries the table afresh and builds a new list; the table name
    // passed alongside is linked_accounts.
    return RxRoom.a(__db, false, new String[]{"linked_accounts"}, new Callable<List<LinkedAccount>>() {
      @Override
      public List<LinkedAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run, so the SELECT * column order does
          // not matter, but a missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfExternalAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAccountId");
          final int _cursorIndexOfRequiresReauthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresReauthentication");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_name");
          final int _cursorIndexOfServiceProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_profilePhotoId");
          final int _cursorIndexOfServiceDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "service_description");
          final int _cursorIndexOfServiceHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "service_helpUrl");
          final int _cursorIndexOfServiceIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "service_isDirty");
          final int _cursorIndexOfServiceRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "service_requirements");
          final int _cursorIndexOfServiceOrganisationAuthId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_id");
          final int _cursorIndexOfServiceOrganisationAuthOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_organisationId");
          final int _cursorIndexOfServiceOrganisationAuthServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_serviceId");
          final int _cursorIndexOfServiceOrganisationAuthClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_clientId");
          final int _cursorIndexOfServiceOrganisationAuthClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_clientSecret");
          final int _cursorIndexOfServiceOrganisationAuthInstanceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_instanceUrl");
          final int _cursorIndexOfServiceOrganisationAuthAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_accountType");
          final int _cursorIndexOfServiceOrganisationAuthEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_enabled");
          final int _cursorIndexOfServiceOrganisationAuthDefaultScope = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_defaultScope");
          // Sized from the row count so the list need not grow while rows are added.
          final List<LinkedAccount> _result = new ArrayList<LinkedAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LinkedAccount _item;
            final String _tmpId;
            // Read without a null check, matching the non-null id bound on insert.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpExternalAccountId;
            if (_cursor.isNull(_cursorIndexOfExternalAccountId)) {
              _tmpExternalAccountId = null;
            } else {
              _tmpExternalAccountId = _cursor.getString(_cursorIndexOfExternalAccountId);
            }
            final boolean _tmpRequiresReauthentication;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequiresReauthentication);
            // Any non-zero value reads as true; for example, a stored 2 gives true.
            _tmpRequiresReauthentication = _tmp != 0;
            final boolean _tmpIsDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_1 != 0;
            final AccountInfo _tmpAccountInfo;
            // The service is null only if all 16 of its columns are NULL; one set column, say
            // service_name alone, is enough for an AccountInfo to be built.
            if (_cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfServiceName) && _cursor.isNull(_cursorIndexOfServiceProfilePhotoId) && _cursor.isNull(_cursorIndexOfServiceDescription) && _cursor.isNull(_cursorIndexOfServiceHelpUrl) && _cursor.isNull(_cursorIndexOfServiceIsDirty) && _cursor.isNull(_cursorIndexOfServiceRequirements) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthOrganisationId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthServiceId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthClientId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthClientSecret) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthInstanceUrl) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthAccountType) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthEnabled) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthDefaultScope)) {
              _tmpAccountInfo = null;
            } else {
              final String _tmpServiceId;
              // Read without a null check, so a row built from other service columns passes
              // through whatever getString returns here.
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              final String _tmpServiceName;
              if (_cursor.isNull(_cursorIndexOfServiceName)) {
                _tmpServiceName = null;
              } else {
                _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
              }
              final String _tmpServiceProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfServiceProfilePhotoId)) {
                _tmpServiceProfilePhotoId = null;
              } else {
                _tmpServiceProfilePhotoId = _cursor.getString(_cursorIndexOfServiceProfilePhotoId);
              }
              final String _tmpServiceDescription;
              if (_cursor.isNull(_cursorIndexOfServiceDescription)) {
                _tmpServiceDescription = null;
              } else {
                _tmpServiceDescription = _cursor.getString(_cursorIndexOfServiceDescription);
              }
              final String _tmpServiceHelpUrl;
              if (_cursor.isNull(_cursorIndexOfServiceHelpUrl)) {
                _tmpServiceHelpUrl = null;
              } else {
                _tmpServiceHelpUrl = _cursor.getString(_cursorIndexOfServiceHelpUrl);
              }
              final Boolean _tmpServiceIsDirty;
              final Integer _tmp_2;
              // Reverses the three-state binding: NULL gives a null Boolean, 0 gives false and
              // other values give true.
              if (_cursor.isNull(_cursorIndexOfServiceIsDirty)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfServiceIsDirty);
              }
              if (_tmp_2 == null) {
                _tmpServiceIsDirty = null;
              } else {
                _tmpServiceIsDirty = _tmp_2 != 0;
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfServiceRequirements)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfServiceRequirements);
              }
              final List<RelaySubject> _tmpServiceRequirements;
              // The converter is called even when the column was NULL, so its handling of null
              // decides what a missing requirements column becomes.
              _tmpServiceRequirements = __requirementListConverter.convertStringToRequirementList(_tmp_3);
              final AdminChangeEvent _tmpOrganisationAuth;
              // Same all-NULL rule applied to the nine auth columns alone, so a service can come
              // back with a null organisation auth.
              if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthOrganisationId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthServiceId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthClientId) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthClientSecret) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthInstanceUrl) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthAccountType) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthEnabled) && _cursor.isNull(_cursorIndexOfServiceOrganisationAuthDefaultScope)) {
                _tmpOrganisationAuth = null;
              } else {
                final String _tmpOrganisationAuthId;
                _tmpOrganisationAuthId = _cursor.getString(_cursorIndexOfServiceOrganisationAuthId);
                final String _tmpOrganisationAuthOrganisationId;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthOrganisationId)) {
                  _tmpOrganisationAuthOrganisationId = null;
                } else {
                  _tmpOrganisationAuthOrganisationId = _cursor.getString(_cursorIndexOfServiceOrganisationAuthOrganisationId);
                }
                final String _tmpOrganisationAuthServiceId;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthServiceId)) {
                  _tmpOrganisationAuthServiceId = null;
                } else {
                  _tmpOrganisationAuthServiceId = _cursor.getString(_cursorIndexOfServiceOrganisationAuthServiceId);
                }
                final String _tmpOrganisationAuthClientId;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthClientId)) {
                  _tmpOrganisationAuthClientId = null;
                } else {
                  _tmpOrganisationAuthClientId = _cursor.getString(_cursorIndexOfServiceOrganisationAuthClientId);
                }
                final String _tmpOrganisationAuthClientSecret;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthClientSecret)) {
                  _tmpOrganisationAuthClientSecret = null;
                } else {
                  _tmpOrganisationAuthClientSecret = _cursor.getString(_cursorIndexOfServiceOrganisationAuthClientSecret);
                }
                final String _tmpOrganisationAuthInstanceUrl;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthInstanceUrl)) {
                  _tmpOrganisationAuthInstanceUrl = null;
                } else {
                  _tmpOrganisationAuthInstanceUrl = _cursor.getString(_cursorIndexOfServiceOrganisationAuthInstanceUrl);
                }
                final String _tmpOrganisationAuthAccountType;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthAccountType)) {
                  _tmpOrganisationAuthAccountType = null;
                } else {
                  _tmpOrganisationAuthAccountType = _cursor.getString(_cursorIndexOfServiceOrganisationAuthAccountType);
                }
                final Boolean _tmpOrganisationAuthEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfServiceOrganisationAuthEnabled);
                }
                if (_tmp_4 == null) {
                  _tmpOrganisationAuthEnabled = null;
                } else {
                  _tmpOrganisationAuthEnabled = _tmp_4 != 0;
                }
                final String _tmpOrganisationAuthDefaultScope;
                if (_cursor.isNull(_cursorIndexOfServiceOrganisationAuthDefaultScope)) {
                  _tmpOrganisationAuthDefaultScope = null;
                } else {
                  _tmpOrganisationAuthDefaultScope = _cursor.getString(_cursorIndexOfServiceOrganisationAuthDefaultScope);
                }
                // Constructor arguments follow the column order above; reordering either side
                // would put values into the wrong fields.
                _tmpOrganisationAuth = new AdminChangeEvent(_tmpOrganisationAuthId,_tmpOrganisationAuthOrganisationId,_tmpOrganisationAuthServiceId,_tmpOrganisationAuthClientId,_tmpOrganisationAuthClientSecret,_tmpOrganisationAuthInstanceUrl,_tmpOrganisationAuthAccountType,_tmpOrganisationAuthEnabled,_tmpOrganisationAuthDefaultScope);
              }
              // AccountInfo takes the already rebuilt auth object, or null, as its last argument.
              _tmpAccountInfo = new AccountInfo(_tmpServiceId,_tmpServiceName,_tmpServiceProfilePhotoId,_tmpServiceDescription,_tmpServiceHelpUrl,_tmpServiceIsDirty,_tmpServiceRequirements,_tmpOrganisationAuth);
            }
            _item = new LinkedAccount(_tmpId,_tmpUserId,_tmpExternalAccountId,_tmpRequiresReauthentication,_tmpIsDirty,_tmpAccountInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if building an object throws partway through the
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable object is finalized rather than after each
        // run, keeping it usable for every call of call().
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Always returns Java's shared empty list, which cannot be modified.
    return Collections.emptyList();
  }
}
