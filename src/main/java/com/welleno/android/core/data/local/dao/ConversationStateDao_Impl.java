/*
 * Stores, for each conversation id, a membership value for four views (inbox, single, fave,
 * archived) in `conversations_states`, and runs a mark-and-sweep cycle over those values. In each
 * view, a mark statement turns every 1 into 2, the update methods write a given value for a list
 * of ids, and the sweep turns whatever is still 2 into 0. The inbox, fave and archived views also
 * have a capped restore that puts the newest dirty rows back to 1. Because the sweep acts on every
 * 2, calling it straight after a mark, with nothing rewritten in between, empties that view. Fixed
 * SQL is prepared once in the constructor and reused, while IN-list SQL is built on each call
 * because its placeholder count depends on the list size.
 */
package com.welleno.android.core.data.local.dao;

import app.conversation.ConversationState;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the `conversations_states` table. Each view column holds 0 when the conversation is
 * not in that view, 1 when it is and synced, and 2 when it is waiting to be confirmed by the next
 * sync (dirty). Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationStateDao_Impl extends ConversationStateDao {
  // Database that every statement is compiled against and whose transactions wrap every write.
  private final RoomDatabase __db;

  // Writes all five columns in one row, replacing any existing row that has the same id.
  private final EntityInsertionAdapter<ConversationState> __insertionAdapterOfConversationState;

  // Deletes by id alone, so the four view values of the entity passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<ConversationState> __deletionAdapterOfConversationState;

  // Matches rows on id and rewrites all five columns, including setting the id to the value it
  // already has.
  private final EntityDeletionOrUpdateAdapter<ConversationState> __updateAdapterOfConversationState;

  // Each SharedSQLiteStatement field holds one fixed SQL string that is compiled lazily and handed
  // out through acquire/release, so repeated calls do not recompile it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateInboxView;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableInboxDirty;

  private final SharedSQLiteStatement __preparedStmtOfCleanDirtyInboxStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateFaveView;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableFavesDirty;

  private final SharedSQLiteStatement __preparedStmtOfCleanDirtyFaveStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateArchivedView;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableArchivedDirty;

  private final SharedSQLiteStatement __preparedStmtOfCleanDirtyArchivedStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateSingleView;

  // Per-id form of the single-view mark, with one bound parameter for the conversation id.
  private final SharedSQLiteStatement __preparedStmtOfMarkTableSingleDirty_1;

  // Whole-table form of the single-view mark, with no parameters. It pairs with the field above to
  // give the two markTableSingleDirty overloads.
  private final SharedSQLiteStatement __preparedStmtOfMarkTableSingleDirty;

  public ConversationStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Backs all three insert overloads. Because the SQL uses OR REPLACE, inserting an id that
    // already exists overwrites its four view values instead of failing.
    this.__insertionAdapterOfConversationState = new EntityInsertionAdapter<ConversationState>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `conversations_states` (`id`,`inboxStatus`,`singleStatus`,`faveStatus`,`archivedStatus`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationState value) {
        // Binding positions follow the column list in the SQL: id at 1, then inbox, single, fave
        // and archived at 2 through 5.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getInboxStatus());
        stmt.bindLong(3, value.getSingleStatus());
        stmt.bindLong(4, value.getFaveStatus());
        stmt.bindLong(5, value.getArchivedStatus());
      }
    };
    // Backs delete(...). The binding uses only getId(), so two entities with the same id delete
    // the same row.
    this.__deletionAdapterOfConversationState = new EntityDeletionOrUpdateAdapter<ConversationState>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `conversations_states` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationState value) {
        stmt.bindString(1, value.getId());
      }
    };
    // Backs both update overloads. With OR ABORT, a constraint failure aborts the statement
    // instead of replacing rows.
    this.__updateAdapterOfConversationState = new EntityDeletionOrUpdateAdapter<ConversationState>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `conversations_states` SET `id` = ?,`inboxStatus` = ?,`singleStatus` = ?,`faveStatus` = ?,`archivedStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ConversationState value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getInboxStatus());
        stmt.bindLong(3, value.getSingleStatus());
        stmt.bindLong(4, value.getFaveStatus());
        stmt.bindLong(5, value.getArchivedStatus());
        // The id is bound twice, once for SET at position 1 and once for the WHERE clause at
        // position 6, so the row is found and rewritten under the same key.
        stmt.bindString(6, value.getId());
      }
    };
    // Despite the field name, this statement does not delete rows. It resets inboxStatus from 2 to
    // 0, so the row stays and its other three view values are kept.
    this.__preparedStmtOfDeleteDirtyConversationsStateInboxView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET inboxStatus = 0 WHERE inboxStatus = 2";
        return _query;
      }
    };
    // Only rows whose value is exactly 1 change. Rows already at 0 stay outside the view, and rows
    // already at 2 are left as they are.
    this.__preparedStmtOfMarkTableInboxDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET inboxStatus = 2 WHERE inboxStatus = 1";
        return _query;
      }
    };
    // The restore statement shared in shape by the inbox, fave and archived views. Only the column
    // name differs.
    this.__preparedStmtOfCleanDirtyInboxStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner join drops any state row that has no `conversations` row with the same id, so
        // such rows are never restored. Example: with five dirty rows and LIMIT 3, the three with
        // the latest positionDate go back to 1 and the other two stay at 2 until a sweep.
        final String _query = "UPDATE conversations_states SET inboxStatus = 1 WHERE id IN (SELECT conversations_states.id FROM conversations_states INNER JOIN conversations ON conversations.id = conversations_states.id WHERE inboxStatus = 2 ORDER BY conversations.positionDate DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsStateFaveView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET faveStatus = 0 WHERE faveStatus = 2";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableFavesDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET faveStatus = 2 WHERE faveStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfCleanDirtyFaveStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET faveStatus = 1 WHERE id IN (SELECT conversations_states.id FROM conversations_states INNER JOIN conversations ON conversations.id = conversations_states.id WHERE faveStatus = 2 ORDER BY conversations.positionDate DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsStateArchivedView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET archivedStatus = 0 WHERE archivedStatus = 2";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableArchivedDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET archivedStatus = 2 WHERE archivedStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfCleanDirtyArchivedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET archivedStatus = 1 WHERE id IN (SELECT conversations_states.id FROM conversations_states INNER JOIN conversations ON conversations.id = conversations_states.id WHERE archivedStatus = 2 ORDER BY conversations.positionDate DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsStateSingleView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET singleStatus = 0 WHERE singleStatus = 2";
        return _query;
      }
    };
    // The single view gets a per-id mark in addition to the whole-table one, and it has no
    // positionDate-limited restore.
    this.__preparedStmtOfMarkTableSingleDirty_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET singleStatus = 2 WHERE id = ? AND singleStatus = 1";
        return _query;
      }
    };
    // Same rule as the other marks: only a 1 becomes 2 in singleStatus.
    this.__preparedStmtOfMarkTableSingleDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET singleStatus = 2 WHERE singleStatus = 1";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a String or int, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Sweeps the inbox view by turning every remaining 2 into 0. The count of changed rows is
  // discarded.
  @Override
  public void deleteDirtyConversationsStateInboxView() {
    // Room check that the call is not made while a suspending, coroutine-based transaction is
    // active on this database.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another caller is already using it.
    // It must be handed back in the outer finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateInboxView.acquire();
    try {
      // The transaction is nested inside the acquire/release try, so the statement is released
      // even when the update or the commit throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this call, endTransaction rolls the update back instead of committing it.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsStateInboxView.release(_stmt);
    }
  }

  // First step of the inbox cycle: every clean row becomes dirty, so that later updates and the
  // sweep can tell which rows the sync confirmed.
  @Override
  public void markTableInboxDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableInboxDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableInboxDirty.release(_stmt);
    }
  }

  // Sets inboxStatus to newInboxStatus for the listed ids and returns how many rows changed. Ids
  // with no row are not counted, so the result can be smaller than the list size.
  @Override
  public int updateInboxStatus(final List<String> conversationIds, final int newInboxStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET inboxStatus = ? WHERE id IN (");
    // One placeholder is appended for each id. Example: for ids [a, b, c] the SQL ends with `IN
    // (?,?,?)`. SQLite limits how many host parameters a statement may hold, and the status takes
    // one of them.
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The status is bound at position 1 because it appears first in the SQL, so the ids start at
    // position 2. For [a, b, c], a is bound at 2, b at 3 and c at 4.
    _stmt.bindLong(_argIndex, newInboxStatus);
    _argIndex++;
    // A null id is bound as SQL NULL. `id IN (NULL)` never matches, so a null entry changes no
    // rows.
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction starts, so only the execution itself runs inside the
    // transaction.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns those input ids that have any row in the table. The query does not look at
  // inboxStatus, so a row whose inbox value is 0 still counts as existing.
  @Override
  public List<String> getExistingInboxStatus(final List<String> conversationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fave and archived lookups run this exact SQL too, so all three methods return the same
    // ids for the same input.
    _stringBuilder.append("SELECT id FROM conversations_states WHERE id IN (");
    final int _inputSizeConversationIds = conversationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeConversationIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSizeConversationIds;
    // Gets a pooled query object sized to the number of ids. It goes back to the pool in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first, and the null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result follows cursor order, not input order, and an id listed twice in the input
      // appears only once. Example: input [a, a, x], where only a exists, returns [a].
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Restores up to updateExpiryUpTo dirty inbox rows to 1, picking those whose conversation has
  // the newest positionDate, and returns how many rows changed. With 0 no row is restored. With a
  // negative value SQLite treats LIMIT as having no bound.
  @Override
  public int cleanDirtyInboxStatus(final int updateExpiryUpTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDirtyInboxStatus.acquire();
    int _argIndex = 1;
    // The limit is the only parameter and is bound before the transaction opens.
    _stmt.bindLong(_argIndex, updateExpiryUpTo);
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
      __preparedStmtOfCleanDirtyInboxStatus.release(_stmt);
    }
  }

  // Fave counterpart of the inbox sweep: every faveStatus of 2 becomes 0, and rows are kept.
  @Override
  public void deleteDirtyConversationsStateFaveView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateFaveView.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsStateFaveView.release(_stmt);
    }
  }

  // Fave counterpart of the inbox mark: every faveStatus of 1 becomes 2.
  @Override
  public void markTableFavesDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableFavesDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableFavesDirty.release(_stmt);
    }
  }

  // Writes its second argument, which keeps the name newInboxStatus, into faveStatus for the
  // listed ids, binding it at position 1 and the ids from position 2. It returns the number of
  // rows changed.
  @Override
  public int updateFaveStatus(final List<String> conversationIds, final int newInboxStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET faveStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newInboxStatus);
    _argIndex++;
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the input ids that have a row in the table, whatever their faveStatus, in cursor order
  // and without duplicates.
  @Override
  public List<String> getExistingFaveStatus(final List<String> conversationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM conversations_states WHERE id IN (");
    final int _inputSizeConversationIds = conversationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeConversationIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSizeConversationIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Restores to 1 up to updateExpiryUpTo dirty fave rows, chosen by newest joined positionDate.
  // Rows with no matching conversation are skipped and stay at 2.
  @Override
  public int cleanDirtyFaveStatus(final int updateExpiryUpTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDirtyFaveStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateExpiryUpTo);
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
      __preparedStmtOfCleanDirtyFaveStatus.release(_stmt);
    }
  }

  // Archived counterpart of the sweep: every archivedStatus of 2 becomes 0, and rows are kept.
  @Override
  public void deleteDirtyConversationsStateArchivedView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateArchivedView.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsStateArchivedView.release(_stmt);
    }
  }

  // Archived counterpart of the mark: every archivedStatus of 1 becomes 2.
  @Override
  public void markTableArchivedDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableArchivedDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableArchivedDirty.release(_stmt);
    }
  }

  // Writes its second argument into archivedStatus for the listed ids, binding it at position 1
  // and the ids from position 2. It returns the number of rows changed, and a null id matches no
  // row.
  @Override
  public int updateArchivedStatus(final List<String> conversationIds, final int newInboxStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET archivedStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newInboxStatus);
    _argIndex++;
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the input ids that have a row in the table, whatever their archivedStatus, in cursor
  // order and without duplicates.
  @Override
  public List<String> getExistingArchivedStatus(final List<String> conversationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM conversations_states WHERE id IN (");
    final int _inputSizeConversationIds = conversationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeConversationIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSizeConversationIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Restores to 1 up to updateExpiryUpTo dirty archived rows, chosen by newest joined
  // positionDate, and returns how many rows changed.
  @Override
  public int cleanDirtyArchivedStatus(final int updateExpiryUpTo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDirtyArchivedStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateExpiryUpTo);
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
      __preparedStmtOfCleanDirtyArchivedStatus.release(_stmt);
    }
  }

  // Single-view sweep: every singleStatus of 2 becomes 0. This covers rows marked by either
  // overload of markTableSingleDirty.
  @Override
  public void deleteDirtyConversationsStateSingleView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateSingleView.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsStateSingleView.release(_stmt);
    }
  }

  // Writes its second argument into singleStatus for the listed ids, binding it at position 1 and
  // the ids from position 2. It returns the number of rows changed.
  @Override
  public int updateSingleStatus(final List<String> conversationIds, final int newInboxStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET singleStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newInboxStatus);
    _argIndex++;
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Answers whether this id is clean in the inbox view, meaning its row exists and inboxStatus is
  // 1. A dirty value of 2 or a missing row gives false, and so does a null id, since `id = NULL`
  // matches nothing.
  @Override
  public boolean hasCleanInboxStatus(final String conversationId) {
    final String _sql = "SELECT COUNT(*) FROM conversations_states WHERE id = ? AND inboxStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // COUNT(*) always yields exactly one row, so the else branch is only a guard. Any count
      // other than 0 counts as true.
      if (_cursor.moveToFirst()) {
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

  // Marks only this conversation dirty in the single view, and only if its singleStatus is
  // currently 1. No row changes for an unknown id, a null id, or a value of 0 or 2.
  @Override
  public void markTableSingleDirty(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableSingleDirty_1.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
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
      __preparedStmtOfMarkTableSingleDirty_1.release(_stmt);
    }
  }

  // Marks every clean row dirty in the single view, using the parameterless shared statement
  // rather than the per-id one.
  @Override
  public void markTableSingleDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableSingleDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkTableSingleDirty.release(_stmt);
    }
  }

  // Returns the full row for one id, or null when no row matches or the id is null.
  @Override
  public ConversationState getConversationState(final String conversationId) {
    final String _sql = "SELECT * FROM conversations_states WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name from `SELECT *`. A missing column throws instead of
      // reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInboxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inboxStatus");
      final int _cursorIndexOfSingleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singleStatus");
      final int _cursorIndexOfFaveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faveStatus");
      final int _cursorIndexOfArchivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedStatus");
      final ConversationState _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpInboxStatus;
        _tmpInboxStatus = _cursor.getInt(_cursorIndexOfInboxStatus);
        final int _tmpSingleStatus;
        _tmpSingleStatus = _cursor.getInt(_cursorIndexOfSingleStatus);
        final int _tmpFaveStatus;
        _tmpFaveStatus = _cursor.getInt(_cursorIndexOfFaveStatus);
        final int _tmpArchivedStatus;
        _tmpArchivedStatus = _cursor.getInt(_cursorIndexOfArchivedStatus);
        _result = new ConversationState(_tmpId,_tmpInboxStatus,_tmpSingleStatus,_tmpFaveStatus,_tmpArchivedStatus);
      } else {
        // No row was found, so null is returned instead of an object with default values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every given entity, matching by id, within a single transaction, so either all of the
  // deletes are committed or none are.
  @Override
  public void delete(final ConversationState... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversationState.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one row. An existing id has all four of its view values overwritten by
  // those in the entity.
  @Override
  public void insert(final ConversationState entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationState.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each element of the varargs array in one transaction. A failure part way
  // rolls back every element before it.
  @Override
  public void insert(final ConversationState... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationState.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the bulk insert, with the same replace-on-same-id rule and the same
  // all-or-nothing transaction.
  @Override
  public void insert(final List<? extends ConversationState> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationState.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row that has this entity's id and returns 1 if it existed or 0 if it did not.
  // Unlike insert, it never creates a row.
  @Override
  public int update(final ConversationState entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfConversationState.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity in one transaction and returns the total number of rows changed. Entities
  // whose id has no row add 0.
  @Override
  public int update(final ConversationState... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple already returns the sum across all the objects, so _total starts at 0 and
      // is added to only once.
      _total += __updateAdapterOfConversationState.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
