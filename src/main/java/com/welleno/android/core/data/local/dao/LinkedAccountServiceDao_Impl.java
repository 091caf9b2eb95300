/*
 * Stores AccountInfo objects as rows of the linked_account_services table in a Room database and
 * reads them back. Each object is flattened into sixteen columns. Seven are its own fields, with
 * the requirement list packed into one string by RequirementListConverter, and nine carry the
 * optional AdminChangeEvent under organisation_auth_ prefixes. Writes run synchronously inside a
 * transaction on the caller's thread. The two list and single-row reads return Flowables that
 * rerun their SELECT whenever the table changes, while hasService answers once. Calling
 * markTableDirty and later deleteDirtyLinkedAccounts removes every row whose isDirty was not set
 * back to false or NULL in between.
 */
package com.welleno.android.core.data.local.dao;

import model.AccountInfo;
import model.AdminChangeEvent;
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

/**
 * Holds one database handle, three entity adapters, one converter and two reusable statements, all
 * created once in the constructor and used by every method. Every write method asserts it is not
 * inside a suspending transaction, then wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction. An exception thrown before setTransactionSuccessful
 * therefore rolls back everything that call wrote.
 */
@SuppressWarnings("unchecked")
public final class LinkedAccountServiceDao_Impl extends LinkedAccountServiceDao {
  /**
   * Shared by all adapters and statements. Transactions and queries on this handle are what notify
   * the Flowables returned below of table changes.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an AccountInfo whose id already exists overwrites that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<AccountInfo> __insertionAdapterOfService;

  /**
   * Matches rows by id alone, so any other field values on the passed object have no effect on
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AccountInfo> __deletionAdapterOfService;

  /**
   * Uses UPDATE OR ABORT keyed on id, so an object whose id has no row changes nothing and counts
   * as zero.
   */
  private final EntityDeletionOrUpdateAdapter<AccountInfo> __updateAdapterOfService;

  /**
   * One instance serves both directions: writes turn the requirement list into the requirements
   * column string, and reads turn that string back into a list of RelaySubject.
   */
  private final RequirementListConverter __requirementListConverter = new RequirementListConverter();

  /**
   * Reused across calls through acquire and release rather than compiled per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyLinkedAccounts;

  /**
   * Like the delete statement above, this takes no parameters and touches every row it matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  /**
   * Builds every adapter and statement against the given database. The SQL text of each is
   * supplied through createQuery rather than fixed here.
   */
  public LinkedAccountServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfService = new EntityInsertionAdapter<AccountInfo>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indices in bind below: index 1 is id, 6 is isDirty,
        // 7 is requirements, and 8 to 16 are the organisation_auth columns. Changing one side
        // without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `linked_account_services` (`id`,`name`,`profilePhotoId`,`description`,`helpUrl`,`isDirty`,`requirements`,`organisation_auth_id`,`organisation_auth_organisationId`,`organisation_auth_serviceId`,`organisation_auth_clientId`,`organisation_auth_clientSecret`,`organisation_auth_instanceUrl`,`organisation_auth_accountType`,`organisation_auth_enabled`,`organisation_auth_defaultScope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountInfo entity) {
        // The id is bound with no null check, unlike every other field, so a null id is not
        // accepted here.
        stmt.bindString(1, entity.getId());
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getProfilePhotoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getProfilePhotoId());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescription());
        }
        if (entity.getHelpUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getHelpUrl());
        }
        // A nullable Boolean is stored as an integer. For example, true binds 1, false binds 0,
        // and null binds SQL NULL, so all three states survive a round trip.
        final Integer _tmp;
        if (entity.isDirty() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Whatever string the converter returns is stored as is; a null result becomes SQL NULL.
        final String _tmpRequirements = __requirementListConverter.convertRequirementListToString(entity.getRequirements());
        if (_tmpRequirements == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpRequirements);
        }
        // The AdminChangeEvent is not a separate table. Its nine fields share this row, in columns
        // 8 to 16.
        final AdminChangeEvent _tmpOrganisationAuth = entity.getOrganisationAuth();
        if (_tmpOrganisationAuth != null) {
          // As with the outer id, the embedded id is bound without a null check whenever the
          // AdminChangeEvent itself is present.
          stmt.bindString(8, _tmpOrganisationAuth.getId());
          if (_tmpOrganisationAuth.getOrganisationId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOrganisationAuth.getOrganisationId());
          }
          if (_tmpOrganisationAuth.getServiceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpOrganisationAuth.getServiceId());
          }
          if (_tmpOrganisationAuth.getClientId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOrganisationAuth.getClientId());
          }
          if (_tmpOrganisationAuth.getClientSecret() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOrganisationAuth.getClientSecret());
          }
          if (_tmpOrganisationAuth.getInstanceUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOrganisationAuth.getInstanceUrl());
          }
          if (_tmpOrganisationAuth.getAccountType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOrganisationAuth.getAccountType());
          }
          // Uses the same 1, 0 or NULL encoding as isDirty above.
          final Integer _tmp_1;
          if (_tmpOrganisationAuth.getEnabled() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpOrganisationAuth.getEnabled() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_1);
          }
          if (_tmpOrganisationAuth.getDefaultScope() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOrganisationAuth.getDefaultScope());
          }
        } else {
          // With no AdminChangeEvent, all nine of its columns are set to NULL. That all-null
          // pattern is what the read paths turn back into a null AdminChangeEvent.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Used only by delete(AccountInfo...), one execution per passed object.
    this.__deletionAdapterOfService = new EntityDeletionOrUpdateAdapter<AccountInfo>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `linked_account_services` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountInfo entity) {
        // Only the key is bound, matching the single placeholder in the DELETE.
        stmt.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfService = new EntityDeletionOrUpdateAdapter<AccountInfo>(__db) {
      @Override
      protected String createQuery() {
        // Seventeen placeholders: the first sixteen set every column, including id, and the last
        // selects the row. Because both come from getId, the row keeps its key.
        return "UPDATE OR ABORT `linked_account_services` SET `id` = ?,`name` = ?,`profilePhotoId` = ?,`description` = ?,`helpUrl` = ?,`isDirty` = ?,`requirements` = ?,`organisation_auth_id` = ?,`organisation_auth_organisationId` = ?,`organisation_auth_serviceId` = ?,`organisation_auth_clientId` = ?,`organisation_auth_clientSecret` = ?,`organisation_auth_instanceUrl` = ?,`organisation_auth_accountType` = ?,`organisation_auth_enabled` = ?,`organisation_auth_defaultScope` = ? WHERE `id` = ?";
      }

      // Indices 1 to 16 are bound exactly as in the insertion adapter, so the same null and
      // Boolean encoding rules apply to updates.
      @Override
      protected void bind(SupportSQLiteStatement stmt, AccountInfo entity) {
        stmt.bindString(1, entity.getId());
        if (entity.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getName());
        }
        if (entity.getProfilePhotoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getProfilePhotoId());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDescription());
        }
        if (entity.getHelpUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getHelpUrl());
        }
        final Integer _tmp;
        if (entity.isDirty() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final String _tmpRequirements = __requirementListConverter.convertRequirementListToString(entity.getRequirements());
        if (_tmpRequirements == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpRequirements);
        }
        final AdminChangeEvent _tmpOrganisationAuth = entity.getOrganisationAuth();
        if (_tmpOrganisationAuth != null) {
          stmt.bindString(8, _tmpOrganisationAuth.getId());
          if (_tmpOrganisationAuth.getOrganisationId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOrganisationAuth.getOrganisationId());
          }
          if (_tmpOrganisationAuth.getServiceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpOrganisationAuth.getServiceId());
          }
          if (_tmpOrganisationAuth.getClientId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOrganisationAuth.getClientId());
          }
          if (_tmpOrganisationAuth.getClientSecret() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOrganisationAuth.getClientSecret());
          }
          if (_tmpOrganisationAuth.getInstanceUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOrganisationAuth.getInstanceUrl());
          }
          if (_tmpOrganisationAuth.getAccountType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOrganisationAuth.getAccountType());
          }
          final Integer _tmp_1;
          if (_tmpOrganisationAuth.getEnabled() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpOrganisationAuth.getEnabled() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_1);
          }
          if (_tmpOrganisationAuth.getDefaultScope() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOrganisationAuth.getDefaultScope());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Parameter 17 is the WHERE id. It uses the same getId value as parameter 1, so an update
        // can never move a row to another id.
        stmt.bindString(17, entity.getId());
      }
    };
    // Removes rows whose isDirty is exactly 1. Rows holding 0 or NULL are left in place.
    this.__preparedStmtOfDeleteDirtyLinkedAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_account_services WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isDirty to 1 on every row, whatever its current value, including rows where it was
        // NULL.
        final String _query = "UPDATE linked_account_services SET isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * Writes one object, replacing any row with the same id, inside its own transaction.
   */
  @Override
  public void insert(final AccountInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All objects in the list are written in a single transaction. If any insert throws, none of
   * them stay; an empty list commits nothing.
   */
  @Override
  public void insert(final List<? extends AccountInfo> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each object is deleted by id in one shared transaction. Objects with no matching row simply
   * remove nothing.
   */
  @Override
  public void delete(final AccountInfo... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfService.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row with that id exists and 0 otherwise.
   */
  @Override
  public int update(final AccountInfo obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfService.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the list overload, taking the objects as varargs.
   */
  @Override
  public void insert(final AccountInfo... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The returned total sums the per-object counts. For example, three objects of which two ids
   * exist yields 2.
   */
  @Override
  public int update(final AccountInfo... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfService.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is released in the outer finally even when the transaction fails, so the next
   * caller can acquire it again.
   */
  @Override
  public void deleteDirtyLinkedAccounts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyLinkedAccounts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyLinkedAccounts.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release pattern as deleteDirtyLinkedAccounts, but it changes
   * rows instead of removing them.
   */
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

  /**
   * Returns a Flowable that queries once on subscribe and again each time linked_account_services
   * is invalidated. When no row matches, the callable yields null, and Room's Flowable emits
   * nothing for that run instead of emitting a value.
   */
  @Override
  public Flowable<AccountInfo> getLinkedAccountService(final String id) {
    final String _sql = "SELECT * from linked_account_services WHERE id = ?";
    // The bound statement is acquired once and reused by every rerun of the callable, so it is not
    // released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The false argument runs each query outside a transaction. The table name array is what
    // decides which writes trigger a rerun.
    return RxRoom.createFlowable(__db, false, new String[]{"linked_account_services"}, new Callable<AccountInfo>() {
      @Override
      public AccountInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name each run, and an exception is thrown if the
          // table lacks any expected column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpUrl");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_organisationId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_serviceId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientId");
          final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientSecret");
          final int _cursorIndexOfInstanceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_instanceUrl");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_accountType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_enabled");
          final int _cursorIndexOfDefaultScope = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_defaultScope");
          final AccountInfo _result;
          // Only the first matching row is turned into an AccountInfo; any later rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // The id is read without a null check, matching how it is always bound as a string on
            // write.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHelpUrl;
            if (_cursor.isNull(_cursorIndexOfHelpUrl)) {
              _tmpHelpUrl = null;
            } else {
              _tmpHelpUrl = _cursor.getString(_cursorIndexOfHelpUrl);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            // Reverses the write encoding: any non-zero integer gives true, 0 gives false, and
            // NULL gives null. For example, a stored 1 becomes Boolean true.
            _tmpIsDirty = _tmp == null ? null : _tmp != 0;
            final String _tmpRequirements;
            if (_cursor.isNull(_cursorIndexOfRequirements)) {
              _tmpRequirements = null;
            } else {
              _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
            }
            final List<RelaySubject> _tmpRequirements_1;
            // The converter is called even when the column was NULL, so it receives a null string
            // in that case.
            _tmpRequirements_1 = __requirementListConverter.convertStringToRequirementList(_tmpRequirements);
            final AdminChangeEvent _tmpOrganisationAuth;
            // The embedded organisation auth is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfInstanceUrl) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfDefaultScope)) {
              _tmpOrganisationAuth = null;
            } else {
              final String _tmpId_1;
              // Reached when at least one organisation_auth column is non-null, so the embedded
              // object is rebuilt even if some of its fields are missing.
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
              }
              final String _tmpServiceId;
              if (_cursor.isNull(_cursorIndexOfServiceId)) {
                _tmpServiceId = null;
              } else {
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              }
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpClientSecret;
              if (_cursor.isNull(_cursorIndexOfClientSecret)) {
                _tmpClientSecret = null;
              } else {
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
              }
              final String _tmpInstanceUrl;
              if (_cursor.isNull(_cursorIndexOfInstanceUrl)) {
                _tmpInstanceUrl = null;
              } else {
                _tmpInstanceUrl = _cursor.getString(_cursorIndexOfInstanceUrl);
              }
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              final Boolean _tmpEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
              }
              _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpDefaultScope;
              if (_cursor.isNull(_cursorIndexOfDefaultScope)) {
                _tmpDefaultScope = null;
              } else {
                _tmpDefaultScope = _cursor.getString(_cursorIndexOfDefaultScope);
              }
              _tmpOrganisationAuth = new AdminChangeEvent(_tmpId_1,_tmpOrganisationId,_tmpServiceId,_tmpClientId,_tmpClientSecret,_tmpInstanceUrl,_tmpAccountType,_tmpEnabled,_tmpDefaultScope);
            }
            // The constructor arguments follow the column order used on write: id, name,
            // profilePhotoId, description, helpUrl, isDirty, requirements, organisation auth.
            _result = new AccountInfo(_tmpId,_tmpName,_tmpProfilePhotoId,_tmpDescription,_tmpHelpUrl,_tmpIsDirty,_tmpRequirements_1,_tmpOrganisationAuth);
          } else {
            // An empty result gives null here, which the Flowable turns into no emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is returned to its pool only when this callable is finalized. That
      // happens after the Flowable and its reruns are no longer referenced, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the whole table on subscribe and after each invalidation. Rows are sorted by name
   * ignoring ASCII case, with SQLite placing NULL names before all others.
   */
  @Override
  public Flowable<List<AccountInfo>> getLinkedAccountServices() {
    final String _sql = "SELECT * from linked_account_services ORDER BY name COLLATE NOCASE";
    // Takes no parameters, so nothing is bound before the statement is handed to the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"linked_account_services"}, new Callable<List<AccountInfo>>() {
      @Override
      public List<AccountInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpUrl");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_organisationId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_serviceId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientId");
          final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientSecret");
          final int _cursorIndexOfInstanceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_instanceUrl");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_accountType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_enabled");
          final int _cursorIndexOfDefaultScope = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_defaultScope");
          // The list is presized from the cursor's row count to avoid regrowing while rows are
          // added.
          final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row. An empty table
          // yields an empty list, which, unlike null, is still emitted.
          while (_cursor.moveToNext()) {
            final AccountInfo _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHelpUrl;
            if (_cursor.isNull(_cursorIndexOfHelpUrl)) {
              _tmpHelpUrl = null;
            } else {
              _tmpHelpUrl = _cursor.getString(_cursorIndexOfHelpUrl);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp == null ? null : _tmp != 0;
            final String _tmpRequirements;
            if (_cursor.isNull(_cursorIndexOfRequirements)) {
              _tmpRequirements = null;
            } else {
              _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
            }
            final List<RelaySubject> _tmpRequirements_1;
            _tmpRequirements_1 = __requirementListConverter.convertStringToRequirementList(_tmpRequirements);
            final AdminChangeEvent _tmpOrganisationAuth;
            // The embedded organisation auth is absent only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfInstanceUrl) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfDefaultScope)) {
              _tmpOrganisationAuth = null;
            } else {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
              }
              final String _tmpServiceId;
              if (_cursor.isNull(_cursorIndexOfServiceId)) {
                _tmpServiceId = null;
              } else {
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              }
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpClientSecret;
              if (_cursor.isNull(_cursorIndexOfClientSecret)) {
                _tmpClientSecret = null;
              } else {
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
              }
              final String _tmpInstanceUrl;
              if (_cursor.isNull(_cursorIndexOfInstanceUrl)) {
                _tmpInstanceUrl = null;
              } else {
                _tmpInstanceUrl = _cursor.getString(_cursorIndexOfInstanceUrl);
              }
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              final Boolean _tmpEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
              }
              _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpDefaultScope;
              if (_cursor.isNull(_cursorIndexOfDefaultScope)) {
                _tmpDefaultScope = null;
              } else {
                _tmpDefaultScope = _cursor.getString(_cursorIndexOfDefaultScope);
              }
              _tmpOrganisationAuth = new AdminChangeEvent(_tmpId_1,_tmpOrganisationId,_tmpServiceId,_tmpClientId,_tmpClientSecret,_tmpInstanceUrl,_tmpAccountType,_tmpEnabled,_tmpDefaultScope);
            }
            // Each row is decoded with the same rules as the single-row query, including turning
            // an all-null organisation_auth group into null.
            _item = new AccountInfo(_tmpId,_tmpName,_tmpProfilePhotoId,_tmpDescription,_tmpHelpUrl,_tmpIsDirty,_tmpRequirements_1,_tmpOrganisationAuth);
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

  /**
   * Answers synchronously on the calling thread without subscribing to changes. The CASE maps any
   * count of one or more to 1; for example, a count of 2 gives 1, which becomes true.
   */
  @Override
  public boolean hasService(final String id) {
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS doesHave FROM linked_account_services WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An aggregate query without GROUP BY returns exactly one row, so the value comes from
      // column 0 of that row. A missing row would map to false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after this single query, unlike the Flowable reads, which
      // keep theirs until finalization.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, declaring no converters beyond the RequirementListConverter this class
   * creates itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
