/*
 * Stores SurveyEntity rows in the surveys table with Room and reads them back as SurveyItem
 * values. The constructor builds insert-or-replace, delete-by-id and update-by-id adapters plus
 * five shared statements for bulk and per-id updates. Each write asserts that no suspending
 * transaction is open, runs in its own transaction, and returns any shared statement to its pool
 * in a finally block. markDirty and deleteDirty work as a pair: one flags every clean row, the
 * other removes whatever is still flagged, and an insert in between writes the entity's own
 * isDirty value. The question list passes through one QuestionListConverter on every write and
 * read. Reads are Flowables that re-query on any change to surveys, plus one blocking query.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.ui.tasks.SurveyItem;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.welleno.android.core.data.local.convertor.QuestionListConverter;

import survey.Question;
import survey.SurveyEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `surveys` table. Reads return SurveyItem rows built from the same columns.
 * Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveysDao_Impl extends SurveysDao {
  // Every adapter, shared statement and query in this DAO runs against this database, and every
  // transaction is opened on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SurveyEntity> __insertionAdapterOfSurveyEntity;

  private final EntityDeletionOrUpdateAdapter<SurveyEntity> __deletionAdapterOfSurveyEntity;

  private final EntityDeletionOrUpdateAdapter<SurveyEntity> __updateAdapterOfSurveyEntity;

  // One converter instance is shared by both write adapters and every read mapping, turning the
  // question list to and from the text stored in the questions column.
  private final QuestionListConverter __questionListConverter = new QuestionListConverter();

  // Each shared statement is compiled once and reused; each acquire must be paired with a release,
  // and each caller below does this in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkRespondedAt;

  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  public SurveysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyEntity = new EntityInsertionAdapter<SurveyEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row with the same id, so writing a survey again replaces every
        // column, including isRead and respondedAt, with the entity's current values.
        return "INSERT OR REPLACE INTO `surveys` (`id`,`title`,`createdAt`,`updatedAt`,`closeAt`,`respondedAt`,`questions`,`isDirty`,`isLoading`,`version`,`userId`,`isRead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
        // The id is bound with no null check, unlike the nullable columns after it, so the entity
        // must carry a non-null id.
        stmt.bindString(1, value.getId());
        // For nullable text columns, a null getter result binds SQL NULL, so a missing title is
        // stored as NULL rather than as text.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getCloseAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCloseAt());
        }
        if (value.getRespondedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRespondedAt());
        }
        // The converter's output is stored as text, and a null result is stored as NULL.
        final String _tmp = __questionListConverter.convertRecipientListToString(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // isDirty and isLoading are stored as 1 or 0.
        final int _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isLoading() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // version is a nullable Integer, so null stays NULL instead of becoming 0.
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVersion());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        // isRead is stored as 1 or 0, the same as the other flags.
        stmt.bindLong(12, value.isRead() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfSurveyEntity = new EntityDeletionOrUpdateAdapter<SurveyEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `surveys` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfSurveyEntity = new EntityDeletionOrUpdateAdapter<SurveyEntity>(__db) {
      @Override
      protected String createQuery() {
        // SET rewrites all twelve columns, and the thirteenth parameter in WHERE selects the row
        // by its id.
        return "UPDATE OR ABORT `surveys` SET `id` = ?,`title` = ?,`createdAt` = ?,`updatedAt` = ?,`closeAt` = ?,`respondedAt` = ?,`questions` = ?,`isDirty` = ?,`isLoading` = ?,`version` = ?,`userId` = ?,`isRead` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SurveyEntity value) {
        stmt.bindString(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getCloseAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCloseAt());
        }
        if (value.getRespondedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRespondedAt());
        }
        final String _tmp = __questionListConverter.convertRecipientListToString(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final int _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2 = value.isLoading() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVersion());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        stmt.bindLong(12, value.isRead() ? 1 : 0);
        // This is the WHERE key. Because it is the same id as parameter 1, the row's key does not
        // change.
        stmt.bindString(13, value.getId());
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with isDirty = 0 are touched, so rows that are already flagged stay as they
        // are.
        final String _query = "UPDATE surveys SET isDirty = 1 WHERE isDirty = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row still flagged. For example, with three rows, markDirty flags all
        // three; if two are then re-inserted with isDirty false, deleteDirty removes one.
        final String _query = "DELETE FROM surveys WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches a single id, and an unknown id changes 0 rows.
        final String _query = "DELETE FROM surveys WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRespondedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order is respondedAt first and id second, which the binding in
        // markRespondedAt follows.
        final String _query = "UPDATE surveys SET respondedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement only sets isRead to 1; it cannot clear the flag.
        final String _query = "UPDATE surveys SET isRead = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // markDirty discards the count of changed rows.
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
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were deleted, which is 0 when nothing was flagged.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<SurveyItem> getSurvey(final String id) {
    final String _sql = "SELECT * FROM surveys WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. In SQL, "id = NULL" is never true, so the query matches no row.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    // Only the surveys table is observed, so any write to it reruns this query, including writes
    // to other rows.
    return RxRoom.createFlowable(__db, false, new String[]{"surveys"}, new Callable<SurveyItem>() {
      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is finalized, because every rerun
        // reuses it.
        _statement.release();
      }

      @Override
      public SurveyItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * also returns userId and isRead, but only these ten columns are looked up and
          // mapped into SurveyItem.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final SurveyItem _result;
          // Only the first row is mapped. When the id is missing, the result is null, which the
          // Flowable does not emit, so subscribers wait until the row exists.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpCloseAt;
            if (_cursor.isNull(_cursorIndexOfCloseAt)) {
              _tmpCloseAt = null;
            } else {
              _tmpCloseAt = _cursor.getString(_cursorIndexOfCloseAt);
            }
            final String _tmpRespondedAt;
            if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
              _tmpRespondedAt = null;
            } else {
              _tmpRespondedAt = _cursor.getString(_cursorIndexOfRespondedAt);
            }
            final List<Question> _tmpQuestions;
            final String _tmp;
            // A NULL column passes null into the converter rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuestions);
            }
            _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp);
            final boolean _tmpIsDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            // Any nonzero value reads as true.
            _tmpIsDirty = _tmp_1 != 0;
            final boolean _tmpIsLoading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_2 != 0;
            final Integer _tmpVersion;
            // A NULL version reads back as null rather than 0, so callers must handle a missing
            // version.
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            _result = new SurveyItem(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpUpdatedAt,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty,_tmpIsLoading,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public SurveyItem latestCleanSurveyBlocking() {
    // Only clean rows (isDirty = 0) qualify. Rows with isLoading 0 sort first, then the earliest
    // createdAt. For example, a loading row with createdAt "a" and a non-loading row with "b"
    // return the "b" row. createdAt is compared as text.
    final String _sql = "\n            SELECT *\n            FROM surveys\n            WHERE isDirty = 0\n            ORDER BY isLoading ASC, createdAt ASC\n            LIMIT 1\n            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This runs synchronously on the calling thread and, unlike the Flowable reads, is not rerun
    // on changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
      final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
      final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final SurveyItem _result;
      // Returns null when no clean row exists.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCloseAt;
        if (_cursor.isNull(_cursorIndexOfCloseAt)) {
          _tmpCloseAt = null;
        } else {
          _tmpCloseAt = _cursor.getString(_cursorIndexOfCloseAt);
        }
        final String _tmpRespondedAt;
        if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
          _tmpRespondedAt = null;
        } else {
          _tmpRespondedAt = _cursor.getString(_cursorIndexOfRespondedAt);
        }
        final List<Question> _tmpQuestions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfQuestions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfQuestions);
        }
        _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp);
        final boolean _tmpIsDirty;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_1 != 0;
        final boolean _tmpIsLoading;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading);
        _tmpIsLoading = _tmp_2 != 0;
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _result = new SurveyItem(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpUpdatedAt,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty,_tmpIsLoading,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released straight after its single run, together with the cursor, instead
      // of at finalization.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<SurveyItem>> getUnreadSurveys(final String userId) {
    // Only unread, not-loading rows for one user qualify. Because isLoading = 0 is filtered, the
    // first sort key is constant and the order is by createdAt as text.
    final String _sql = "\n        SELECT * FROM surveys \n        WHERE userId = ? \n        AND isRead = 0\n        AND isLoading = 0\n        ORDER BY isLoading ASC, createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL and matches no row, so an empty list is emitted.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"surveys"}, new Callable<List<SurveyItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<SurveyItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // The list is sized to the cursor's row count. An empty result is emitted as an empty
          // list, not null, unlike getSurvey.
          final List<SurveyItem> _result = new ArrayList<SurveyItem>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row in the query's order.
          while (_cursor.moveToNext()) {
            final SurveyItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpCloseAt;
            if (_cursor.isNull(_cursorIndexOfCloseAt)) {
              _tmpCloseAt = null;
            } else {
              _tmpCloseAt = _cursor.getString(_cursorIndexOfCloseAt);
            }
            final String _tmpRespondedAt;
            if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
              _tmpRespondedAt = null;
            } else {
              _tmpRespondedAt = _cursor.getString(_cursorIndexOfRespondedAt);
            }
            final List<Question> _tmpQuestions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuestions);
            }
            _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp);
            final boolean _tmpIsDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_1 != 0;
            final boolean _tmpIsLoading;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_2 != 0;
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            // Each item is built fresh per row, and rows keep their query order in the list.
            _item = new SurveyItem(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpUpdatedAt,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty,_tmpIsLoading,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<Integer> outstandingSurveysCount(final String userId) {
    // Uses the same filter as getUnreadSurveys, so at any moment the count equals the size of that
    // list for the same user.
    final String _sql = "\n        SELECT count(id) \n        FROM surveys \n        WHERE userId = ? \n        AND isRead = 0\n        AND isLoading = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"surveys"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row even when nothing matches, so for example no matching surveys
          // emit 0 and two emit 2.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id matches no row, so the method returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int markRespondedAt(final String id, final String respondedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRespondedAt.acquire();
    int _argIndex = 1;
    // A null respondedAt binds NULL and clears the column for the matched row.
    if (respondedAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, respondedAt);
    }
    _argIndex++;
    // The id fills the second parameter, the WHERE key.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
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
      __preparedStmtOfMarkRespondedAt.release(_stmt);
    }
  }

  @Override
  public int markRead(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    // The single parameter is bound directly at index 1.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    try {
      __db.beginTransaction();
      try {
        // The count includes rows that were already read, since WHERE filters only on id, and an
        // unknown id gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }


  @Override
  public void delete(final SurveyEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by id only, and its other fields are ignored.
      __deletionAdapterOfSurveyEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SurveyEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces any existing row with the same id, including its isDirty and isRead values.
      __insertionAdapterOfSurveyEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SurveyEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch runs in one transaction, so a failure rolls back every earlier insert from
      // the call.
      __insertionAdapterOfSurveyEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SurveyEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with the array overload, the list is written in a single transaction.
      __insertionAdapterOfSurveyEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SurveyEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rows changed, which is 0 if no row has the entity's id. OR ABORT makes a
      // constraint failure throw here.
      final int _result = __updateAdapterOfSurveyEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SurveyEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the row counts across all objects, so the total counts only
      // entities whose id matched.
      _total += __updateAdapterOfSurveyEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
