/*
 * Reads and writes per-type social action totals in the social_actions table through Room, and
 * answers whether the user counts as both consecutively and socially active. The constructor
 * builds the insert, delete and update adapters once, each binding the social action type through
 * the shared converter field. The write methods run those adapters inside a database transaction
 * that commits only if no exception escapes. The activity check builds its SQL at call time
 * because the week and year lists vary in length, while the single-row lookup uses a fixed
 * statement. Both reads query on the caller's thread and free the pooled statement when done.
 */
package com.welleno.android.core.data.local.dao;

import app.social.SocialActionEntity;
import app.social.SocialActionType;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welleno.android.core.data.local.convertor.SocialActionConverter;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SocialActionDao_Impl extends SocialActionDao {
  /**
   * Database that the adapters and queries run against; every method uses it for transactions or
   * cursor queries.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by all three insert overloads.
   */
  private final EntityInsertionAdapter<SocialActionEntity> __insertionAdapterOfSocialActionEntity;

  /**
   * Maps between SocialActionType and the integer stored in the socialActionType column; shared by
   * the three adapters and the single-row read.
   */
  private final SocialActionConverter __socialActionConverter = new SocialActionConverter();

  /**
   * Deletes by socialActionType alone, so only the type of each passed entity matters, not its
   * count.
   */
  private final EntityDeletionOrUpdateAdapter<SocialActionEntity> __deletionAdapterOfSocialActionEntity;

  private final EntityDeletionOrUpdateAdapter<SocialActionEntity> __updateAdapterOfSocialActionEntity;

  public SocialActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialActionEntity = new EntityInsertionAdapter<SocialActionEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means an entity that clashes with a stored row on a unique key overwrites
        // that row instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `social_actions` (`totalCount`,`socialActionType`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SocialActionEntity value) {
        statement.bindLong(1, value.getTotalCount());
        // Parameter order must match the column list above: totalCount at index 1, converted type
        // at index 2.
        statement.bindLong(2, __socialActionConverter.socialActionToString(value.getSocialActionType()));
      }
    };
    this.__deletionAdapterOfSocialActionEntity = new EntityDeletionOrUpdateAdapter<SocialActionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `social_actions` WHERE `socialActionType` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SocialActionEntity value) {
        statement.bindLong(1, __socialActionConverter.socialActionToString(value.getSocialActionType()));
      }
    };
    this.__updateAdapterOfSocialActionEntity = new EntityDeletionOrUpdateAdapter<SocialActionEntity>(__db) {
      @Override
      protected String createQuery() {
        // The type is bound both as the new value and as the WHERE key, so an update can change
        // totalCount but cannot move a row to another type; OR ABORT makes a constraint violation
        // fail the statement with an error.
        return "UPDATE OR ABORT `social_actions` SET `totalCount` = ?,`socialActionType` = ? WHERE `socialActionType` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SocialActionEntity value) {
        statement.bindLong(1, value.getTotalCount());
        statement.bindLong(2, __socialActionConverter.socialActionToString(value.getSocialActionType()));
        statement.bindLong(3, __socialActionConverter.socialActionToString(value.getSocialActionType()));
      }
    };
  }

  /**
   * The database builder has to supply no converter instances for this DAO; the converter used
   * here is created directly in its field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SocialActionEntity socialAction) {
    // Room's check that this blocking call is not being made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialActionEntity.insert(socialAction);
      // Reached only if the adapter did not throw; endTransaction in finally then commits, and
      // without this call it rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SocialActionEntity... socialAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted inside one transaction, so if any insert fails, none of the
      // batch is kept.
      __insertionAdapterOfSocialActionEntity.insert(socialAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SocialActionEntity> socialAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialActionEntity.insert(socialAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SocialActionEntity socialAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 0 when no row has this type, 1 when one does.
      final int _result = __updateAdapterOfSocialActionEntity.handle(socialAction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SocialActionEntity... socialActions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the changed-row counts, e.g. three entities of which only two types
      // are stored returns 2; all updates commit or roll back together.
      final int _result = __updateAdapterOfSocialActionEntity.handleMultiple(socialActions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SocialActionEntity... socialAction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded; passing a type that has no row is not an error.
      __deletionAdapterOfSocialActionEntity.handleMultiple(socialAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean hasBeenActiveInPastFourWeeks(final List<Integer> weekOfYears,
      final List<Integer> years) {
    // The SQL is assembled at call time because each IN list needs one placeholder per list
    // element.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The two subqueries are joined with a comma, producing a row whose column is 1 only when both
    // flags are 1.
    _stringBuilder.append("SELECT isConsecutivelyActive > 0 AND isSociallyActive > 0 as isSociallyConsecutivelyActive");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                FROM (");
    _stringBuilder.append("\n");
    // An aggregate without GROUP BY yields one row, so this subquery gives 1 only when exactly
    // four sessions rows match, not three and not five.
    _stringBuilder.append("                                         SELECT CASE WHEN COUNT(*) == 4 THEN 1 ELSE 0 END AS isConsecutivelyActive");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                         FROM sessions");
    _stringBuilder.append("\n");
    // A sessions row matches when its year is any listed year and its weekOfYear is any listed
    // week, checked independently, and its totalCount is at least 20; an empty list gives IN (),
    // which SQLite accepts as matching nothing, so the result is false.
    _stringBuilder.append("                                         WHERE year IN (");
    final int _inputSize = years.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                           AND weekOfYear IN (");
    final int _inputSize_1 = weekOfYears.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                           AND totalCount >= 20),");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                     (");
    _stringBuilder.append("\n");
    // Gives 1 if any social_actions row meets the threshold for its type: type 0 needs 2, types 1
    // and 3 need 20, type 2 needs 40; e.g. a type 2 row with 39 does not count.
    _stringBuilder.append("                                         SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS isSociallyActive");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                         FROM social_actions");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                         WHERE (socialActionType = 0 AND totalCount >= 2)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                            OR (socialActionType = 1 AND totalCount >= 20)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                            OR (socialActionType = 2 AND totalCount >= 40)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                            OR (socialActionType = 3 AND totalCount >= 20)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                     )");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                     ");
    final String _sql = _stringBuilder.toString();
    // Arguments are ordered years first, then weeks; with 1 year and 4 weeks this is 5 arguments,
    // the year at index 1 and the weeks at 2 to 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : years) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Moves to the first week placeholder, which follows all year placeholders; this must match
    // the order in which the IN lists appear in the SQL.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : weekOfYears) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With both subqueries always returning a row the cursor normally holds one row; the else
      // branch covers an empty result.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        return _tmp != 0;
      } else {
        return false;
      }
    } finally {
      // Closing the cursor and then releasing returns the pooled statement for reuse; both happen
      // even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SocialActionEntity getSocialActionBlocking(final int actionType) {
    // Returns the row for one type, or null when none is stored; the converter turns the stored
    // integer back into a SocialActionType.
    final String _sql = "SELECT * FROM social_actions WHERE socialActionType == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, actionType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column throws rather than reading the wrong
      // field.
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfSocialActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "socialActionType");
      final SocialActionEntity _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final SocialActionType _tmpSocialActionType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSocialActionType);
        _tmpSocialActionType = __socialActionConverter.stringToSocialActionType(_tmp);
        _result = new SocialActionEntity(_tmpTotalCount,_tmpSocialActionType);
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
