/*
 * Maps MandatoryReadsEntity objects to and from the mandatory_reads table. The two nested state
 * objects are flattened into prefixed columns, and lists, timestamps, breadcrumbs, content and
 * service metadata pass through converters to strings. Writes go through an insertion, update or
 * deletion adapter or through a shared prepared statement. Reads either run once on the calling
 * thread or sit inside RxRoom Flowables that re-run when a listed table changes. markDirty flags
 * every row and deleteDirty removes the rows still flagged, so rows re-inserted in between with
 * isDirty false survive, and latestCleanMandatoryRead ignores flagged rows.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FolderBreadcrumbsListConverter;
import com.welleno.android.core.data.local.convertor.FolderContentConverter;
import com.welleno.android.core.data.local.convertor.ServiceMetadataConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;
import com.welleno.android.core.data.model.ui.folder.Folder;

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
 * Room DAO for the `mandatory_reads` table. The folder lists join folders, folder_state_meta and
 * the read state; columns of Folder absent from such a result stay at their null or false value.
 * Every write method opens its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MandatoryReadsDao_Impl extends MandatoryReadsDao {
  // Database that every adapter and shared statement here is bound to. Each method first asserts
  // it is not inside a suspending transaction before it queries or writes.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so an entity whose id already exists replaces that row in full,
  // including its isDirty and read-state columns.
  private final EntityInsertionAdapter<MandatoryReadsEntity> __insertionAdapterOfMandatoryReadsEntity;

  // Deletes by id alone. Every other field of the passed entity is ignored, and an entity whose id
  // has no row deletes nothing.
  private final EntityDeletionOrUpdateAdapter<MandatoryReadsEntity> __deletionAdapterOfMandatoryReadsEntity;

  // Uses UPDATE OR ABORT keyed on id. An entity whose id has no row changes zero rows instead of
  // inserting one.
  private final EntityDeletionOrUpdateAdapter<MandatoryReadsEntity> __updateAdapterOfMandatoryReadsEntity;

  // Converter instances belong to this DAO and are reused by every bind and every read.
  // DateTimeConverter is reached through its shared INSTANCE instead of a field.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Turns the breadcrumbs list into the breadcrumbs column string and back again on read.
  private final FolderBreadcrumbsListConverter __folderBreadcrumbsListConverter = new FolderBreadcrumbsListConverter();

  // One converter serves both the content and the defaultChildContent columns, so both columns
  // hold the same string form.
  private final FolderContentConverter __folderContentConverter = new FolderContentConverter();

  // Converts serviceMetadata to its column string on write and back again on read.
  private final ServiceMetadataConverter __serviceMetadataConverter = new ServiceMetadataConverter();

  // Each SharedSQLiteStatement hands out a reusable compiled statement through acquire(). The
  // method that took it must give it back with release() in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadAt;

  // Only builds the adapters and statement holders. No SQL runs until a method uses them.
  public MandatoryReadsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMandatoryReadsEntity = new EntityInsertionAdapter<MandatoryReadsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Lists 29 columns with 29 placeholders, and bind() fills them by position. For example,
        // mandoryReadState is not a column: its createdAt, pausedAt and confirmationAction fields
        // fill placeholders 26 to 28, and mandatoryReadUserState's markedReadAt fills 29. Adding a
        // column means changing this list, the placeholder count and every bind index together.
        return "INSERT OR REPLACE INTO `mandatory_reads` (`id`,`name`,`isFolder`,`groupIds`,`createdAt`,`updatedAt`,`deletedAt`,`parentId`,`profilePhotoId`,`groupName`,`creatorName`,`creatorId`,`organisationId`,`samlConfigId`,`sectionId`,`sectionName`,`quickLinkOrder`,`isQuickLink`,`breadcrumbs`,`content`,`defaultChildContent`,`isDirty`,`isDefaultChildContent`,`isLoading`,`serviceMetadata`,`mandatoryReadState_createdAt`,`mandatoryReadState_pausedAt`,`mandatoryReadState_confirmationAction`,`mandatoryReadUserState_markedReadAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MandatoryReadsEntity value) {
        // The id is bound with no null check, so callers must supply an entity with a non-null id.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Nullable Boolean columns keep three states: true binds 1, false binds 0 and null binds
        // SQL NULL. A null isFolder therefore reads back as null, not false.
        final Integer _tmp;
        if (value.isFolder() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFolder() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The group id list is stored as a single string. A null from the converter becomes SQL
        // NULL, and the read path passes that NULL back to convertStringToStringList.
        final String _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Timestamps are stored as strings produced by dateToTimestamp and parsed back by
        // fromTimestamp. Any SQL ordering on these columns is therefore a text comparison.
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // Plain nullable strings follow one pattern: null binds NULL, anything else binds the text
        // unchanged.
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupName());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatorName());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatorId());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrganisationId());
        }
        if (value.getSamlConfigId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSamlConfigId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSectionId());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSectionName());
        }
        // quickLinkOrder is an Integer widened to long for binding. A null order stays NULL
        // instead of becoming 0.
        if (value.getQuickLinkOrder() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getQuickLinkOrder());
        }
        final Integer _tmp_5;
        if (value.isQuickLink() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isQuickLink() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        // Breadcrumbs go through convertActionToString here and come back through
        // convertStringToAction in the readers.
        final String _tmp_6 = __folderBreadcrumbsListConverter.convertActionToString(value.getBreadcrumbs());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // content and defaultChildContent are converted by the same FolderContentConverter, into
        // placeholders 20 and 21.
        final String _tmp_7 = __folderContentConverter.toString(value.getContent());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        // isDefaultChildContent is a primitive boolean, so it always binds 0 or 1 and never NULL.
        // This is why the readers fetch it with getInt and no isNull check.
        final int _tmp_10 = value.isDefaultChildContent() ? 1 : 0;
        stmt.bindLong(23, _tmp_10);
        final Integer _tmp_11;
        if (value.isLoading() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_11);
        }
        final String _tmp_12 = __serviceMetadataConverter.toString(value.getServiceMetadata());
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_12);
        }
        // A null MandoryReadState writes NULL into all three prefixed columns. A non-null one
        // writes each field separately. A state whose three fields are all null is stored exactly
        // like a missing state, and it reads back as a null object.
        final MandatoryReadState _tmp_13 = value.getMandatoryReadState();
        if (_tmp_13 != null) {
          if (_tmp_13.getCreatedAt() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_13.getCreatedAt());
          }
          if (_tmp_13.getPausedAt() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_13.getPausedAt());
          }
          if (_tmp_13.getConfirmationAction() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_13.getConfirmationAction());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The user state owns one column. A MandoryReadUserState whose markedReadAt is null stores
        // the same NULL as a missing object, so it reads back as null.
        final MandatoryReadUserState _tmp_14 = value.getMandatoryReadUserState();
        if (_tmp_14 != null) {
          if (_tmp_14.getMarkedReadAt() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_14.getMarkedReadAt());
          }
        } else {
          stmt.bindNull(29);
        }
      }
    };
    // Anonymous deletion adapter whose bind fills only the single id placeholder.
    this.__deletionAdapterOfMandatoryReadsEntity = new EntityDeletionOrUpdateAdapter<MandatoryReadsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `mandatory_reads` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MandatoryReadsEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    // The update binds the same 29 values as the insert, in the same order, and then repeats the
    // id for the WHERE clause.
    this.__updateAdapterOfMandatoryReadsEntity = new EntityDeletionOrUpdateAdapter<MandatoryReadsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Sets id to the entity's own id. The row is found and rewritten in place; it never moves
        // to another key.
        return "UPDATE OR ABORT `mandatory_reads` SET `id` = ?,`name` = ?,`isFolder` = ?,`groupIds` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`parentId` = ?,`profilePhotoId` = ?,`groupName` = ?,`creatorName` = ?,`creatorId` = ?,`organisationId` = ?,`samlConfigId` = ?,`sectionId` = ?,`sectionName` = ?,`quickLinkOrder` = ?,`isQuickLink` = ?,`breadcrumbs` = ?,`content` = ?,`defaultChildContent` = ?,`isDirty` = ?,`isDefaultChildContent` = ?,`isLoading` = ?,`serviceMetadata` = ?,`mandatoryReadState_createdAt` = ?,`mandatoryReadState_pausedAt` = ?,`mandatoryReadState_confirmationAction` = ?,`mandatoryReadUserState_markedReadAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MandatoryReadsEntity value) {
        // Placeholders 1 to 29 are filled exactly as in the insertion adapter. Any change to one
        // bind must be made in both.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Integer _tmp;
        if (value.isFolder() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFolder() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final String _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupName());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatorName());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatorId());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrganisationId());
        }
        if (value.getSamlConfigId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSamlConfigId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSectionId());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSectionName());
        }
        if (value.getQuickLinkOrder() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getQuickLinkOrder());
        }
        final Integer _tmp_5;
        if (value.isQuickLink() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isQuickLink() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        final String _tmp_6 = __folderBreadcrumbsListConverter.convertActionToString(value.getBreadcrumbs());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __folderContentConverter.toString(value.getContent());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        // isDefaultChildContent binds 0 or 1 with no NULL case, as on insert.
        final int _tmp_10 = value.isDefaultChildContent() ? 1 : 0;
        stmt.bindLong(23, _tmp_10);
        final Integer _tmp_11;
        if (value.isLoading() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_11);
        }
        final String _tmp_12 = __serviceMetadataConverter.toString(value.getServiceMetadata());
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_12);
        }
        // Flattens the nested state objects exactly as on insert. A null object clears all of its
        // columns in the stored row.
        final MandatoryReadState _tmp_13 = value.getMandatoryReadState();
        if (_tmp_13 != null) {
          if (_tmp_13.getCreatedAt() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_13.getCreatedAt());
          }
          if (_tmp_13.getPausedAt() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_13.getPausedAt());
          }
          if (_tmp_13.getConfirmationAction() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_13.getConfirmationAction());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final MandatoryReadUserState _tmp_14 = value.getMandatoryReadUserState();
        if (_tmp_14 != null) {
          if (_tmp_14.getMarkedReadAt() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_14.getMarkedReadAt());
          }
        } else {
          stmt.bindNull(29);
        }
        // The 30th placeholder is the WHERE id, taken from the same entity as placeholder 1.
        stmt.bindString(30, value.getId());
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 matches every row, so markDirty flags the whole table regardless of content.
        final String _query = "UPDATE mandatory_reads SET isDirty = 1 WHERE 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key, so at most one row goes. A NULL argument compares unknown and
        // deletes nothing.
        final String _query = "DELETE FROM mandatory_reads WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A bare isDirty in WHERE keeps only rows where the value is non-zero and non-NULL. Rows
        // whose isDirty is 0 or NULL survive deleteDirty.
        final String _query = "DELETE FROM mandatory_reads WHERE isDirty";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes only the markedReadAt column of mandatory_reads. The mandatory_reads_users table
        // read by the folder queries is not touched.
        final String _query = "UPDATE mandatory_reads SET mandatoryReadUserState_markedReadAt = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list, so this DAO asks the database for no externally supplied type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public MandatoryReadsEntity getMandatoryRead(final String id) {
    final String _sql = "SELECT * FROM mandatory_reads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    // Refuses to run this blocking query while a suspending transaction is active on the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * on the entity's own table must return every mapped column. A missing column
      // throws here, before any row is read.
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
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
      final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
      final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
      final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
      final MandatoryReadsEntity _result;
      // The id is the primary key, so at most one row comes back. With no row, moveToFirst() fails
      // and the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // The id is read without an isNull check, matching the non-null bind on write.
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
        // Stored integers become Booleans: 0 gives false, any other value gives true (for example
        // 2 gives true), and NULL gives null.
        _tmpIsFolder = _tmp == null ? null : _tmp != 0;
        final List<String> _tmpGroupIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
        }
        // The converter receives null when the column is NULL, so its own null handling decides
        // the list value.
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
        _tmpIsQuickLink = _tmp_5 == null ? null : _tmp_5 != 0;
        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
        }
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
        final Boolean _tmpIsDirty;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_9 == null ? null : _tmp_9 != 0;
        final boolean _tmpIsDefaultChildContent;
        final int _tmp_10;
        // NULL in isDefaultChildContent would read as 0 through getInt and become false, since no
        // isNull check is made.
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
        _tmpIsDefaultChildContent = _tmp_10 != 0;
        final Boolean _tmpIsLoading;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsLoading);
        }
        _tmpIsLoading = _tmp_11 == null ? null : _tmp_11 != 0;
        final ServiceMetadata _tmpServiceMetadata;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfServiceMetadata);
        }
        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_12);
        final MandatoryReadState _tmpMandatoryReadState;
        // The state object is rebuilt only when at least one of its three columns is non-null. For
        // example, a row with only pausedAt set yields a state with createdAt and
        // confirmationAction null.
        if (! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction))) {
          final String _tmpCreatedAt_1;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
            _tmpCreatedAt_1 = null;
          } else {
            _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
          }
          final String _tmpPausedAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
            _tmpPausedAt = null;
          } else {
            _tmpPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
          }
          final String _tmpConfirmationAction;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
            _tmpConfirmationAction = null;
          } else {
            _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
          }
          _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
        } else {
          _tmpMandatoryReadState = null;
        }
        final MandatoryReadUserState _tmpMandatoryReadUserState;
        // The user state is rebuilt only when markedReadAt holds a value, so an unread row yields
        // a null user state, not an empty object.
        if (! (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt))) {
          final String _tmpMarkedReadAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
            _tmpMarkedReadAt = null;
          } else {
            _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
          }
          _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
        } else {
          _tmpMandatoryReadUserState = null;
        }
        // The constructor takes the two state objects before serviceMetadata, which differs from
        // the column order. New fields must follow this argument order, not the column list.
        _result = new MandatoryReadsEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query statement released, even when mapping throws.
      // The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Folder>> getMandatoryReads() {
    // userId = (SELECT id FROM users) takes the first id that subquery returns, and an empty users
    // table yields NULL, which matches no row. In the ordering, a NULL markedReadAt becomes the
    // text "0", so unread items sort ahead of read ones whose value compares above "0" as text.
    // Within each group, newer createdAt comes first.
    final String _sql = "SELECT folders.*, mandatory_reads_users.reads AS markedReadAt \n\t\t\tFROM folder_state_meta \n\t\t\tINNER JOIN folders ON folders.id = folder_state_meta.id \n\t\t\tINNER JOIN mandatory_reads_users ON folders.id = mandatory_reads_users.assignmentId AND mandatory_reads_users.userId = (SELECT id FROM users) \n\t\t\tWHERE folder_state_meta.identifier = \"mandatoryReads\" AND folders.isFolder = 0 \n\t\t\tUNION SELECT folders.*, mandatory_reads.mandatoryReadUserState_markedReadAt AS markedReadAt \n\t\t\tFROM folder_state_meta \n\t\t\tINNER JOIN folders ON folders.id = folder_state_meta.id \n\t\t\tINNER JOIN mandatory_reads ON folders.id = mandatory_reads.id \n\t\t\tWHERE folder_state_meta.identifier = \"mandatoryReads\"\n\t\t\t\tAND folders.isFolder = 0 ORDER BY IFNULL(markedReadAt, \"0\") ASC, createdAt DESC";
    // No arguments are bound. The statement stays acquired for as long as the Flowable's callable
    // lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs call() outside a transaction whenever any of these five tables is
    // invalidated. A table missing from this list would stop its changes from refreshing
    // subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"folder_state_meta","folders","mandatory_reads_users","users","mandatory_reads"}, new Callable<List<Folder>>() {
      // Because call() can run many times, the statement is released only when the callable is
      // finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Folder> call() throws Exception {
        // Only the cursor is closed per pass; the statement is kept for the next re-query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndex returns -1 when the result set lacks a column. Every Folder field
          // checks for -1 and falls back to null, or false for isDefaultChildContent.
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
          // viewOnly exists on Folder but not on the entity. Its value comes from the folders.*
          // columns when present.
          final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndex(_cursor, "viewOnly");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndex(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(_cursor, "isLoading");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadUserState_markedReadAt");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndex(_cursor, "serviceMetadata");
          final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndex(_cursor, "fromQuickLinks");
          // The list is presized to the cursor's row count, so it is filled once with no growth.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Folder _item;
            final String _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpIsFolder;
            final Integer _tmp;
            if (_cursorIndexOfIsFolder == -1 || _cursor.isNull(_cursorIndexOfIsFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
            }
            _tmpIsFolder = _tmp == null ? null : _tmp != 0;
            final List<String> _tmpGroupIds;
            final String _tmp_1;
            if (_cursorIndexOfGroupIds == -1 || _cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
            final DateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final DateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final DateTime _tmpDeletedAt;
            final String _tmp_4;
            if (_cursorIndexOfDeletedAt == -1 || _cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final String _tmpParentId;
            if (_cursorIndexOfParentId == -1 || _cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpProfilePhotoId;
            if (_cursorIndexOfProfilePhotoId == -1 || _cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpGroupName;
            if (_cursorIndexOfGroupName == -1 || _cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpCreatorName;
            if (_cursorIndexOfCreatorName == -1 || _cursor.isNull(_cursorIndexOfCreatorName)) {
              _tmpCreatorName = null;
            } else {
              _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
            }
            final String _tmpCreatorId;
            if (_cursorIndexOfCreatorId == -1 || _cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpOrganisationId;
            if (_cursorIndexOfOrganisationId == -1 || _cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpSamlConfigId;
            if (_cursorIndexOfSamlConfigId == -1 || _cursor.isNull(_cursorIndexOfSamlConfigId)) {
              _tmpSamlConfigId = null;
            } else {
              _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
            }
            final String _tmpSectionId;
            if (_cursorIndexOfSectionId == -1 || _cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpSectionName;
            if (_cursorIndexOfSectionName == -1 || _cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final Integer _tmpQuickLinkOrder;
            if (_cursorIndexOfQuickLinkOrder == -1 || _cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
              _tmpQuickLinkOrder = null;
            } else {
              _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
            }
            final Boolean _tmpIsQuickLink;
            final Integer _tmp_5;
            if (_cursorIndexOfIsQuickLink == -1 || _cursor.isNull(_cursorIndexOfIsQuickLink)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
            }
            _tmpIsQuickLink = _tmp_5 == null ? null : _tmp_5 != 0;
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmp_6;
            if (_cursorIndexOfBreadcrumbs == -1 || _cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
            final FolderContent _tmpContent;
            final String _tmp_7;
            if (_cursorIndexOfContent == -1 || _cursor.isNull(_cursorIndexOfContent)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __folderContentConverter.fromString(_tmp_7);
            final FolderContent _tmpDefaultChildContent;
            final String _tmp_8;
            if (_cursorIndexOfDefaultChildContent == -1 || _cursor.isNull(_cursorIndexOfDefaultChildContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
            }
            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
            final Boolean _tmpViewOnly;
            final Integer _tmp_9;
            if (_cursorIndexOfViewOnly == -1 || _cursor.isNull(_cursorIndexOfViewOnly)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
            }
            _tmpViewOnly = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_10;
            if (_cursorIndexOfIsDirty == -1 || _cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpIsDefaultChildContent;
            // A missing column gives false. A present but NULL value reads as 0 through getInt and
            // also gives false.
            if (_cursorIndexOfIsDefaultChildContent == -1) {
              _tmpIsDefaultChildContent = false;
            } else {
              _tmpIsDefaultChildContent = _cursor.getInt(_cursorIndexOfIsDefaultChildContent) != 0;
            }
            final Boolean _tmpIsLoading;
            final Integer _tmp_12;
            if (_cursorIndexOfIsLoading == -1 || _cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            _tmpIsLoading = _tmp_12 == null ? null : _tmp_12 != 0;
            // The state fields are kept as four separate strings on Folder instead of being
            // rebuilt into nested objects as in the entity readers.
            final String _tmpMandatoryReadStateCreatedAt;
            if (_cursorIndexOfMandatoryReadStateCreatedAt == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
              _tmpMandatoryReadStateCreatedAt = null;
            } else {
              _tmpMandatoryReadStateCreatedAt = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
            }
            final String _tmpMandatoryReadStatePausedAt;
            if (_cursorIndexOfMandatoryReadStatePausedAt == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
              _tmpMandatoryReadStatePausedAt = null;
            } else {
              _tmpMandatoryReadStatePausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
            }
            final String _tmpMandatoryReadStateConfirmationAction;
            if (_cursorIndexOfMandatoryReadStateConfirmationAction == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
              _tmpMandatoryReadStateConfirmationAction = null;
            } else {
              _tmpMandatoryReadStateConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
            }
            final String _tmpMandatoryReadUserStateMarkedReadAt;
            if (_cursorIndexOfMandatoryReadUserStateMarkedReadAt == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
              _tmpMandatoryReadUserStateMarkedReadAt = null;
            } else {
              _tmpMandatoryReadUserStateMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
            }
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_13;
            if (_cursorIndexOfServiceMetadata == -1 || _cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
            final Boolean _tmpFromQuickLinks;
            final Integer _tmp_14;
            if (_cursorIndexOfFromQuickLinks == -1 || _cursor.isNull(_cursorIndexOfFromQuickLinks)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
            }
            _tmpFromQuickLinks = _tmp_14 == null ? null : _tmp_14 != 0;
            // Folder takes 31 arguments, with viewOnly after defaultChildContent and
            // fromQuickLinks last. The order must match its constructor exactly.
            _item = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,_tmpFromQuickLinks);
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
  public Flowable<List<Folder>> getUnreadMandatoryReads() {
    // In the first branch the alias markedReadAt stands for mandatory_reads_users.reads. In the
    // second it stands for mandatory_reads.mandatoryReadUserState_markedReadAt, so each branch
    // filters on its own read column.
    final String _sql = "SELECT folders.*, mandatory_reads_users.reads AS markedReadAt \nFROM folder_state_meta \nINNER JOIN folders ON folders.id = folder_state_meta.id \nINNER JOIN mandatory_reads_users ON folders.id = mandatory_reads_users.assignmentId AND mandatory_reads_users.userId = (SELECT id FROM users) \nWHERE folder_state_meta.identifier = \"mandatoryReads\" AND folders.isFolder = 0 AND markedReadAt IS NULL \nUNION SELECT folders.*, mandatory_reads.mandatoryReadUserState_markedReadAt AS markedReadAt \nFROM folder_state_meta \nINNER JOIN folders ON folders.id = folder_state_meta.id \nINNER JOIN mandatory_reads ON folders.id = mandatory_reads.id \nWHERE folder_state_meta.identifier = \"mandatoryReads\" AND \nfolders.isFolder = 0 AND markedReadAt IS NULL \n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same five tables as getMandatoryReads, so marking an item read in either source
    // re-emits a shorter list.
    return RxRoom.createFlowable(__db, false, new String[]{"folder_state_meta","folders","mandatory_reads_users","users","mandatory_reads"}, new Callable<List<Folder>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Folder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndex(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(_cursor, "isLoading");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadUserState_markedReadAt");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndex(_cursor, "serviceMetadata");
          final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndex(_cursor, "fromQuickLinks");
          // Rows are mapped into Folder objects exactly as in getMandatoryReads, with -1 meaning
          // an absent column.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Folder _item;
            final String _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpIsFolder;
            final Integer _tmp;
            if (_cursorIndexOfIsFolder == -1 || _cursor.isNull(_cursorIndexOfIsFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
            }
            _tmpIsFolder = _tmp == null ? null : _tmp != 0;
            final List<String> _tmpGroupIds;
            final String _tmp_1;
            if (_cursorIndexOfGroupIds == -1 || _cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
            final DateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final DateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final DateTime _tmpDeletedAt;
            final String _tmp_4;
            if (_cursorIndexOfDeletedAt == -1 || _cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final String _tmpParentId;
            if (_cursorIndexOfParentId == -1 || _cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpProfilePhotoId;
            if (_cursorIndexOfProfilePhotoId == -1 || _cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpGroupName;
            if (_cursorIndexOfGroupName == -1 || _cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpCreatorName;
            if (_cursorIndexOfCreatorName == -1 || _cursor.isNull(_cursorIndexOfCreatorName)) {
              _tmpCreatorName = null;
            } else {
              _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
            }
            final String _tmpCreatorId;
            if (_cursorIndexOfCreatorId == -1 || _cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpOrganisationId;
            if (_cursorIndexOfOrganisationId == -1 || _cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpSamlConfigId;
            if (_cursorIndexOfSamlConfigId == -1 || _cursor.isNull(_cursorIndexOfSamlConfigId)) {
              _tmpSamlConfigId = null;
            } else {
              _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
            }
            final String _tmpSectionId;
            if (_cursorIndexOfSectionId == -1 || _cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpSectionName;
            if (_cursorIndexOfSectionName == -1 || _cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final Integer _tmpQuickLinkOrder;
            if (_cursorIndexOfQuickLinkOrder == -1 || _cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
              _tmpQuickLinkOrder = null;
            } else {
              _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
            }
            final Boolean _tmpIsQuickLink;
            final Integer _tmp_5;
            if (_cursorIndexOfIsQuickLink == -1 || _cursor.isNull(_cursorIndexOfIsQuickLink)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
            }
            _tmpIsQuickLink = _tmp_5 == null ? null : _tmp_5 != 0;
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmp_6;
            if (_cursorIndexOfBreadcrumbs == -1 || _cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
            final FolderContent _tmpContent;
            final String _tmp_7;
            if (_cursorIndexOfContent == -1 || _cursor.isNull(_cursorIndexOfContent)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __folderContentConverter.fromString(_tmp_7);
            final FolderContent _tmpDefaultChildContent;
            final String _tmp_8;
            if (_cursorIndexOfDefaultChildContent == -1 || _cursor.isNull(_cursorIndexOfDefaultChildContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
            }
            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
            final Boolean _tmpViewOnly;
            final Integer _tmp_9;
            if (_cursorIndexOfViewOnly == -1 || _cursor.isNull(_cursorIndexOfViewOnly)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
            }
            _tmpViewOnly = _tmp_9 == null ? null : _tmp_9 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_10;
            if (_cursorIndexOfIsDirty == -1 || _cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_10 == null ? null : _tmp_10 != 0;
            final boolean _tmpIsDefaultChildContent;
            if (_cursorIndexOfIsDefaultChildContent == -1) {
              _tmpIsDefaultChildContent = false;
            } else {
              _tmpIsDefaultChildContent = _cursor.getInt(_cursorIndexOfIsDefaultChildContent) != 0;
            }
            final Boolean _tmpIsLoading;
            final Integer _tmp_12;
            if (_cursorIndexOfIsLoading == -1 || _cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            _tmpIsLoading = _tmp_12 == null ? null : _tmp_12 != 0;
            final String _tmpMandatoryReadStateCreatedAt;
            if (_cursorIndexOfMandatoryReadStateCreatedAt == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
              _tmpMandatoryReadStateCreatedAt = null;
            } else {
              _tmpMandatoryReadStateCreatedAt = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
            }
            final String _tmpMandatoryReadStatePausedAt;
            if (_cursorIndexOfMandatoryReadStatePausedAt == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
              _tmpMandatoryReadStatePausedAt = null;
            } else {
              _tmpMandatoryReadStatePausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
            }
            final String _tmpMandatoryReadStateConfirmationAction;
            if (_cursorIndexOfMandatoryReadStateConfirmationAction == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
              _tmpMandatoryReadStateConfirmationAction = null;
            } else {
              _tmpMandatoryReadStateConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
            }
            final String _tmpMandatoryReadUserStateMarkedReadAt;
            if (_cursorIndexOfMandatoryReadUserStateMarkedReadAt == -1 || _cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
              _tmpMandatoryReadUserStateMarkedReadAt = null;
            } else {
              _tmpMandatoryReadUserStateMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
            }
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_13;
            if (_cursorIndexOfServiceMetadata == -1 || _cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
            final Boolean _tmpFromQuickLinks;
            final Integer _tmp_14;
            if (_cursorIndexOfFromQuickLinks == -1 || _cursor.isNull(_cursorIndexOfFromQuickLinks)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
            }
            _tmpFromQuickLinks = _tmp_14 == null ? null : _tmp_14 != 0;
            _item = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,_tmpFromQuickLinks);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Flags every row dirty inside its own transaction and returns nothing. Call it before
  // re-inserting fresh rows, and call deleteDirty afterwards.
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally,
    // so it goes back to its holder even if beginTransaction or the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the flags back.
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
  public int delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // The count is captured before setTransactionSuccessful, so it is returned only once the
        // transaction is marked to commit.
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
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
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
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public void updateReadAt(final String id, final String readAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadAt.acquire();
    int _argIndex = 1;
    if (readAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readAt);
    }
    _argIndex++;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfUpdateReadAt.release(_stmt);
    }
  }

  @Override
  public Flowable<MandatoryReadsEntity> latestCleanMandatoryRead() {
    // Example: clean rows A and B both have isLoading 0, and A has pausedAt set while B does not.
    // B wins on the pausedAt ISNULL DESC key before read state is looked at.
    final String _sql = "SELECT * FROM mandatory_reads WHERE isDirty = 0 ORDER BY isLoading ASC, mandatoryReadState_pausedAt ISNULL DESC, mandatoryReadUserState_markedReadAt ISNULL DESC, mandatoryReadUserState_markedReadAt DESC,  mandatoryReadState_createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only mandatory_reads is observed, so changes to folders or users do not re-run this query.
    return RxRoom.createFlowable(__db, false, new String[]{"mandatory_reads"}, new Callable<MandatoryReadsEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MandatoryReadsEntity call() throws Exception {
        // When no clean row exists call() returns null. Room's Flowable skips that pass instead of
        // emitting a null item.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the query is SELECT * on the entity table, every column must exist, unlike the
          // folder queries that tolerate missing columns.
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
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
          final MandatoryReadsEntity _result;
          // LIMIT 1 means at most one row, mapped exactly as in getMandatoryRead.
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
            _tmpIsFolder = _tmp == null ? null : _tmp != 0;
            final List<String> _tmpGroupIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
            }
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
            _tmpIsQuickLink = _tmp_5 == null ? null : _tmp_5 != 0;
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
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
            final Boolean _tmpIsDirty;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_9 == null ? null : _tmp_9 != 0;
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
            _tmpIsLoading = _tmp_11 == null ? null : _tmp_11 != 0;
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_12);
            final MandatoryReadState _tmpMandatoryReadState;
            if (! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction))) {
              final String _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
              }
              final String _tmpPausedAt;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
                _tmpPausedAt = null;
              } else {
                _tmpPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
              }
              final String _tmpConfirmationAction;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
                _tmpConfirmationAction = null;
              } else {
                _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
              }
              _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
            } else {
              _tmpMandatoryReadState = null;
            }
            final MandatoryReadUserState _tmpMandatoryReadUserState;
            if (! (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt))) {
              final String _tmpMarkedReadAt;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
                _tmpMarkedReadAt = null;
              } else {
                _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
              }
              _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
            } else {
              _tmpMandatoryReadUserState = null;
            }
            // Builds the entity with the constructor order used in getMandatoryRead, with the
            // state objects before serviceMetadata.
            _result = new MandatoryReadsEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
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
  public MandatoryReadsEntity latestCleanMandatoryReadBlocking() {
    final String _sql = "SELECT * FROM mandatory_reads WHERE isDirty = 0 ORDER BY isLoading ASC, mandatoryReadState_pausedAt ISNULL DESC, mandatoryReadUserState_markedReadAt ISNULL DESC, mandatoryReadUserState_markedReadAt DESC,  mandatoryReadState_createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Asserted before the cursor opens, so a call inside a suspending transaction fails before any
    // query runs.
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
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
      final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
      final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
      final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
      final MandatoryReadsEntity _result;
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
        _tmpIsFolder = _tmp == null ? null : _tmp != 0;
        final List<String> _tmpGroupIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
        }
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
        _tmpIsQuickLink = _tmp_5 == null ? null : _tmp_5 != 0;
        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
        }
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
        final Boolean _tmpIsDirty;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_9 == null ? null : _tmp_9 != 0;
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
        _tmpIsLoading = _tmp_11 == null ? null : _tmp_11 != 0;
        final ServiceMetadata _tmpServiceMetadata;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfServiceMetadata);
        }
        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_12);
        final MandatoryReadState _tmpMandatoryReadState;
        if (! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction))) {
          final String _tmpCreatedAt_1;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
            _tmpCreatedAt_1 = null;
          } else {
            _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
          }
          final String _tmpPausedAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
            _tmpPausedAt = null;
          } else {
            _tmpPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
          }
          final String _tmpConfirmationAction;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
            _tmpConfirmationAction = null;
          } else {
            _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
          }
          _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
        } else {
          _tmpMandatoryReadState = null;
        }
        final MandatoryReadUserState _tmpMandatoryReadUserState;
        if (! (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt))) {
          final String _tmpMarkedReadAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
            _tmpMarkedReadAt = null;
          } else {
            _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
          }
          _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
        } else {
          _tmpMandatoryReadUserState = null;
        }
        _result = new MandatoryReadsEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flowable readers, this one-shot query releases its statement immediately after
      // use.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Boolean> hasMandatoryReads() {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM folder_state_meta WHERE identifier='mandatoryReads')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only folder_state_meta is observed, since the answer depends on no other table.
    return RxRoom.createFlowable(__db, false, new String[]{"folder_state_meta"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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
  public Flowable<Integer> unreadMandatoryReadCount() {
    // The first branch joins from folders and the second from folder_state_meta. Both require the
    // "mandatoryReads" identifier and isFolder = 0, so folder rows are never counted.
    final String _sql = "SELECT COUNT(*) FROM (SELECT folders.id AS id\n            FROM folders \n            INNER JOIN folder_state_meta ON folders.id = folder_state_meta.id \n            INNER JOIN mandatory_reads_users ON folders.id = mandatory_reads_users.assignmentId AND mandatory_reads_users.userId = (SELECT id FROM users)\n            WHERE folder_state_meta.identifier = \"mandatoryReads\" AND\n            folders.isFolder = 0 AND mandatory_reads_users.reads IS NULL \n            UNION \n            SELECT mandatory_reads.id AS id \n            FROM folder_state_meta \n            INNER JOIN folders ON folders.id = folder_state_meta.id \n            INNER JOIN mandatory_reads ON folders.id = mandatory_reads.id\n            WHERE folder_state_meta.identifier = \"mandatoryReads\" AND \n            folders.isFolder = 0 AND mandatory_reads.mandatoryReadUserState_markedReadAt IS NULL \n            )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"folders","folder_state_meta","mandatory_reads_users","users","mandatory_reads"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-null row, so the emitted value is an integer,
          // 0 when nothing is unread.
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
  public void delete(final MandatoryReadsEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMandatoryReadsEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MandatoryReadsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMandatoryReadsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MandatoryReadsEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMandatoryReadsEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends MandatoryReadsEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMandatoryReadsEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MandatoryReadsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _result = __updateAdapterOfMandatoryReadsEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MandatoryReadsEntity... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The running total starts at 0, so an empty argument array returns 0.
      _total += __updateAdapterOfMandatoryReadsEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
