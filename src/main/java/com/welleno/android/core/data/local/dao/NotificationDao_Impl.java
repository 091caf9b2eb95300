/*
 * Maps NotificationEvent objects to and from rows of the notifications table in a Room database,
 * flattening the nested LightweightCreator into twelve creatorMetadata_ columns that sit beside
 * the event's own seven columns. Writes go through three entity adapters (insert-or-replace,
 * delete by id, update by id) or five shared prepared statements, and each write asserts it is not
 * inside a suspending transaction and then runs inside its own transaction. Reads turn cursor
 * columns back into objects: getNotifications returns a Flowable that reruns its query whenever
 * the notifications table changes, while getNotificationBlocking and getLatestPositionDate run
 * once on the calling thread. markDirty flags every row and deleteDirty removes flagged rows, so a
 * row rewritten in between with its dirty flag false survives the delete.
 */
package com.welleno.android.core.data.local.dao;

import notifications2.LightweightCreator;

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

import notifications2.NotificationEvent;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl extends NotificationDao {
  // The database every operation runs against; it supplies the transactions used by each write and
  // the table-change tracking that drives the Flowable in getNotifications.
  private final RoomDatabase __db;

  // Binds one NotificationEvent per execution into an INSERT OR REPLACE, so inserting an id that
  // already exists replaces that row instead of failing.
  private final EntityInsertionAdapter<NotificationEvent> __insertionAdapterOfNotificationEvent;

  // Deletes by matching only the id column; every other field of the passed event is ignored.
  private final EntityDeletionOrUpdateAdapter<NotificationEvent> __deletionAdapterOfNotificationEvent;

  // Rewrites all nineteen columns of the row whose id matches and reports how many rows changed.
  private final EntityDeletionOrUpdateAdapter<NotificationEvent> __updateAdapterOfNotificationEvent;

  // Shared statements are handed out by acquire and must be given back with release; the methods
  // below always release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Sets readAt on the one row matching an id.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  // Sets readAt on every row whose readAt is still NULL; the _1 suffix only tells this statement
  // apart from the one for the single-id overload.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead_1;

  // Removes every row whose isDirty column is 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  // Sets isDirty to 1 on every row in the table.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  // Only builds the adapter and statement objects; no SQL runs against the database until one of
  // the DAO methods is called.
  public NotificationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEvent = new EntityInsertionAdapter<NotificationEvent>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the bind positions: id is parameter 1, isDirty is 7, and the
        // twelve creator columns are 8 through 19, so the bind method below must keep the same
        // order.
        return "INSERT OR REPLACE INTO `notifications` (`id`,`clientAction`,`eventType`,`message`,`positionDate`,`readAt`,`isDirty`,`creatorMetadata_id`,`creatorMetadata_entityType`,`creatorMetadata_companyName`,`creatorMetadata_firstName`,`creatorMetadata_secondName`,`creatorMetadata_displayName`,`creatorMetadata_jobTitle`,`creatorMetadata_profilePhotoId`,`creatorMetadata_initials`,`creatorMetadata_iconUrl`,`creatorMetadata_providerProfilePhotoId`,`creatorMetadata_departmentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        // The id is bound without a null check, unlike the optional text fields that follow.
        stmt.bindString(1, value.getId());
        // Each optional text field binds SQL NULL when its getter returns null, so a missing value
        // is stored as NULL rather than as a string.
        if (value.getClientAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientAction());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getPositionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionDate());
        }
        if (value.getReadAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReadAt());
        }
        // The boolean is stored as the integer 1 or 0; the readers turn any non-zero value back
        // into true.
        stmt.bindLong(7, value.getDirty() ? 1L : 0L);
        // The creator object is read once and its fields are spread over parameters 8 to 19.
        final LightweightCreator _tmpEntityMeta = value.getEntityMeta();
        if (_tmpEntityMeta != null) {
          // The creator id is bound without a null check whenever the creator object itself is
          // present.
          stmt.bindString(8, _tmpEntityMeta.getId());
          if (_tmpEntityMeta.getEntityType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpEntityMeta.getEntityType());
          }
          if (_tmpEntityMeta.getCompanyName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpEntityMeta.getCompanyName());
          }
          if (_tmpEntityMeta.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpEntityMeta.getFirstName());
          }
          if (_tmpEntityMeta.getSecondName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpEntityMeta.getSecondName());
          }
          if (_tmpEntityMeta.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpEntityMeta.getDisplayName());
          }
          if (_tmpEntityMeta.getJobTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEntityMeta.getJobTitle());
          }
          if (_tmpEntityMeta.getProfilePhotoId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpEntityMeta.getProfilePhotoId());
          }
          if (_tmpEntityMeta.getInitials() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEntityMeta.getInitials());
          }
          if (_tmpEntityMeta.getIconUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpEntityMeta.getIconUrl());
          }
          if (_tmpEntityMeta.getProviderProfilePhotoId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEntityMeta.getProviderProfilePhotoId());
          }
          if (_tmpEntityMeta.getDepartmentName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpEntityMeta.getDepartmentName());
          }
        } else {
          // With no creator, all twelve creator columns are set to NULL; the readers treat a row
          // where all twelve are NULL as having no creator, so a null creator is restored as null.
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
        }
      }
    };
    this.__deletionAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so deleting an event object removes whichever row currently has
        // that id, whatever its other fields hold.
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      @Override
      protected String createQuery() {
        // The twentieth parameter, in the WHERE clause, is bound from the same id as parameter 1,
        // so SET id = ? writes the id back unchanged; OR ABORT makes a constraint conflict abort
        // this statement.
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`clientAction` = ?,`eventType` = ?,`message` = ?,`positionDate` = ?,`readAt` = ?,`isDirty` = ?,`creatorMetadata_id` = ?,`creatorMetadata_entityType` = ?,`creatorMetadata_companyName` = ?,`creatorMetadata_firstName` = ?,`creatorMetadata_secondName` = ?,`creatorMetadata_displayName` = ?,`creatorMetadata_jobTitle` = ?,`creatorMetadata_profilePhotoId` = ?,`creatorMetadata_initials` = ?,`creatorMetadata_iconUrl` = ?,`creatorMetadata_providerProfilePhotoId` = ?,`creatorMetadata_departmentName` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        // Parameters 1 to 19 are bound exactly as in the insert adapter, keeping the two column
        // lists in step.
        stmt.bindString(1, value.getId());
        if (value.getClientAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientAction());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getPositionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionDate());
        }
        if (value.getReadAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReadAt());
        }
        // Stored as 1 for true and 0 for false, the same encoding the insert uses.
        stmt.bindLong(7, value.getDirty() ? 1L : 0L);
        final LightweightCreator _tmpEntityMeta = value.getEntityMeta();
        if (_tmpEntityMeta != null) {
          stmt.bindString(8, _tmpEntityMeta.getId());
          if (_tmpEntityMeta.getEntityType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpEntityMeta.getEntityType());
          }
          if (_tmpEntityMeta.getCompanyName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpEntityMeta.getCompanyName());
          }
          if (_tmpEntityMeta.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpEntityMeta.getFirstName());
          }
          if (_tmpEntityMeta.getSecondName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpEntityMeta.getSecondName());
          }
          if (_tmpEntityMeta.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpEntityMeta.getDisplayName());
          }
          if (_tmpEntityMeta.getJobTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEntityMeta.getJobTitle());
          }
          if (_tmpEntityMeta.getProfilePhotoId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpEntityMeta.getProfilePhotoId());
          }
          if (_tmpEntityMeta.getInitials() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEntityMeta.getInitials());
          }
          if (_tmpEntityMeta.getIconUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpEntityMeta.getIconUrl());
          }
          if (_tmpEntityMeta.getProviderProfilePhotoId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEntityMeta.getProviderProfilePhotoId());
          }
          if (_tmpEntityMeta.getDepartmentName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpEntityMeta.getDepartmentName());
          }
        } else {
          // A null creator clears all twelve creator columns on update, just as it does on insert.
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
        }
        // Parameter 20 supplies the WHERE id = ? match.
        stmt.bindString(20, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the delete adapter, this statement takes a bare id string, so the caller needs no
        // event object.
        final String _query = "DELETE FROM notifications WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the readAt value and parameter 2 is the id; markRead(id, readAt) binds
        // them in that order.
        final String _query = "UPDATE notifications SET readAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows that already have a readAt are left untouched, so an earlier read value is never
        // overwritten by a later bulk call.
        final String _query = "UPDATE notifications SET readAt = ? WHERE readAt IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the integer 1 written by the binders for a true dirty flag.
        final String _query = "DELETE FROM notifications WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it touches every row in the table.
        final String _query = "UPDATE notifications SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotificationEvent event) {
    // Rejects the call when the current thread is inside a coroutine-based Room transaction, since
    // this method blocks.
    __db.assertNotSuspendingTransaction();
    // The write is committed only if setTransactionSuccessful is reached; an exception from the
    // adapter skips it, and endTransaction in finally then rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationEvent... notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All events in the array are inserted inside one transaction, so a failure on a later event
      // also undoes the earlier ones; an empty array commits nothing.
      __insertionAdapterOfNotificationEvent.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends NotificationEvent> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the array overload, iterating the list in order inside
      // one transaction.
      __insertionAdapterOfNotificationEvent.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count is the number of rows whose id matched, so an event whose id is absent gives 0
      // and nothing is inserted.
      final int _result = __updateAdapterOfNotificationEvent.handle(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationEvent... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts are summed over the events; updating three events where one id has no row returns
      // 2.
      final int _result = __updateAdapterOfNotificationEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationEvent... notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The per-row counts from handleMultiple are discarded, so callers cannot tell whether any
      // row matched.
      __deletionAdapterOfNotificationEvent.handleMultiple(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens; the outer finally releases
    // it even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id fills the single placeholder of DELETE FROM notifications WHERE id = ?.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Returns no count to the caller; deleting an id that is not present is silently a no-op.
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
  public int markRead(final String id, final String readAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    // readAt goes into parameter 1 because it appears first in the SQL, before the id in the WHERE
    // clause.
    _stmt.bindString(_argIndex, readAt);
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Gives the number of rows whose id matched, which is 0 when no row has that id.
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
  public int markRead(final String readAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead_1.acquire();
    int _argIndex = 1;
    // The same readAt value is written to every unread row in one statement.
    _stmt.bindString(_argIndex, readAt);
    try {
      __db.beginTransaction();
      try {
        // Counts only rows that were unread: with five rows of which two already have readAt, this
        // returns 3.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkRead_1.release(_stmt);
    }
  }

  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Executed inside a transaction so the bulk delete is applied as one unit.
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
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // Flags every row at once, including rows already flagged.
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
  public Flowable<List<NotificationEvent>> getNotifications() {
    // The query takes no arguments, and the same statement object is reused for every re-run of
    // the Flowable, so it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications ORDER BY positionDate DESC", 0);
    // false means the query is not wrapped in a transaction; listing notifications makes the
    // Flowable rerun call and emit a fresh list after any write that invalidates that table.
    return RxRoom.createFlowable(__db, false, new String[] {"notifications"}, new Callable<List<NotificationEvent>>() {
      @Override
      protected void finalize() {
        // The shared query statement is given back only when this Callable is finalized, because
        // every emission reuses it.
        _statement.release();
      }

      @Override
      public List<NotificationEvent> call() throws Exception {
        // Runs on each emission; false asks for the cursor as-is, without copying it into memory
        // first, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and OrThrow fails fast if a
          // column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAction");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_id");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_entityType");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_companyName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_firstName");
          final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_secondName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_displayName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_jobTitle");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_profilePhotoId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_initials");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_iconUrl");
          final int _cursorIndexOfProviderProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_providerProfilePhotoId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_departmentName");
          // The list is sized to the cursor's row count, and rows are added in the query's
          // positionDate DESC order.
          final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationEvent _item;
            final String _tmpId;
            // The id is read without a null check, matching the unconditional bind on write.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpClientAction;
            if (_cursor.isNull(_cursorIndexOfClientAction)) {
              _tmpClientAction = null;
            } else {
              _tmpClientAction = _cursor.getString(_cursorIndexOfClientAction);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpPositionDate;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmpPositionDate = null;
            } else {
              _tmpPositionDate = _cursor.getString(_cursorIndexOfPositionDate);
            }
            final String _tmpReadAt;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmpReadAt = null;
            } else {
              _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            }
            // The stored integer becomes a boolean: 0 is false and any other value, not only 1, is
            // true.
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            final LightweightCreator _tmpEntityMeta;
            // A creator object is built unless all twelve creator columns are NULL; a row with
            // only departmentName set still yields a LightweightCreator whose other fields are
            // null.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfEntityType) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfSecondName) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfJobTitle) && _cursor.isNull(_cursorIndexOfProfilePhotoId) && _cursor.isNull(_cursorIndexOfInitials) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfProviderProfilePhotoId) && _cursor.isNull(_cursorIndexOfDepartmentName))) {
              final String _tmpCreatorMetadataId;
              // The creator id is read without a NULL check, unlike the eleven creator fields
              // after it.
              _tmpCreatorMetadataId = _cursor.getString(_cursorIndexOfId_1);
              final String _tmpCreatorMetadataEntityType;
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmpCreatorMetadataEntityType = null;
              } else {
                _tmpCreatorMetadataEntityType = _cursor.getString(_cursorIndexOfEntityType);
              }
              final String _tmpCreatorMetadataCompanyName;
              if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                _tmpCreatorMetadataCompanyName = null;
              } else {
                _tmpCreatorMetadataCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
              }
              final String _tmpCreatorMetadataFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpCreatorMetadataFirstName = null;
              } else {
                _tmpCreatorMetadataFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpCreatorMetadataSecondName;
              if (_cursor.isNull(_cursorIndexOfSecondName)) {
                _tmpCreatorMetadataSecondName = null;
              } else {
                _tmpCreatorMetadataSecondName = _cursor.getString(_cursorIndexOfSecondName);
              }
              final String _tmpCreatorMetadataDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpCreatorMetadataDisplayName = null;
              } else {
                _tmpCreatorMetadataDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              }
              final String _tmpCreatorMetadataJobTitle;
              if (_cursor.isNull(_cursorIndexOfJobTitle)) {
                _tmpCreatorMetadataJobTitle = null;
              } else {
                _tmpCreatorMetadataJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
              }
              final String _tmpCreatorMetadataProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                _tmpCreatorMetadataProfilePhotoId = null;
              } else {
                _tmpCreatorMetadataProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
              }
              final String _tmpCreatorMetadataInitials;
              if (_cursor.isNull(_cursorIndexOfInitials)) {
                _tmpCreatorMetadataInitials = null;
              } else {
                _tmpCreatorMetadataInitials = _cursor.getString(_cursorIndexOfInitials);
              }
              final String _tmpCreatorMetadataIconUrl;
              if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                _tmpCreatorMetadataIconUrl = null;
              } else {
                _tmpCreatorMetadataIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              }
              final String _tmpCreatorMetadataProviderProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfProviderProfilePhotoId)) {
                _tmpCreatorMetadataProviderProfilePhotoId = null;
              } else {
                _tmpCreatorMetadataProviderProfilePhotoId = _cursor.getString(_cursorIndexOfProviderProfilePhotoId);
              }
              final String _tmpCreatorMetadataDepartmentName;
              if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
                _tmpCreatorMetadataDepartmentName = null;
              } else {
                _tmpCreatorMetadataDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
              }
              _tmpEntityMeta = new LightweightCreator(_tmpCreatorMetadataId,_tmpCreatorMetadataEntityType,_tmpCreatorMetadataCompanyName,_tmpCreatorMetadataFirstName,_tmpCreatorMetadataSecondName,_tmpCreatorMetadataDisplayName,_tmpCreatorMetadataJobTitle,_tmpCreatorMetadataProfilePhotoId,_tmpCreatorMetadataInitials,_tmpCreatorMetadataIconUrl,_tmpCreatorMetadataProviderProfilePhotoId,_tmpCreatorMetadataDepartmentName);
            } else {
              _tmpEntityMeta = null;
            }
            // The constructor takes the creator before the dirty flag, an order that differs from
            // the column order used by the binders.
            _item = new NotificationEvent(_tmpId,_tmpClientAction,_tmpEventType,_tmpMessage,_tmpPositionDate,_tmpReadAt,_tmpEntityMeta,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement stays open for the next
          // emission.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public NotificationEvent getNotificationBlocking(final String id) {
    // One bind argument is reserved for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The blocking check runs after binding but before any query touches the database.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, unlike getNotifications.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAction");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_id");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_entityType");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_companyName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_firstName");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_secondName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_displayName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_jobTitle");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_profilePhotoId");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_initials");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_iconUrl");
      final int _cursorIndexOfProviderProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_providerProfilePhotoId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_departmentName");
      final NotificationEvent _result;
      // Only the first row is mapped; if no row has this id, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpClientAction;
        if (_cursor.isNull(_cursorIndexOfClientAction)) {
          _tmpClientAction = null;
        } else {
          _tmpClientAction = _cursor.getString(_cursorIndexOfClientAction);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpPositionDate;
        if (_cursor.isNull(_cursorIndexOfPositionDate)) {
          _tmpPositionDate = null;
        } else {
          _tmpPositionDate = _cursor.getString(_cursorIndexOfPositionDate);
        }
        final String _tmpReadAt;
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _tmpReadAt = null;
        } else {
          _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
        }
        final boolean _tmpIsDirty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp != 0;
        final LightweightCreator _tmpEntityMeta;
        // Same rule as in getNotifications: the creator is null only when all twelve creator
        // columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfEntityType) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfSecondName) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfJobTitle) && _cursor.isNull(_cursorIndexOfProfilePhotoId) && _cursor.isNull(_cursorIndexOfInitials) && _cursor.isNull(_cursorIndexOfIconUrl) && _cursor.isNull(_cursorIndexOfProviderProfilePhotoId) && _cursor.isNull(_cursorIndexOfDepartmentName))) {
          final String _tmpCreatorMetadataId;
          _tmpCreatorMetadataId = _cursor.getString(_cursorIndexOfId_1);
          final String _tmpCreatorMetadataEntityType;
          if (_cursor.isNull(_cursorIndexOfEntityType)) {
            _tmpCreatorMetadataEntityType = null;
          } else {
            _tmpCreatorMetadataEntityType = _cursor.getString(_cursorIndexOfEntityType);
          }
          final String _tmpCreatorMetadataCompanyName;
          if (_cursor.isNull(_cursorIndexOfCompanyName)) {
            _tmpCreatorMetadataCompanyName = null;
          } else {
            _tmpCreatorMetadataCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
          }
          final String _tmpCreatorMetadataFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpCreatorMetadataFirstName = null;
          } else {
            _tmpCreatorMetadataFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          final String _tmpCreatorMetadataSecondName;
          if (_cursor.isNull(_cursorIndexOfSecondName)) {
            _tmpCreatorMetadataSecondName = null;
          } else {
            _tmpCreatorMetadataSecondName = _cursor.getString(_cursorIndexOfSecondName);
          }
          final String _tmpCreatorMetadataDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpCreatorMetadataDisplayName = null;
          } else {
            _tmpCreatorMetadataDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpCreatorMetadataJobTitle;
          if (_cursor.isNull(_cursorIndexOfJobTitle)) {
            _tmpCreatorMetadataJobTitle = null;
          } else {
            _tmpCreatorMetadataJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
          }
          final String _tmpCreatorMetadataProfilePhotoId;
          if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
            _tmpCreatorMetadataProfilePhotoId = null;
          } else {
            _tmpCreatorMetadataProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
          }
          final String _tmpCreatorMetadataInitials;
          if (_cursor.isNull(_cursorIndexOfInitials)) {
            _tmpCreatorMetadataInitials = null;
          } else {
            _tmpCreatorMetadataInitials = _cursor.getString(_cursorIndexOfInitials);
          }
          final String _tmpCreatorMetadataIconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrl)) {
            _tmpCreatorMetadataIconUrl = null;
          } else {
            _tmpCreatorMetadataIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          final String _tmpCreatorMetadataProviderProfilePhotoId;
          if (_cursor.isNull(_cursorIndexOfProviderProfilePhotoId)) {
            _tmpCreatorMetadataProviderProfilePhotoId = null;
          } else {
            _tmpCreatorMetadataProviderProfilePhotoId = _cursor.getString(_cursorIndexOfProviderProfilePhotoId);
          }
          final String _tmpCreatorMetadataDepartmentName;
          if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
            _tmpCreatorMetadataDepartmentName = null;
          } else {
            _tmpCreatorMetadataDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
          }
          _tmpEntityMeta = new LightweightCreator(_tmpCreatorMetadataId,_tmpCreatorMetadataEntityType,_tmpCreatorMetadataCompanyName,_tmpCreatorMetadataFirstName,_tmpCreatorMetadataSecondName,_tmpCreatorMetadataDisplayName,_tmpCreatorMetadataJobTitle,_tmpCreatorMetadataProfilePhotoId,_tmpCreatorMetadataInitials,_tmpCreatorMetadataIconUrl,_tmpCreatorMetadataProviderProfilePhotoId,_tmpCreatorMetadataDepartmentName);
        } else {
          _tmpEntityMeta = null;
        }
        // Arguments follow the same constructor order as in getNotifications, creator before dirty
        // flag.
        _result = new NotificationEvent(_tmpId,_tmpClientAction,_tmpEventType,_tmpMessage,_tmpPositionDate,_tmpReadAt,_tmpEntityMeta,_tmpIsDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Here the statement is released together with the cursor, because it serves one call only.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLatestPositionDate() {
    // positionDate is compared as text, so the newest value is the greatest string; for example
    // "9" sorts after "10". SQLite places NULLs last under DESC, so a NULL is picked only if every
    // row has one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT positionDate FROM notifications ORDER BY positionDate DESC LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An empty table leaves the cursor with no first row, and the method returns null.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column selected, positionDate.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // The value is returned exactly as stored, with no parsing.
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the one-use statement are released before returning.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a string, or to an integer for the
  // dirty flag, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
