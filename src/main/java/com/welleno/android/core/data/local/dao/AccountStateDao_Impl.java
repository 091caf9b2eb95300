/*
 * Persists one state row per account in account_states and reads those rows back, joined with
 * accounts and organisations, as AccountState values. Writes go through insertion, deletion and
 * update adapters or shared prepared statements built once in the constructor and reused on every
 * call. Each write runs in its own database transaction. Each blocking read asserts it is not
 * inside a suspending transaction before it queries. Nothing in these statements keeps
 * isCurrentAccount unique: setCurrentAccountsFalse clears the flag on every row and
 * setCurrentAccount sets it on one, so making a single account current takes both calls in that
 * order.
 */
package com.welleno.android.core.data.local.dao;

import accountstate.AccountStateEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.ui.AccountState;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountStateDao_Impl extends AccountStateDao {
  /**
   * Single database handle shared by every adapter and statement below; all transactions in this
   * class begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountStateEntity> __insertionAdapterOfAccountStateEntity;

  private final EntityDeletionOrUpdateAdapter<AccountStateEntity> __deletionAdapterOfAccountStateEntity;

  private final EntityDeletionOrUpdateAdapter<AccountStateEntity> __updateAdapterOfAccountStateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForId;

  private final SharedSQLiteStatement __preparedStmtOfSetCurrentAccountsFalse;

  private final SharedSQLiteStatement __preparedStmtOfSetCurrentAccount;

  public AccountStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountStateEntity = new EntityInsertionAdapter<AccountStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means inserting an entity whose key already exists overwrites that row
        // instead of failing, so insert also acts as an upsert.
        return "INSERT OR REPLACE INTO `account_states` (`accountId`,`isCurrentAccount`,`configIdentifier`,`lastTimeAccessed`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement __statement, AccountStateEntity __entity) {
        __statement.bindString(1, __entity.getAccountId());
        // The boolean is stored as integer 1 or 0; readers turn any nonzero value back into true.
        __statement.bindLong(2, __entity.isCurrentAccount() ? 1L : 0L);
        __statement.bindString(3, __entity.getConfigIdentifier());
        final String _tmp;
        // The timestamp is stored as text; when the converter yields null, the column is bound as
        // SQL NULL rather than as a string.
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(__entity.getLastTimeAccessed());
        if (_tmp == null) {
          __statement.bindNull(4);
        } else {
          __statement.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfAccountStateEntity = new EntityDeletionOrUpdateAdapter<AccountStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on accountId alone, so only the entity's id matters here, not its other
        // fields.
        return "DELETE FROM `account_states` WHERE `accountId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement __statement, AccountStateEntity __entity) {
        __statement.bindString(1, __entity.getAccountId());
      }
    };
    this.__updateAdapterOfAccountStateEntity = new EntityDeletionOrUpdateAdapter<AccountStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. accountId is bound both as the
        // new value (position 1) and in the WHERE (position 5), so an entity only ever rewrites
        // the row that already has its own id.
        return "UPDATE OR ABORT `account_states` SET `accountId` = ?,`isCurrentAccount` = ?,`configIdentifier` = ?,`lastTimeAccessed` = ? WHERE `accountId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement __statement, AccountStateEntity __entity) {
        __statement.bindString(1, __entity.getAccountId());
        __statement.bindLong(2, __entity.isCurrentAccount() ? 1L : 0L);
        __statement.bindString(3, __entity.getConfigIdentifier());
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(__entity.getLastTimeAccessed());
        if (_tmp == null) {
          __statement.bindNull(4);
        } else {
          __statement.bindString(4, _tmp);
        }
        __statement.bindString(5, __entity.getAccountId());
      }
    };
    // Shared statements are compiled on first acquire and handed out again afterwards; each
    // acquire below is paired with a release in a finally block so the statement can be reused.
    this.__preparedStmtOfDeleteForId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM account_states WHERE accountId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetCurrentAccountsFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the flag on every row, not just the current
        // one.
        final String _query = "\n        UPDATE account_states SET isCurrentAccount = 0\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfSetCurrentAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        UPDATE account_states SET isCurrentAccount = 1 WHERE accountId = ?\n    ";
        return _query;
      }
    };
  }

  @Override
  public int accountStateCountBlocking() {
    final String _sql = "SELECT COUNT(*) FROM account_states";
    // Statements acquired from the pool must be released after the cursor closes, which the
    // finally block does even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row, 0 for an empty table; the else branch only covers a cursor with
      // no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<AccountState>> accountStates() {
    // Current account sorts first (1 before 0 under DESC), then organisation name and then display
    // name, both case-insensitively. Example: (current 0, "beta"), (current 1, "Zeta"), (current
    // 0, "Alpha") come out as Zeta, Alpha, beta. Rows without a matching account or organisation
    // are dropped by the inner joins.
    final String _sql = "\n        \n            SELECT accountId,\n                isCurrentAccount,\n                lastTimeAccessed,\n                configIdentifier,\n                organisation.uuid                   AS organisationId,\n                organisation.name                   AS organisationName,\n                account.organisationProfilePhotoId  AS organisationIcon,\n                account.displayName                 AS accountName\n            FROM account_states\n                INNER JOIN accounts account ON account_states.accountId = account.id\n                INNER JOIN organisations organisation ON account.organisationUuid = organisation.uuid\n        \n        ORDER BY isCurrentAccount DESC,\n        organisationName COLLATE NOCASE ASC,\n        displayName COLLATE NOCASE ASC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list makes the Flowable re-run the query whenever any of these three tables
    // changes, so subscribers get a fresh list after each write to any of them.
    return RxRoom.createFlowable(__db, false, new String[] {"account_states",
        "accounts",
        "organisations"}, new Callable<List<AccountState>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AccountState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count up front, so adding the rows never grows it.
          final List<AccountState> _result = new ArrayList<AccountState>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(0);
            final boolean _tmpIsCurrentAccount;
            final int _tmp;
            _tmp = _cursor.getInt(1);
            _tmpIsCurrentAccount = _tmp != 0;
            final DateTime _tmpLastTimeAccessed;
            final String _tmp_1;
            if (_cursor.isNull(2)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(2);
            }
            final DateTime _tmp_2;
            // The converter turns the stored text back into a DateTime. A null result, which
            // includes a NULL column, throws, and the exception leaves call() instead of producing
            // an AccountState with no access time.
            _tmp_2 = DateTimeConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.");
            } else {
              _tmpLastTimeAccessed = _tmp_2;
            }
            final String _tmpConfigIdentifier;
            _tmpConfigIdentifier = _cursor.getString(3);
            final String _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getString(4);
            final String _tmpOrganisationName;
            _tmpOrganisationName = _cursor.getString(5);
            final String _tmpOrganisationIcon;
            // Organisation icon is the only column here checked for NULL; the other text columns
            // are read directly with getString.
            if (_cursor.isNull(6)) {
              _tmpOrganisationIcon = null;
            } else {
              _tmpOrganisationIcon = _cursor.getString(6);
            }
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(7);
            // Constructor order differs from column order: configIdentifier is passed before
            // lastTimeAccessed.
            _result.add(new AccountState(_tmpAccountId,_tmpIsCurrentAccount,_tmpConfigIdentifier,_tmpLastTimeAccessed,_tmpOrganisationId,_tmpOrganisationName,_tmpOrganisationIcon,_tmpAccountName));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public boolean biometricsEnforcedForAnyAccountBlocking() {
    // The WHERE keeps only accounts that enforce biometrics, so reading the first row yields true
    // whenever at least one stored account state belongs to such an account, and the empty-cursor
    // branch yields false.
    final String _sql = "\n        SELECT accounts.enforceBiometrics\n        FROM account_states\n        INNER JOIN accounts ON account_states.accountId = accounts.id\n        WHERE accounts.enforceBiometrics = 1\n    ";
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
  public String currentEnvironment() {
    // Returns the configIdentifier of a row flagged current, or null when none is flagged. If
    // several rows are flagged, LIMIT 1 returns whichever row SQLite yields first.
    final String _sql = "\n        SELECT configIdentifier FROM account_states WHERE isCurrentAccount = 1 LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
  public int deleteForId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForId.acquire();
    _stmt.bindString(1, id);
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
      __preparedStmtOfDeleteForId.release(_stmt);
    }
  }

  @Override
  public AccountState nextAccountStateBlocking() {
    // Picks the non-current account with the latest lastTimeAccessed. It returns null when every
    // stored state is current or none exists.
    final String _sql = "\n        \n            SELECT accountId,\n                isCurrentAccount,\n                lastTimeAccessed,\n                configIdentifier,\n                organisation.uuid                   AS organisationId,\n                organisation.name                   AS organisationName,\n                account.organisationProfilePhotoId  AS organisationIcon,\n                account.displayName                 AS accountName\n            FROM account_states\n                INNER JOIN accounts account ON account_states.accountId = account.id\n                INNER JOIN organisations organisation ON account.organisationUuid = organisation.uuid\n         \n        WHERE isCurrentAccount = 0\n        ORDER BY lastTimeAccessed DESC\n        LIMIT 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AccountState _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(0);
        final boolean _tmpIsCurrentAccount;
        final int _tmp;
        _tmp = _cursor.getInt(1);
        _tmpIsCurrentAccount = _tmp != 0;
        final DateTime _tmpLastTimeAccessed;
        final String _tmp_1;
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(2);
        }
        final DateTime _tmp_2;
        _tmp_2 = DateTimeConverter.fromTimestamp(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.");
        } else {
          _tmpLastTimeAccessed = _tmp_2;
        }
        final String _tmpConfigIdentifier;
        _tmpConfigIdentifier = _cursor.getString(3);
        final String _tmpOrganisationId;
        _tmpOrganisationId = _cursor.getString(4);
        final String _tmpOrganisationName;
        _tmpOrganisationName = _cursor.getString(5);
        final String _tmpOrganisationIcon;
        if (_cursor.isNull(6)) {
          _tmpOrganisationIcon = null;
        } else {
          _tmpOrganisationIcon = _cursor.getString(6);
        }
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(7);
        _result = new AccountState(_tmpAccountId,_tmpIsCurrentAccount,_tmpConfigIdentifier,_tmpLastTimeAccessed,_tmpOrganisationId,_tmpOrganisationName,_tmpOrganisationIcon,_tmpAccountName);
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
  public int setCurrentAccount(final String accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentAccount.acquire();
    _stmt.bindString(1, accountId);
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
      __preparedStmtOfSetCurrentAccount.release(_stmt);
    }
  }

  @Override
  public void markAsActive(final String accountId) {
    // Wraps the inherited implementation in one transaction, so its steps either all commit or all
    // roll back together.
    __db.beginTransaction();
    try {
      super.markAsActive(accountId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setCurrentAccountsFalse() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCurrentAccountsFalse.acquire();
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
      __preparedStmtOfSetCurrentAccountsFalse.release(_stmt);
    }
  }

  @Override
  public void delete(final AccountStateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its accountId inside this one transaction; ids with no row are
      // skipped without error.
      __deletionAdapterOfAccountStateEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AccountStateEntity input) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountStateEntity.insert(input);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AccountStateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the total rows updated across all entities, so entities whose id
      // has no row add 0.
      final int _tmpTotal = __updateAdapterOfAccountStateEntity.handleMultiple(entities);
      _total +=_tmpTotal;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because this class names no injectable type converter; DateTimeConverter
   * is called directly instead.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final AccountStateEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountStateEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final AccountStateEntity input) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      final int _tmp = __updateAdapterOfAccountStateEntity.handle(input);
      _total +=_tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends AccountStateEntity> input) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountStateEntity.insert(input);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AccountState nextAccountStateBlocking(final String organisationId) {
    final String _sql = "\n        \n            SELECT accountId,\n                isCurrentAccount,\n                lastTimeAccessed,\n                configIdentifier,\n                organisation.uuid                   AS organisationId,\n                organisation.name                   AS organisationName,\n                account.organisationProfilePhotoId  AS organisationIcon,\n                account.displayName                 AS accountName\n            FROM account_states\n                INNER JOIN accounts account ON account_states.accountId = account.id\n                INNER JOIN organisations organisation ON account.organisationUuid = organisation.uuid\n         \n        WHERE isCurrentAccount = 0\n        AND organisationId = ?\n        ORDER BY lastTimeAccessed DESC\n        LIMIT 1\n    ";
    // One placeholder, filled at index 1 with the organisation id before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organisationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AccountState _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(0);
        final boolean _tmpIsCurrentAccount;
        final int _tmp;
        _tmp = _cursor.getInt(1);
        _tmpIsCurrentAccount = _tmp != 0;
        final DateTime _tmpLastTimeAccessed;
        final String _tmp_1;
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(2);
        }
        final DateTime _tmp_2;
        _tmp_2 = DateTimeConverter.fromTimestamp(_tmp_1);
        if (_tmp_2 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.");
        } else {
          _tmpLastTimeAccessed = _tmp_2;
        }
        final String _tmpConfigIdentifier;
        _tmpConfigIdentifier = _cursor.getString(3);
        final String _tmpOrganisationId;
        _tmpOrganisationId = _cursor.getString(4);
        final String _tmpOrganisationName;
        _tmpOrganisationName = _cursor.getString(5);
        final String _tmpOrganisationIcon;
        if (_cursor.isNull(6)) {
          _tmpOrganisationIcon = null;
        } else {
          _tmpOrganisationIcon = _cursor.getString(6);
        }
        final String _tmpAccountName;
        _tmpAccountName = _cursor.getString(7);
        _result = new AccountState(_tmpAccountId,_tmpIsCurrentAccount,_tmpConfigIdentifier,_tmpLastTimeAccessed,_tmpOrganisationId,_tmpOrganisationName,_tmpOrganisationIcon,_tmpAccountName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
