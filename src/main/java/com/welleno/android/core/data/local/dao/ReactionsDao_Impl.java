/*
 * Keeps feed reactions in the feed_reactions table through Room. Write operations run inside their
 * own transaction, using insert, update and delete adapters and shared statements that the
 * constructor builds once. Read operations return RxJava Flowables that run their query again
 * whenever the table changes. Each row has an isDirty flag. The mark methods set it to 1 for every
 * row, for one parent, for one parent and type in the isFromAll = 0 set, or for one parent's
 * isFromAll = 1 set. deleteDirty then removes the flagged rows, so a caller can mark, re-insert
 * the fresh rows with isDirty 0, and delete whatever was not refreshed. isFromAll splits a
 * parent's reactions into two sets that separate queries read.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.model.entity.feed.FeedReaction;
import com.welleno.android.core.data.model.entity.feed.ReactionType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ReactionsDao against one RoomDatabase. Every field is final and set in the
 * constructor, so one instance reuses the same write statements for its whole life instead of
 * building new ones per call.
 */
public final class ReactionsDao_Impl extends ReactionsDao {
  /**
   * The database that every adapter, shared statement, transaction and Flowable here runs against.
   * It is stored first because each later field is built on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole reactions with INSERT OR REPLACE. All three insert overloads share it, so they
   * bind and convert columns in exactly the same way.
   */
  private final EntityInsertionAdapter<FeedReaction> __insertionAdapterOfReaction;

  /**
   * Deletes by id alone. The other fields of the reaction passed in are never read.
   */
  private final EntityDeletionOrUpdateAdapter<FeedReaction> __deletionAdapterOfReaction;

  /**
   * Rewrites all thirteen columns of the row whose id matches. Its handle methods return how many
   * rows changed, and the update overloads pass that count back to callers.
   */
  private final EntityDeletionOrUpdateAdapter<FeedReaction> __updateAdapterOfReaction;

  /**
   * Clears the whole table with no filter on parent, type or flags.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Sets isDirty to 1 on every row, whatever its parent or isFromAll value.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  /**
   * Sets isDirty to 1 on one parentId's rows in both isFromAll sets, including rows whose
   * isFromAll is NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty_1;

  /**
   * Sets isDirty to 1 on one parentId's rows of one reaction type, limited to isFromAll = 0. These
   * are the rows that getReactions(parentId, reactionType) emits.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty_2;

  /**
   * Sets isDirty to 1 on one parentId's rows limited to isFromAll = 1. These are the rows that
   * getAllPageReactions emits.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllPageDirty;

  /**
   * Removes every row whose isDirty is 1. Rows holding 0 or NULL survive.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  /**
   * Builds each adapter and shared statement once against the given database. Room only compiles
   * the SQL text when a statement is first acquired, so this constructor touches no tables.
   */
  public ReactionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaction = new EntityInsertionAdapter<FeedReaction>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. For an integer primary key, SQLite then assigns
        // a fresh key rather than writing row 0. Any other id is written as given, and OR REPLACE
        // overwrites a row that conflicts on a unique column instead of failing.
        return "INSERT OR REPLACE INTO `feed_reactions` (`id`,`parentId`,`createdAt`,`displayName`,`profilePhotoId`,`jobTitle`,`initials`,`companyName`,`departmentName`,`userId`,`isDirty`,`reactionType`,`isFromAll`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedReaction value) {
        // Bind indexes must follow the column list in the query: 1 is id and 13 is isFromAll.
        // Shifting one bind moves every later value into the wrong column, with no error raised.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL explicitly rather than being handed to
        // bindString as null.
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInitials());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        // userId is bound with no null check, so a reaction must carry a non-null userId before it
        // can be inserted.
        stmt.bindString(10, value.getUserId());
        // A nullable Boolean is stored as 1, 0 or NULL: true binds 1, false binds 0, and null
        // binds NULL. A row written with a null isDirty is therefore never removed by deleteDirty
        // until a mark statement sets it to 1.
        final Integer _tmp;
        if (value.isDirty() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // The reaction type is stored as the text that ReactionTypeConverter returns. If the
        // converter returns null, the column gets NULL.
        final String _tmp_1 = ReactionTypeConverter.INSTANCE.toString(value.getReactionType());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // isFromAll uses the same 1/0/NULL mapping. A NULL here leaves the row outside both the
        // isFromAll = 1 and the isFromAll = 0 queries and mark statements, and only
        // getReactions(parentId) or the broader marks reach it.
        final Integer _tmp_2;
        if (value.isFromAll() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFromAll() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfReaction = new EntityDeletionOrUpdateAdapter<FeedReaction>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `feed_reactions` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedReaction value) {
        // Only the key is bound. Deleting a reaction whose id matches no row changes nothing and
        // raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReaction = new EntityDeletionOrUpdateAdapter<FeedReaction>(__db) {
      @Override
      protected String createQuery() {
        // Both SET id and WHERE id take getId(), so the key itself never changes through this
        // statement. OR ABORT makes a constraint conflict throw, and the surrounding transaction
        // in the update methods then rolls back.
        return "UPDATE OR ABORT `feed_reactions` SET `id` = ?,`parentId` = ?,`createdAt` = ?,`displayName` = ?,`profilePhotoId` = ?,`jobTitle` = ?,`initials` = ?,`companyName` = ?,`departmentName` = ?,`userId` = ?,`isDirty` = ?,`reactionType` = ?,`isFromAll` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedReaction value) {
        // Indexes 1 to 13 repeat the insert binding exactly, and index 14 feeds the WHERE clause.
        // Adding a column means renumbering both the SET part and that final index.
        stmt.bindLong(1, value.getId());
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInitials());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        // userId has the same non-null requirement as on insert.
        stmt.bindString(10, value.getUserId());
        final Integer _tmp;
        if (value.isDirty() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // The update path converts the type through the same converter instance as insert, so a
        // row keeps the same stored text form whether it was inserted or updated.
        final String _tmp_1 = ReactionTypeConverter.INSTANCE.toString(value.getReactionType());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isFromAll() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFromAll() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // WHERE `id` = ?
        stmt.bindLong(14, value.getId());
      }
    };
    // A statement without parameters is shared as it is. Each caller acquires it, executes it
    // inside a transaction and releases it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_reactions";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_reactions SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_reactions SET isDirty = 1 WHERE parentId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // reactionType is compared with the text the converter stored. Callers must therefore pass
        // that exact string form, not some other spelling of the type.
        final String _query = "UPDATE feed_reactions SET isDirty = 1 WHERE parentId = ? AND reactionType = ? AND isFromAll = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllPageDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement differs from the one above only in the isFromAll value and in having no
        // type filter. Together the two can flag one parent's two sets separately.
        final String _query = "UPDATE feed_reactions SET isDirty = 1 WHERE parentId = ? AND isFromAll = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_reactions WHERE isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so Room supplies no converter instances to this DAO.
   * ReactionTypeConverter is called directly, through its INSTANCE for writing and its static
   * fromString for reading.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // This is Room's guard against calling these blocking methods from within a suspending
    // transaction. It runs before the statement is acquired, so a rejected call leaves nothing
    // acquired.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared one is already
    // in use. Every acquire must be matched by the release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // If execute throws, setTransactionSuccessful is skipped and endTransaction rolls back,
      // leaving the table as it was.
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement is returned even when the
      // transaction fails or the execute throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Final step of a refresh. After a mark and re-inserts with isDirty 0, this removes only rows
   * still flagged. Rows flagged by any earlier, unrelated mark are removed as well, because the
   * delete has no parent filter.
   */
  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  /**
   * Emits one parent's isFromAll = 1 reactions, oldest createdAt first. It emits again after every
   * write to feed_reactions that Room sees, so subscribers always get the full current list rather
   * than a diff.
   */
  @Override
  public Flowable<List<FeedReaction>> getAllPageReactions(final String parentId) {
    // createdAt is text, so rows sort by string comparison. That matches time order only when all
    // timestamps share one fixed-width format. Rows with a NULL createdAt sort first in SQLite.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM feed_reactions\n"
            + "        WHERE parentId = ?\n"
            + "        AND isFromAll = 1\n"
            + "        ORDER BY feed_reactions.createdAt\n"
            + "    ";
    // The statement is bound once here and replayed on every re-query, so parentId stays fixed for
    // the life of the Flowable. A different parent needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentId);
    // false runs each query outside a transaction. The table name array tells Room which table's
    // invalidation triggers a new query.
    return RxRoom.createFlowable(__db, false, new String[] {"feed_reactions"}, new Callable<List<FeedReaction>>() {
      @Override
      public List<FeedReaction> call() throws Exception {
        // Each emission opens a fresh cursor. It is closed in finally even when reading a row
        // throws, and the statement itself stays bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * leaves the order to the table
          // schema. A missing column throws instead of quietly reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfReactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionType");
          final int _cursorIndexOfIsFromAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromAll");
          // The list is sized from the cursor's row count, so no matching rows yields an empty
          // list, never null.
          final List<FeedReaction> _result = new ArrayList<FeedReaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedReaction _item;
            final int _tmpId;
            // id is read as int to match the FeedReaction constructor, while writes bind it
            // through bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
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
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp == null) {
              _tmpIsDirty = null;
            } else {
              // Any nonzero value reads as true: 1 gives true, 0 gives false, and a stored 2 would
              // also give true. A NULL stays null rather than defaulting to false.
              _tmpIsDirty = _tmp != 0;
            }
            final ReactionType _tmpReactionType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReactionType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReactionType);
            }
            // The stored text, or null, goes to ReactionTypeConverter.fromString to rebuild the
            // ReactionType. Stored values are only as readable as that converter makes them.
            _tmpReactionType = ReactionTypeConverter.fromString(_tmp_1);
            final Boolean _tmpIsFromAll;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsFromAll)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromAll);
            }
            if (_tmp_2 == null) {
              _tmpIsFromAll = null;
            } else {
              _tmpIsFromAll = _tmp_2 != 0;
            }
            // The constructor arguments follow the insert column order. Swapping two neighbouring
            // String fields would still compile but would silently mix names, titles or ids.
            _item = new FeedReaction(_tmpId,_tmpParentId,_tmpCreatedAt,_tmpDisplayName,_tmpProfilePhotoId,_tmpJobTitle,_tmpInitials,_tmpCompanyName,_tmpDepartmentName,_tmpUserId,_tmpIsDirty,_tmpReactionType,_tmpIsFromAll);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query outlives every single run and goes back to Room only when this callable
        // is garbage collected, that is, after the Flowable and its re-queries are gone.
        _statement.release();
      }
    });
  }

  /**
   * Emits one parent's isFromAll = 0 reactions of one type, ordered by createdAt text. Rows in the
   * isFromAll = 1 set, or with a NULL isFromAll, never appear here.
   */
  @Override
  public Flowable<List<FeedReaction>> getReactions(final String parentId,
      final String reactionType) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM feed_reactions\n"
            + "        WHERE parentId = ?\n"
            + "        AND reactionType = ?\n"
            + "        AND isFromAll = 0\n"
            + "        ORDER BY feed_reactions.createdAt\n"
            + "    ";
    // There are two placeholders: index 1 takes parentId and index 2 takes reactionType, in the
    // order they appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentId);
    _argIndex = 2;
    // reactionType is matched against the stored converter text. It must be in the string form
    // that ReactionTypeConverter writes, or the Flowable emits empty lists.
    _statement.bindString(_argIndex, reactionType);
    // Any write to feed_reactions triggers a new query, even one for another parent or type. The
    // result may then equal the previous list.
    return RxRoom.createFlowable(__db, false, new String[] {"feed_reactions"}, new Callable<List<FeedReaction>>() {
      @Override
      public List<FeedReaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfReactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionType");
          final int _cursorIndexOfIsFromAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromAll");
          // Mapping is the same as in getAllPageReactions. Only the WHERE filter differs, so a
          // change to the column set must be made in all three read methods.
          final List<FeedReaction> _result = new ArrayList<FeedReaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedReaction _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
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
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp != 0;
            }
            final ReactionType _tmpReactionType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReactionType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReactionType);
            }
            // The same fromString path as the other reads, so a type written by insert reads back
            // through the matching converter pair.
            _tmpReactionType = ReactionTypeConverter.fromString(_tmp_1);
            final Boolean _tmpIsFromAll;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsFromAll)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromAll);
            }
            if (_tmp_2 == null) {
              _tmpIsFromAll = null;
            } else {
              // A stored isFromAll of NULL cannot reach this point, because the query requires 0.
              // Rows here always read back as false.
              _tmpIsFromAll = _tmp_2 != 0;
            }
            _item = new FeedReaction(_tmpId,_tmpParentId,_tmpCreatedAt,_tmpDisplayName,_tmpProfilePhotoId,_tmpJobTitle,_tmpInitials,_tmpCompanyName,_tmpDepartmentName,_tmpUserId,_tmpIsDirty,_tmpReactionType,_tmpIsFromAll);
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

  /**
   * Emits all reactions of one parent across both isFromAll sets, including rows whose isFromAll
   * is NULL, ordered by createdAt text.
   */
  @Override
  public Flowable<List<FeedReaction>> getReactions(final String parentId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "            *\n"
            + "        FROM feed_reactions\n"
            + "        WHERE parentId = ?\n"
            + "        ORDER BY feed_reactions.createdAt\n"
            + "    ";
    // There is one placeholder, for parentId. Unlike the other reads, there is no isFromAll or
    // type filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, parentId);
    // The query runs again on any write to feed_reactions and emits the whole list of this parent
    // each time.
    return RxRoom.createFlowable(__db, false, new String[] {"feed_reactions"}, new Callable<List<FeedReaction>>() {
      @Override
      public List<FeedReaction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfReactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionType");
          final int _cursorIndexOfIsFromAll = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromAll");
          final List<FeedReaction> _result = new ArrayList<FeedReaction>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedReaction _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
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
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp != 0;
            }
            final ReactionType _tmpReactionType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReactionType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReactionType);
            }
            _tmpReactionType = ReactionTypeConverter.fromString(_tmp_1);
            final Boolean _tmpIsFromAll;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsFromAll)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromAll);
            }
            if (_tmp_2 == null) {
              _tmpIsFromAll = null;
            } else {
              _tmpIsFromAll = _tmp_2 != 0;
            }
            _item = new FeedReaction(_tmpId,_tmpParentId,_tmpCreatedAt,_tmpDisplayName,_tmpProfilePhotoId,_tmpJobTitle,_tmpInitials,_tmpCompanyName,_tmpDepartmentName,_tmpUserId,_tmpIsDirty,_tmpReactionType,_tmpIsFromAll);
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

  /**
   * Flags only the isFromAll = 1 set of one parent and leaves its isFromAll = 0 rows untouched. A
   * following deleteDirty then prunes just that set, provided nothing else is still flagged.
   */
  @Override
  public void markAllPageDirty(final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllPageDirty.acquire();
    int _argIndex = 1;
    // parentId fills the only placeholder. It is bound before the transaction begins, on the
    // statement this call acquired.
    _stmt.bindString(_argIndex, parentId);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllPageDirty.release(_stmt);
    }
  }

  /**
   * Flags every row. Paired with deleteDirty, this empties the table except for rows rewritten
   * with isDirty 0 or NULL in between.
   */
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  /**
   * Deletes all the given reactions in one transaction, so if one delete throws, none of them
   * stays deleted. An empty array runs no statement and commits an empty transaction.
   */
  @Override
  public void delete(final FeedReaction... reaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReaction.handleMultiple(reaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a single reaction inside its own transaction, so a failed insert leaves the table
   * unchanged.
   */
  @Override
  public void insert(final FeedReaction reaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaction.insert(reaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed. For example, update(a, b) where only a's id exists
   * returns 1. The count is returned only after endTransaction has committed the changes.
   */
  @Override
  public int update(final FeedReaction... reaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfReaction.handleMultiple(reaction);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every given reaction in one transaction. If any row fails, the whole batch rolls back,
   * leaving none of them written.
   */
  @Override
  public void insert(final FeedReaction... reaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaction.insert(reaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose id matched, which is 0 when no row has that id. A 0 is not an
   * error and nothing is inserted in its place.
   */
  @Override
  public int update(final FeedReaction reaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfReaction.handle(reaction);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Flags one parent's rows in both isFromAll sets. This is wider than markAllPageDirty or
   * markDirty(parentId, reactionType), so a later deleteDirty can prune either set.
   */
  @Override
  public void markDirty(final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty_1.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, parentId);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty_1.release(_stmt);
    }
  }

  /**
   * Works like the array overload but accepts a list of any FeedReaction subtype. An empty list
   * inserts nothing, and a failure rolls back the whole list.
   */
  @Override
  public void insert(final List<? extends FeedReaction> reaction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaction.insert(reaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Flags the isFromAll = 0 rows of one parent and type, the same rows that getReactions(parentId,
   * reactionType) emits. Other types and the isFromAll = 1 set stay unflagged.
   */
  @Override
  public void markDirty(final String parentId, final String reactionType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty_2.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, parentId);
    _argIndex = 2;
    // A null reactionType binds NULL, and reactionType = NULL is never true in SQL, so the call
    // then flags no rows at all.
    if (reactionType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reactionType);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released in the outer finally, just as in the other mark methods, even
      // when the update throws.
      __preparedStmtOfMarkDirty_2.release(_stmt);
    }
  }
}
