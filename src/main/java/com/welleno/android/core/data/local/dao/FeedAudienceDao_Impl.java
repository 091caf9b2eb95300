/*
 * Persists FeedAudience rows in the feed_audience table through a RoomDatabase, flattening each
 * entity's two optional FeedAudienceRecipientItem values into four prefixed columns apiece and
 * rebuilding them on read. Writes go through three entity adapters (insert-or-replace, delete by
 * eventId and recipientId, update-or-abort) and two shared statements, each wrapped in its own
 * transaction on the calling thread. The shared statements allow a mark-and-sweep refresh:
 * markFeedAudienceDirty sets isDirty to 1 on every row, insert then writes rows carrying each
 * entity's own isDirty value, and deleteDirtyFor removes the rows of one event still set to 1.
 * getAudience reads all rows for one event into a list wrapped in a Flowable.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.FeedAudience;
import feed.audience.FeedAudienceRecipientItem;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class FeedAudienceDao_Impl extends FeedAudienceDao {
  private final RoomDatabase __db;

  /**
   * Binds all fourteen columns in table order; because of OR REPLACE, inserting an entity that
   * conflicts with a stored row overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<FeedAudience> __insertionAdapterOfFeedAudience;

  /**
   * Matches rows by eventId and recipientId only, so the other fields of the passed entity play no
   * part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<FeedAudience> __deletionAdapterOfFeedAudience;

  /**
   * Rewrites every column of the row matched by the entity's eventId and recipientId; OR ABORT
   * makes a constraint conflict fail the statement rather than replace or skip a row.
   */
  private final EntityDeletionOrUpdateAdapter<FeedAudience> __updateAdapterOfFeedAudience;

  /**
   * Shared, reusable statement with one placeholder for the event id; acquired and released around
   * each deleteDirtyFor call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyFor;

  /**
   * Shared statement with no placeholders, so each markFeedAudienceDirty call executes it as is.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkFeedAudienceDirty;

  public FeedAudienceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedAudience = new EntityInsertionAdapter<FeedAudience>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `feed_audience` (`eventId`,`recipientId`,`recipientDisplayName`,`recipientProfilePhotoId`,`createdAt`,`isDirty`,`addedByid`,`addedByentityType`,`addedBydisplayName`,`addedByprofilePhotoId`,`addedByAliasid`,`addedByAliasentityType`,`addedByAliasdisplayName`,`addedByAliasprofilePhotoId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedAudience value) {
        // eventId and recipientId are bound with no null branch, unlike every column after them,
        // so an entity must carry both values.
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getRecipientId());
        if (value.getRecipientDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecipientDisplayName());
        }
        if (value.getRecipientProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipientProfilePhotoId());
        }
        final String _tmp;
        // createdAt is stored as the string DateTimeConverter produces; a null result from the
        // converter becomes SQL NULL rather than an empty string.
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // isDirty is tri-state: true becomes 1, false becomes 0 and null stays NULL, which matters
        // because deleteDirtyFor matches only the value 1, so rows holding 0 or NULL survive it.
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // A null addedBy writes NULL into all four addedBy columns; a non-null item whose four
        // fields are all null writes exactly the same, so both cases read back as a null addedBy.
        final FeedAudienceRecipientItem _tmpAddedBy = value.getAddedBy();
        if (_tmpAddedBy != null) {
          if (_tmpAddedBy.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddedBy.getId());
          }
          if (_tmpAddedBy.getEntityType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAddedBy.getEntityType());
          }
          if (_tmpAddedBy.getDisplayName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddedBy.getDisplayName());
          }
          if (_tmpAddedBy.getProfilePhotoId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddedBy.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // addedByAlias uses the same four-column flattening as addedBy, filling slots 11 to 14.
        final FeedAudienceRecipientItem _tmpAddedByAlias = value.getAddedByAlias();
        if (_tmpAddedByAlias != null) {
          if (_tmpAddedByAlias.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddedByAlias.getId());
          }
          if (_tmpAddedByAlias.getEntityType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddedByAlias.getEntityType());
          }
          if (_tmpAddedByAlias.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddedByAlias.getDisplayName());
          }
          if (_tmpAddedByAlias.getProfilePhotoId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAddedByAlias.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfFeedAudience = new EntityDeletionOrUpdateAdapter<FeedAudience>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `feed_audience` WHERE `eventId` = ? AND `recipientId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedAudience value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getRecipientId());
      }
    };
    this.__updateAdapterOfFeedAudience = new EntityDeletionOrUpdateAdapter<FeedAudience>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `feed_audience` SET `eventId` = ?,`recipientId` = ?,`recipientDisplayName` = ?,`recipientProfilePhotoId` = ?,`createdAt` = ?,`isDirty` = ?,`addedByid` = ?,`addedByentityType` = ?,`addedBydisplayName` = ?,`addedByprofilePhotoId` = ?,`addedByAliasid` = ?,`addedByAliasentityType` = ?,`addedByAliasdisplayName` = ?,`addedByAliasprofilePhotoId` = ? WHERE `eventId` = ? AND `recipientId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedAudience value) {
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getRecipientId());
        if (value.getRecipientDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecipientDisplayName());
        }
        if (value.getRecipientProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipientProfilePhotoId());
        }
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final FeedAudienceRecipientItem _tmpAddedBy = value.getAddedBy();
        if (_tmpAddedBy != null) {
          if (_tmpAddedBy.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddedBy.getId());
          }
          if (_tmpAddedBy.getEntityType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAddedBy.getEntityType());
          }
          if (_tmpAddedBy.getDisplayName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddedBy.getDisplayName());
          }
          if (_tmpAddedBy.getProfilePhotoId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddedBy.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final FeedAudienceRecipientItem _tmpAddedByAlias = value.getAddedByAlias();
        if (_tmpAddedByAlias != null) {
          if (_tmpAddedByAlias.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddedByAlias.getId());
          }
          if (_tmpAddedByAlias.getEntityType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddedByAlias.getEntityType());
          }
          if (_tmpAddedByAlias.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddedByAlias.getDisplayName());
          }
          if (_tmpAddedByAlias.getProfilePhotoId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAddedByAlias.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Slots 15 and 16 fill the WHERE clause with the same eventId and recipientId already
        // bound to slots 1 and 2, so an update never moves a row to a new key, and an entity with
        // no stored match changes zero rows.
        stmt.bindString(15, value.getEventId());
        stmt.bindString(16, value.getRecipientId());
      }
    };
    this.__preparedStmtOfDeleteDirtyFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the dirty rows for the given eventId.
        final String _query = "DELETE FROM feed_audience WHERE eventId = ? AND isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFeedAudienceDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it flags every row of every event at once, not just one event's
        // audience.
        final String _query = "UPDATE feed_audience SET isDirty = 1";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FeedAudience feedItem) {
    // Each write method follows one pattern: assert no suspending transaction is active, open a
    // transaction, and end it in finally; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedAudience.insert(feedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedAudience... feedItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction, so a failure on any one of them undoes the whole batch,
      // including items already written.
      __insertionAdapterOfFeedAudience.insert(feedItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedAudience> feedItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedAudience.insert(feedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedAudience... feedItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item; an item with no matching row simply removes
      // nothing, and the count is not reported because the method returns void.
      __deletionAdapterOfFeedAudience.handleMultiple(feedItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedAudience feedItem) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 when no stored row has the entity's key; the
      // value is returned from inside try, and the finally still ends the transaction first.
      _total +=__updateAdapterOfFeedAudience.handle(feedItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedAudience... feedItem) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The sum counts only entities that matched a stored row: updating three entities where one
      // has no stored row returns 2.
      _total +=__updateAdapterOfFeedAudience.handleMultiple(feedItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirtyFor(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens, and released in the
    // outer finally so it goes back even when execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyFor.acquire();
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
      __preparedStmtOfDeleteDirtyFor.release(_stmt);
    }
  }

  @Override
  public void markFeedAudienceDirty() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound here because the statement has no placeholders; the nesting of finally
    // blocks matches deleteDirtyFor for the same reason.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFeedAudienceDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFeedAudienceDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FeedAudience>> getAudience(final String id) {
    final String _sql = "SELECT * FROM feed_audience WHERE eventId = ?";
    // The query holds one placeholder, bound once here with the caller's id; every run of the
    // callable reuses this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return RxRoom.a(__db, false, new String[]{"feed_audience"}, new Callable<List<FeedAudience>>() {
      @Override
      public List<FeedAudience> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * works for any column
          // order, and a missing column throws instead of reading the wrong one.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
          final int _cursorIndexOfRecipientDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientDisplayName");
          final int _cursorIndexOfRecipientProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientProfilePhotoId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIdAddedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByid");
          final int _cursorIndexOfEntityTypeAddedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByentityType");
          final int _cursorIndexOfDisplayNameAddedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "addedBydisplayName");
          final int _cursorIndexOfProfilePhotoIdAddedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByprofilePhotoId");
          final int _cursorIndexOfIdAddedByAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasid");
          final int _cursorIndexOfEntityTypeAddedByAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasentityType");
          final int _cursorIndexOfDisplayNameAddedByAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasdisplayName");
          final int _cursorIndexOfProfilePhotoIdAddedByAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasprofilePhotoId");
          // Presized to the row count; an event with no stored rows yields an empty list, never
          // null.
          final List<FeedAudience> _result = new ArrayList<FeedAudience>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedAudience _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final String _tmpRecipientId;
            _tmpRecipientId = _cursor.getString(_cursorIndexOfRecipientId);
            final String _tmpRecipientDisplayName;
            if (_cursor.isNull(_cursorIndexOfRecipientDisplayName)) {
              _tmpRecipientDisplayName = null;
            } else {
              _tmpRecipientDisplayName = _cursor.getString(_cursorIndexOfRecipientDisplayName);
            }
            final String _tmpRecipientProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfRecipientProfilePhotoId)) {
              _tmpRecipientProfilePhotoId = null;
            } else {
              _tmpRecipientProfilePhotoId = _cursor.getString(_cursorIndexOfRecipientProfilePhotoId);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // A NULL createdAt reaches the converter as null, and whatever it returns is what the
            // entity holds.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
            final Boolean _tmpIsDirty;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            // Any nonzero stored value reads as true, so 2 gives true, 0 gives false and NULL
            // gives null.
            _tmpIsDirty = _tmp_1 == null ? null : _tmp_1 != 0;
            // An embedded item is null only when all of its columns are null
            final FeedAudienceRecipientItem _tmpAddedBy;
            if (!(_cursor.isNull(_cursorIndexOfIdAddedBy) && _cursor.isNull(_cursorIndexOfEntityTypeAddedBy) && _cursor.isNull(_cursorIndexOfDisplayNameAddedBy) && _cursor.isNull(_cursorIndexOfProfilePhotoIdAddedBy))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfIdAddedBy)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfIdAddedBy);
              }
              final String _tmpEntityType;
              if (_cursor.isNull(_cursorIndexOfEntityTypeAddedBy)) {
                _tmpEntityType = null;
              } else {
                _tmpEntityType = _cursor.getString(_cursorIndexOfEntityTypeAddedBy);
              }
              final String _tmpDisplayName;
              if (_cursor.isNull(_cursorIndexOfDisplayNameAddedBy)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayNameAddedBy);
              }
              final String _tmpProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfProfilePhotoIdAddedBy)) {
                _tmpProfilePhotoId = null;
              } else {
                _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoIdAddedBy);
              }
              _tmpAddedBy = new FeedAudienceRecipientItem(_tmpId,_tmpEntityType,_tmpDisplayName,_tmpProfilePhotoId);
            } else {
              _tmpAddedBy = null;
            }
            final FeedAudienceRecipientItem _tmpAddedByAlias;
            if (!(_cursor.isNull(_cursorIndexOfIdAddedByAlias) && _cursor.isNull(_cursorIndexOfEntityTypeAddedByAlias) && _cursor.isNull(_cursorIndexOfDisplayNameAddedByAlias) && _cursor.isNull(_cursorIndexOfProfilePhotoIdAddedByAlias))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfIdAddedByAlias)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfIdAddedByAlias);
              }
              final String _tmpEntityType_1;
              if (_cursor.isNull(_cursorIndexOfEntityTypeAddedByAlias)) {
                _tmpEntityType_1 = null;
              } else {
                _tmpEntityType_1 = _cursor.getString(_cursorIndexOfEntityTypeAddedByAlias);
              }
              final String _tmpDisplayName_1;
              if (_cursor.isNull(_cursorIndexOfDisplayNameAddedByAlias)) {
                _tmpDisplayName_1 = null;
              } else {
                _tmpDisplayName_1 = _cursor.getString(_cursorIndexOfDisplayNameAddedByAlias);
              }
              final String _tmpProfilePhotoId_1;
              if (_cursor.isNull(_cursorIndexOfProfilePhotoIdAddedByAlias)) {
                _tmpProfilePhotoId_1 = null;
              } else {
                _tmpProfilePhotoId_1 = _cursor.getString(_cursorIndexOfProfilePhotoIdAddedByAlias);
              }
              _tmpAddedByAlias = new FeedAudienceRecipientItem(_tmpId_1,_tmpEntityType_1,_tmpDisplayName_1,_tmpProfilePhotoId_1);
            } else {
              _tmpAddedByAlias = null;
            }
            // The constructor takes addedBy and addedByAlias before isDirty, an argument order
            // that differs from the column order used by the write statements.
            _item = new FeedAudience(_tmpEventId,_tmpRecipientId,_tmpRecipientDisplayName,_tmpRecipientProfilePhotoId,_tmpCreatedAt,_tmpAddedBy,_tmpAddedByAlias,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is finalized, not after each run, since
        // later runs still need the bound event id.
        _statement.release();
      }
    });
  }
}
