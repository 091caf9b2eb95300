/*
 * Stores folder records in the SQLite folders table through Room and reads them back either as
 * FolderEntity storage objects or as Folder display models. Writes go through insert, delete and
 * update adapters and two shared statements, all built once in the constructor, and each write
 * runs in its own transaction. Reads map cursor columns field by field: 0/1 integers become
 * booleans, and text columns pass through the converter fields for lists, timestamps, content and
 * metadata. The reactive reads return Flowables that run their query again whenever a listed table
 * changes, while the blocking reads run on the caller's thread. The write binders and the read
 * mappers must agree on the same column names, positions and encodings.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FolderBreadcrumbsListConverter;
import com.welleno.android.core.data.local.convertor.FolderContentConverter;
import com.welleno.android.core.data.local.convertor.ServiceMetadataConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.FolderEntity;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;
import com.welleno.android.core.data.model.ui.folder.Folder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract FolderDao on top of one RoomDatabase. All statement objects and
 * converter instances are held in final fields and reused across calls. Every public method either
 * wraps a write in a transaction or maps query rows into model objects.
 */
public final class FolderDao_Impl extends FolderDao {

    /**
     * Database handle that every method uses. It runs the transactions and owns the executor the
     * Flowables query on. It also tracks table changes, which makes the observed queries run
     * again.
     */
    private final RoomDatabase __db;
    /**
     * Turns groupIds into one text column and back. The same instance must encode on write and
     * decode on read, so that a list survives a save and a load unchanged. Whatever it returns for
     * a null list or a null column decides what the entity holds after a round trip.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();
    /**
     * Stores the breadcrumbs list as a single text column. convertActionToString is used when
     * binding, and convertStringToAction when reading, so the two must stay inverse to each other.
     */
    private final FolderBreadcrumbsListConverter __folderBreadcrumbsListConverter = new FolderBreadcrumbsListConverter();
    /**
     * One instance serves both the content column and the defaultChildContent column. Any change
     * to its encoding therefore affects both columns at once.
     */
    private final FolderContentConverter __folderContentConverter = new FolderContentConverter();
    /**
     * Holds the INSERT OR REPLACE statement and the binder that fills its 29 placeholders. It
     * backs all three insert overloads.
     */
    private final EntityInsertionAdapter<FolderEntity> __insertionAdapterOfFolderEntity;
    /**
     * Encodes serviceMetadata to and from text. It is used by the insert and update binders and by
     * every read path that maps that column.
     */
    private final ServiceMetadataConverter __serviceMetadataConverter = new ServiceMetadataConverter();
    /**
     * Delete adapter keyed only on id. It backs delete(FolderEntity...), where every field except
     * the id is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<FolderEntity> __deletionAdapterOfFolderEntity;
    /**
     * Update adapter that rewrites every column of the row matched by id. It backs both update
     * overloads.
     */
    private final EntityDeletionOrUpdateAdapter<FolderEntity> __updateAdapterOfFolderEntity;
    /**
     * Reusable compiled DELETE by id, used by delete(String). It is acquired and released around
     * each call so that concurrent callers do not share bound arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable compiled statement that removes folders with no matching folder_state_meta row. It
     * is used by cleanupDeletedFolders.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanupDeletedFolders;

    /**
     * Builds every adapter and shared statement up front, each one bound to the given database.
     * The adapters only supply SQL text through createQuery; Room compiles a statement when it is
     * first acquired, so the constructor itself does not touch the database.
     */
    public FolderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter captures the converter fields, so those fields must already be
        // set. Java runs field initialisers before the constructor body, which guarantees this.
        this.__insertionAdapterOfFolderEntity = new EntityInsertionAdapter<FolderEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE removes an existing row that conflicts on a unique key, such
                // as the same id, and then inserts the new row. Every column is therefore taken
                // from the new entity, and nothing from the old row survives. The 29 column names
                // are listed in the exact order of bind indices 1 to 29 used below.
                return "INSERT OR REPLACE INTO `folders` (`id`,`name`,`isFolder`,`groupIds`,`createdAt`,`updatedAt`,`deletedAt`,`parentId`,`profilePhotoId`,`groupName`,`creatorName`,`creatorId`,`organisationId`,`samlConfigId`,`sectionId`,`sectionName`,`quickLinkOrder`,`isQuickLink`,`breadcrumbs`,`content`,`defaultChildContent`,`viewOnly`,`isDefaultChildContent`,`isLoading`,`serviceMetadata`,`mandatoryReadState_createdAt`,`mandatoryReadState_pausedAt`,`mandatoryReadState_confirmationAction`,`mandatoryReadUserState_markedReadAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FolderEntity value) {
                // The id is bound without a null check, unlike every other field, so an entity
                // must carry a non-null id before it is written.
                statement.bindString(1, value.getId());
                // Nullable text fields follow one pattern: a Java null becomes SQL NULL, and any
                // other value is bound as text at its fixed position.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // A nullable Boolean is stored as three states: null becomes NULL, true becomes 1
                // and false becomes 0. For example, isFolder = false binds 0 at position 3. The
                // readers map any non-zero value back to true.
                final Integer _tmp;
                if (value.isFolder() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isFolder() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final String _tmp_1;
                // The whole groupIds list is flattened into one string. A null returned by the
                // converter is stored as NULL rather than as text.
                _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final String _tmp_2;
                // Timestamps go through the shared singleton converter and are stored as text.
                // Position 5 is createdAt, 6 is updatedAt and 7 is deletedAt, and each uses NULL
                // when the converter yields null.
                _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_4);
                }
                if (value.getParentId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getParentId());
                }
                if (value.getProfilePhotoId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getProfilePhotoId());
                }
                if (value.getGroupName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getGroupName());
                }
                if (value.getCreatorName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCreatorName());
                }
                if (value.getCreatorId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getCreatorId());
                }
                if (value.getOrganisationId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getOrganisationId());
                }
                if (value.getSamlConfigId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSamlConfigId());
                }
                if (value.getSectionId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSectionId());
                }
                if (value.getSectionName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSectionName());
                }
                // quickLinkOrder is a nullable Integer and is widened to a long for binding. A
                // null order is stored as NULL, not as 0.
                if (value.getQuickLinkOrder() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getQuickLinkOrder());
                }
                final Integer _tmp_5;
                if (value.isQuickLink() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.isQuickLink() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_5);
                }
                final String _tmp_6;
                // Breadcrumbs are serialised through the breadcrumbs converter into position 19. A
                // null result is bound as NULL.
                _tmp_6 = __folderBreadcrumbsListConverter.convertActionToString(value.getBreadcrumbs());
                if (_tmp_6 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_6);
                }
                final String _tmp_7;
                // content (position 20) and defaultChildContent (position 21) share one converter,
                // so both columns use the same text format.
                _tmp_7 = __folderContentConverter.toString(value.getContent());
                if (_tmp_7 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
                if (_tmp_8 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_8);
                }
                // viewOnly keeps the same null, 1 or 0 mapping as the other nullable Boolean
                // fields, at position 22.
                final Integer _tmp_9;
                if (value.getViewOnly() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = value.getViewOnly() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_9);
                }
                // isDefaultChildContent is a primitive boolean, so it is always bound as 0 or 1
                // and never as NULL. The readers rely on this when they read it without a null
                // check.
                final int _tmp_10;
                _tmp_10 = value.isDefaultChildContent() ? 1 : 0;
                statement.bindLong(23, _tmp_10);
                // isLoading is nullable and is stored at position 24 with the usual null, 1 or 0
                // encoding.
                final Integer _tmp_11;
                if (value.isLoading() == null) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = value.isLoading() ? 1 : 0;
                }
                if (_tmp_11 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, _tmp_11);
                }
                final String _tmp_12;
                // serviceMetadata takes position 25, which comes before the flattened read-state
                // columns. Bind positions follow the column list in the SQL, not the order of the
                // FolderEntity constructor arguments.
                _tmp_12 = __serviceMetadataConverter.toString(value.getServiceMetadata());
                if (_tmp_12 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_12);
                }
                // The embedded MandatoryReadState is flattened into three prefixed columns, at
                // positions 26 to 28. A null state writes NULL to all three. A non-null state
                // writes each field separately, so a state whose three fields are all null is
                // stored exactly like a missing state.
                final MandatoryReadState _tmp_13;
                _tmp_13 = value.getMandatoryReadState();
                if (_tmp_13 != null) {
                    if (_tmp_13.getCreatedAt() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmp_13.getCreatedAt());
                    }
                    if (_tmp_13.getPausedAt() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmp_13.getPausedAt());
                    }
                    if (_tmp_13.getConfirmationAction() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmp_13.getConfirmationAction());
                    }
                } else {
                    // All three embedded columns must be bound even when the state is null.
                    // Otherwise those positions would keep values bound for an earlier entity,
                    // because the adapter reuses its compiled statement.
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
                // MandatoryReadUserState flattens to the single column at position 29. A null
                // object and an object whose markedReadAt is null both store NULL.
                final MandatoryReadUserState _tmp_14;
                _tmp_14 = value.getMandatoryReadUserState();
                if (_tmp_14 != null) {
                    if (_tmp_14.getMarkedReadAt() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmp_14.getMarkedReadAt());
                    }
                } else {
                    statement.bindNull(29);
                }
            }
        };
        // Deletes by primary key only, so an entity whose other fields are stale still deletes the
        // right row. An id with no matching row deletes nothing and does not throw.
        this.__deletionAdapterOfFolderEntity = new EntityDeletionOrUpdateAdapter<FolderEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `folders` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FolderEntity value) {
                statement.bindString(1, value.getId());
            }
        };
        // Update adapter whose binder writes every column from the entity, so any field left null
        // in the entity becomes NULL in the row.
        this.__updateAdapterOfFolderEntity = new EntityDeletionOrUpdateAdapter<FolderEntity>(__db) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT sets all 29 columns, id included, on the row whose id equals the
                // 30th placeholder. If a constraint fails, SQLite aborts that statement and the
                // enclosing transaction is not marked successful. If no row has that id, nothing
                // changes and nothing is inserted.
                return "UPDATE OR ABORT `folders` SET `id` = ?,`name` = ?,`isFolder` = ?,`groupIds` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`parentId` = ?,`profilePhotoId` = ?,`groupName` = ?,`creatorName` = ?,`creatorId` = ?,`organisationId` = ?,`samlConfigId` = ?,`sectionId` = ?,`sectionName` = ?,`quickLinkOrder` = ?,`isQuickLink` = ?,`breadcrumbs` = ?,`content` = ?,`defaultChildContent` = ?,`viewOnly` = ?,`isDefaultChildContent` = ?,`isLoading` = ?,`serviceMetadata` = ?,`mandatoryReadState_createdAt` = ?,`mandatoryReadState_pausedAt` = ?,`mandatoryReadState_confirmationAction` = ?,`mandatoryReadUserState_markedReadAt` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FolderEntity value) {
                // Positions 1 to 29 repeat the insert binder exactly. A change to one binder's
                // encoding or order must be made in the other as well, or updates and inserts
                // would store different formats.
                statement.bindString(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                final Integer _tmp;
                if (value.isFolder() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isFolder() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_4);
                }
                if (value.getParentId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getParentId());
                }
                if (value.getProfilePhotoId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getProfilePhotoId());
                }
                if (value.getGroupName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getGroupName());
                }
                if (value.getCreatorName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCreatorName());
                }
                if (value.getCreatorId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getCreatorId());
                }
                if (value.getOrganisationId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getOrganisationId());
                }
                if (value.getSamlConfigId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getSamlConfigId());
                }
                if (value.getSectionId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getSectionId());
                }
                if (value.getSectionName() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSectionName());
                }
                if (value.getQuickLinkOrder() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getQuickLinkOrder());
                }
                final Integer _tmp_5;
                if (value.isQuickLink() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = value.isQuickLink() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __folderBreadcrumbsListConverter.convertActionToString(value.getBreadcrumbs());
                if (_tmp_6 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = __folderContentConverter.toString(value.getContent());
                if (_tmp_7 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
                if (_tmp_8 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_8);
                }
                final Integer _tmp_9;
                if (value.getViewOnly() == null) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = value.getViewOnly() ? 1 : 0;
                }
                if (_tmp_9 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, _tmp_9);
                }
                final int _tmp_10;
                _tmp_10 = value.isDefaultChildContent() ? 1 : 0;
                statement.bindLong(23, _tmp_10);
                final Integer _tmp_11;
                if (value.isLoading() == null) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = value.isLoading() ? 1 : 0;
                }
                if (_tmp_11 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, _tmp_11);
                }
                final String _tmp_12;
                _tmp_12 = __serviceMetadataConverter.toString(value.getServiceMetadata());
                if (_tmp_12 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, _tmp_12);
                }
                final MandatoryReadState _tmp_13;
                _tmp_13 = value.getMandatoryReadState();
                if (_tmp_13 != null) {
                    if (_tmp_13.getCreatedAt() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmp_13.getCreatedAt());
                    }
                    if (_tmp_13.getPausedAt() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmp_13.getPausedAt());
                    }
                    if (_tmp_13.getConfirmationAction() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmp_13.getConfirmationAction());
                    }
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
                final MandatoryReadUserState _tmp_14;
                _tmp_14 = value.getMandatoryReadUserState();
                if (_tmp_14 != null) {
                    if (_tmp_14.getMarkedReadAt() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmp_14.getMarkedReadAt());
                    }
                } else {
                    statement.bindNull(29);
                }
                // The 30th placeholder feeds the WHERE clause. Both this and position 1 come from
                // getId, so the SET keeps the row's id unchanged. For example, an entity with id
                // "a" updates only the row "a" and leaves its id as "a".
                statement.bindString(30, value.getId());
            }
        };
        // Deletes by a raw id string, without building an entity. It has the same effect as the
        // delete adapter, but executeUpdateDelete reports the number of rows removed.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM folders WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfCleanupDeletedFolders = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every folder whose id has no row in folder_state_meta. For example, with
                // folders a, b and c and meta rows a and c, only b is deleted and the count is 1.
                // Under SQL's NOT IN rules, a NULL id returned by the subquery would make the
                // condition unknown for every folder, and then nothing would be deleted.
                final String _query = "DELETE FROM folders WHERE id NOT IN (SELECT id FROM folder_state_meta)";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. Either every row is written, or, if any bind or
     * insert throws, setTransactionSuccessful is skipped and endTransaction rolls all of them
     * back. An empty list commits a transaction that writes nothing.
     */
    @Override
    public void insert(List<? extends FolderEntity> folders) {
        // Room check that throws when called from inside one of its suspending transactions, where
        // a blocking call on this thread is not allowed. Every blocking method here makes this
        // check before it touches the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFolderEntity.insert(folders);
            // Marks the transaction as committed only after every row has been written. The
            // finally block always ends the transaction, which commits if this line was reached
            // and rolls back if it was not.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-entity form of insert. It uses the same replace-on-conflict adapter inside its own
     * transaction.
     */
    @Override
    public void insert(FolderEntity folder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFolderEntity.insert(folder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of insert. All entities are written in one transaction, with the same rollback
     * behaviour as the list form.
     */
    @Override
    public void insert(FolderEntity... folders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFolderEntity.insert(folders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each entity by id inside one transaction. handleMultiple returns the number of
     * affected rows, but this method discards it and returns nothing. Entities whose ids are not
     * present are simply skipped.
     */
    @Override
    public void delete(FolderEntity... folders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFolderEntity.handleMultiple(folders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each entity by id in one transaction and returns the total number of rows changed.
     * For example, three entities where one id has no row return 2. If any update aborts, the
     * whole batch rolls back.
     */
    @Override
    public int update(FolderEntity... folders) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfFolderEntity.handleMultiple(folders);
            __db.setTransactionSuccessful();
            // The return value is computed inside the try block, so the finally block still runs
            // endTransaction before the caller receives it, and the transaction commits.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-entity update. It returns 1 when a row with that id existed and was rewritten, and 0
     * when no row matched.
     */
    @Override
    public int update(FolderEntity folder) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfFolderEntity.handle(folder);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by id string and returns the number of rows removed, which is 1 for an existing id
     * and 0 otherwise. The argument is bound before the transaction starts, and folderId must be
     * non-null for bindString.
     */
    @Override
    public int delete(String folderId) {
        __db.assertNotSuspendingTransaction();
        // Acquiring the shared statement takes exclusive use of it, or a fresh copy if another
        // thread holds it. It is acquired before the try block, so release runs only once
        // acquisition has succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, folderId);
        try {
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the count of deleted rows, which becomes the result
                // after the transaction commits.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The outer finally returns the statement for reuse even if the transaction throws.
            // Without it, later calls would keep compiling fresh statements.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Runs the orphan cleanup in its own transaction and returns how many folder rows were
     * removed. It returns 0 when every folder has a matching meta row.
     */
    @Override
    public int cleanupDeletedFolders() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupDeletedFolders.acquire();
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
            __preparedStmtOfCleanupDeletedFolders.release(_stmt);
        }
    }

    /**
     * Streams every folder row as a list of FolderEntity. It emits once on subscription and again
     * each time Room reports a change to the folders table. An empty table emits an empty list.
     */
    @Override
    public Flowable<List<FolderEntity>> fetchAll() {
        final String _sql = "SELECT * FROM folders";
        // A pooled query with no bind arguments. It is held for the Flowable's lifetime and
        // released only through finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means the query runs on Room's ordinary query executor rather than its
        // transaction executor. The table array lists folders as the only table whose changes
        // re-run the callable.
        return RxRoom.createFlowable(__db, false, new String[]{"folders"}, new Callable<List<FolderEntity>>() {
            @Override
            public List<FolderEntity> call() throws Exception {
                // Each run opens a new cursor on the shared statement. false means the cursor is
                // not copied into memory first, and null means no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, and a missing column
                    // throws. This ties the mapping to the column names, not to the order of
                    // SELECT *.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
                    final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
                    final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
                    final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
                    final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
                    final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
                    final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
                    final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
                    final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
                    final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
                    final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
                    final int _cursorIndexOfPausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
                    final int _cursorIndexOfConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
                    final int _cursorIndexOfMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
                    // Sizes the list to the row count so that it does not grow while rows are
                    // appended.
                    final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        // id is read without a null check, matching the binders, which always
                        // write a non-null id.
                        final String _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        // Reverses the Boolean encoding: NULL gives null, 0 gives false and any
                        // other integer gives true. For example, a stored 1 gives Boolean.TRUE.
                        final Boolean _tmpIsFolder;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                        }
                        if (_tmp == null) {
                            _tmpIsFolder = null;
                        } else {
                            _tmpIsFolder = _tmp != 0;
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
                        }
                        final List<String> _tmpGroupIds;
                        // The converter is called even when the column is NULL, so what it returns
                        // for null input is what the entity holds.
                        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
                        final DateTime _tmpCreatedAt;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        // Text timestamps are parsed back to DateTime by the same singleton
                        // converter that produced them on write, and a NULL column is passed in as
                        // null.
                        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
                        final DateTime _tmpUpdatedAt;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
                        final DateTime _tmpDeletedAt;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
                        }
                        _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                            _tmpProfilePhotoId = null;
                        } else {
                            _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                        }
                        final String _tmpGroupName;
                        if (_cursor.isNull(_cursorIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        }
                        final String _tmpCreatorName;
                        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                            _tmpCreatorName = null;
                        } else {
                            _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                        }
                        final String _tmpCreatorId;
                        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                            _tmpCreatorId = null;
                        } else {
                            _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
                        }
                        final String _tmpOrganisationId;
                        if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                            _tmpOrganisationId = null;
                        } else {
                            _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                        }
                        final String _tmpSamlConfigId;
                        if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
                            _tmpSamlConfigId = null;
                        } else {
                            _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
                        }
                        final String _tmpSectionId;
                        if (_cursor.isNull(_cursorIndexOfSectionId)) {
                            _tmpSectionId = null;
                        } else {
                            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
                        }
                        final String _tmpSectionName;
                        if (_cursor.isNull(_cursorIndexOfSectionName)) {
                            _tmpSectionName = null;
                        } else {
                            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                        }
                        final Integer _tmpQuickLinkOrder;
                        if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
                            _tmpQuickLinkOrder = null;
                        } else {
                            // quickLinkOrder keeps null distinct from 0, matching how it was
                            // bound.
                            _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
                        }
                        final Boolean _tmpIsQuickLink;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
                        }
                        if (_tmp_5 == null) {
                            _tmpIsQuickLink = null;
                        } else {
                            _tmpIsQuickLink = _tmp_5 != 0;
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
                        }
                        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
                        // The breadcrumbs text is turned back into a list through
                        // convertStringToAction, the inverse of the converter method used by the
                        // binders.
                        _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
                        final FolderContent _tmpContent;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfContent);
                        }
                        // content and defaultChildContent both decode through the shared content
                        // converter.
                        _tmpContent = __folderContentConverter.fromString(_tmp_7);
                        final FolderContent _tmpDefaultChildContent;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
                        }
                        _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
                        final Boolean _tmpViewOnly;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfViewOnly)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
                        }
                        if (_tmp_9 == null) {
                            _tmpViewOnly = null;
                        } else {
                            _tmpViewOnly = _tmp_9 != 0;
                        }
                        final boolean _tmpIsDefaultChildContent;
                        final int _tmp_10;
                        // isDefaultChildContent is read without a null check because the binders
                        // always store 0 or 1 there. Any non-zero value maps to true.
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
                        _tmpIsDefaultChildContent = _tmp_10 != 0;
                        final Boolean _tmpIsLoading;
                        final Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsLoading);
                        }
                        if (_tmp_11 == null) {
                            _tmpIsLoading = null;
                        } else {
                            _tmpIsLoading = _tmp_11 != 0;
                        }
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfServiceMetadata);
                        }
                        final ServiceMetadata _tmpServiceMetadata;
                        // serviceMetadata is decoded even when NULL, leaving null handling to the
                        // converter.
                        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_12);
                        final MandatoryReadState _tmpMandatoryReadState;
                        // The embedded state is rebuilt only when at least one of its three
                        // columns is non-null. For example, createdAt set with the other two NULL
                        // gives a state with two null fields. All three NULL gives a null state,
                        // so a state whose fields were all null reads back as null.
                        if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfPausedAt) && _cursor.isNull(_cursorIndexOfConfirmationAction))) {
                            final String _tmpCreatedAt_1;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                                _tmpCreatedAt_1 = null;
                            } else {
                                _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfCreatedAt_1);
                            }
                            final String _tmpPausedAt;
                            if (_cursor.isNull(_cursorIndexOfPausedAt)) {
                                _tmpPausedAt = null;
                            } else {
                                _tmpPausedAt = _cursor.getString(_cursorIndexOfPausedAt);
                            }
                            final String _tmpConfirmationAction;
                            if (_cursor.isNull(_cursorIndexOfConfirmationAction)) {
                                _tmpConfirmationAction = null;
                            } else {
                                _tmpConfirmationAction = _cursor.getString(_cursorIndexOfConfirmationAction);
                            }
                            _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
                        } else {
                            _tmpMandatoryReadState = null;
                        }
                        final MandatoryReadUserState _tmpMandatoryReadUserState;
                        // The user state is rebuilt only when markedReadAt is non-null, otherwise
                        // it is null. A stored object with a null timestamp therefore reads back
                        // as no object.
                        if (!_cursor.isNull(_cursorIndexOfMarkedReadAt)) {
                            final String _tmpMarkedReadAt;
                            if (_cursor.isNull(_cursorIndexOfMarkedReadAt)) {
                                _tmpMarkedReadAt = null;
                            } else {
                                _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMarkedReadAt);
                            }
                            _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
                        } else {
                            _tmpMandatoryReadUserState = null;
                        }
                        // The constructor takes the two embedded states before serviceMetadata,
                        // which is a different order from the columns. Argument order must follow
                        // the FolderEntity constructor, not the SQL.
                        _result.add(new FolderEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata));
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, including runs that throw while
                    // mapping.
                    _cursor.close();
                }
            }

            // The pooled query must stay bound for as long as the Flowable can run it again. It is
            // therefore released only when this callable is garbage-collected, not after each
            // call.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs a query supplied by the caller and maps each row to a Folder display model. The
     * Flowable runs again on changes to either folders or sections. Column lookups allow for
     * missing columns, so the caller's SELECT may return any subset of the known names plus the
     * extra isDirty and fromQuickLinks columns.
     */
    @Override
    public Flowable<List<Folder>> getFolders(final SupportSQLiteQuery _internalQuery) {
        return RxRoom.createFlowable(__db, false, new String[]{"folders","sections"}, new Callable<List<Folder>>() {
            @Override
            public List<Folder> call() throws Exception {
                // The caller owns this query object, so it is not released here and no finalize
                // override is needed.
                final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
                try {
                    // getColumnIndex returns -1 for a column the caller's query did not return.
                    // Each field below checks for -1 and falls back to null, so a narrow
                    // projection still yields Folder objects.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndex(_cursor, "isFolder");
                    final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndex(_cursor, "groupIds");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "deletedAt");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
                    final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndex(_cursor, "profilePhotoId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndex(_cursor, "groupName");
                    final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndex(_cursor, "creatorName");
                    final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndex(_cursor, "creatorId");
                    final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndex(_cursor, "organisationId");
                    final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndex(_cursor, "samlConfigId");
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndex(_cursor, "sectionName");
                    final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndex(_cursor, "quickLinkOrder");
                    final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndex(_cursor, "isQuickLink");
                    final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndex(_cursor, "breadcrumbs");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
                    final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndex(_cursor, "defaultChildContent");
                    final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndex(_cursor, "viewOnly");
                    // isDirty and fromQuickLinks are not written by the binders. They reach a
                    // Folder only when the caller's query selects columns with these names.
                    final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
                    final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndex(_cursor, "isDefaultChildContent");
                    final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(_cursor, "isLoading");
                    final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_createdAt");
                    final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_pausedAt");
                    final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationAction");
                    final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadUserState_markedReadAt");
                    final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndex(_cursor, "serviceMetadata");
                    final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndex(_cursor, "fromQuickLinks");
                    final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        // A missing id column gives a null id. When the column is present it is
                        // read without a null check.
                        if (_cursorIndexOfId == -1) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursorIndexOfName == -1) {
                            _tmpName = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                        }
                        final Boolean _tmpIsFolder;
                        if (_cursorIndexOfIsFolder == -1) {
                            _tmpIsFolder = null;
                        } else {
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsFolder)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                            }
                            // A present but NULL isFolder gives null, a present 0 gives false and
                            // a missing column gives null. The three cases stay distinct only as
                            // far as the Boolean type allows.
                            if (_tmp == null) {
                                _tmpIsFolder = null;
                            } else {
                                _tmpIsFolder = _tmp != 0;
                            }
                        }
                        final List<String> _tmpGroupIds;
                        if (_cursorIndexOfGroupIds == -1) {
                            _tmpGroupIds = null;
                        } else {
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
                            }
                            // The groupIds converter is called only when the column exists. A
                            // missing column gives null without calling the converter, while a
                            // present NULL column is still passed through it.
                            _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
                        }
                        final DateTime _tmpCreatedAt;
                        if (_cursorIndexOfCreatedAt == -1) {
                            _tmpCreatedAt = null;
                        } else {
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
                        }
                        final DateTime _tmpUpdatedAt;
                        if (_cursorIndexOfUpdatedAt == -1) {
                            _tmpUpdatedAt = null;
                        } else {
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
                        }
                        final DateTime _tmpDeletedAt;
                        if (_cursorIndexOfDeletedAt == -1) {
                            _tmpDeletedAt = null;
                        } else {
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                        }
                        final String _tmpParentId;
                        if (_cursorIndexOfParentId == -1) {
                            _tmpParentId = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursorIndexOfProfilePhotoId == -1) {
                            _tmpProfilePhotoId = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                                _tmpProfilePhotoId = null;
                            } else {
                                _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                            }
                        }
                        final String _tmpGroupName;
                        if (_cursorIndexOfGroupName == -1) {
                            _tmpGroupName = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfGroupName)) {
                                _tmpGroupName = null;
                            } else {
                                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                            }
                        }
                        final String _tmpCreatorName;
                        if (_cursorIndexOfCreatorName == -1) {
                            _tmpCreatorName = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                                _tmpCreatorName = null;
                            } else {
                                _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                            }
                        }
                        final String _tmpCreatorId;
                        if (_cursorIndexOfCreatorId == -1) {
                            _tmpCreatorId = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                                _tmpCreatorId = null;
                            } else {
                                _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
                            }
                        }
                        final String _tmpOrganisationId;
                        if (_cursorIndexOfOrganisationId == -1) {
                            _tmpOrganisationId = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                                _tmpOrganisationId = null;
                            } else {
                                _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                            }
                        }
                        final String _tmpSamlConfigId;
                        if (_cursorIndexOfSamlConfigId == -1) {
                            _tmpSamlConfigId = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
                                _tmpSamlConfigId = null;
                            } else {
                                _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
                            }
                        }
                        final String _tmpSectionId;
                        if (_cursorIndexOfSectionId == -1) {
                            _tmpSectionId = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfSectionId)) {
                                _tmpSectionId = null;
                            } else {
                                _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
                            }
                        }
                        final String _tmpSectionName;
                        if (_cursorIndexOfSectionName == -1) {
                            _tmpSectionName = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfSectionName)) {
                                _tmpSectionName = null;
                            } else {
                                _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                            }
                        }
                        final Integer _tmpQuickLinkOrder;
                        if (_cursorIndexOfQuickLinkOrder == -1) {
                            _tmpQuickLinkOrder = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
                                _tmpQuickLinkOrder = null;
                            } else {
                                _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
                            }
                        }
                        final Boolean _tmpIsQuickLink;
                        if (_cursorIndexOfIsQuickLink == -1) {
                            _tmpIsQuickLink = null;
                        } else {
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
                            }
                            if (_tmp_5 == null) {
                                _tmpIsQuickLink = null;
                            } else {
                                _tmpIsQuickLink = _tmp_5 != 0;
                            }
                        }
                        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
                        if (_cursorIndexOfBreadcrumbs == -1) {
                            _tmpBreadcrumbs = null;
                        } else {
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
                            }
                            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
                        }
                        final FolderContent _tmpContent;
                        if (_cursorIndexOfContent == -1) {
                            _tmpContent = null;
                        } else {
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfContent);
                            }
                            _tmpContent = __folderContentConverter.fromString(_tmp_7);
                        }
                        final FolderContent _tmpDefaultChildContent;
                        if (_cursorIndexOfDefaultChildContent == -1) {
                            _tmpDefaultChildContent = null;
                        } else {
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
                            }
                            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
                        }
                        final Boolean _tmpViewOnly;
                        if (_cursorIndexOfViewOnly == -1) {
                            _tmpViewOnly = null;
                        } else {
                            final Integer _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfViewOnly)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
                            }
                            if (_tmp_9 == null) {
                                _tmpViewOnly = null;
                            } else {
                                _tmpViewOnly = _tmp_9 != 0;
                            }
                        }
                        // isDirty follows the same Boolean decoding as the stored flags. It yields
                        // null when the query does not select it.
                        final Boolean _tmpIsDirty;
                        if (_cursorIndexOfIsDirty == -1) {
                            _tmpIsDirty = null;
                        } else {
                            final Integer _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
                            }
                            if (_tmp_10 == null) {
                                _tmpIsDirty = null;
                            } else {
                                _tmpIsDirty = _tmp_10 != 0;
                            }
                        }
                        // isDefaultChildContent is a primitive, so a missing column defaults to
                        // false rather than null. A present column is read without a null check.
                        final boolean _tmpIsDefaultChildContent;
                        if (_cursorIndexOfIsDefaultChildContent == -1) {
                            _tmpIsDefaultChildContent = false;
                        } else {
                            final int _tmp_11;
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
                            _tmpIsDefaultChildContent = _tmp_11 != 0;
                        }
                        final Boolean _tmpIsLoading;
                        if (_cursorIndexOfIsLoading == -1) {
                            _tmpIsLoading = null;
                        } else {
                            final Integer _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
                            }
                            if (_tmp_12 == null) {
                                _tmpIsLoading = null;
                            } else {
                                _tmpIsLoading = _tmp_12 != 0;
                            }
                        }
                        // Folder takes the read-state values as four separate strings instead of
                        // embedded objects. Each string is null on its own when its column is
                        // missing or NULL, with no grouping rule like the one FolderEntity uses.
                        final String _tmpMandatoryCreatedAt;
                        if (_cursorIndexOfMandatoryReadStateCreatedAt == -1) {
                            _tmpMandatoryCreatedAt = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
                                _tmpMandatoryCreatedAt = null;
                            } else {
                                _tmpMandatoryCreatedAt = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
                            }
                        }
                        final String _tmpMandatoryPausedAt;
                        if (_cursorIndexOfMandatoryReadStatePausedAt == -1) {
                            _tmpMandatoryPausedAt = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
                                _tmpMandatoryPausedAt = null;
                            } else {
                                _tmpMandatoryPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
                            }
                        }
                        final String _tmpMandatoryConfirmationAction;
                        if (_cursorIndexOfMandatoryReadStateConfirmationAction == -1) {
                            _tmpMandatoryConfirmationAction = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
                                _tmpMandatoryConfirmationAction = null;
                            } else {
                                _tmpMandatoryConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
                            }
                        }
                        final String _tmpMarkedReadAt;
                        if (_cursorIndexOfMandatoryReadUserStateMarkedReadAt == -1) {
                            _tmpMarkedReadAt = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
                                _tmpMarkedReadAt = null;
                            } else {
                                _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
                            }
                        }
                        final ServiceMetadata _tmpServiceMetadata;
                        if (_cursorIndexOfServiceMetadata == -1) {
                            _tmpServiceMetadata = null;
                        } else {
                            final String _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
                            }
                            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
                        }
                        // fromQuickLinks is decoded like the other Boolean flags and is null when
                        // absent.
                        final Boolean _tmpFromQuickLinks;
                        if (_cursorIndexOfFromQuickLinks == -1) {
                            _tmpFromQuickLinks = null;
                        } else {
                            final Integer _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfFromQuickLinks)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
                            }
                            if (_tmp_14 == null) {
                                _tmpFromQuickLinks = null;
                            } else {
                                _tmpFromQuickLinks = _tmp_14 != 0;
                            }
                        }
                        // Argument order follows the Folder constructor: isDirty comes after
                        // viewOnly, and serviceMetadata and fromQuickLinks come last.
                        _result.add(new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryCreatedAt,_tmpMandatoryPausedAt,_tmpMandatoryConfirmationAction,_tmpMarkedReadAt,_tmpServiceMetadata,_tmpFromQuickLinks));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Streams the folder with the given id as a Folder, running again on any change to the folders
     * table.
     */
    @Override
    public Flowable<Folder> getFolder(String id) {
        final String _sql = "SELECT * FROM folders WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once, when getFolder is called. Every later run reuses that binding, so
        // the stream always tracks the same id.
        _statement.bindString(_argIndex, id);
        return RxRoom.createFlowable(__db, false, new String[]{"folders"}, new Callable<Folder>() {
            @Override
            public Folder call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
                    final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
                    final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
                    final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
                    final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
                    final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
                    final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
                    final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
                    final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
                    final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
                    final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
                    final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
                    final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
                    final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
                    final int _cursorIndexOfPausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
                    final int _cursorIndexOfConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
                    final int _cursorIndexOfMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
                    final Folder _result;
                    // Only the first row is mapped. When no row matches, the callable returns
                    // null. RxRoom wraps the callable in a Maybe, so a null result produces no
                    // emission, and subscribers see nothing until the row exists.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final Boolean _tmpIsFolder;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                        }
                        if (_tmp == null) {
                            _tmpIsFolder = null;
                        } else {
                            _tmpIsFolder = _tmp != 0;
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
                        }
                        final List<String> _tmpGroupIds;
                        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
                        final DateTime _tmpCreatedAt;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
                        final DateTime _tmpUpdatedAt;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
                        final DateTime _tmpDeletedAt;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
                        }
                        _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final String _tmpProfilePhotoId;
                        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                            _tmpProfilePhotoId = null;
                        } else {
                            _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                        }
                        final String _tmpGroupName;
                        if (_cursor.isNull(_cursorIndexOfGroupName)) {
                            _tmpGroupName = null;
                        } else {
                            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        }
                        final String _tmpCreatorName;
                        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                            _tmpCreatorName = null;
                        } else {
                            _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                        }
                        final String _tmpCreatorId;
                        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                            _tmpCreatorId = null;
                        } else {
                            _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
                        }
                        final String _tmpOrganisationId;
                        if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                            _tmpOrganisationId = null;
                        } else {
                            _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                        }
                        final String _tmpSamlConfigId;
                        if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
                            _tmpSamlConfigId = null;
                        } else {
                            _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
                        }
                        final String _tmpSectionId;
                        if (_cursor.isNull(_cursorIndexOfSectionId)) {
                            _tmpSectionId = null;
                        } else {
                            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
                        }
                        final String _tmpSectionName;
                        if (_cursor.isNull(_cursorIndexOfSectionName)) {
                            _tmpSectionName = null;
                        } else {
                            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                        }
                        final Integer _tmpQuickLinkOrder;
                        if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
                            _tmpQuickLinkOrder = null;
                        } else {
                            _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
                        }
                        final Boolean _tmpIsQuickLink;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
                        }
                        if (_tmp_5 == null) {
                            _tmpIsQuickLink = null;
                        } else {
                            _tmpIsQuickLink = _tmp_5 != 0;
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
                        }
                        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
                        _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
                        final FolderContent _tmpContent;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfContent);
                        }
                        _tmpContent = __folderContentConverter.fromString(_tmp_7);
                        final FolderContent _tmpDefaultChildContent;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
                        }
                        _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
                        final Boolean _tmpViewOnly;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfViewOnly)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
                        }
                        if (_tmp_9 == null) {
                            _tmpViewOnly = null;
                        } else {
                            _tmpViewOnly = _tmp_9 != 0;
                        }
                        final boolean _tmpIsDefaultChildContent;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
                        _tmpIsDefaultChildContent = _tmp_10 != 0;
                        final Boolean _tmpIsLoading;
                        final Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfIsLoading);
                        }
                        if (_tmp_11 == null) {
                            _tmpIsLoading = null;
                        } else {
                            _tmpIsLoading = _tmp_11 != 0;
                        }
                        final String _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getString(_cursorIndexOfServiceMetadata);
                        }
                        final ServiceMetadata _tmpServiceMetadata;
                        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_12);
                        // The embedded read-state columns are read as four loose strings for the
                        // Folder constructor, not grouped into state objects.
                        final String _tmpMandatoryReadStateCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                            _tmpMandatoryReadStateCreatedAt = null;
                        } else {
                            _tmpMandatoryReadStateCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt_1);
                        }
                        final String _tmpMandatoryReadStatePausedAt;
                        if (_cursor.isNull(_cursorIndexOfPausedAt)) {
                            _tmpMandatoryReadStatePausedAt = null;
                        } else {
                            _tmpMandatoryReadStatePausedAt = _cursor.getString(_cursorIndexOfPausedAt);
                        }
                        final String _tmpMandatoryReadStateConfirmationAction;
                        if (_cursor.isNull(_cursorIndexOfConfirmationAction)) {
                            _tmpMandatoryReadStateConfirmationAction = null;
                        } else {
                            _tmpMandatoryReadStateConfirmationAction = _cursor.getString(_cursorIndexOfConfirmationAction);
                        }
                        final String _tmpMandatoryReadUserStateMarkedReadAt;
                        if (_cursor.isNull(_cursorIndexOfMarkedReadAt)) {
                            _tmpMandatoryReadUserStateMarkedReadAt = null;
                        } else {
                            _tmpMandatoryReadUserStateMarkedReadAt = _cursor.getString(_cursorIndexOfMarkedReadAt);
                        }
                        // isDirty and fromQuickLinks are passed as null because SELECT * on
                        // folders returns no such columns. Folders from this stream therefore
                        // never carry those two flags.
                        _result = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,null,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,null);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled, id-bound query once the callable is garbage-collected, for the
            // same reason as in fetchAll.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup by id on the caller's thread. It returns the FolderEntity, with the same
     * decoding rules as fetchAll, or null when no row matches.
     */
    @Override
    public FolderEntity getFolderBlocking(String id) {
        final String _sql = "SELECT * FROM folders WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
            final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
            final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
            final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
            final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
            final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
            final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
            final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
            final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
            final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
            final int _cursorIndexOfPausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
            final int _cursorIndexOfConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
            final int _cursorIndexOfMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
            final FolderEntity _result;
            // At most one row is used. Any further rows with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Boolean _tmpIsFolder;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsFolder)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                }
                if (_tmp == null) {
                    _tmpIsFolder = null;
                } else {
                    _tmpIsFolder = _tmp != 0;
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfGroupIds)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
                }
                final List<String> _tmpGroupIds;
                _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
                final DateTime _tmpCreatedAt;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
                final DateTime _tmpUpdatedAt;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
                final DateTime _tmpDeletedAt;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
                }
                _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                final String _tmpProfilePhotoId;
                if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                    _tmpProfilePhotoId = null;
                } else {
                    _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
                }
                final String _tmpGroupName;
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null;
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                final String _tmpCreatorName;
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _tmpCreatorName = null;
                } else {
                    _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                final String _tmpCreatorId;
                if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                    _tmpCreatorId = null;
                } else {
                    _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
                }
                final String _tmpOrganisationId;
                if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                    _tmpOrganisationId = null;
                } else {
                    _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
                }
                final String _tmpSamlConfigId;
                if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
                    _tmpSamlConfigId = null;
                } else {
                    _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
                }
                final String _tmpSectionId;
                if (_cursor.isNull(_cursorIndexOfSectionId)) {
                    _tmpSectionId = null;
                } else {
                    _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
                }
                final String _tmpSectionName;
                if (_cursor.isNull(_cursorIndexOfSectionName)) {
                    _tmpSectionName = null;
                } else {
                    _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
                }
                final Integer _tmpQuickLinkOrder;
                if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
                    _tmpQuickLinkOrder = null;
                } else {
                    _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
                }
                final Boolean _tmpIsQuickLink;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
                }
                if (_tmp_5 == null) {
                    _tmpIsQuickLink = null;
                } else {
                    _tmpIsQuickLink = _tmp_5 != 0;
                }
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
                }
                final List<FolderBreadcrumbs> _tmpBreadcrumbs;
                _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
                final FolderContent _tmpContent;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __folderContentConverter.fromString(_tmp_7);
                final FolderContent _tmpDefaultChildContent;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
                }
                _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
                final Boolean _tmpViewOnly;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfViewOnly)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
                }
                if (_tmp_9 == null) {
                    _tmpViewOnly = null;
                } else {
                    _tmpViewOnly = _tmp_9 != 0;
                }
                final boolean _tmpIsDefaultChildContent;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
                _tmpIsDefaultChildContent = _tmp_10 != 0;
                final Boolean _tmpIsLoading;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfIsLoading);
                }
                if (_tmp_11 == null) {
                    _tmpIsLoading = null;
                } else {
                    _tmpIsLoading = _tmp_11 != 0;
                }
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfServiceMetadata);
                }
                final ServiceMetadata _tmpServiceMetadata;
                _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_12);
                final MandatoryReadState _tmpMandatoryReadState;
                // Applies the same grouping rule as fetchAll: the state object exists only when at
                // least one of its three columns is non-null.
                if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfPausedAt) && _cursor.isNull(_cursorIndexOfConfirmationAction))) {
                    final String _tmpCreatedAt_1;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                        _tmpCreatedAt_1 = null;
                    } else {
                        _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfCreatedAt_1);
                    }
                    final String _tmpPausedAt;
                    if (_cursor.isNull(_cursorIndexOfPausedAt)) {
                        _tmpPausedAt = null;
                    } else {
                        _tmpPausedAt = _cursor.getString(_cursorIndexOfPausedAt);
                    }
                    final String _tmpConfirmationAction;
                    if (_cursor.isNull(_cursorIndexOfConfirmationAction)) {
                        _tmpConfirmationAction = null;
                    } else {
                        _tmpConfirmationAction = _cursor.getString(_cursorIndexOfConfirmationAction);
                    }
                    _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
                } else {
                    _tmpMandatoryReadState = null;
                }
                final MandatoryReadUserState _tmpMandatoryReadUserState;
                // The user state is null unless markedReadAt is stored.
                if (!_cursor.isNull(_cursorIndexOfMarkedReadAt)) {
                    final String _tmpMarkedReadAt;
                    if (_cursor.isNull(_cursorIndexOfMarkedReadAt)) {
                        _tmpMarkedReadAt = null;
                    } else {
                        _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMarkedReadAt);
                    }
                    _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
                } else {
                    _tmpMandatoryReadUserState = null;
                }
                // Builds a FolderEntity rather than a Folder, so the embedded state objects are
                // kept as objects.
                _result = new FolderEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool at once, since, unlike the
            // Flowables, this method never runs the query again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking existence check by id that returns true when at least one row has that id and false
     * otherwise.
     */
    @Override
    public boolean hasFolder(String folderId) {
        // An aggregate without GROUP BY always yields exactly one row, and the CASE folds the
        // count to 0 or 1. For example, one matching row gives COUNT 1, then 1, then true, and no
        // match gives 0, then false.
        final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM folders WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, folderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                _tmp = _cursor.getInt(0);
                // A non-zero result means the row exists.
                _result = _tmp != 0;
            } else {
                // This fallback covers a cursor that returns no row, which the aggregate query
                // itself does not produce.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Streams whether any folder is linked to the given identifier through folder_state_meta. It
     * emits again on changes to either table, so adding or removing meta rows updates the answer.
     */
    @Override
    public Flowable<Boolean> hasFoldersForIdentifier(String identifier) {
        // The WHERE clause tests a column of the joined table. A folder with no meta row has a
        // NULL identifier, fails the equality and is not counted. For example, folders a and b
        // where only a has meta identifier "x": querying "x" counts 1 and emits true, while
        // querying "y" counts 0 and emits false.
        final String _sql = "\n"
                + "        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END\n"
                + "         FROM folders\n"
                + "                  LEFT JOIN folder_state_meta ON folders.id = folder_state_meta.id\n"
                + "         WHERE folder_state_meta.identifier = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, identifier);
        // Both joined tables are observed, because a change to either one can change the count.
        return RxRoom.createFlowable(__db, false, new String[]{"folders","folder_state_meta"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    // The result is a boxed Boolean, but it is never null here: the aggregate
                    // always returns a row, and the fallback is false.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp != 0;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled, identifier-bound query when the callable is garbage-collected,
            // keeping it bound for every re-run until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list, so the database does not need to be given any converter instances for
     * this DAO. Every converter is created here or reached through a static singleton.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
