/*
 * Stores EncryptedToken rows, each an accountId, accessToken and refreshToken, in the
 * encrypted_token table, and looks up the one whose account is flagged current in account_states.
 * Writes go through adapters and one shared delete statement built in the constructor. Each write
 * runs inside its own transaction, which commits only when the statement returns without error.
 * The token lookup runs synchronously on the calling thread and returns a single object or null.
 */
package com.welleno.android.core.data.local.dao;

import auth.EncryptedToken;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EncryptedTokenDao_Impl extends EncryptedTokenDao {
  private final RoomDatabase __db;

  /**
   * Writes the three columns with INSERT OR REPLACE, so a token whose row conflicts on a key
   * replaces the stored one.
   */
  private final EntityInsertionAdapter<EncryptedToken> insertionAdapterOfEncryptedToken;

  /**
   * Deletion matches on accountId alone.
   */
  private final EntityDeletionOrUpdateAdapter<EncryptedToken> deletionAdapterOfEncryptedToken;

  private final EntityDeletionOrUpdateAdapter<EncryptedToken> updateAdapterOfEncryptedToken;

  private final SharedSQLiteStatement preparedStmtOfDeleteForId;

  public EncryptedTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // All three values are bound with no null check.
    this.insertionAdapterOfEncryptedToken = new EntityInsertionAdapter<EncryptedToken>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `encrypted_token` (`accountId`,`accessToken`,`refreshToken`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EncryptedToken value) {
        stmt.bindString(1, value.getAccountId());
        stmt.bindString(2, value.getAccessToken());
        stmt.bindString(3, value.getRefreshToken());
      }
    };
    this.deletionAdapterOfEncryptedToken = new EntityDeletionOrUpdateAdapter<EncryptedToken>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `encrypted_token` WHERE `accountId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EncryptedToken value) {
        stmt.bindString(1, value.getAccountId());
      }
    };
    this.updateAdapterOfEncryptedToken = new EntityDeletionOrUpdateAdapter<EncryptedToken>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `encrypted_token` SET `accountId` = ?,`accessToken` = ?,`refreshToken` = ? WHERE `accountId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EncryptedToken value) {
        stmt.bindString(1, value.getAccountId());
        stmt.bindString(2, value.getAccessToken());
        stmt.bindString(3, value.getRefreshToken());
        // Parameter 4 fills the WHERE clause with the same accountId bound at parameter 1, so the
        // key is rewritten unchanged.
        stmt.bindString(4, value.getAccountId());
      }
    };
    // The ? is filled anew on each call, after acquire hands out the shared compiled statement.
    this.preparedStmtOfDeleteForId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM encrypted_token WHERE accountId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteForId(final String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteForId.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; the outer finally still returns the statement
    // if the delete throws.
    _stmt.bindString(_argIndex, id);
    try {
      this.__db.beginTransaction();
      try {
        // The result is the number of rows removed, which is 0 when no token has that accountId.
        final int _result = _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.preparedStmtOfDeleteForId.release(_stmt);
    }
  }

  @Override
  public EncryptedToken token() {
    // The WHERE condition reads isCurrentAccount from the joined account_states row. A token with
    // no matching state row gets NULL there, and NULL = 1 is not true, so such tokens never match.
    // There is no ORDER BY, so if several accounts are flagged current, the query does not decide
    // which row comes first.
    final String _sql = "\n"
        + "        SELECT token.accountId, token.accessToken, token.refreshToken FROM encrypted_token token\n"
        + "        LEFT JOIN account_states state on token.accountId = state.accountId\n"
        + "        WHERE isCurrentAccount = 1\n"
        + "        ";
    // The query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EncryptedToken _result;
      // Only the first row is read, and its columns are taken by position in SELECT order: 0 is
      // accountId, 1 is accessToken and 2 is refreshToken.
      if(_cursor.moveToFirst()) {
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(0);
        final String _tmpAccessToken;
        _tmpAccessToken = _cursor.getString(1);
        final String _tmpRefreshToken;
        _tmpRefreshToken = _cursor.getString(2);
        _result = new EncryptedToken(_tmpAccountId,_tmpAccessToken,_tmpRefreshToken);
      } else {
        // The method returns null when no token belongs to an account flagged current.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query statement is used once, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public void delete(final EncryptedToken... obj) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each element is deleted by its accountId inside one transaction, so a failure undoes every
      // delete in the batch.
      this.deletionAdapterOfEncryptedToken.handleMultiple(obj);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final EncryptedToken obj) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.insertionAdapterOfEncryptedToken.insert(obj);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final EncryptedToken... obj) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // The result is the total number of rows changed; an array of tokens whose accountIds are
      // not stored returns 0.
      _total +=this.updateAdapterOfEncryptedToken.handleMultiple(obj);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final EncryptedToken... obj) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.insertionAdapterOfEncryptedToken.insert(obj);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final EncryptedToken obj) {
    this.__db.assertNotSuspendingTransaction();
    int _total = 0;
    this.__db.beginTransaction();
    try {
      // Returns 1 when a row with that accountId exists and 0 otherwise, with no insert in that
      // case.
      _total +=this.updateAdapterOfEncryptedToken.handle(obj);
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends EncryptedToken> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.insertionAdapterOfEncryptedToken.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
