/*
 * Turns Acknowledgement objects into rows of feed_acknowledgements and back. The constructor
 * builds an insert adapter, a delete-by-id adapter, an update-by-id adapter and four fixed SQL
 * statements once. Each write method borrows one of these and runs it between beginTransaction and
 * endTransaction, so a failure rolls the whole call back. getAcknowledgements returns a Flowable
 * that reruns its query whenever the table changes, and it maps each cursor row through
 * DateTimeConverter and the 1/0 boolean encoding. markDirty sets isDirty to 1 and deleteDirty
 * removes the rows still at 1, so a row that insert rewrites in between with isDirty false
 * survives the delete.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.Acknowledgement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;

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

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `feed_acknowledgements` table: who acknowledged which feed event. The id is
 * assigned by SQLite when the entity carries none. Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AcknowledgementDao_Impl extends AcknowledgementDao {
  // The database that every adapter and statement is bound to; it also supplies the transaction
  // calls that the write methods use.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row whose id matches an existing one overwrites that row instead of
  // failing.
  private final EntityInsertionAdapter<Acknowledgement> __insertionAdapterOfAcknowledgement;

  private final EntityDeletionOrUpdateAdapter<Acknowledgement> __deletionAdapterOfAcknowledgement;

  private final EntityDeletionOrUpdateAdapter<Acknowledgement> __updateAdapterOfAcknowledgement;

  // Each SharedSQLiteStatement compiles its SQL once and hands out the same statement through
  // acquire and release, so repeated calls skip recompiling.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  // Statement for the markDirty overload that takes no argument; it touches every row.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty_1;

  public AcknowledgementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAcknowledgement = new EntityInsertionAdapter<Acknowledgement>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `feed_acknowledgements` (`id`,`userId`,`acknowledgedAt`,`eventId`,`isDirty`,`displayName`,`profilePhotoId`,`jobTitle`,`initials`,`companyName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 10 follow the column list in createQuery, so moving a column
      // there means moving its bind here too.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Acknowledgement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // userId is bound with no null check, so every Acknowledgement passed in must carry one.
        stmt.bindString(2, value.getUserId());
        // The timestamp goes through DateTimeConverter, and a null result is stored as NULL.
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getAcknowledgedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getEventId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventId());
        }
        // The Boolean isDirty becomes an integer: true is 1, false is 0 and null stays NULL.
        // deleteDirty matches only the 1.
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePhotoId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJobTitle());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInitials());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyName());
        }
      }
    };
    this.__deletionAdapterOfAcknowledgement = new EntityDeletionOrUpdateAdapter<Acknowledgement>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `feed_acknowledgements` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Acknowledgement value) {
        // With a null id the WHERE clause becomes id = NULL, which SQL never treats as true, so no
        // row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAcknowledgement = new EntityDeletionOrUpdateAdapter<Acknowledgement>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT fails the statement on a constraint clash. The id appears twice: once to
        // set it and once to find the row.
        return "UPDATE OR ABORT `feed_acknowledgements` SET `id` = ?,`userId` = ?,`acknowledgedAt` = ?,`eventId` = ?,`isDirty` = ?,`displayName` = ?,`profilePhotoId` = ?,`jobTitle` = ?,`initials` = ?,`companyName` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Acknowledgement value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindString(2, value.getUserId());
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getAcknowledgedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getEventId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventId());
        }
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePhotoId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJobTitle());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInitials());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompanyName());
        }
        // Parameter 11 is the WHERE id. A null id matches no row, so update returns 0 for such an
        // entity.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_acknowledgements";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows holding exactly 1 go; rows with 0 or NULL in isDirty stay.
        final String _query = "DELETE FROM feed_acknowledgements WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Limits the flag to one event's rows; a NULL argument matches none, because eventId =
        // NULL is never true.
        final String _query = "UPDATE feed_acknowledgements SET isDirty = 1 WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_acknowledgements SET isDirty = 1";
        return _query;
      }
    };
  }

  // Returns no classes, so no converter instance has to be supplied from outside:
  // DateTimeConverter is reached through its INSTANCE field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Throws if the caller is inside a Room suspending transaction; this method works blocking on
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Acknowledgement>> getAcknowledgements(final String query) {
    // Newest first: rows sort by the stored acknowledgedAt text. SQLite treats NULL as the
    // smallest value, so rows without a time come last.
    final String _sql = "SELECT * FROM feed_acknowledgements WHERE eventId = ? ORDER BY acknowledgedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null event id binds NULL, and eventId = NULL matches nothing, so the emitted list is
    // empty.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex++;
    // false runs the query outside a transaction. The table array tells Room which table's changes
    // make the Flowable query again.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_acknowledgements"}, new Callable<List<Acknowledgement>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Acknowledgement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws rather
          // than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAcknowledgedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledgedAt");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          // The list is sized to the row count, so it never grows while it fills.
          final List<Acknowledgement> _result = new ArrayList<Acknowledgement>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Acknowledgement _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpUserId;
            // userId has no NULL check, because the write side always binds a string there.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final DateTime _tmpAcknowledgedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAcknowledgedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAcknowledgedAt);
            }
            _tmpAcknowledgedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            // 0 reads back as false, any other integer as true, and NULL as null.
            _tmpIsDirty = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            // The argument order must match the Acknowledgement constructor; swapping two String
            // fields would still compile and mix their values.
            _item = new Acknowledgement(_tmpId,_tmpUserId,_tmpAcknowledgedAt,_tmpEventId,_tmpIsDirty,_tmpDisplayName,_tmpProfilePhotoId,_tmpJobTitle,_tmpInitials,_tmpCompanyName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement stays for the next one.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public void markDirty(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    _argIndex++;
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
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty_1.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty_1.release(_stmt);
    }
  }

  @Override
  public void delete(final Acknowledgement... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object runs the DELETE by id inside this one transaction; an id that is not in the
      // table removes nothing and raises no error.
      __deletionAdapterOfAcknowledgement.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Acknowledgement entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single insert opens a transaction, so a failure leaves the table as it was.
      __insertionAdapterOfAcknowledgement.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Acknowledgement... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in within one transaction: if one fails, none are kept.
      __insertionAdapterOfAcknowledgement.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Acknowledgement> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAcknowledgement.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Acknowledgement entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 if the id is absent.
      final int _result = __updateAdapterOfAcknowledgement.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Acknowledgement... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the changed rows over all objects; for three entities of which one is
      // not stored, it returns 2.
      _total += __updateAdapterOfAcknowledgement.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
