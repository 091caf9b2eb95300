/*
 * Stores GroupConversation rows in the SQLite table group_conversations and reads them through
 * Room. Entity writes go through the three adapters, and fixed SQL goes through shared prepared
 * statements; each call runs in its own transaction on __db. markTableDirty or markDirtyForGroup
 * sets isDirty = 1, and the deleteDirtyGroupConversations overloads remove only rows that still
 * have isDirty = 1 and isFromPage = 1. Any row rewritten with isDirty 0 or NULL in between
 * survives the delete. getConversations joins the groups table for fallback values and re-emits
 * whenever either table changes.
 */
package com.welleno.android.core.data.local.dao;

import app.group.GroupConversation;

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

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupConversationDao_Impl extends GroupConversationDao {
  /**
   * Every adapter and statement is bound to this database, and every transaction begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE overwrites an existing row that collides on a unique key. The update and
   * delete statements match rows on id plus groupId, so they treat that pair as the key.
   */
  private final EntityInsertionAdapter<GroupConversation> insertionAdapterOfGroupConversation;

  private final EntityDeletionOrUpdateAdapter<GroupConversation> deletionAdapterOfGroupConversation;

  private final EntityDeletionOrUpdateAdapter<GroupConversation> updateAdapterOfGroupConversation;

  /**
   * Matches on id alone, so it can remove rows belonging to several groups.
   */
  private final SharedSQLiteStatement preparedStmtOfDelete;

  private final SharedSQLiteStatement preparedStmtOfDeleteDirtyGroupConversations;

  /**
   * The _1 suffix marks the per-group overload, which adds a groupId filter.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteDirtyGroupConversations_1;

  private final SharedSQLiteStatement preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement preparedStmtOfMarkDirtyForGroup;

  public GroupConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapterOfGroupConversation = new EntityInsertionAdapter<GroupConversation>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 9 in bind below, so the two must change
        // together.
        return "INSERT OR REPLACE INTO `group_conversations` (`groupId`,`id`,`subject`,`profilePhotoId`,`state`,`unread`,`isDirty`,`isFromPage`,`isLoading`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupConversation value) {
        // groupId and id are bound without a null check, so callers must supply non-null values
        // for both.
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getId());
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        // A Boolean is stored as an integer: TRUE becomes 1, FALSE becomes 0, and null becomes SQL
        // NULL. isDirty, isFromPage and isLoading below follow the same rule.
        final Integer _tmp_unread;
        if (value.getUnread() == null) {
          _tmp_unread = null;
        } else {
          _tmp_unread = value.getUnread() ? 1 : 0;
        }
        if (_tmp_unread == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_unread);
        }
        final Integer _tmp_isDirty;
        if (value.isDirty() == null) {
          _tmp_isDirty = null;
        } else {
          _tmp_isDirty = value.isDirty() ? 1 : 0;
        }
        if (_tmp_isDirty == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_isDirty);
        }
        final Integer _tmp_isFromPage;
        if (value.isFromPage() == null) {
          _tmp_isFromPage = null;
        } else {
          _tmp_isFromPage = value.isFromPage() ? 1 : 0;
        }
        if (_tmp_isFromPage == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_isFromPage);
        }
        final Integer _tmp_isLoading;
        if (value.isLoading() == null) {
          _tmp_isLoading = null;
        } else {
          _tmp_isLoading = value.isLoading() ? 1 : 0;
        }
        if (_tmp_isLoading == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_isLoading);
        }
      }
    };
    this.deletionAdapterOfGroupConversation = new EntityDeletionOrUpdateAdapter<GroupConversation>(__db) {
      @Override
      protected String createQuery() {
        // Unlike delete(String), this removes only the row whose id and groupId both match the
        // object.
        return "DELETE FROM `group_conversations` WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupConversation value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getGroupId());
      }
    };
    this.updateAdapterOfGroupConversation = new EntityDeletionOrUpdateAdapter<GroupConversation>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, and the enclosing transaction
        // then rolls back.
        return "UPDATE OR ABORT `group_conversations` SET `groupId` = ?,`id` = ?,`subject` = ?,`profilePhotoId` = ?,`state` = ?,`unread` = ?,`isDirty` = ?,`isFromPage` = ?,`isLoading` = ? WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GroupConversation value) {
        stmt.bindString(1, value.getGroupId());
        stmt.bindString(2, value.getId());
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        final Integer _tmp_unread;
        if (value.getUnread() == null) {
          _tmp_unread = null;
        } else {
          _tmp_unread = value.getUnread() ? 1 : 0;
        }
        if (_tmp_unread == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_unread);
        }
        final Integer _tmp_isDirty;
        if (value.isDirty() == null) {
          _tmp_isDirty = null;
        } else {
          _tmp_isDirty = value.isDirty() ? 1 : 0;
        }
        if (_tmp_isDirty == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_isDirty);
        }
        final Integer _tmp_isFromPage;
        if (value.isFromPage() == null) {
          _tmp_isFromPage = null;
        } else {
          _tmp_isFromPage = value.isFromPage() ? 1 : 0;
        }
        if (_tmp_isFromPage == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_isFromPage);
        }
        final Integer _tmp_isLoading;
        if (value.isLoading() == null) {
          _tmp_isLoading = null;
        } else {
          _tmp_isLoading = value.isLoading() ? 1 : 0;
        }
        if (_tmp_isLoading == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_isLoading);
        }
        // The WHERE values come from the same object as SET indexes 1 and 2, so an update never
        // changes a row's id or groupId. It only rewrites the other seven columns.
        stmt.bindString(10, value.getId());
        stmt.bindString(11, value.getGroupId());
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_conversations WHERE id = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteDirtyGroupConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with isDirty 0 or NULL, or with isFromPage other than 1, are kept. This is because
        // NULL = 1 is not true in SQL.
        final String _query = "DELETE FROM group_conversations WHERE isDirty = 1 AND isFromPage = 1";
        return _query;
      }
    };
    this.preparedStmtOfDeleteDirtyGroupConversations_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_conversations WHERE isDirty = 1 AND isFromPage = 1 AND groupId = ?";
        return _query;
      }
    };
    this.preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with isFromPage not 1 are also marked, but neither dirty delete ever removes them.
        final String _query = "UPDATE group_conversations SET isDirty = 1";
        return _query;
      }
    };
    this.preparedStmtOfMarkDirtyForGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE group_conversations SET isDirty = 1 WHERE groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(GroupConversation... value) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if every row was inserted. The finally block then
    // commits, or rolls back all rows if any insert threw.
    __db.beginTransaction();
    try {
      insertionAdapterOfGroupConversation.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(GroupConversation value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfGroupConversation.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends GroupConversation> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      insertionAdapterOfGroupConversation.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GroupConversation... value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handleMultiple is discarded here, unlike in update.
      deletionAdapterOfGroupConversation.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(GroupConversation... value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the summed rows affected. For example, three objects of which two
      // exist in the table give 2.
      _total += updateAdapterOfGroupConversation.handleMultiple(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(GroupConversation value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += updateAdapterOfGroupConversation.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired from a shared slot and bound before the transaction. The outer
    // finally returns it even when execution throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // This is the number of rows removed, which is 0 when no row has that id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyGroupConversations() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, execute and release sequence as delete(String), but with no argument and no
    // returned count.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteDirtyGroupConversations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteDirtyGroupConversations.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyGroupConversations(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteDirtyGroupConversations_1.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfDeleteDirtyGroupConversations_1.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    // Runs the table-wide isDirty update inside its own transaction. Run it before new rows are
    // written, or the later dirty delete would remove them.
    final SupportSQLiteStatement _stmt = preparedStmtOfMarkTableDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public void markDirtyForGroup(String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfMarkDirtyForGroup.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      preparedStmtOfMarkDirtyForGroup.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GroupConversation>> getConversations(String groupId) {
    // subject falls back to the group's displayName plus ' channel', so NULL with displayName
    // Design gives Design channel. With no matching groups row, the LEFT JOIN yields NULL and
    // subject stays NULL. profilePhotoId falls back to the group's photo in the same way. Rows are
    // ordered active first, then isLoading 0 before 1 (NULL sorts first in SQLite), then by the
    // coalesced subject, ignoring case.
    final String _sql = "SELECT\n"
            + "             groupId,\n"
            + "             group_conversations.id,\n"
            + "             coalesce(subject, groups.displayName || ' channel')  AS subject,\n"
            + "             state,\n"
            + "             unread,\n"
            + "             isLoading,\n"
            + "             coalesce(group_conversations.profilePhotoId, groups.profilePhotoId) AS profilePhotoId,\n"
            + "             CASE WHEN state == 'active' THEN 1 ELSE 0 END AS isActive\n"
            + "           FROM group_conversations\n"
            + "           LEFT JOIN groups ON group_conversations.groupId = groups.id\n"
            + "           WHERE groupId = ? AND group_conversations.isFromPage = 1\n"
            + "           ORDER BY isActive DESC, isLoading ASC, subject COLLATE NOCASE";
    // The pooled query is sized for the single groupId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, and groupId = NULL matches nothing, so the stream emits empty
    // lists.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // With inTransaction false and these two tables watched, the callable re-runs and emits a
    // fresh list after any change to group_conversations or groups.
    return RxRoom.createFlowable(__db, false, new String[]{"group_conversations","groups"}, new Callable<List<GroupConversation>>() {
      @Override
      protected void finalize() {
        // The bound query is reused on every re-run, so it goes back to the pool only when the
        // callable is finalized.
        _statement.release();
      }

      @Override
      public List<GroupConversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sizes the list to the cursor's row count to avoid regrowth.
          final List<GroupConversation> _result = new ArrayList<GroupConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpGroupId;
            // Columns are read by position, in SELECT order: groupId, id, subject, state, unread,
            // isLoading, profilePhotoId. The computed isActive at position 7 is only used for
            // ordering.
            _tmpGroupId = _cursor.getString(0);
            final String _tmpId;
            _tmpId = _cursor.getString(1);
            final String _tmpSubject;
            if (_cursor.isNull(2)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(2);
            }
            final String _tmpState;
            if (_cursor.isNull(3)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(3);
            }
            final Boolean _tmpUnread;
            final Integer _tmp;
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(4);
            }
            // A nonzero integer becomes TRUE, 0 becomes FALSE, and NULL stays null.
            _tmpUnread = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsLoading;
            final Integer _tmp_1;
            if (_cursor.isNull(5)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(5);
            }
            _tmpIsLoading = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            // isDirty and isFromPage are not selected and arrive as null, while subject and
            // profilePhotoId hold the fallback values. Inserting such an object back stores those
            // fallbacks and NULL isFromPage, which drops the row from this query.
            final GroupConversation _item = new GroupConversation(_tmpGroupId,_tmpId,_tmpSubject,_tmpProfilePhotoId,_tmpState,_tmpUnread,null,null,_tmpIsLoading);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if building an item throws.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list because no type converters are needed: Booleans are converted to and
   * from integers inline in bind and call.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
