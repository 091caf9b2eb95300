/*
 * Stores and reads user reports in the `user_reports` table, where a row is matched by its
 * reportId and userId pair. The constructor builds three statement adapters, for
 * insert-or-replace, delete and update. Each write method runs one of them inside its own database
 * transaction. The read methods run blocking queries and map each cursor row by hand. `reportedAt`
 * passes through `DateTimeConverter`, which turns a `DateTime` into a stored string and back. One
 * query joins `users` to build `UserReport` view rows that carry the reporter's photo id, display
 * name and initials.
 */
package com.welleno.android.core.data.local.dao;

import app.reports4.UserReportEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.ui.reports.UserReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserReportDao_Impl extends UserReportDao {
  /**
   * Shared by all three adapters and by every query below; all reads and writes go through this
   * one database.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose key conflicts with an existing row
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<UserReportEntity> __insertionAdapterOfUserReportEntity;

  /**
   * Deletes match on both reportId and userId, so an entity removes only the row with exactly that
   * pair.
   */
  private final EntityDeletionOrUpdateAdapter<UserReportEntity> __deletionAdapterOfUserReportEntity;

  /**
   * Uses UPDATE OR ABORT, so a constraint violation stops the statement; the caller's transaction
   * is then rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<UserReportEntity> __updateAdapterOfUserReportEntity;

  public UserReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserReportEntity = new EntityInsertionAdapter<UserReportEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_reports` (`reportId`,`userId`,`reportReason`,`description`,`reportedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserReportEntity value) {
        // The two key columns are bound without a null check, unlike the three optional columns
        // below, so an entity is expected to carry both keys.
        stmt.bindString(1, value.getReportId());
        stmt.bindString(2, value.getUserId());
        if (value.getReportReason() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReportReason());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        // `reportedAt` is stored in the string form the converter returns; a null result is stored
        // as SQL NULL.
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getReportedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUserReportEntity = new EntityDeletionOrUpdateAdapter<UserReportEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `user_reports` WHERE `reportId` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserReportEntity value) {
        stmt.bindString(1, value.getReportId());
        stmt.bindString(2, value.getUserId());
      }
    };
    this.__updateAdapterOfUserReportEntity = new EntityDeletionOrUpdateAdapter<UserReportEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 5 take the new values and 6 to 7 select the row. Both come from the
        // same entity, so the update rewrites the row whose key equals the entity's own key.
        return "UPDATE OR ABORT `user_reports` SET `reportId` = ?,`userId` = ?,`reportReason` = ?,`description` = ?,`reportedAt` = ? WHERE `reportId` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserReportEntity value) {
        stmt.bindString(1, value.getReportId());
        stmt.bindString(2, value.getUserId());
        if (value.getReportReason() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReportReason());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getReportedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Reuses the entity's own keys for the WHERE clause.
        stmt.bindString(6, value.getReportId());
        stmt.bindString(7, value.getUserId());
      }
    };
  }

  /**
   * Returns an empty list because no converter class needs registering for this DAO;
   * `DateTimeConverter` is called directly through its INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UserReportEntity... userReportEntities) {
    // Stops this blocking write from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // a batch of entities is written all or none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserReportEntity.insert(userReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UserReportEntity userReportEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserReportEntity.insert(userReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends UserReportEntity> userReportEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserReportEntity.insert(userReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserReportEntity... userReportEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity. An entity with no matching row changes
      // nothing and raises no error.
      __deletionAdapterOfUserReportEntity.handleMultiple(userReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserReportEntity... userReportEntities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows changed. For example, three entities of which two exist in
      // the table give 2.
      _total +=__updateAdapterOfUserReportEntity.handleMultiple(userReportEntities);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, so the finally block closes the transaction before
      // the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UserReportEntity userReportEntities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rows changed for this one entity, or 0 when no row has its key pair.
      _total +=__updateAdapterOfUserReportEntity.handle(userReportEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserReportEntity> getUserReportsBlocking() {
    final String _sql = "\n"
            + "        SELECT * FROM user_reports\n"
            + "    ";
    // Takes a pooled query object with no arguments; the finally block below gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // `SELECT *` gives no fixed column order, so each index is looked up by name once before the
      // loop. A missing column throws instead of reading the wrong field.
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReportReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReason");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfReportedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedAt");
      // Sizes the list to the row count so it does not grow while the rows are added.
      final List<UserReportEntity> _result = new ArrayList<UserReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserReportEntity _item;
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpReportReason;
        if (_cursor.isNull(_cursorIndexOfReportReason)) {
          _tmpReportReason = null;
        } else {
          _tmpReportReason = _cursor.getString(_cursorIndexOfReportReason);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final DateTime _tmpReportedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfReportedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfReportedAt);
        }
        // A NULL column reaches the converter as null, and whatever it returns, null included, is
        // stored on the entity as is.
        _tmpReportedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        _item = new UserReportEntity(_tmpReportId,_tmpUserId,_tmpReportReason,_tmpDescription,_tmpReportedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserReport> getUserReportsBlocking(final String reportId) {
    // The inner JOIN drops reports whose userId has no row in `users`. Results are ordered newest
    // first by `reportedAt`.
    final String _sql = "\n"
            + "        SELECT\n"
            + "        user_reports.reportId,\n"
            + "        user_reports.userId,\n"
            + "        user.profilePhotoId as userProfilePhotoId,\n"
            + "        user.displayName as userDisplayName,\n"
            + "        user.initials as userInitials,\n"
            + "        user_reports.reportReason,\n"
            + "        user_reports.description,\n"
            + "        user_reports.reportedAt\n"
            + "        FROM user_reports \n"
            + "        JOIN users user ON user_reports.userId = user.id\n"
            + "        WHERE reportId = ? \n"
            + "        ORDER BY reportedAt DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reportId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UserReport> _result = new ArrayList<UserReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserReport _item;
        final String _tmpReportId;
        // Columns are read by position 0 to 7, following the order of the SELECT list. Reordering
        // that list without changing these indexes would swap fields.
        _tmpReportId = _cursor.getString(0);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(1);
        final String _tmpUserProfilePhotoId;
        if (_cursor.isNull(2)) {
          _tmpUserProfilePhotoId = null;
        } else {
          _tmpUserProfilePhotoId = _cursor.getString(2);
        }
        final String _tmpUserDisplayName;
        if (_cursor.isNull(3)) {
          _tmpUserDisplayName = null;
        } else {
          _tmpUserDisplayName = _cursor.getString(3);
        }
        final String _tmpUserInitials;
        if (_cursor.isNull(4)) {
          _tmpUserInitials = null;
        } else {
          _tmpUserInitials = _cursor.getString(4);
        }
        final String _tmpReportReason;
        if (_cursor.isNull(5)) {
          _tmpReportReason = null;
        } else {
          _tmpReportReason = _cursor.getString(5);
        }
        final String _tmpDescription;
        if (_cursor.isNull(6)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(6);
        }
        final DateTime _tmpReportedAt;
        final String _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(7);
        }
        // Unlike the entity query, this one needs a `reportedAt`. A NULL column, or a null from
        // the converter, throws IllegalStateException and the whole list is lost, though the
        // finally block still closes the cursor.
        final DateTime _tmp_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.");
        } else {
          _tmpReportedAt = _tmp_1;
        }
        _item = new UserReport(_tmpReportId,_tmpUserId,_tmpUserProfilePhotoId,_tmpUserDisplayName,_tmpUserInitials,_tmpReportReason,_tmpDescription,_tmpReportedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> unknownUsers() {
    // Returns one userId per report row whose user is not among `users` with isDirty = 1. There is
    // no DISTINCT, so a user with three such reports appears three times.
    final String _sql = "\n"
            + "        SELECT userId FROM user_reports WHERE userId NOT IN (SELECT id FROM users WHERE isDirty = 1)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is read without a null check.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
