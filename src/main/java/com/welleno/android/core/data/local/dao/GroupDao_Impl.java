/*
 * Stores and reads group rows in a local SQLite table through Room, turning each Group into 22
 * columns and back. Writes go through three entity adapters (insert-or-replace, delete by id,
 * update by id) and four reusable statements for bulk flag changes, and each write method runs in
 * its own transaction. Reads either build full Group objects from SELECT * rows or lighter
 * GroupItem objects from a joined projection read by position. Most reads return an RxJava
 * Flowable that reruns its query whenever a listed table changes, while hasGroup,
 * hasMemberInDefaultGroups and getGroupBlocking query once on the calling thread. Several queries
 * reach groups through group_state_meta rows keyed by an identifier string.
 */
package com.welleno.android.core.data.local.dao;

import app.group.Connection;
import app.group.Group;
import app.group.GroupConversation;
import app.group.GroupType;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.ConversationListConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.core.data.model.ui.groups.GroupQuery;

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
 * Implements the abstract GroupDao. One adapter or shared statement exists per kind of write, and
 * all of them are built once in the constructor against the same RoomDatabase. Read queries are
 * instead taken from the RoomSQLiteQuery pool on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl extends GroupDao {
    // The database that every adapter, statement and query here is bound to. Transactions begin
    // and end on it, and each Flowable read registers its table names with it so that writes to
    // those tables rerun the read.
    private final RoomDatabase __db;

    // Writes a whole Group with INSERT OR REPLACE. When a stored row conflicts on a key, SQLite
    // removes that row and inserts the new one instead of failing, so inserting a Group that is
    // already stored overwrites every column of the old row.
    private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

    // Deletes by id alone, so every other field of the Group passed in is ignored.
    private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

    // Rewrites all 22 columns of the row whose id matches the Group passed in. A Group holding
    // older values therefore overwrites whatever is stored, field by field, including null fields,
    // which become NULL.
    private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

    // Takes no parameters and sets isDirty on every row of the table. It is compiled on first use
    // and then reused on later calls.
    private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

    // Sets isDirty only on groups linked to one identifier through group_state_meta; the
    // identifier is its single parameter.
    private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForIdentifier;

    // Deletes group rows linked to one identifier. The group_state_meta rows that pointed at them
    // are not touched by this statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteForIdentifier;

    // Sets isMember for one group id. Parameter 1 is the flag as 1 or 0 and parameter 2 is the id.
    private final SharedSQLiteStatement __preparedStmtOfSetIsMember;

    // Turns the permissions list into the single text column it is stored in and back again. The
    // same instance serves every write and read in this class.
    private final StringListConverter __stringListConverter = new StringListConverter();

    // Turns the conversation list into the groupConversationResources text column and back again.
    private final ConversationListConverter __conversationListConverter = new ConversationListConverter();

    // Turns FeedPostingRestriction values into text and back. Callers in this class hand it only
    // non-null values, because nulls are dealt with before it is called on both the write path and
    // the read path.
    private final FeedPostingRestrictionConverter __feedPostingRestrictionConverter = new FeedPostingRestrictionConverter();

    // Builds every adapter and shared statement once, so the write methods below reuse them
    // instead of creating their own on each call.
    public GroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The order of the placeholders in the INSERT text and the positions used in bind() must
        // match. A column added to one but not the other shifts every later value into the wrong
        // column, which can go unnoticed when the types are compatible.
        this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
            @Override
            protected String createQuery() {
                // There are 22 placeholders, one per column, in the same order as the column list,
                // and bind() fills positions 1 to 22.
                return "INSERT OR REPLACE INTO `groups` (`id`,`displayName`,`description`,`profilePhotoId`,`isIsProtected`,`isIsOrganisation`,`isScimManaged`,`isIsDefault`,`createdAt`,`updatedAt`,`memberCount`,`permissions`,`groupConversationResources`,`conversationCount`,`initials`,`isMember`,`type`,`isDirty`,`feedPostingRestriction`,`connectionStatus`,`relationshipStrength`,`directChatId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Group value) {
                // The id is the only field bound with no null test, so callers must hand in a
                // Group whose id is set; a null id cannot be written as NULL the way the other
                // fields can.
                stmt.bindString(1, value.getId());

                // Nullable text fields all follow one pattern: a null value becomes SQL NULL and
                // anything else is bound as text.
                if (value.getDisplayName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDisplayName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                if (value.getProfilePhotoId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProfilePhotoId());
                }

                // Nullable Boolean flags are stored as integers in three states: null becomes
                // NULL, true becomes 1 and false becomes 0. The read side maps any non-zero
                // integer back to true, so this mapping round-trips.
                final Integer _tmp;
                if (value.isProtected() == null) {
                    _tmp = null;
                } else {
                    // The ternary unboxes the Boolean a second time. It is reached only after the
                    // null test above, so the unboxing never sees null.
                    _tmp = value.isProtected() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }

                final Integer _tmp_1;
                // The organisation flag uses the same three-state mapping and lands in
                // isIsOrganisation at position 6.
                if (value.isOrganisation() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.isOrganisation() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }

                final Integer _tmp_2;
                if (value.isScimManaged() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isScimManaged() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }

                final Integer _tmp_3;
                // isDefaultGroup() is written to the isIsDefault column. hasMemberInDefaultGroups
                // filters on isIsDefault = 1, so only a true value here lets a group count there;
                // a null or false value excludes it.
                if (value.isDefaultGroup() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.isDefaultGroup() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_3);
                }

                // The created and updated times are stored as text through DateTimeConverter. The
                // raw value is passed to the converter even when it is null, and a null result
                // from the converter is bound as NULL.
                final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDateCreated());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }

                final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDateUpdated());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }

                // Counts are bound with bindLong. A null count is stored as NULL rather than 0 and
                // reads back as a null Integer, which keeps "unknown" distinct from zero.
                if (value.getMemberCount() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMemberCount());
                }

                // The permissions list is flattened into one string. defaultGroups and
                // hasMemberInDefaultGroups later test this stored text with LIKE and != '', so the
                // converter's output format matters to those queries.
                final String _tmp_6 = __stringListConverter.convertStringListToString(value.getPermissions());
                if (_tmp_6 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_6);
                }

                // The conversation list is also flattened into a single text column. It is passed
                // to the converter even when null, and only a null result is bound as NULL.
                final String _tmp_7 = __conversationListConverter.convertConversationListToString(value.getGroupConversationResources());
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }

                if (value.getConversationCount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getConversationCount());
                }

                // Initials are stored exactly as the Group holds them; nothing here derives them
                // from displayName.
                if (value.getInitials() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInitials());
                }

                // Membership uses the same three-state flag mapping. setIsMember later writes this
                // column on its own, without touching the rest of the row.
                final Integer _tmp_8;
                if (value.isGroupMember() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = value.isGroupMember() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_8);
                }

                // A null type is stored as NULL. Otherwise __groupType_enumToString writes the
                // enum name as text; a switch on a null enum throws NullPointerException, which is
                // why the null test comes first.
                if (value.getGroupType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, __groupType_enumToString(value.getGroupType()));
                }

                // isDirty is written like any other flag. A Group inserted with false therefore
                // clears a dirty mark set earlier by markTableDirty or markDirtyForIdentifier,
                // because the whole row is replaced.
                final Integer _tmp_9;
                if (value.isDirty() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = value.isDirty() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_9);
                }

                // The restriction is converted only when present. The list converters above, by
                // contrast, are handed null directly.
                final String _tmp_10 = value.getFeedPostingRestriction() != null ? __feedPostingRestrictionConverter.toString(value.getFeedPostingRestriction()) : null;
                if (_tmp_10 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_10);
                }

                // Connection has no column of its own. Its three fields are flattened into
                // connectionStatus, relationshipStrength and directChatId at positions 20 to 22.
                final Connection _tmpConnectionResource = value.getConnectionResource();
                if (_tmpConnectionResource != null) {
                    // A Connection that is present may still hold null fields, so each of its
                    // three fields is tested for null on its own.
                    if (_tmpConnectionResource.getConnectionStatus() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpConnectionResource.getConnectionStatus());
                    }

                    if (_tmpConnectionResource.getRelationshipStrength() == null) {
                        stmt.bindNull(21);
                    } else {
                        // relationshipStrength is bound as a floating-point value, which matches
                        // the getDouble call on the read side.
                        stmt.bindDouble(21, _tmpConnectionResource.getRelationshipStrength());
                    }

                    if (_tmpConnectionResource.getDirectChatId() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpConnectionResource.getDirectChatId());
                    }
                } else {
                    // With no Connection, all three columns are set to NULL, and the read side
                    // turns that back into a null Connection. A Connection whose three fields are
                    // all null is stored the same way and so also reads back as null, not as an
                    // empty Connection.
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        // Only the id is bound, so delete(...) removes rows by id and ignores every other field of
        // the Group.
        this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            @Override
            protected String createQuery() {
                // There is one placeholder. handleMultiple runs this statement once for each Group
                // passed in.
                return "DELETE FROM `groups` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Group value) {
                stmt.bindString(1, value.getId());
            }
        };
        // The update binds 23 values. Positions 1 to 22 match the insert adapter exactly, and
        // position 23 is the id again, for the WHERE clause.
        this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT stops the statement and undoes its changes on a constraint
                // failure. An id with no stored row matches nothing and updates zero rows; it does
                // not insert a new row.
                return "UPDATE OR ABORT `groups` SET `id` = ?,`displayName` = ?,`description` = ?,`profilePhotoId` = ?,`isIsProtected` = ?,`isIsOrganisation` = ?,`isScimManaged` = ?,`isIsDefault` = ?,`createdAt` = ?,`updatedAt` = ?,`memberCount` = ?,`permissions` = ?,`groupConversationResources` = ?,`conversationCount` = ?,`initials` = ?,`isMember` = ?,`type` = ?,`isDirty` = ?,`feedPostingRestriction` = ?,`connectionStatus` = ?,`relationshipStrength` = ?,`directChatId` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Group value) {
                // Position 1 sets id to its current value and the row is found through position
                // 23, which is the same id. An update through this adapter therefore never changes
                // a row's id.
                stmt.bindString(1, value.getId());

                if (value.getDisplayName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDisplayName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }

                if (value.getProfilePhotoId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProfilePhotoId());
                }

                // From here the method repeats the insert adapter's bindings position for
                // position. Any column change has to be made in both bind() methods and in both
                // SQL strings.
                final Integer _tmp;
                if (value.isProtected() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isProtected() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }

                final Integer _tmp_1;
                if (value.isOrganisation() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.isOrganisation() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }

                final Integer _tmp_2;
                if (value.isScimManaged() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isScimManaged() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_2);
                }

                final Integer _tmp_3;
                if (value.isDefaultGroup() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.isDefaultGroup() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_3);
                }

                final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDateCreated());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }

                final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDateUpdated());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }

                if (value.getMemberCount() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getMemberCount());
                }

                final String _tmp_6 = __stringListConverter.convertStringListToString(value.getPermissions());
                if (_tmp_6 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_6);
                }

                final String _tmp_7 = __conversationListConverter.convertConversationListToString(value.getGroupConversationResources());
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }

                if (value.getConversationCount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getConversationCount());
                }

                if (value.getInitials() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInitials());
                }

                final Integer _tmp_8;
                if (value.isGroupMember() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = value.isGroupMember() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_8);
                }

                // The type text written here must be read back through __groupType_stringToEnum,
                // which is why both helpers list the same three names.
                if (value.getGroupType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, __groupType_enumToString(value.getGroupType()));
                }

                final Integer _tmp_9;
                if (value.isDirty() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = value.isDirty() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_9);
                }

                final String _tmp_10 = value.getFeedPostingRestriction() != null ? __feedPostingRestrictionConverter.toString(value.getFeedPostingRestriction()) : null;
                if (_tmp_10 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_10);
                }

                final Connection _tmpConnectionResource = value.getConnectionResource();
                if (_tmpConnectionResource != null) {
                    if (_tmpConnectionResource.getConnectionStatus() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpConnectionResource.getConnectionStatus());
                    }

                    if (_tmpConnectionResource.getRelationshipStrength() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindDouble(21, _tmpConnectionResource.getRelationshipStrength());
                    }

                    if (_tmpConnectionResource.getDirectChatId() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpConnectionResource.getDirectChatId());
                    }
                } else {
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }

                // This last binding fills the WHERE id = ? placeholder. SQLite treats an unbound
                // parameter as NULL, so without this line the WHERE would match no row and every
                // update would report 0.
                stmt.bindString(23, value.getId());
            }
        };
        // Takes no parameters. It marks the whole table dirty, including groups that no identifier
        // lists in group_state_meta.
        this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE groups SET isDirty = 1";
                return _query;
            }
        };
        // The subquery picks group ids from group_state_meta for one identifier. A group listed
        // under that identifier by several meta rows is still updated once, because IN only tests
        // membership.
        this.__preparedStmtOfMarkDirtyForIdentifier = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE groups SET isDirty = 1 WHERE id IN (SELECT groupId FROM group_state_meta WHERE identifier = ?)";
                return _query;
            }
        };
        // Deletion uses the same subquery, so a group is removed even when other identifiers also
        // list it in group_state_meta, because only its id is matched.
        this.__preparedStmtOfDeleteForIdentifier = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM groups WHERE id IN (SELECT groupId FROM group_state_meta WHERE identifier = ?)";
                return _query;
            }
        };
        // Changes only isMember, so every other column, including isDirty, keeps its stored value.
        this.__preparedStmtOfSetIsMember = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE groups SET isMember = ? WHERE id = ?";
                return _query;
            }
        };
    }

    // Each insert overload opens its own transaction, so a list or array is written all or
    // nothing. If one row fails, endTransaction runs without setTransactionSuccessful and every
    // row from that call is rolled back.
    @Override
    public void insert(final Group groups) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        // It runs before the transaction opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroup.insert(groups);
            // Success is marked only after the adapter returns. An exception skips this line, and
            // the finally block then ends the transaction without committing.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Works like the single insert, but the adapter loops over the list inside one transaction. An
    // empty list opens and commits a transaction that writes nothing.
    @Override
    public void insert(final List<? extends Group> groups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroup.insert(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Varargs form. Calling insert() with no arguments passes an empty array and writes nothing.
    @Override
    public void insert(final Group... groups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGroup.insert(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handleMultiple deletes each Group by id in turn. An id with no stored row is passed over,
    // because a DELETE that matches nothing is not an error in SQLite.
    @Override
    public void delete(final Group... groups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGroup.handleMultiple(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows changed: 1 when a row with that id exists and 0 when none does,
    // so callers can tell an existing group from a missing one.
    @Override
    public int update(final Group groups) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // _total starts at 0 and is returned inside try. The finally block still runs
            // endTransaction, and that commits because success was marked just before.
            _total +=__updateAdapterOfGroup.handle(groups);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the total of rows changed across all the Groups passed in. For example, three Groups
    // of which one has no stored row give 2.
    @Override
    public int update(final Group... groups) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total +=__updateAdapterOfGroup.handleMultiple(groups);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Marks dirty the groups listed for identifier in group_state_meta. The identifier is bound
    // with no null test.
    @Override
    public void markDirtyForIdentifier(final String identifier) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement, or a new one if the shared one is
        // already in use. The outer finally must release it, otherwise the shared statement stays
        // marked as in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyForIdentifier.acquire();
        int _argIndex = 1;
        // The identifier is bound before the transaction opens and outside the try blocks, so only
        // execute() runs inside the transaction.
        _stmt.bindString(_argIndex, identifier);
        try {
            __db.beginTransaction();
            try {
                // runs the prepared statement
                _stmt.execute();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Release comes after endTransaction in an outer finally, so the statement is handed
            // back even when execute() or the commit throws.
            __preparedStmtOfMarkDirtyForIdentifier.release(_stmt);
        }
    }

    // Nothing needs binding, so the statement is acquired and run straight away, setting isDirty =
    // 1 on every group row.
    @Override
    public void markTableDirty() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
        try {
            __db.beginTransaction();
            try {
                // runs the prepared statement
                _stmt.execute();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfMarkTableDirty.release(_stmt);
        }
    }

    // Writes isMember as 1 or 0. The parameter is a primitive boolean, so this path can never
    // store NULL, unlike the adapters.
    @Override
    public void setIsMember(final String id, final boolean isMember) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsMember.acquire();
        int _argIndex = 1;
        // The parameter order follows the SQL text: the new value first, then the id used in the
        // WHERE clause.
        _stmt.bindLong(_argIndex, isMember ? 1 : 0);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        try {
            __db.beginTransaction();
            try {
                // runs the prepared statement
                _stmt.execute();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfSetIsMember.release(_stmt);
        }
    }

    // Removes every group linked to identifier. Flowables watching the groups table then rerun and
    // emit the shorter results.
    @Override
    public void deleteForIdentifier(final String identifier) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForIdentifier.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, identifier);
        try {
            __db.beginTransaction();
            try {
                // runs the prepared statement
                _stmt.execute();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteForIdentifier.release(_stmt);
        }
    }

    // Emits every Group linked to identifier, sorted by display name without regard to case. It
    // emits again whenever groups or group_state_meta change.
    @Override
    public Flowable<List<Group>> groupEntities(final String identifier) {
        // The LEFT JOIN acts like an inner join here, because for a group with no meta row the
        // WHERE test compares NULL to the identifier, which is never true. A group with two meta
        // rows for the same identifier appears twice in the list.
        final String _sql = "\n        SELECT * \n        FROM groups \n        LEFT JOIN group_state_meta ON group_state_meta.groupId = groups.id\n        WHERE group_state_meta.identifier = ?\n        ORDER BY displayName COLLATE NOCASE ASC \n    ";
        // The pooled query is kept for as long as the Flowable lives, rerun on every table change,
        // and released only in finalize() below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The identifier fills the single ? in the WHERE clause. The ORDER BY uses a fixed
        // expression, so nothing else is bound.
        _statement.bindString(_argIndex, identifier);
        // The false argument means the callable does not run inside a transaction. The listed
        // table names are what trigger a rerun, so a table used in the SQL but missing from this
        // list would not refresh the stream.
        return RxRoom.createFlowable(__db, false, new String[] {"groups","group_state_meta"}, new Callable<List<Group>>() {
            @Override
            public List<Group> call() throws Exception {
                // Reads straight from the database cursor, without copying it into memory first
                // and with no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so their position in SELECT * does not
                    // matter. A missing column throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
                    final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsProtected");
                    final int _cursorIndexOfIsOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsOrganisation");
                    final int _cursorIndexOfIsScimManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isScimManaged");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsDefault");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfGroupConversationResources = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversationResources");
                    final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
                    final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
                    final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
                    final int _cursorIndexOfFeedPostingRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "feedPostingRestriction");
                    final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
                    final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
                    final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
                    // The list is sized to the row count up front. An empty result gives an empty
                    // list, not null.
                    final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Group _item;
                        final String _tmpId;
                        // id is read with no isNull test, unlike every other column in this row
                        // mapping.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                            _tmpProfilePhotoId = null;
                        } else {
                            _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                        }
                        final Boolean _tmpIsProtected;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsProtected)) {
                            _tmp = null;
                        } else {
                            // The isNull test comes first because what getInt returns for a NULL
                            // column depends on the cursor implementation. Testing first keeps a
                            // missing flag null instead of turning it into some integer.
                            _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
                        }
                        if (_tmp == null) {
                            _tmpIsProtected = null;
                        } else {
                            // Any non-zero integer reads as true, so a stored 2 gives true just as
                            // 1 does.
                            _tmpIsProtected = _tmp != 0;
                        }
                        final Boolean _tmpIsOrganisation;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsOrganisation)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganisation);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsOrganisation = null;
                        } else {
                            _tmpIsOrganisation = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsScimManaged;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsScimManaged)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsScimManaged);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsScimManaged = null;
                        } else {
                            _tmpIsScimManaged = _tmp_2 != 0;
                        }
                        final Boolean _tmpIsDefault;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsDefault = null;
                        } else {
                            _tmpIsDefault = _tmp_3 != 0;
                        }
                        final DateTime _tmpCreatedAt;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        // The converter also receives null when the column is NULL, and its result
                        // goes to Group unchanged.
                        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                        final DateTime _tmpUpdatedAt;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_5);
                        final Integer _tmpMemberCount;
                        if (_cursor.isNull(_cursorIndexOfMemberCount)) {
                            _tmpMemberCount = null;
                        } else {
                            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                        }
                        final List<String> _tmpPermissions;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_6);
                        final List<GroupConversation> _tmpGroupConversationResources;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfGroupConversationResources)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfGroupConversationResources);
                        }
                        _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_7);
                        final Integer _tmpConversationCount;
                        if (_cursor.isNull(_cursorIndexOfConversationCount)) {
                            _tmpConversationCount = null;
                        } else {
                            _tmpConversationCount = _cursor.getInt(_cursorIndexOfConversationCount);
                        }
                        final String _tmpInitials;
                        if (_cursor.isNull(_cursorIndexOfInitials)) {
                            _tmpInitials = null;
                        } else {
                            _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
                        }
                        final Boolean _tmpIsMember;
                        final Integer _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfIsMember)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMember);
                        }
                        if (_tmp_8 == null) {
                            _tmpIsMember = null;
                        } else {
                            _tmpIsMember = _tmp_8 != 0;
                        }
                        final GroupType _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            // The stored text must equal one of the three enum names exactly,
                            // including case. Otherwise __groupType_stringToEnum throws, and the
                            // whole read fails with it.
                            _tmpType = __groupType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        }
                        final Boolean _tmpIsDirty;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
                        }
                        if (_tmp_9 == null) {
                            _tmpIsDirty = null;
                        } else {
                            _tmpIsDirty = _tmp_9 != 0;
                        }
                        final FeedPostingRestriction _tmpFeedPostingRestriction;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFeedPostingRestriction)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFeedPostingRestriction);
                        }
                        if (_tmp_10 == null) {
                            _tmpFeedPostingRestriction = null;
                        } else {
                            // Only non-null text reaches the converter. A NULL column gives a null
                            // restriction.
                            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_10);
                        }
                        final Connection _tmpConnectionResource;
                        // A Connection is rebuilt unless all three of its columns are NULL. For
                        // example, status NULL, strength 0.5 and chat id NULL still give a
                        // Connection with two null fields.
                        if (((_cursor.isNull(_cursorIndexOfConnectionStatus)) && (_cursor.isNull(_cursorIndexOfRelationshipStrength))) && (_cursor.isNull(_cursorIndexOfDirectChatId))) {
                            _tmpConnectionResource = null;
                        } else {
                            final String _tmpConnectionStatus;
                            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                                _tmpConnectionStatus = null;
                            } else {
                                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
                            }
                            final Double _tmpRelationshipStrength;
                            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                                _tmpRelationshipStrength = null;
                            } else {
                                _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
                            }
                            final String _tmpDirectChatId;
                            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                                _tmpDirectChatId = null;
                            } else {
                                _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
                            }
                            _tmpConnectionResource = new Connection(_tmpConnectionStatus,_tmpRelationshipStrength,_tmpDirectChatId);
                        }
                        // Group's constructor takes the connection before the feed restriction,
                        // the reverse of the column order. The arguments here therefore do not
                        // follow the SELECT order, and reordering them would mix up types.
                        _item = new Group(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpIsProtected,_tmpIsOrganisation,_tmpIsScimManaged,_tmpIsDefault,_tmpCreatedAt,_tmpUpdatedAt,_tmpMemberCount,_tmpPermissions,_tmpGroupConversationResources,_tmpConversationCount,_tmpInitials,_tmpIsMember,_tmpType,_tmpIsDirty,_tmpConnectionResource,_tmpFeedPostingRestriction);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, but the statement is not, because the
                    // next rerun needs it.
                    _cursor.close();
                }
            }

            // Releasing the pooled query is left to the garbage collection of this callable, since
            // Room can call call() again at any time while the Flowable is alive.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits groups whose feed restriction is 'none' or 'members', or 'admins' with the matching
    // permission, and reruns whenever groups changes. Unlike groupEntities it ignores identifiers
    // and has no ORDER BY, and SQLite promises no row order without one.
    @Override
    public Flowable<List<Group>> defaultGroups() {
        // Worked cases: 'admins' with permissions text containing CAN_POST_TO_RESTRICTED_FEED
        // passes, and 'admins' without it fails. The parentheses make the final AND apply to all
        // three branches, so an empty permissions string excludes the row; NULL excludes it too,
        // since NULL != '' is not true. The = tests on the restriction are case-sensitive, while
        // LIKE ignores ASCII case.
        final String _sql = "SELECT *\n        FROM groups\n        WHERE  (feedPostingRestriction = 'none' \n        OR feedPostingRestriction = 'members' \n        OR (feedPostingRestriction = 'admins' AND permissions LIKE '%CAN_POST_TO_RESTRICTED_FEED%')) \n        AND permissions != '' ";
        // There are zero arguments, so nothing is bound and the same SQL runs on every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only groups is watched, which matches the single table this query reads.
        return RxRoom.createFlowable(__db, false, new String[] {"groups"}, new Callable<List<Group>>() {
            @Override
            public List<Group> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The row mapping below is the same as in groupEntities. Any column change in
                    // Group must be repeated in all three SELECT * readers in this class:
                    // groupEntities, defaultGroups and getGroupBlocking.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
                    final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsProtected");
                    final int _cursorIndexOfIsOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsOrganisation");
                    final int _cursorIndexOfIsScimManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isScimManaged");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsDefault");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final int _cursorIndexOfGroupConversationResources = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversationResources");
                    final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
                    final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
                    final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
                    final int _cursorIndexOfFeedPostingRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "feedPostingRestriction");
                    final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
                    final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
                    final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
                    final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Group _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                            _tmpProfilePhotoId = null;
                        } else {
                            _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                        }
                        final Boolean _tmpIsProtected;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsProtected)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
                        }
                        if (_tmp == null) {
                            _tmpIsProtected = null;
                        } else {
                            _tmpIsProtected = _tmp != 0;
                        }
                        final Boolean _tmpIsOrganisation;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsOrganisation)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganisation);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsOrganisation = null;
                        } else {
                            _tmpIsOrganisation = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsScimManaged;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsScimManaged)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsScimManaged);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsScimManaged = null;
                        } else {
                            _tmpIsScimManaged = _tmp_2 != 0;
                        }
                        final Boolean _tmpIsDefault;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsDefault = null;
                        } else {
                            _tmpIsDefault = _tmp_3 != 0;
                        }
                        final DateTime _tmpCreatedAt;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                        final DateTime _tmpUpdatedAt;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_5);
                        final Integer _tmpMemberCount;
                        if (_cursor.isNull(_cursorIndexOfMemberCount)) {
                            _tmpMemberCount = null;
                        } else {
                            _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                        }
                        final List<String> _tmpPermissions;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_6);
                        final List<GroupConversation> _tmpGroupConversationResources;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfGroupConversationResources)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfGroupConversationResources);
                        }
                        _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_7);
                        final Integer _tmpConversationCount;
                        if (_cursor.isNull(_cursorIndexOfConversationCount)) {
                            _tmpConversationCount = null;
                        } else {
                            _tmpConversationCount = _cursor.getInt(_cursorIndexOfConversationCount);
                        }
                        final String _tmpInitials;
                        if (_cursor.isNull(_cursorIndexOfInitials)) {
                            _tmpInitials = null;
                        } else {
                            _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
                        }
                        final Boolean _tmpIsMember;
                        final Integer _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfIsMember)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsMember);
                        }
                        if (_tmp_8 == null) {
                            _tmpIsMember = null;
                        } else {
                            _tmpIsMember = _tmp_8 != 0;
                        }
                        final GroupType _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __groupType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        }
                        final Boolean _tmpIsDirty;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
                        }
                        if (_tmp_9 == null) {
                            _tmpIsDirty = null;
                        } else {
                            _tmpIsDirty = _tmp_9 != 0;
                        }
                        final FeedPostingRestriction _tmpFeedPostingRestriction;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFeedPostingRestriction)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFeedPostingRestriction);
                        }
                        if (_tmp_10 == null) {
                            _tmpFeedPostingRestriction = null;
                        } else {
                            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_10);
                        }
                        final Connection _tmpConnectionResource;
                        if (((_cursor.isNull(_cursorIndexOfConnectionStatus)) && (_cursor.isNull(_cursorIndexOfRelationshipStrength))) && (_cursor.isNull(_cursorIndexOfDirectChatId))) {
                            _tmpConnectionResource = null;
                        } else {
                            final String _tmpConnectionStatus;
                            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                                _tmpConnectionStatus = null;
                            } else {
                                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
                            }
                            final Double _tmpRelationshipStrength;
                            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                                _tmpRelationshipStrength = null;
                            } else {
                                _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
                            }
                            final String _tmpDirectChatId;
                            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                                _tmpDirectChatId = null;
                            } else {
                                _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
                            }
                            _tmpConnectionResource = new Connection(_tmpConnectionStatus,_tmpRelationshipStrength,_tmpDirectChatId);
                        }
                        _item = new Group(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpIsProtected,_tmpIsOrganisation,_tmpIsScimManaged,_tmpIsDefault,_tmpCreatedAt,_tmpUpdatedAt,_tmpMemberCount,_tmpPermissions,_tmpGroupConversationResources,_tmpConversationCount,_tmpInitials,_tmpIsMember,_tmpType,_tmpIsDirty,_tmpConnectionResource,_tmpFeedPostingRestriction);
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

    // A blocking check run on the calling thread. It returns true when at least one row has this
    // id and false when none does.
    @Override
    public Boolean hasGroup(final String id) {
        // An aggregate with no GROUP BY yields exactly one row, so the CASE gives 1 when any row
        // matches and 0 otherwise.
        final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM groups WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Boolean _result;
        // Query and release both happen within this call. The finally block closes the cursor and
        // hands back the pooled statement even if reading fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // 1 becomes true and 0 becomes false, while a NULL in the column would give a null
                // Boolean.
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    // Emits whether any group is linked to identifier, rerunning whenever groups or
    // group_state_meta change.
    @Override
    public Flowable<Boolean> hasGroupsForIdentifier(final String identifier) {
        // Uses an inner JOIN, so only groups that have a meta row are counted. Two meta rows for
        // the same group and identifier count twice, which still gives 1.
        final String _sql = "\n        SELECT CASE WHEN COUNT(*) > 0\n        THEN 1 ELSE 0 END\n        FROM groups\n        JOIN group_state_meta ON group_state_meta.groupId = groups.id\n        WHERE group_state_meta.identifier = ?\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, identifier);
        return RxRoom.createFlowable(__db, false, new String[] {"groups","group_state_meta"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each rerun runs the single-row aggregate again and turns its one value into a
                // Boolean.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        // Read with no null test, since the CASE over COUNT always yields 0 or 1.
                        _tmp = _cursor.getInt(0);
                        _result = _tmp != 0;
                    } else {
                        // If no row came back the answer is false, so the stream never emits null.
                        _result = false;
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

    // A blocking check over default groups, meaning isIsDefault = 1, that have non-empty
    // permissions and more than one member.
    @Override
    public boolean hasMemberInDefaultGroups() {
        // COUNT(*) > 1 needs at least two such groups. One default group with memberCount 5 gives
        // 0 and so false, while two default groups with memberCount 2 each give true. memberCount
        // > 1 excludes NULL counts as well as 0 and 1.
        final String _sql = "SELECT CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END FROM groups WHERE isIsDefault = 1 AND permissions != '' AND memberCount > 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final boolean _result;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    // Returns GroupItem rows, a lighter projection than Group that also carries the current
    // account's organisation name.
    @Override
    public Flowable<List<GroupItem>> groups(final String identifier, final String orderBy) {
        // Positions 0 to 13 are read by index below, so this select list and the reads must change
        // together. The LEFT JOINs make orgName NULL when no account state is flagged current, or
        // when the chain to an organisation finds no row. If more than one account_states row has
        // isCurrentAccount = 1, each group appears once per such row. The WHERE test on
        // group_state_meta drops groups with no meta row for the identifier. ORDER BY takes no bound
        // parameter, so the order goes into the SQL, and only when GroupQuery.orderBySql gives it.
        if (!GroupQuery.Companion.getOrderBySqls().contains(orderBy)) {
            // An unknown orderBy throws here, before any SQL is built or any stream created, so
            // the caller gets the IllegalArgumentException at the call itself.
            throw new IllegalArgumentException("Unknown group order: " + orderBy);
        }
        // The aliases groupType and orgName are only result names. The code below reads by
        // position, so renaming them changes nothing here, but reordering the select list does.
        final String _sql = "SELECT \n            groups.id,\n            groups.displayName,\n            groups.description,\n            groups.profilePhotoId,\n            groups.memberCount,\n            groups.conversationCount,\n            groups.permissions,\n            groups.groupConversationResources,\n            groups.feedPostingRestriction,\n            groups.initials,\n            groups.isScimManaged,\n            groups.isMember,\n            groups.type as groupType,\n            organisation.name as orgName\n        FROM groups\n        LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n        LEFT JOIN accounts ON accounts.id = account_states.accountId\n        LEFT JOIN organisations AS organisation ON accounts.organisationUuid = organisation.uuid\n        LEFT JOIN group_state_meta ON group_state_meta.groupId = groups.id\n        WHERE group_state_meta.identifier = ?\n        ORDER BY " + orderBy + "\n        ";
        // One argument is bound, the identifier. The order text is part of the SQL itself, so each
        // orderBy value produces a different statement string.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, identifier);
        // Five tables are watched, so a change to the current account or to its organisation also
        // reruns the query and refreshes orgName.
        return RxRoom.createFlowable(__db, false, new String[] {"groups","account_states","accounts","organisations","group_state_meta"}, new Callable<List<GroupItem>>() {
            @Override
            public List<GroupItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<GroupItem> _result = new ArrayList<GroupItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GroupItem _item;
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpDisplayName;
                        if (_cursor.isNull(1)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(1);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(2)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(2);
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursor.isNull(3)) {
                            _tmpProfilePhotoId = null;
                        } else {
                            _tmpProfilePhotoId = _cursor.getString(3);
                        }
                        final Integer _tmpMemberCount;
                        if (_cursor.isNull(4)) {
                            _tmpMemberCount = null;
                        } else {
                            _tmpMemberCount = _cursor.getInt(4);
                        }
                        final Integer _tmpConversationCount;
                        if (_cursor.isNull(5)) {
                            _tmpConversationCount = null;
                        } else {
                            _tmpConversationCount = _cursor.getInt(5);
                        }
                        final List<String> _tmpPermissions;
                        final String _tmp;
                        if (_cursor.isNull(6)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(6);
                        }
                        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp);
                        final List<GroupConversation> _tmpGroupConversationResources;
                        final String _tmp_1;
                        if (_cursor.isNull(7)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(7);
                        }
                        _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_1);
                        final FeedPostingRestriction _tmpFeedPostingRestriction;
                        final String _tmp_2;
                        if (_cursor.isNull(8)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(8);
                        }
                        if (_tmp_2 == null) {
                            _tmpFeedPostingRestriction = null;
                        } else {
                            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_2);
                        }
                        final String _tmpInitials;
                        if (_cursor.isNull(9)) {
                            _tmpInitials = null;
                        } else {
                            _tmpInitials = _cursor.getString(9);
                        }
                        final Boolean _tmpIsScimManaged;
                        final Integer _tmp_3;
                        if (_cursor.isNull(10)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(10);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsScimManaged = null;
                        } else {
                            _tmpIsScimManaged = _tmp_3 != 0;
                        }
                        final Boolean _tmpIsMember;
                        final Integer _tmp_4;
                        if (_cursor.isNull(11)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(11);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsMember = null;
                        } else {
                            _tmpIsMember = _tmp_4 != 0;
                        }
                        final GroupType _tmpType;
                        if (_cursor.isNull(12)) {
                            _tmpType = null;
                        } else {
                            // Position 12 is the groupType alias of groups.type. The same name
                            // table applies, so unknown text throws, and the stream fails with
                            // that exception.
                            _tmpType = __groupType_stringToEnum(_cursor.getString(12));
                        }
                        final String _tmpOrganisationName;
                        if (_cursor.isNull(13)) {
                            _tmpOrganisationName = null;
                        } else {
                            _tmpOrganisationName = _cursor.getString(13);
                        }
                        // GroupItem takes the organisation name as its tenth argument, though it
                        // is read last, from position 13, and takes the restriction last, though
                        // it is read from position 8.
                        _item = new GroupItem(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpMemberCount,_tmpConversationCount,_tmpPermissions,_tmpGroupConversationResources,_tmpInitials,_tmpOrganisationName,_tmpIsScimManaged,_tmpType,_tmpIsMember,_tmpFeedPostingRestriction);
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

    // Reads one full Group on the calling thread, or returns null when no row has this id.
    @Override
    public Group getGroupBlocking(final String id) {
        final String _sql = "SELECT * FROM groups WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL, and id = NULL is never true in SQL, so a null id always
        // returns null rather than throwing.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
            final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsProtected");
            final int _cursorIndexOfIsOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsOrganisation");
            final int _cursorIndexOfIsScimManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isScimManaged");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsDefault");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
            final int _cursorIndexOfGroupConversationResources = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversationResources");
            final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
            final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
            final int _cursorIndexOfIsMember = CursorUtil.getColumnIndexOrThrow(_cursor, "isMember");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
            final int _cursorIndexOfFeedPostingRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "feedPostingRestriction");
            final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
            final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
            final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
            final Group _result;
            // Only the first row is mapped. When moveToFirst returns false, because no row has the
            // id, the result is null.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpProfilePhotoId;
                if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                    _tmpProfilePhotoId = null;
                } else {
                    _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                }
                final Boolean _tmpIsProtected;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsProtected)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
                }
                if (_tmp == null) {
                    _tmpIsProtected = null;
                } else {
                    _tmpIsProtected = _tmp != 0;
                }
                final Boolean _tmpIsOrganisation;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsOrganisation)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganisation);
                }
                if (_tmp_1 == null) {
                    _tmpIsOrganisation = null;
                } else {
                    _tmpIsOrganisation = _tmp_1 != 0;
                }
                final Boolean _tmpIsScimManaged;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIsScimManaged)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsScimManaged);
                }
                if (_tmp_2 == null) {
                    _tmpIsScimManaged = null;
                } else {
                    _tmpIsScimManaged = _tmp_2 != 0;
                }
                final Boolean _tmpIsDefault;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsDefault)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
                }
                if (_tmp_3 == null) {
                    _tmpIsDefault = null;
                } else {
                    _tmpIsDefault = _tmp_3 != 0;
                }
                final DateTime _tmpCreatedAt;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                final DateTime _tmpUpdatedAt;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_5);
                final Integer _tmpMemberCount;
                if (_cursor.isNull(_cursorIndexOfMemberCount)) {
                    _tmpMemberCount = null;
                } else {
                    _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
                }
                final List<String> _tmpPermissions;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
                }
                _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_6);
                final List<GroupConversation> _tmpGroupConversationResources;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfGroupConversationResources)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfGroupConversationResources);
                }
                _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_7);
                final Integer _tmpConversationCount;
                if (_cursor.isNull(_cursorIndexOfConversationCount)) {
                    _tmpConversationCount = null;
                } else {
                    _tmpConversationCount = _cursor.getInt(_cursorIndexOfConversationCount);
                }
                final String _tmpInitials;
                if (_cursor.isNull(_cursorIndexOfInitials)) {
                    _tmpInitials = null;
                } else {
                    _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
                }
                final Boolean _tmpIsMember;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfIsMember)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsMember);
                }
                if (_tmp_8 == null) {
                    _tmpIsMember = null;
                } else {
                    _tmpIsMember = _tmp_8 != 0;
                }
                final GroupType _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = __groupType_stringToEnum(_cursor.getString(_cursorIndexOfType));
                }
                final Boolean _tmpIsDirty;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
                }
                if (_tmp_9 == null) {
                    _tmpIsDirty = null;
                } else {
                    _tmpIsDirty = _tmp_9 != 0;
                }
                final FeedPostingRestriction _tmpFeedPostingRestriction;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFeedPostingRestriction)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfFeedPostingRestriction);
                }
                if (_tmp_10 == null) {
                    _tmpFeedPostingRestriction = null;
                } else {
                    _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_10);
                }
                final Connection _tmpConnectionResource;
                if (((_cursor.isNull(_cursorIndexOfConnectionStatus)) && (_cursor.isNull(_cursorIndexOfRelationshipStrength))) && (_cursor.isNull(_cursorIndexOfDirectChatId))) {
                    _tmpConnectionResource = null;
                } else {
                    final String _tmpConnectionStatus;
                    if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                        _tmpConnectionStatus = null;
                    } else {
                        _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
                    }
                    final Double _tmpRelationshipStrength;
                    if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                        _tmpRelationshipStrength = null;
                    } else {
                        _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
                    }
                    final String _tmpDirectChatId;
                    if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                        _tmpDirectChatId = null;
                    } else {
                        _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
                    }
                    _tmpConnectionResource = new Connection(_tmpConnectionStatus,_tmpRelationshipStrength,_tmpDirectChatId);
                }
                _result = new Group(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpIsProtected,_tmpIsOrganisation,_tmpIsScimManaged,_tmpIsDefault,_tmpCreatedAt,_tmpUpdatedAt,_tmpMemberCount,_tmpPermissions,_tmpGroupConversationResources,_tmpConversationCount,_tmpInitials,_tmpIsMember,_tmpType,_tmpIsDirty,_tmpConnectionResource,_tmpFeedPostingRestriction);
            } else {
                _result = null;
            }
            // Returned from inside try; the finally block still closes the cursor and releases the
            // pooled query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Builds a GroupItem for one id, including the current account's organisation name, and reruns
    // whenever any of the four joined tables change.
    @Override
    public Flowable<GroupItem> getGroup(final String id) {
        // feedPostingRestriction is selected twice, at positions 8 and 11, which shifts isMember,
        // groupType and orgName to positions 12 to 14; the reads below follow those positions.
        // When several account_states rows are flagged current, the joins yield one row per such
        // account and only the first is read.
        final String _sql = "\n        SELECT \n            g.id,\n            g.displayName,\n            g.description,\n            g.profilePhotoId,\n            g.memberCount,\n            g.conversationCount,\n            g.permissions,\n            g.groupConversationResources,\n            g.feedPostingRestriction,\n            g.initials,\n            g.isScimManaged,\n            g.feedPostingRestriction,\n            g.isMember,\n            g.type as groupType,\n            organisation.name as orgName\n        FROM groups AS g\n        LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n        LEFT JOIN accounts ON accounts.id = account_states.accountId\n        LEFT JOIN organisations AS organisation ON accounts.organisationUuid = organisation.uuid\n        WHERE g.id = ? \n        ORDER BY g.displayName \n        COLLATE NOCASE ASC\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound with no null test here, whereas getGroupBlocking binds NULL for a null
        // id.
        _statement.bindString(_argIndex, id);
        // organisations, accounts and account_states are watched too, so switching the current
        // account reruns the query.
        return RxRoom.createFlowable(__db, false, new String[] {"groups","account_states","accounts","organisations"}, new Callable<GroupItem>() {
            @Override
            public GroupItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final GroupItem _result;
                    // Only the first row is mapped. An id with no stored row makes this callable
                    // return null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpDisplayName;
                        if (_cursor.isNull(1)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(1);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(2)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(2);
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursor.isNull(3)) {
                            _tmpProfilePhotoId = null;
                        } else {
                            _tmpProfilePhotoId = _cursor.getString(3);
                        }
                        final Integer _tmpMemberCount;
                        if (_cursor.isNull(4)) {
                            _tmpMemberCount = null;
                        } else {
                            _tmpMemberCount = _cursor.getInt(4);
                        }
                        final Integer _tmpConversationCount;
                        if (_cursor.isNull(5)) {
                            _tmpConversationCount = null;
                        } else {
                            _tmpConversationCount = _cursor.getInt(5);
                        }
                        final List<String> _tmpPermissions;
                        final String _tmp;
                        if (_cursor.isNull(6)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(6);
                        }
                        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp);
                        final List<GroupConversation> _tmpGroupConversationResources;
                        final String _tmp_1;
                        if (_cursor.isNull(7)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(7);
                        }
                        _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_1);
                        final FeedPostingRestriction _tmpFeedPostingRestriction;
                        final String _tmp_2;
                        if (_cursor.isNull(8)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(8);
                        }
                        if (_tmp_2 == null) {
                            _tmpFeedPostingRestriction = null;
                        } else {
                            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_2);
                        }
                        final String _tmpInitials;
                        if (_cursor.isNull(9)) {
                            _tmpInitials = null;
                        } else {
                            _tmpInitials = _cursor.getString(9);
                        }
                        final Boolean _tmpIsScimManaged;
                        final Integer _tmp_3;
                        if (_cursor.isNull(10)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(10);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsScimManaged = null;
                        } else {
                            _tmpIsScimManaged = _tmp_3 != 0;
                        }
                        final Boolean _tmpIsMember;
                        final Integer _tmp_4;
                        // Reads position 12 rather than 11, because 11 holds the repeated
                        // restriction column.
                        if (_cursor.isNull(12)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(12);
                        }
                        if (_tmp_4 == null) {
                            _tmpIsMember = null;
                        } else {
                            _tmpIsMember = _tmp_4 != 0;
                        }
                        final GroupType _tmpType;
                        if (_cursor.isNull(13)) {
                            _tmpType = null;
                        } else {
                            _tmpType = __groupType_stringToEnum(_cursor.getString(13));
                        }
                        final String _tmpOrganisationName;
                        if (_cursor.isNull(14)) {
                            _tmpOrganisationName = null;
                        } else {
                            _tmpOrganisationName = _cursor.getString(14);
                        }
                        _result = new GroupItem(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpMemberCount,_tmpConversationCount,_tmpPermissions,_tmpGroupConversationResources,_tmpInitials,_tmpOrganisationName,_tmpIsScimManaged,_tmpType,_tmpIsMember,_tmpFeedPostingRestriction);
                    } else {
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

    // Writes the enum constant's name as text. These three names are the only values this class
    // writes to the type column, and a new GroupType constant makes writes throw until a case is
    // added here.
    private String __groupType_enumToString(GroupType _value) {
        switch (_value) {
            case Standard: return "Standard";
            case Community: return "Community";
            case ReportingTeam: return "ReportingTeam";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // The reverse of __groupType_enumToString. Matching is exact and case-sensitive, so 'standard'
    // throws. A switch on a null String throws NullPointerException, which is why every caller
    // tests isNull first.
    private GroupType __groupType_stringToEnum(String _value) {
        switch (_value) {
            case "Standard": return GroupType.Standard;
            case "Community": return GroupType.Community;
            case "ReportingTeam": return GroupType.ReportingTeam;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Returns an empty list: every converter used here is either built in a field above or reached
    // through DateTimeConverter.INSTANCE, so none is listed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
