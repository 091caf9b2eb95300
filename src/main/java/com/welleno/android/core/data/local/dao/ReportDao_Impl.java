/*
 * Stores and reads rows of the reports table through Room, using SQL statements built once in the
 * constructor and reused by the write methods. Writes turn a ReportEntity into columns: the
 * resolution enum becomes its name, resolvedAt becomes a string through DateTimeConverter, and
 * booleans become 1 or 0. The three Flowable queries turn columns back into Report objects the
 * same way. Refreshes rely on the isDirty flag: the mark methods set it on all rows, on resolved
 * rows or on unresolved rows, and getDirtyIds lists the flagged ids. deleteDirty then removes
 * every row still flagged, so a row rewritten in between with isDirty false survives. Each write
 * runs inside its own database transaction.
 */
package com.welleno.android.core.data.local.dao;

import app.reports4.ReportEntity;
import app.reports4.ReportResolution;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.ui.reports.Report;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract ReportDao methods with hand-bound SQL; an instance holds one set of
 * prepared statements tied to the database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDao_Impl extends ReportDao {
  // Database that every statement and query runs against; it also owns the transaction each write
  // opens.
  private final RoomDatabase __db;

  // Writes all six columns; see the OR REPLACE note below for conflicts.
  private final EntityInsertionAdapter<ReportEntity> __insertionAdapterOfReportEntity;

  // Deletes by reportId only; the entity's other fields play no part.
  private final EntityDeletionOrUpdateAdapter<ReportEntity> __deletionAdapterOfReportEntity;

  private final EntityDeletionOrUpdateAdapter<ReportEntity> __updateAdapterOfReportEntity;

  // These shared statements are compiled once and handed out by acquire; each caller must release
  // its statement after use so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkActionedDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkActionableDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportEntity = new EntityInsertionAdapter<ReportEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with the new one is removed and this one written,
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `reports` (`reportId`,`resolution`,`resolvedAt`,`resolvedUserId`,`isDirty`,`isLoading`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReportEntity value) {
        // bindString is called without a null check, so reportId must be non-null here.
        stmt.bindString(1, value.getReportId());
        if (value.getResolution() == null) {
          stmt.bindNull(2);
        } else {
          // Resolution is stored as the enum name, so Closed is written as the text "Closed".
          final String _tmp = __ReportResolution_enumToString(value.getResolution());
          stmt.bindString(2, _tmp);
        }
        // A null result from the converter is stored as SQL NULL.
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getResolvedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getResolvedUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResolvedUserId());
        }
        // Booleans are stored as integers, true as 1 and false as 0, which is what the isDirty = 1
        // tests below match.
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isLoading() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
      }
    };
    this.__deletionAdapterOfReportEntity = new EntityDeletionOrUpdateAdapter<ReportEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `reports` WHERE `reportId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReportEntity value) {
        stmt.bindString(1, value.getReportId());
      }
    };
    this.__updateAdapterOfReportEntity = new EntityDeletionOrUpdateAdapter<ReportEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw; the enclosing transaction is then never
        // marked successful and rolls back.
        return "UPDATE OR ABORT `reports` SET `reportId` = ?,`resolution` = ?,`resolvedAt` = ?,`resolvedUserId` = ?,`isDirty` = ?,`isLoading` = ? WHERE `reportId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReportEntity value) {
        // Parameters 1 to 6 mirror the insert binding; parameter 7 repeats reportId for the WHERE
        // clause, so an entity whose id has no row changes nothing.
        stmt.bindString(1, value.getReportId());
        if (value.getResolution() == null) {
          stmt.bindNull(2);
        } else {
          final String _tmp = __ReportResolution_enumToString(value.getResolution());
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getResolvedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getResolvedUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResolvedUserId());
        }
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.isLoading() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindString(7, value.getReportId());
      }
    };
    // Deletes one row by id; its single parameter is bound on each call in delete(String).
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n        DELETE FROM reports WHERE reportId = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in reports is flagged.
        final String _query = "\n        UPDATE reports SET isDirty = 1\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkActionedDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags only resolved rows, the same set getActionedReports returns.
        final String _query = "\n        UPDATE reports SET isDirty = 1 WHERE resolvedAt IS NOT NULL\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkActionableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags only unresolved rows, the same set getActionableReports returns.
        final String _query = "\n        UPDATE reports SET isDirty = 1 WHERE resolvedAt IS NULL\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every flagged row whatever its resolution, so after markActionableDirty it also
        // deletes resolved rows flagged earlier and not yet rewritten.
        final String _query = "\n        DELETE FROM reports WHERE isDirty = 1\n    ";
        return _query;
      }
    };
  }

  // Turns the enum into the text kept in the resolution column; callers test for null first, and
  // any constant other than Closed or Deleted throws IllegalArgumentException.
  private String __ReportResolution_enumToString(ReportResolution _value) {
    switch (_value) {
      case Closed: return "Closed";
      case Deleted: return "Deleted";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above, used on read; matching is case-sensitive, so a stored "closed"
  // throws IllegalArgumentException out of the query that read it.
  private ReportResolution __ReportResolution_stringToEnum(String _value) {
    switch (_value) {
      case "Closed": return ReportResolution.Closed
      ;
      case "Deleted": return ReportResolution.Deleted
      ;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Empty because dates are converted by calling DateTimeConverter directly, not through a
  // converter instance supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteDirty() {
    // Room check that the caller is not inside a suspending transaction; every blocking method
    // here starts with it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      // The statement is acquired before the transaction and released in the outer finally, so it
      // goes back to the shared slot even if the delete or the commit throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Report>> getActionableReports() {
    // The LEFT JOIN keeps reports with no user_reports rows, whose lastReportedAt is then NULL,
    // and the MAX subquery pairs each report only with its latest report time; two rows tied at
    // that time give the report twice. Rows with isLoading 0 come first, then newest
    // lastReportedAt, with NULLs last because SQLite sorts NULL lowest.
    final String _sql = "\n    SELECT report.reportId,\n    resolution,\n    resolvedAt,\n    resolvedUserId,\n    reportedAt                 AS lastReportedAt\n    FROM reports report\n        \n        LEFT JOIN user_reports ur ON report.reportId = ur.reportId AND reportedAt = (SELECT MAX(ur.reportedAt) FROM user_reports ur WHERE ur.reportId = report.reportId)\n        \n    WHERE report.resolvedAt IS NULL\n    ORDER BY report.isLoading ASC, lastReportedAt DESC\n    ";
    // Takes no bind arguments; the statement lives as long as the Flowable and is released in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable and emits a fresh list whenever reports or user_reports change; false
    // means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"reports","user_reports"}, new Callable<List<Report>>() {
      @Override
      public List<Report> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count; no rows give an empty list, not null.
          final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Report _item;
            // Cursor indexes follow the SELECT order: 0 reportId, 1 resolution, 2 resolvedAt, 3
            // resolvedUserId, 4 lastReportedAt.
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(0);
            final ReportResolution _tmpResolution;
            if (_cursor.isNull(1)) {
              _tmpResolution = null;
            } else {
              _tmpResolution = __ReportResolution_stringToEnum(_cursor.getString(1));
            }
            final DateTime _tmpResolvedAt;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            // The WHERE clause keeps only NULL resolvedAt rows, so the converter always receives
            // null here.
            _tmpResolvedAt = DateTimeConverter.fromTimestamp(_tmp);
            final DateTime _tmpLastReportedAt;
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _tmpLastReportedAt = DateTimeConverter.fromTimestamp(_tmp_1);
            // The fourth to sixth Report arguments are null because this query joins no user data.
            _item = new Report(_tmpReportId,_tmpResolution,_tmpResolvedAt,null,null,null,_tmpLastReportedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, since every re-run of
        // the Flowable reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Report>> getActionedReports() {
    // Like the actionable query but limited to resolved rows and joined to users on resolvedUserId
    // for a photo id and display name, both NULL when resolvedUserId is NULL or matches no user.
    // Rows with isLoading 1 come first, then the most recent resolvedAt.
    final String _sql = "\n                \n        SELECT report.reportId,\n        resolution,\n        resolvedAt,\n        resolvedUserId,\n        reportedAt                 AS lastReportedAt,\n        users.profilePhotoId       AS resolvedProfilePhotoId,\n        users.displayName          AS resolvedDisplayName\n        \n    FROM reports report\n         \n        LEFT JOIN user_reports ur ON report.reportId = ur.reportId AND reportedAt = (SELECT MAX(ur.reportedAt) FROM user_reports ur WHERE ur.reportId = report.reportId)\n        \n         LEFT JOIN users ON users.id = resolvedUserId\n    WHERE resolvedAt IS NOT NULL\n    ORDER BY report.isLoading DESC, resolvedAt DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Also watches users, so a changed display name or photo re-emits the list.
    return RxRoom.createFlowable(__db, false, new String[]{"reports","user_reports","users"}, new Callable<List<Report>>() {
      @Override
      public List<Report> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Report> _result = new ArrayList<Report>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Report _item;
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(0);
            final ReportResolution _tmpResolution;
            if (_cursor.isNull(1)) {
              _tmpResolution = null;
            } else {
              _tmpResolution = __ReportResolution_stringToEnum(_cursor.getString(1));
            }
            final DateTime _tmpResolvedAt;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpResolvedAt = DateTimeConverter.fromTimestamp(_tmp);
            final DateTime _tmpLastReportedAt;
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _tmpLastReportedAt = DateTimeConverter.fromTimestamp(_tmp_1);
            // Columns 5 and 6 come from the users join and may be NULL even when the report
            // columns are set.
            final String _tmpResolvedProfilePhotoId;
            if (_cursor.isNull(5)) {
              _tmpResolvedProfilePhotoId = null;
            } else {
              _tmpResolvedProfilePhotoId = _cursor.getString(5);
            }
            final String _tmpResolvedDisplayName;
            if (_cursor.isNull(6)) {
              _tmpResolvedDisplayName = null;
            } else {
              _tmpResolvedDisplayName = _cursor.getString(6);
            }
            // The display name is passed before the photo id, the reverse of their column order.
            _item = new Report(_tmpReportId,_tmpResolution,_tmpResolvedAt,_tmpResolvedDisplayName,_tmpResolvedProfilePhotoId,null,_tmpLastReportedAt);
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

  @Override
  public List<String> getDirtyIds() {
    // Synchronous, unlike the Flowable queries: it runs on the calling thread and returns a
    // one-time snapshot.
    final String _sql = "\n        SELECT reportId FROM reports WHERE isDirty = 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes because no later re-run needs this statement.
      _statement.release();
    }
  }

  @Override
  public Flowable<Report> getReport(final String reportId) {
    final String _sql = "\n                \n        SELECT report.reportId,\n        resolution,\n        resolvedAt,\n        resolvedUserId,\n        reportedAt                 AS lastReportedAt,\n        users.profilePhotoId       AS resolvedProfilePhotoId,\n        users.displayName          AS resolvedDisplayName\n        \n    FROM reports report\n         \n        LEFT JOIN user_reports ur ON report.reportId = ur.reportId AND reportedAt = (SELECT MAX(ur.reportedAt) FROM user_reports ur WHERE ur.reportId = report.reportId)\n        \n         LEFT JOIN users ON users.id = resolvedUserId\n    WHERE report.reportId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once here, so every re-run of the Flowable reads the same report; it must be
    // non-null for bindString.
    _statement.bindString(1, reportId);
    return RxRoom.createFlowable(__db, false, new String[]{"reports","user_reports","users"}, new Callable<Report>() {
      @Override
      public Report call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Report _result;
          // Only the first row is read, so a duplicate from a tied latest report time is ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(0);
            final ReportResolution _tmpResolution;
            if (_cursor.isNull(1)) {
              _tmpResolution = null;
            } else {
              _tmpResolution = __ReportResolution_stringToEnum(_cursor.getString(1));
            }
            final DateTime _tmpResolvedAt;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpResolvedAt = DateTimeConverter.fromTimestamp(_tmp);
            final DateTime _tmpLastReportedAt;
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _tmpLastReportedAt = DateTimeConverter.fromTimestamp(_tmp_1);
            final String _tmpResolvedProfilePhotoId;
            if (_cursor.isNull(5)) {
              _tmpResolvedProfilePhotoId = null;
            } else {
              _tmpResolvedProfilePhotoId = _cursor.getString(5);
            }
            final String _tmpResolvedDisplayName;
            if (_cursor.isNull(6)) {
              _tmpResolvedDisplayName = null;
            } else {
              _tmpResolvedDisplayName = _cursor.getString(6);
            }
            _result = new Report(_tmpReportId,_tmpResolution,_tmpResolvedAt,_tmpResolvedDisplayName,_tmpResolvedProfilePhotoId,null,_tmpLastReportedAt);
          } else {
            // With no matching row the callable returns null, and RxRoom emits nothing for that
            // run instead of passing null on.
            _result = null;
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

  // Same acquire, transaction and release steps as deleteDirty; the number of rows flagged is not
  // returned.
  @Override
  public void markActionableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkActionableDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkActionableDirty.release(_stmt);
    }
  }

  @Override
  public void markActionedDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkActionedDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkActionedDirty.release(_stmt);
    }
  }

  // Flags all rows, so a later deleteDirty removes every report not rewritten with isDirty false
  // in the meantime.
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public void delete(final ReportEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; ids with no row are skipped, and a throw
      // rolls back the whole batch.
      __deletionAdapterOfReportEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReportEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ReportEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Adds up the per-entity row counts; three entities of which one has no matching row give 2.
      _total += __updateAdapterOfReportEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id alone, unlike delete(ReportEntity...), and reports no count.
  @Override
  public void delete(final String reportId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, reportId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(final ReportEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so if one insert throws, none of them commit.
      __insertionAdapterOfReportEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ReportEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the number of rows the UPDATE changed, 0 when no row has the entity's reportId.
      _total += __updateAdapterOfReportEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ReportEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs form but takes a list; an empty list commits an empty transaction.
      __insertionAdapterOfReportEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
