/*
 * Keeps the local users table in sync with several sources of people (contacts page, favourites,
 * directory and direct reports) and serves them back as User or DirectoryItem.ContactItem objects.
 * Writes use an insert-or-replace adapter, a delete-by-id adapter and shared update or delete
 * statements, each run in its own transaction. Reads either return at once on the calling thread
 * or return RxJava Flowables that re-run their query when a listed table changes. The isDirty flag
 * and per-source flags support a sweep in a fixed order: mark a source dirty, re-insert fresh
 * rows, then delete what is still dirty.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.user.ActivationData;
import app.user.User;
import app.user.UserConnection;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.UserActivationDataConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements UserDao on one RoomDatabase. Every adapter and shared statement is built once in the
 * constructor and reused by each call, so an instance only works with the database it was built
 * with. Every write follows the same steps: a guard call, beginTransaction, the statement,
 * setTransactionSuccessful, and endTransaction in finally. If the statement throws, the success
 * mark is never set and ending the transaction rolls the change back. Every Flowable read holds
 * its bound query until its callable is finalized.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // All statements, cursors, transactions and invalidation-driven Flowables in this class run
  // against this one database; the constructor hands it to each adapter and shared statement.
  private final RoomDatabase __db;

  // Writes whole User rows. Its bind method maps each getter to a fixed placeholder position, so
  // the column list, the placeholder count and the bind indexes must always be changed together.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Removes User rows using only their id; every other field of the passed User is ignored, so a
  // User that carries just the right id is enough to remove the stored row.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Overwrites six profile columns of one row chosen by id. Source flags, isDirty, presence and
  // connection columns are left untouched, so the row keeps its place in every list it already
  // belongs to.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnknown;

  // Each SharedSQLiteStatement hands out a single compiled statement through acquire and takes it
  // back through release. Every method below therefore releases it in a finally block. This one
  // deletes dirty rows whose only source is the contacts page.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyContacts;

  // Deletes dirty rows whose only source is the directory; rows also flagged from the page,
  // favourites or direct reports survive the sweep.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyDirectory;

  // Deletes dirty rows whose only source is favourites; a favourite that is also a page contact or
  // a directory entry is kept.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyFavourites;

  // Deletes dirty direct-report rows for one manager id bound at position 1. Unlike the other
  // three sweeps, it needs a non-null direct-report marker and an exact managerId match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyDirectReports;

  // Removes one row by id through plain SQL rather than the deletion adapter, so callers only need
  // the id string, not a User.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  // Sets the row's connectionStatus to 'hidden', which removes it from every query here that
  // filters on 'contact_list'.
  private final SharedSQLiteStatement __preparedStmtOfSetUserHidden;

  // Flags every page-sourced row as dirty; deleteDirtyContacts is the sweep that later removes
  // those still dirty and page-only.
  private final SharedSQLiteStatement __preparedStmtOfMarkContactsDirty;

  // Flags every directory row as dirty, ahead of the deleteDirtyDirectory sweep.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirectoryDirty;

  // Flags one manager's direct reports as dirty, matched with LIKE on managerId, ahead of
  // deleteDirtyDirectReports.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirectReportsDirty;

  // Flags every favourite row as dirty, ahead of the deleteDirtyFavourites sweep.
  private final SharedSQLiteStatement __preparedStmtOfMarkFavouritesDirty;

  // Flags every row in the table as dirty, whatever its sources.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllUsersDirty;

  // Clears the page flag on every row without deleting anything.
  private final SharedSQLiteStatement __preparedStmtOfRemoveContacts;

  // Clears the directory flag on every row without deleting anything.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDirectory;

  // Resets the direct-report marker to NULL for rows whose managerId matches the bound value.
  private final SharedSQLiteStatement __preparedStmtOfRemoveDirectReports;

  // Clears the favourites flag on every row without deleting anything.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFavourites;

  // Deletes rows that have no source left and that no active conversation or stored message points
  // at.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnreferencedUnknownUsers;

  // One converter instance shared by every read and write of the doNotDisturbs column. Unlike the
  // other converters, it is a field of this DAO rather than a static INSTANCE.
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  // Builds every adapter and shared statement up front. Each anonymous class only supplies SQL
  // text and, for the adapters, a bind routine. The SQL is compiled later, when a statement is
  // first acquired, and is then reused for as long as it is released after each use.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // Lists 45 columns and 45 placeholders, and bind fills them in this exact order: 1 is id
        // and 45 is relationshipStrength. On a unique-constraint conflict, SQLite's REPLACE
        // deletes the old row and inserts the new one. Every column, including isDirty and the
        // source flags, then takes the new object's values; nothing is merged with the stored row.
        return "INSERT OR REPLACE INTO `users` (`id`,`companyName`,`firstName`,`secondName`,`displayName`,`jobTitle`,`profilePhotoId`,`userPresenceStatus`,`userPresenceMessage`,`doNotDisturbs`,`doNotDisturbEnabled`,`organisationUuid`,`visibility`,`createdAt`,`updatedAt`,`connectable`,`lastActive`,`timezone`,`initials`,`email`,`skypeName`,`phoneWork`,`phoneMobile`,`connectionString`,`departmentId`,`departmentName`,`locationId`,`locationName`,`managerId`,`description`,`accountStatus`,`activationData`,`hasMobileNumber`,`compartmentalisedProfile`,`isDirty`,`isFromPage`,`isFromFavourites`,`isFromDirectory`,`isFromDirectReports`,`isLoading`,`pronounId`,`pronounName`,`connectionStatus`,`directChatId`,`relationshipStrength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // Unlike every other column, id is bound with no null branch, so every User passed to
        // insert must carry a non-null id.
        stmt.bindString(1, value.getId());
        // Nullable text columns all follow this pattern: a null getter result is bound as SQL
        // NULL, otherwise the string is bound at the column's fixed position.
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getSecondName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePhotoId());
        }
        // Presence status is turned into text by UserStatusConverter. A null converter result is
        // stored as NULL, and the readers turn the text back with the same converter's fromString.
        final String _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserPresenceMessage());
        }
        // The do-not-disturb list is flattened into one text value by the shared converter
        // instance. The readers rebuild it with convertStringToDoNotDisturbList on the same
        // column.
        final String _tmp_1 = __doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // Nullable Booleans are stored as 1, 0 or NULL so that all three states survive a round
        // trip. For example, true is stored as 1, false as 0, and null as NULL. The same pattern
        // is used for connectable, hasMobileNumber, compartmentalisedProfile, isDirty, isFromPage,
        // isFromFavourites, isFromDirectory and isLoading.
        final Integer _tmp_2;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVisibility());
        }
        // createdAt and updatedAt are stored as text produced by
        // DateTimeConverter.dateToTimestamp; a null result is stored as NULL, and the readers
        // parse the text back with fromTimestamp.
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getConnectable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        if (value.getLastActive() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastActive());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimezone());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInitials());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail());
        }
        if (value.getSkypeName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSkypeName());
        }
        if (value.getPhoneWork() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhoneWork());
        }
        if (value.getPhoneMobile() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhoneMobile());
        }
        if (value.getConnectionString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getConnectionString());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getManagerId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDescription());
        }
        if (value.getAccountStatus() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAccountStatus());
        }
        // Activation data is serialised to text by UserActivationDataConverter and rebuilt on read
        // with its fromString; a null result is stored as NULL.
        final String _tmp_6 = UserActivationDataConverter.INSTANCE.toString(value.getActivationData());
        if (_tmp_6 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getHasMobileNumber() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getHasMobileNumber() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getCompartmentalisedProfile() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getCompartmentalisedProfile() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.isFromPage() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isFromPage() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.isFromFavourites() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isFromFavourites() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.isFromDirectory() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isFromDirectory() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_12);
        }
        // isFromDirectReports is text, not a 1/0 flag. The direct-report queries compare it with a
        // manager id and treat NULL as "not a direct report", so it is bound with bindString.
        if (value.isFromDirectReports() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.isFromDirectReports());
        }
        final Integer _tmp_13;
        if (value.isLoading() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_13);
        }
        if (value.getPronounId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPronounId());
        }
        if (value.getPronounName() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPronounName());
        }
        // The connection object is flattened into columns 43 to 45. A non-null object writes its
        // three fields, each of which may itself be NULL.
        final UserConnection _tmp_14 = value.getConnection();
        if (_tmp_14 != null) {
          if (_tmp_14.getConnectionStatus() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_14.getConnectionStatus());
          }
          if (_tmp_14.getDirectChatId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_14.getDirectChatId());
          }
          if (_tmp_14.getRelationshipStrength() == null) {
            stmt.bindNull(45);
          } else {
            // relationshipStrength is stored as a floating-point value through bindDouble, and the
            // readers take it back with getDouble.
            stmt.bindDouble(45, _tmp_14.getRelationshipStrength());
          }
        } else {
          // A null connection writes NULL to all three columns. The readers build a UserConnection
          // only when at least one of those columns is non-null, so a null connection reads back
          // as null. A connection object whose three fields are all null also reads back as null,
          // not as an empty object.
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // The delete adapter is keyed on id only; delete passes every item through it, and each one
    // binds that item's id at position 1.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateUnknown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are bound by position: 1 firstName, 2 secondName, 3 jobTitle, 4 companyName,
        // 5 initials, 6 profilePhotoId, and 7 the id in the WHERE clause. updateUnknown binds in
        // this same order.
        final String _query = "UPDATE users\n"
                + "            SET\n"
                + "              firstName = ? ,\n"
                + "              secondName = ?,\n"
                + "              jobTitle = ?,\n"
                + "              companyName = ?,\n"
                + "              initials = ?,\n"
                + "              profilePhotoId = ?\n"
                + "            WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when it is dirty, comes from the page, and comes from no other
        // source. The tests against 0 do not match rows where a flag is NULL, because NULL = 0 is
        // not true in SQL, so such rows are never removed by this sweep.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 1 AND isFromDirectReports IS NULL AND isFromDirectory = 0 AND isFromFavourites = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same single-source rule as the contacts sweep, applied to the directory flag:
        // isFromDirectory must be 1, the page and favourites flags must be exactly 0, and the
        // direct-report marker must be NULL.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 0 AND isFromDirectReports IS NULL AND isFromDirectory = 1 AND isFromFavourites = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyFavourites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A favourite-only row is removed when it is dirty, has isFromFavourites 1, has the page
        // and directory flags at exactly 0, and has no direct-report marker.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 0 AND isFromDirectReports IS NULL AND isFromDirectory = 0 AND isFromFavourites = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyDirectReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other sweeps, this one is limited by managerId = ?. One call clears only that
        // manager's stale reports and leaves other managers' dirty reports in place.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 0 AND isFromDirectReports IS NOT NULL AND isFromDirectory = 0 AND isFromFavourites = 0 AND managerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row with the bound id, if any; a missing id changes nothing.
        final String _query = "DELETE FROM users WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUserHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // 'hidden' is the only literal written here. getContacts, hasContacts, hasContactableUsers
        // and getKeyContacts all look for 'contact_list' (getContacts also accepts 'loading'), so
        // a hidden row drops out of each of them.
        final String _query = "UPDATE users SET connectionStatus = 'hidden' WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkContactsDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every page row dirty whatever its other flags; deleteDirtyContacts then removes
        // only the page-only rows among them.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromPage = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirectoryDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every directory row dirty; deleteDirtyDirectory removes only the directory-only
        // rows among them.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromDirectory = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirectReportsDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses LIKE, not =. SQLite's LIKE ignores ASCII letter case and treats % and _ in the
        // bound value as wildcards, so the argument should be a plain manager id. The
        // direct-report marker must also be non-null for a row to be marked.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromDirectReports IS NOT NULL AND managerId LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFavouritesDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every favourite dirty; deleteDirtyFavourites removes only the favourite-only rows
        // among them.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromFavourites = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllUsersDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row gets isDirty 1, including rows tied to no source at
        // all.
        final String _query = "UPDATE users SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the page flag on all rows at once. Nothing is deleted, but those rows drop out of
        // getContacts and hasContacts. Rows left with no flag at all become candidates for
        // deleteUnreferencedUnknownUsers.
        final String _query = "UPDATE users SET isFromPage = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the directory flag on all rows; rows left with no source then fall to
        // deleteUnreferencedUnknownUsers, subject to its conversation and message checks.
        final String _query = "UPDATE users SET isFromDirectory = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDirectReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the marker back to NULL, which is how every other query reads "not a direct
        // report". The LIKE filter limits the change to the reports of the bound manager.
        final String _query = "UPDATE users SET isFromDirectReports = NULL WHERE managerId LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFavourites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the favourites flag on all rows, which empties getFavouriteContacts and the
        // favourites half of getKeyContacts.
        final String _query = "UPDATE users SET isFromFavourites = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnreferencedUnknownUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows with no source: all three 1/0 flags equal to 0 and no direct-report marker.
        // The first NOT IN list keeps users who are the contact of an active conversation. The
        // second keeps any user id that appears in messages. The LEFT JOINs in the second subquery
        // have no WHERE clause, so they do not narrow it, and every messages.userId counts.
        final String _query = "\n"
                + "        DELETE from users\n"
                + "                WHERE isFromPage = 0 \n"
                + "                AND isFromDirectReports IS NULL \n"
                + "                AND isFromDirectory = 0 \n"
                + "                AND isFromFavourites = 0\n"
                + "                AND id NOT IN (\n"
                + "                    SELECT DISTINCT\n"
                + "                        users.id\n"
                + "                    FROM conversations\n"
                + "                    LEFT JOIN users ON conversations.contactId = users.id\n"
                + "                    WHERE conversations.state = 'active'\n"
                + "                ) \n"
                + "                AND id NOT IN (\n"
                + "                    SELECT DISTINCT\n"
                + "                          messages.userId\n"
                + "                    FROM messages\n"
                + "                    LEFT JOIN users ON messages.userId = users.id\n"
                + "                    LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
                + "                    LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
                + "                    LEFT JOIN conversations ON messages.conversationId = conversations.id\n"
                + "                )\n"
                + "    ";
        return _query;
      }
    };
  }

  // Wrapping even a single insert in a transaction means that if binding or execution throws, the
  // row is left as it was.
  @Override
  public void insert(final User item) {
    // Same guard used by every blocking method here: Room's check that rejects this blocking call
    // while a suspending Room transaction is pending, as described by the library.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the item, executes the statement and
      // releases it again.
      __insertionAdapterOfUser.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs and list overloads run the same statement once per item inside one transaction. A
  // failure on any item rolls back all earlier ones, and empty input just commits an empty
  // transaction.
  @Override
  public void insert(final User... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends User> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deleting several users together means either all rows go or, if anything throws, none do.
  @Override
  public void delete(final User... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds each user's id and runs the delete once per item; ids with no stored
      // row change nothing.
      __deletionAdapterOfUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills in profile fields for a row that already exists, without touching its flags. The return
  // value is the number of rows changed, so 0 means no row has that id.
  @Override
  public int updateUnknown(final String userId, final String firstName, final String secondName,
      final String jobTitle, final String companyName, final String initials,
      final String profilePhotoId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be released in the finally block
    // below, even when executeUpdateDelete throws; otherwise later calls would keep building fresh
    // copies instead of reusing it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnknown.acquire();
    int _argIndex = 1;
    // Null arguments are bound as SQL NULL, so passing null clears that column rather than keeping
    // its stored value.
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (secondName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, secondName);
    }
    _argIndex = 3;
    if (jobTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobTitle);
    }
    _argIndex = 4;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 5;
    if (initials == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initials);
    }
    _argIndex = 6;
    if (profilePhotoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profilePhotoId);
    }
    _argIndex = 7;
    // userId has no null branch, unlike the six profile values, so it must be non-null.
    _stmt.bindString(_argIndex, userId);
    int _result;
    try {
      // The transaction sits inside the try whose finally releases the statement, so the statement
      // goes back even if starting or ending the transaction throws.
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports how many rows the UPDATE changed; that count is returned
        // after the transaction commits.
        _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUnknown.release(_stmt);
    }
    return _result;
  }

  // The only dirty sweep that returns a count: the number of page-only dirty rows it deleted, or 0
  // when none qualified.
  @Override
  public int deleteDirtyContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyContacts.acquire();
    int _result;
    try {
      __db.beginTransaction();
      try {
        _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyContacts.release(_stmt);
    }
    return _result;
  }

  // Runs the directory-only sweep in its own transaction; the deleted count is dropped.
  @Override
  public void deleteDirtyDirectory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyDirectory.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyDirectory.release(_stmt);
    }
  }

  // Runs the favourites-only sweep in its own transaction; the deleted count is dropped.
  @Override
  public void deleteDirtyFavourites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyFavourites.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyFavourites.release(_stmt);
    }
  }

  // Removes the stale direct reports of one manager after markDirectReportsDirty and a re-insert
  // of the fresh list.
  @Override
  public void deleteDirtyDirectReports(final String managerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyDirectReports.acquire();
    int _argIndex = 1;
    // managerId is bound with bindString and no null branch, so it must be non-null. It must equal
    // the stored managerId exactly, letter case included, because this query uses = while
    // markDirectReportsDirty uses LIKE.
    _stmt.bindString(_argIndex, managerId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyDirectReports.release(_stmt);
    }
  }

  // Deletes one row by id in its own transaction.
  @Override
  public void deleteUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    int _argIndex = 1;
    // userId is bound with no null branch, so it must be non-null.
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  // Only connectionStatus changes. directChatId and relationshipStrength stay, so getUser still
  // rebuilds a UserConnection whose status is 'hidden'.
  @Override
  public void setUserHidden(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserHidden.acquire();
    int _argIndex = 1;
    // userId must be non-null; an id with no row changes nothing.
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetUserHidden.release(_stmt);
    }
  }

  // First step of the contacts sweep: every page row becomes dirty until a re-insert writes it
  // back with isDirty 0.
  @Override
  public void markContactsDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkContactsDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkContactsDirty.release(_stmt);
    }
  }

  // First step of the directory sweep; rows re-inserted with isDirty 0 afterwards escape
  // deleteDirtyDirectory.
  @Override
  public void markDirectoryDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirectoryDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirectoryDirty.release(_stmt);
    }
  }

  // First step of the direct-reports sweep for one manager, matched with LIKE on managerId.
  @Override
  public void markDirectReportsDirty(final String managerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirectReportsDirty.acquire();
    int _argIndex = 1;
    // A null managerId is bound as NULL. managerId LIKE NULL is never true, so the call then
    // changes nothing.
    if (managerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, managerId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirectReportsDirty.release(_stmt);
    }
  }

  // First step of the favourites sweep; only rows with isFromFavourites 1 are touched.
  @Override
  public void markFavouritesDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFavouritesDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFavouritesDirty.release(_stmt);
    }
  }

  // Marks the whole table dirty in one statement and one transaction.
  @Override
  public void markAllUsersDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllUsersDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllUsersDirty.release(_stmt);
    }
  }

  // Marks only the listed ids dirty, leaving every other row as it was.
  @Override
  public void markUsersDirty(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on each call because its length depends on ids, so this method cannot
    // use a shared statement. The SQL is compiled fresh with compileStatement.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE users SET isDirty = 1 WHERE id in (");
    // appendPlaceholders writes one ? per id, separated by commas. For example, three ids give "id
    // in (?,?,?)", and the loop below binds them at positions 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // Each id is bound as text with no null check, so the list must not contain null.
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // The statement is compiled before the transaction begins, and only the update itself runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Detaches every row from the contacts page in one UPDATE; nothing is deleted here.
  @Override
  public void removeContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveContacts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveContacts.release(_stmt);
    }
  }

  // Detaches every row from the directory in one UPDATE; nothing is deleted here.
  @Override
  public void removeDirectory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDirectory.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveDirectory.release(_stmt);
    }
  }

  // Clears the direct-report marker for the reports of one manager.
  @Override
  public void removeDirectReports(final String managerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDirectReports.acquire();
    int _argIndex = 1;
    // As in markDirectReportsDirty, a null managerId is bound as NULL and LIKE NULL matches no
    // row, so nothing changes.
    if (managerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, managerId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveDirectReports.release(_stmt);
    }
  }

  // Detaches every row from favourites in one UPDATE; nothing is deleted here.
  @Override
  public void removeFavourites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavourites.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveFavourites.release(_stmt);
    }
  }

  // Returns how many source-less, unreferenced rows were deleted; 0 means every remaining row
  // still has a source or a reference.
  @Override
  public int deleteUnreferencedUnknownUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnreferencedUnknownUsers.acquire();
    int _result;
    try {
      __db.beginTransaction();
      try {
        _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnreferencedUnknownUsers.release(_stmt);
    }
    return _result;
  }

  @Override
  public boolean hasUser(final String id) {
    // COUNT(*) always yields one row, so the CASE gives exactly 1 or 0, and the else branch below
    // only covers an empty cursor.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM users WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; release in the
    // finally block returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Reads the single CASE value; 1 becomes true and 0 becomes false.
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

  // Selects every column, so the reader below finds columns by name rather than by position.
  @Override
  public Flowable<User> getUser(final String userId) {
    final String _sql = "SELECT * FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // createFlowable runs the callable on subscribe and again each time the users table is
    // invalidated by a write through this database. Subscribers therefore see a fresh User after
    // each insert, update or delete.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<User>() {
      @Override
      protected void finalize() {
        // The bound query is reused for every re-run, so it goes back to the pool only when this
        // callable is finalized, not after each query.
        _statement.release();
      }

      @Override
      public User call() throws Exception {
        // The cursor is opened anew on every re-run and closed in the finally block before the
        // value is handed on.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if a named column is missing from the users table, so
          // renaming a column means changing these lookups too.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
          final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
          final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
          final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
          final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
          final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
          final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
          final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
          final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
          final int _cursorIndexOfActivationData = CursorUtil.getColumnIndexOrThrow(_cursor, "activationData");
          final int _cursorIndexOfHasMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMobileNumber");
          final int _cursorIndexOfCompartmentalisedProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "compartmentalisedProfile");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
          final int _cursorIndexOfIsFromFavourites = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFavourites");
          final int _cursorIndexOfIsFromDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectory");
          final int _cursorIndexOfIsFromDirectReports = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectReports");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfPronounId = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounId");
          final int _cursorIndexOfPronounName = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounName");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
          final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
          final User _result;
          // Only the first row is read; no matching row gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            // id is read with no null check, matching the insert side, which always binds it.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            // The stored status text, or null, goes through UserStatusConverter.fromString; how
            // null is mapped is up to that converter.
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            // The shared converter rebuilds the do-not-disturb list from its stored text; a NULL
            // column passes null to it.
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_1);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_2 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              // Any non-zero integer reads as true, so a stored 2 gives true; NULL stays null
              // rather than becoming false.
              _tmpDoNotDisturbEnabled = _tmp_2 != 0;
            }
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // createdAt text is parsed by DateTimeConverter.fromTimestamp; a NULL column passes
            // null to it.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final DateTime _tmpUpdatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final Boolean _tmpConnectable;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            if (_tmp_5 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_5 != 0;
            }
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            final String _tmpConnectionString;
            if (_cursor.isNull(_cursorIndexOfConnectionString)) {
              _tmpConnectionString = null;
            } else {
              _tmpConnectionString = _cursor.getString(_cursorIndexOfConnectionString);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpAccountStatus;
            if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
            }
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfActivationData)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfActivationData);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHasMobileNumber)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasMobileNumber);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCompartmentalisedProfile)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfCompartmentalisedProfile);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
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
            final Boolean _tmpIsFromPage;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsFromPage)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsFromPage);
            }
            if (_tmp_10 == null) {
              _tmpIsFromPage = null;
            } else {
              _tmpIsFromPage = _tmp_10 != 0;
            }
            final Boolean _tmpIsFromFavourites;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsFromFavourites)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsFromFavourites);
            }
            if (_tmp_11 == null) {
              _tmpIsFromFavourites = null;
            } else {
              _tmpIsFromFavourites = _tmp_11 != 0;
            }
            final Boolean _tmpIsFromDirectory;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsFromDirectory)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsFromDirectory);
            }
            if (_tmp_12 == null) {
              _tmpIsFromDirectory = null;
            } else {
              _tmpIsFromDirectory = _tmp_12 != 0;
            }
            final String _tmpIsFromDirectReports;
            // Read as text to match the string marker written on insert; NULL means the row is not
            // a direct report.
            if (_cursor.isNull(_cursorIndexOfIsFromDirectReports)) {
              _tmpIsFromDirectReports = null;
            } else {
              _tmpIsFromDirectReports = _cursor.getString(_cursorIndexOfIsFromDirectReports);
            }
            final Boolean _tmpIsLoading;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            if (_tmp_13 == null) {
              _tmpIsLoading = null;
            } else {
              _tmpIsLoading = _tmp_13 != 0;
            }
            final String _tmpPronounId;
            if (_cursor.isNull(_cursorIndexOfPronounId)) {
              _tmpPronounId = null;
            } else {
              _tmpPronounId = _cursor.getString(_cursorIndexOfPronounId);
            }
            final String _tmpPronounName;
            if (_cursor.isNull(_cursorIndexOfPronounName)) {
              _tmpPronounName = null;
            } else {
              _tmpPronounName = _cursor.getString(_cursorIndexOfPronounName);
            }
            final UserConnection _tmpConnection;
            // A UserConnection is built only when at least one of connectionStatus, directChatId
            // and relationshipStrength is non-null. If all three are NULL the connection is null,
            // mirroring how insert stores a null connection.
            if (!(_cursor.isNull(_cursorIndexOfConnectionStatus) && _cursor.isNull(_cursorIndexOfDirectChatId) && _cursor.isNull(_cursorIndexOfRelationshipStrength))) {
              final String _tmpConnectionStatus;
              if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                _tmpConnectionStatus = null;
              } else {
                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
              }
              final String _tmpDirectChatId;
              if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                _tmpDirectChatId = null;
              } else {
                _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
              }
              final Double _tmpRelationshipStrength;
              if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                _tmpRelationshipStrength = null;
              } else {
                // getDouble returns the stored number, boxed into a Double so that NULL can stay
                // null.
                _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
              }
              _tmpConnection = new UserConnection(_tmpConnectionStatus,_tmpDirectChatId,_tmpRelationshipStrength);
            }  else  {
              _tmpConnection = null;
            }
            // User's constructor takes its arguments by position, with the connection between
            // phoneMobile and connectionString rather than in column order; changing that
            // constructor means changing every such call here.
            _result = new User(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpDisplayName,_tmpJobTitle,_tmpProfilePhotoId,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpLastActive,_tmpTimezone,_tmpInitials,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnection,_tmpConnectionString,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpDescription,_tmpAccountStatus,_tmpActivationData,_tmpHasMobileNumber,_tmpCompartmentalisedProfile,_tmpIsDirty,_tmpIsFromPage,_tmpIsFromFavourites,_tmpIsFromDirectory,_tmpIsFromDirectReports,_tmpIsLoading,_tmpPronounId,_tmpPronounName);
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

  // Lists favourites as ContactItem objects joined with each user's manager and direct
  // conversation, re-emitted when users or conversations change.
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getFavouriteContacts() {
    // displayName falls back in order: the stored value, first and second name joined by a space,
    // firstName, secondName, then email. Because || with NULL gives NULL, firstName 'Ann' with
    // secondName NULL skips the joined form and gives 'Ann'. initials fall back to the first
    // letters of first and second name with trailing spaces trimmed, then to the first letter of
    // email. Rows sort by isLoading (NULL first, then 0, then 1), then by the stored
    // user.displayName column, ignoring case.
    final String _sql = "\n            SELECT\n            user.id,\n            user.companyName,\n            user.firstName,\n            user.secondName,\n            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n            user.jobTitle,\n            user.profilePhotoId,\n            user.organisationUuid,\n            user.isFromFavourites,\n            user.visibility,\n            user.createdAt,\n            conversations.isFavourite,\n            user.updatedAt,\n            user.connectable,\n            user.lastActive,\n            user.timezone,\n            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n            user.email,\n            user.skypeName,\n            user.phoneWork,\n            user.phoneMobile,\n            user.connectionString,\n            user.connectionStatus,\n            user.departmentId,\n            user.departmentName,\n            user.locationId,\n            user.locationName,\n            user.managerId,\n            user.description,\n            user.userPresenceStatus,\n            user.userPresenceMessage,\n            user.doNotDisturbs,\n            user.doNotDisturbEnabled,\n            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n            manager.profilePhotoId AS managerProfilePhotoId,\n            manager.directChatId AS managerDirectChatId,\n            user.directChatId,\n            user.relationshipStrength,\n            user.accountStatus,\n            user.activationData,\n            user.hasMobileNumber,\n            user.compartmentalisedProfile,\n            user.pronounName as pronouns\n        \n            \n            FROM users user\n            LEFT JOIN users manager ON user.managerId = manager.id\n            LEFT JOIN conversations ON conversations.id = user.directChatId\n         \n            WHERE user.isFromFavourites = 1\n            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n            ASC";
    // No arguments are bound, so the pooled query is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because conversations is listed as well as users, a change to a conversation's isFavourite
    // re-runs this query too.
    return RxRoom.createFlowable(__db, false, new String[]{"users","conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; each cursor row becomes one new ContactItem filled
          // through setters.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            // Columns are read by their position in the SELECT list: 0 id, 4 the fallback
            // displayName, 11 conversations.isFavourite, 16 the fallback initials, 33 to 35 the
            // manager's name, photo and chat id, 42 pronouns. Reordering the SELECT would shift
            // every later field.
            _tmpId = _cursor.getString(0);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            // Position 11 comes from the LEFT JOIN on conversations. With no conversation for the
            // user's directChatId it is NULL, so favourite is set to null rather than false.
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            // Positions 33 to 35 come from the self-join on managerId. All are NULL when no row
            // for the manager is stored; managerDisplayName otherwise uses the same fallback chain
            // as displayName, applied to the manager.
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            _item.setId(_tmpId);
            _item.setCompanyName(_tmpCompanyName);
            _item.setFirstName(_tmpFirstName);
            _item.setSecondName(_tmpSecondName);
            _item.setDisplayName(_tmpDisplayName);
            _item.setJobTitle(_tmpJobTitle);
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            _item.setFavourite(_tmpIsFavourite);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setConnectable(_tmpConnectable);
            _item.setLastActive(_tmpLastActive);
            _item.setTimezone(_tmpTimezone);
            _item.setInitials(_tmpInitials);
            _item.setEmail(_tmpEmail);
            _item.setSkypeName(_tmpSkypeName);
            _item.setPhoneWork(_tmpPhoneWork);
            _item.setPhoneMobile(_tmpPhoneMobile);
            _item.setConnectionStatus(_tmpConnectionStatus);
            _item.setDepartmentId(_tmpDepartmentId);
            _item.setDepartmentName(_tmpDepartmentName);
            _item.setLocationId(_tmpLocationId);
            _item.setLocationName(_tmpLocationName);
            _item.setManagerId(_tmpManagerId);
            _item.setDescription(_tmpDescription);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            _item.setDirectChatId(_tmpDirectChatId);
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            _item.setAccountStatus(_tmpAccountStatus);
            _item.setActivationData(_tmpActivationData);
            _item.setHasMobileNumber(_tmpHasMobileNumber);
            _item.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            _item.setPronouns(_tmpPronouns);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Lists contacts-page users as ContactItem objects, re-emitted when users or conversations
  // change.
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getContacts() {
    // Same projection, joins and ordering as the favourites list. A row qualifies when its
    // connectionStatus is 'contact_list' or 'loading' and isFromPage is 1. A row made 'hidden' by
    // setUserHidden, or whose page flag was cleared by removeContacts, drops out.
    final String _sql = "\n            SELECT\n            user.id,\n            user.companyName,\n            user.firstName,\n            user.secondName,\n            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n            user.jobTitle,\n            user.profilePhotoId,\n            user.organisationUuid,\n            user.isFromFavourites,\n            user.visibility,\n            user.createdAt,\n            conversations.isFavourite,\n            user.updatedAt,\n            user.connectable,\n            user.lastActive,\n            user.timezone,\n            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n            user.email,\n            user.skypeName,\n            user.phoneWork,\n            user.phoneMobile,\n            user.connectionString,\n            user.connectionStatus,\n            user.departmentId,\n            user.departmentName,\n            user.locationId,\n            user.locationName,\n            user.managerId,\n            user.description,\n            user.userPresenceStatus,\n            user.userPresenceMessage,\n            user.doNotDisturbs,\n            user.doNotDisturbEnabled,\n            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n            manager.profilePhotoId AS managerProfilePhotoId,\n            manager.directChatId AS managerDirectChatId,\n            user.directChatId,\n            user.relationshipStrength,\n            user.accountStatus,\n            user.activationData,\n            user.hasMobileNumber,\n            user.compartmentalisedProfile,\n            user.pronounName as pronouns\n        \n            \n            FROM users user\n            LEFT JOIN users manager ON user.managerId = manager.id\n            LEFT JOIN conversations ON conversations.id = user.directChatId\n         \n            WHERE (user.connectionStatus = 'contact_list' OR user.connectionStatus = 'loading')\n            AND user.isFromPage = 1\n            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on writes to users or conversations, so setUserHidden and removeContacts are
    // reflected in the next emission.
    return RxRoom.createFlowable(__db, false, new String[]{"users","conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Builds one ContactItem per row, in the SQL order: non-loading rows before loading
          // ones, then by name.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            // Same position map as the favourites reader: 0 id, 4 and 16 the fallback name and
            // initials, 11 the conversation favourite flag, 33 to 35 the manager fields.
            _tmpId = _cursor.getString(0);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            _item.setId(_tmpId);
            _item.setCompanyName(_tmpCompanyName);
            _item.setFirstName(_tmpFirstName);
            _item.setSecondName(_tmpSecondName);
            _item.setDisplayName(_tmpDisplayName);
            _item.setJobTitle(_tmpJobTitle);
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            _item.setFavourite(_tmpIsFavourite);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setConnectable(_tmpConnectable);
            _item.setLastActive(_tmpLastActive);
            _item.setTimezone(_tmpTimezone);
            _item.setInitials(_tmpInitials);
            _item.setEmail(_tmpEmail);
            _item.setSkypeName(_tmpSkypeName);
            _item.setPhoneWork(_tmpPhoneWork);
            _item.setPhoneMobile(_tmpPhoneMobile);
            _item.setConnectionStatus(_tmpConnectionStatus);
            _item.setDepartmentId(_tmpDepartmentId);
            _item.setDepartmentName(_tmpDepartmentName);
            _item.setLocationId(_tmpLocationId);
            _item.setLocationName(_tmpLocationName);
            _item.setManagerId(_tmpManagerId);
            _item.setDescription(_tmpDescription);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            _item.setDirectChatId(_tmpDirectChatId);
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            _item.setAccountStatus(_tmpAccountStatus);
            _item.setActivationData(_tmpActivationData);
            _item.setHasMobileNumber(_tmpHasMobileNumber);
            _item.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            _item.setPronouns(_tmpPronouns);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Lists directory users as ContactItem objects, re-emitted when users or conversations change.
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getDirectory() {
    // Selects every row with isFromDirectory 1, whatever its connectionStatus. A hidden or loading
    // user in the directory still appears here, sorted like the other lists.
    final String _sql = "\n            SELECT\n            user.id,\n            user.companyName,\n            user.firstName,\n            user.secondName,\n            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n            user.jobTitle,\n            user.profilePhotoId,\n            user.organisationUuid,\n            user.isFromFavourites,\n            user.visibility,\n            user.createdAt,\n            conversations.isFavourite,\n            user.updatedAt,\n            user.connectable,\n            user.lastActive,\n            user.timezone,\n            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n            user.email,\n            user.skypeName,\n            user.phoneWork,\n            user.phoneMobile,\n            user.connectionString,\n            user.connectionStatus,\n            user.departmentId,\n            user.departmentName,\n            user.locationId,\n            user.locationName,\n            user.managerId,\n            user.description,\n            user.userPresenceStatus,\n            user.userPresenceMessage,\n            user.doNotDisturbs,\n            user.doNotDisturbEnabled,\n            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n            manager.profilePhotoId AS managerProfilePhotoId,\n            manager.directChatId AS managerDirectChatId,\n            user.directChatId,\n            user.relationshipStrength,\n            user.accountStatus,\n            user.activationData,\n            user.hasMobileNumber,\n            user.compartmentalisedProfile,\n            user.pronounName as pronouns\n        \n            \n            FROM users user\n            LEFT JOIN users manager ON user.managerId = manager.id\n            LEFT JOIN conversations ON conversations.id = user.directChatId\n        \n            WHERE user.isFromDirectory = 1\n            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"users","conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One ContactItem per directory row, in SQL order.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            // Position map matches the other contact readers; 22 is connectionStatus, which the
            // directory does not filter on but still copies onto the item.
            _tmpId = _cursor.getString(0);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            _item.setId(_tmpId);
            _item.setCompanyName(_tmpCompanyName);
            _item.setFirstName(_tmpFirstName);
            _item.setSecondName(_tmpSecondName);
            _item.setDisplayName(_tmpDisplayName);
            _item.setJobTitle(_tmpJobTitle);
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            _item.setFavourite(_tmpIsFavourite);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setConnectable(_tmpConnectable);
            _item.setLastActive(_tmpLastActive);
            _item.setTimezone(_tmpTimezone);
            _item.setInitials(_tmpInitials);
            _item.setEmail(_tmpEmail);
            _item.setSkypeName(_tmpSkypeName);
            _item.setPhoneWork(_tmpPhoneWork);
            _item.setPhoneMobile(_tmpPhoneMobile);
            _item.setConnectionStatus(_tmpConnectionStatus);
            _item.setDepartmentId(_tmpDepartmentId);
            _item.setDepartmentName(_tmpDepartmentName);
            _item.setLocationId(_tmpLocationId);
            _item.setLocationName(_tmpLocationName);
            _item.setManagerId(_tmpManagerId);
            _item.setDescription(_tmpDescription);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            _item.setDirectChatId(_tmpDirectChatId);
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            _item.setAccountStatus(_tmpAccountStatus);
            _item.setActivationData(_tmpActivationData);
            _item.setHasMobileNumber(_tmpHasMobileNumber);
            _item.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            _item.setPronouns(_tmpPronouns);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Lists the direct reports of one manager as ContactItem objects, re-emitted when users or
  // conversations change.
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getDirectReports(final String managerId) {
    // Both placeholders take the same managerId, so a row matches only when its direct-report
    // marker equals that id and its managerId does too. Ordering is by isLoading first. Rows whose
    // accountStatus is 'IMPORTED' or 'VERIFY' (rank 1) then come before all others (rank 2), and
    // ties go to the stored displayName ignoring case.
    final String _sql = "\n            SELECT\n            user.id,\n            user.companyName,\n            user.firstName,\n            user.secondName,\n            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n            user.jobTitle,\n            user.profilePhotoId,\n            user.organisationUuid,\n            user.isFromFavourites,\n            user.visibility,\n            user.createdAt,\n            conversations.isFavourite,\n            user.updatedAt,\n            user.connectable,\n            user.lastActive,\n            user.timezone,\n            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n            user.email,\n            user.skypeName,\n            user.phoneWork,\n            user.phoneMobile,\n            user.connectionString,\n            user.connectionStatus,\n            user.departmentId,\n            user.departmentName,\n            user.locationId,\n            user.locationName,\n            user.managerId,\n            user.description,\n            user.userPresenceStatus,\n            user.userPresenceMessage,\n            user.doNotDisturbs,\n            user.doNotDisturbEnabled,\n            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n            manager.profilePhotoId AS managerProfilePhotoId,\n            manager.directChatId AS managerDirectChatId,\n            user.directChatId,\n            user.relationshipStrength,\n            user.accountStatus,\n            user.activationData,\n            user.hasMobileNumber,\n            user.compartmentalisedProfile,\n            user.pronounName as pronouns\n        \n            \n            FROM users user\n            LEFT JOIN users manager ON user.managerId = manager.id\n            LEFT JOIN conversations ON conversations.id = user.directChatId\n         \n            WHERE user.isFromDirectReports = ?\n            AND user.managerId = ?\n            ORDER BY \n                user.isLoading ASC,\n                CASE\n                    WHEN user.accountStatus = 'IMPORTED' OR user.accountStatus = 'VERIFY' THEN 1\n                    ELSE 2\n                    END,\n                user.displayName COLLATE NOCASE ASC\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound with bindString and no null branch, so managerId must be non-null; the same value
    // fills positions 1 and 2.
    _statement.bindString(_argIndex, managerId);
    _argIndex = 2;
    _statement.bindString(_argIndex, managerId);
    return RxRoom.createFlowable(__db, false, new String[]{"users","conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One ContactItem per report, already in SQL order.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            _item.setId(_tmpId);
            _item.setCompanyName(_tmpCompanyName);
            _item.setFirstName(_tmpFirstName);
            _item.setSecondName(_tmpSecondName);
            _item.setDisplayName(_tmpDisplayName);
            _item.setJobTitle(_tmpJobTitle);
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            _item.setFavourite(_tmpIsFavourite);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setConnectable(_tmpConnectable);
            _item.setLastActive(_tmpLastActive);
            _item.setTimezone(_tmpTimezone);
            _item.setInitials(_tmpInitials);
            _item.setEmail(_tmpEmail);
            _item.setSkypeName(_tmpSkypeName);
            _item.setPhoneWork(_tmpPhoneWork);
            _item.setPhoneMobile(_tmpPhoneMobile);
            _item.setConnectionStatus(_tmpConnectionStatus);
            _item.setDepartmentId(_tmpDepartmentId);
            _item.setDepartmentName(_tmpDepartmentName);
            _item.setLocationId(_tmpLocationId);
            _item.setLocationName(_tmpLocationName);
            _item.setManagerId(_tmpManagerId);
            _item.setDescription(_tmpDescription);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            _item.setDirectChatId(_tmpDirectChatId);
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            _item.setAccountStatus(_tmpAccountStatus);
            _item.setActivationData(_tmpActivationData);
            _item.setHasMobileNumber(_tmpHasMobileNumber);
            _item.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            _item.setPronouns(_tmpPronouns);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Watches one user by id as a ContactItem with the manager and conversation fields joined in.
  @Override
  public Flowable<DirectoryItem.ContactItem> getContact(final String uuid) {
    // Same projection as the lists, filtered to one id; the ORDER BY only matters if more than one
    // row matches.
    final String _sql = "\n            SELECT\n            user.id,\n            user.companyName,\n            user.firstName,\n            user.secondName,\n            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n            user.jobTitle,\n            user.profilePhotoId,\n            user.organisationUuid,\n            user.isFromFavourites,\n            user.visibility,\n            user.createdAt,\n            conversations.isFavourite,\n            user.updatedAt,\n            user.connectable,\n            user.lastActive,\n            user.timezone,\n            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n            user.email,\n            user.skypeName,\n            user.phoneWork,\n            user.phoneMobile,\n            user.connectionString,\n            user.connectionStatus,\n            user.departmentId,\n            user.departmentName,\n            user.locationId,\n            user.locationName,\n            user.managerId,\n            user.description,\n            user.userPresenceStatus,\n            user.userPresenceMessage,\n            user.doNotDisturbs,\n            user.doNotDisturbEnabled,\n            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n            manager.profilePhotoId AS managerProfilePhotoId,\n            manager.directChatId AS managerDirectChatId,\n            user.directChatId,\n            user.relationshipStrength,\n            user.accountStatus,\n            user.activationData,\n            user.hasMobileNumber,\n            user.compartmentalisedProfile,\n            user.pronounName as pronouns\n        \n            \n            FROM users user\n            LEFT JOIN users manager ON user.managerId = manager.id\n            LEFT JOIN conversations ON conversations.id = user.directChatId\n         \n            WHERE user.id = ?\n            ORDER BY user.displayName COLLATE NOCASE\n            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uuid);
    // The single-user view still listens on conversations, so toggling the conversation favourite
    // re-emits it.
    return RxRoom.createFlowable(__db, false, new String[]{"users","conversations"}, new Callable<DirectoryItem.ContactItem>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public DirectoryItem.ContactItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DirectoryItem.ContactItem _result;
          // Only the first row is used and no match gives null; unlike the list readers, each
          // value is set on the result as soon as it is read.
          if(_cursor.moveToFirst()) {
            _result = new DirectoryItem.ContactItem();
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            _result.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            _result.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            _result.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            _result.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            _result.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            _result.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            _result.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            _result.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            _result.setFavourite(_tmpIsFavourite);
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            _result.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            _result.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            _result.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            _result.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            _result.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            _result.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            _result.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            _result.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            _result.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            _result.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            _result.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            _result.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            _result.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            _result.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _result.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            _result.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _result.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            _result.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            _result.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            _result.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            _result.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            _result.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            _result.setRelationshipStrength(_tmpRelationshipStrength);
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            _result.setAccountStatus(_tmpAccountStatus);
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            _result.setActivationData(_tmpActivationData);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            _result.setHasMobileNumber(_tmpHasMobileNumber);
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            _result.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            _result.setPronouns(_tmpPronouns);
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

  // Watches the manager of the current account as a ContactItem.
  @Override
  public Flowable<DirectoryItem.ContactItem> getManager() {
    // account_states supplies the row with isCurrentAccount 1, and accounts is joined where its
    // managerId equals the user's id. The WHERE then requires that account to be the current one.
    // This filters the LEFT JOINs: with no current account, or no stored row for its manager, no
    // row comes back. A constant 1 is added as isManager at position 43.
    final String _sql = "SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength,\n"
            + "            user.accountStatus,\n"
            + "            user.activationData,\n"
            + "            user.hasMobileNumber,\n"
            + "            user.compartmentalisedProfile,\n"
            + "            user.pronounName as pronouns\n"
            + "        , \n"
            + "            1 as isManager\n"
            + "             FROM users user\n"
            + "                      LEFT JOIN users AS manager ON user.managerId = manager.id\n"
            + "                      LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "                      LEFT JOIN accounts account ON user.id = account.managerId\n"
            + "                      LEFT JOIN conversations ON conversations.id = user.directChatId\n"
            + "             WHERE account.id = account_states.accountId";
    // No arguments: the current account is found through account_states inside the SQL itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listens on users, account_states, accounts and conversations, so switching the current
    // account or changing its managerId re-runs the query.
    return RxRoom.createFlowable(__db, false, new String[]{"users","account_states","accounts","conversations"}, new Callable<DirectoryItem.ContactItem>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public DirectoryItem.ContactItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DirectoryItem.ContactItem _result;
          // Only the first row is read; no current account or no stored manager gives null.
          if(_cursor.moveToFirst()) {
            _result = new DirectoryItem.ContactItem();
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            _result.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            _result.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            _result.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            _result.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            _result.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            _result.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            _result.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            _result.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            _result.setFavourite(_tmpIsFavourite);
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            _result.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            _result.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            _result.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            _result.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            _result.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            _result.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            _result.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            _result.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            _result.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            _result.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            _result.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            _result.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            _result.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            _result.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _result.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            _result.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _result.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            _result.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            _result.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            _result.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            _result.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            _result.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            _result.setRelationshipStrength(_tmpRelationshipStrength);
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            _result.setAccountStatus(_tmpAccountStatus);
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            _result.setActivationData(_tmpActivationData);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            _result.setHasMobileNumber(_tmpHasMobileNumber);
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            _result.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            _result.setPronouns(_tmpPronouns);
            final Boolean _tmpIsManager;
            final Integer _tmp_9;
            // Position 43 is the constant isManager column, so here it always reads 1 and
            // setManager receives true.
            if (_cursor.isNull(43)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(43);
            }
            if (_tmp_9 == null) {
              _tmpIsManager = null;
            } else {
              _tmpIsManager = _tmp_9 != 0;
            }
            _result.setManager(_tmpIsManager);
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

  // Watches the key-contacts list: the current account's manager first, then qualifying
  // favourites.
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getKeyContacts() {
    // UNION of two selects with the same 44 columns. The first gives the current account's manager
    // with isManager 1. The second gives favourites whose connectionStatus is 'contact_list' and
    // whose isLoading is not 1, with isManager 0; a NULL isLoading also fails that test. ORDER BY
    // in a compound select refers to result columns, so isManager DESC puts the manager first, and
    // displayName sorts by the fallback name, ignoring case.
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength,\n"
            + "            user.accountStatus,\n"
            + "            user.activationData,\n"
            + "            user.hasMobileNumber,\n"
            + "            user.compartmentalisedProfile,\n"
            + "            user.pronounName as pronouns\n"
            + "        , \n"
            + "            1 as isManager\n"
            + "             FROM users user\n"
            + "                      LEFT JOIN users AS manager ON user.managerId = manager.id\n"
            + "                      LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "                      LEFT JOIN accounts account ON user.id = account.managerId\n"
            + "                      LEFT JOIN conversations ON conversations.id = user.directChatId\n"
            + "             WHERE account.id = account_states.accountId\n"
            + "             UNION\n"
            + "                 SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength,\n"
            + "            user.accountStatus,\n"
            + "            user.activationData,\n"
            + "            user.hasMobileNumber,\n"
            + "            user.compartmentalisedProfile,\n"
            + "            user.pronounName as pronouns\n"
            + "        ,\n"
            + "                 0 as isManager\n"
            + "             FROM users user\n"
            + "                      LEFT JOIN users AS manager ON user.managerId = manager.id\n"
            + "                      LEFT JOIN conversations ON conversations.id = user.directChatId\n"
            + "                      LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "                      LEFT JOIN accounts account ON account.id = account_states.accountId\n"
            + "             WHERE user.connectionStatus = 'contact_list'\n"
            + "               AND user.isFromFavourites == 1\n"
            + "               AND user.isLoading != 1\n"
            + "               AND (user.id != account.managerId OR account.managerId IS NULL)\n"
            + "             ORDER BY isManager DESC, displayName COLLATE NOCASE\n"
            + "                     ASC";
    // The test user.id != account.managerId in the second half keeps the manager out of it. UNION
    // only merges identical rows, and the manager's row would differ in isManager. When the
    // current account has no managerId, the IS NULL branch keeps every qualifying favourite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listens on the same four tables as getManager, so both halves stay current when the account,
    // the users or the conversations change.
    return RxRoom.createFlowable(__db, false, new String[]{"users","account_states","accounts","conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Builds one ContactItem per union row, in the order set by the ORDER BY.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            _tmpId = _cursor.getString(0);
            final String _tmpCompanyName;
            if (_cursor.isNull(1)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(1);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(2)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(2);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(3)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(3);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(4)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(4);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(5)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(5);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(6)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(6);
            }
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(7)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(7);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp != 0;
            }
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_2 != 0;
            }
            final String _tmpLastActive;
            if (_cursor.isNull(14)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(14);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(15)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(15);
            }
            final String _tmpInitials;
            if (_cursor.isNull(16)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(16);
            }
            final String _tmpEmail;
            if (_cursor.isNull(17)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(17);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(18)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(18);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(19)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(19);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(20)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(20);
            }
            final String _tmpConnectionStatus;
            if (_cursor.isNull(22)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(22);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(23)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(23);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(24)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(24);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(25)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(25);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(26)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(26);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(27)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(27);
            }
            final String _tmpDescription;
            if (_cursor.isNull(28)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(28);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(29)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(29);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(30)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(30);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(31)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(31);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(32)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(32);
            }
            if (_tmp_5 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_5 != 0;
            }
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(33)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(33);
            }
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(34)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(34);
            }
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(35)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(35);
            }
            final String _tmpDirectChatId;
            if (_cursor.isNull(36)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(36);
            }
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(37)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(37);
            }
            final String _tmpAccountStatus;
            if (_cursor.isNull(38)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(38);
            }
            final ActivationData _tmpActivationData;
            final String _tmp_6;
            if (_cursor.isNull(39)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(39);
            }
            _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_6);
            final Boolean _tmpHasMobileNumber;
            final Integer _tmp_7;
            if (_cursor.isNull(40)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(40);
            }
            if (_tmp_7 == null) {
              _tmpHasMobileNumber = null;
            } else {
              _tmpHasMobileNumber = _tmp_7 != 0;
            }
            final Boolean _tmpCompartmentalisedProfile;
            final Integer _tmp_8;
            if (_cursor.isNull(41)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(41);
            }
            if (_tmp_8 == null) {
              _tmpCompartmentalisedProfile = null;
            } else {
              _tmpCompartmentalisedProfile = _tmp_8 != 0;
            }
            final String _tmpPronouns;
            if (_cursor.isNull(42)) {
              _tmpPronouns = null;
            } else {
              _tmpPronouns = _cursor.getString(42);
            }
            final Boolean _tmpIsManager;
            final Integer _tmp_9;
            if (_cursor.isNull(43)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(43);
            }
            if (_tmp_9 == null) {
              _tmpIsManager = null;
            } else {
              _tmpIsManager = _tmp_9 != 0;
            }
            _item.setId(_tmpId);
            _item.setCompanyName(_tmpCompanyName);
            _item.setFirstName(_tmpFirstName);
            _item.setSecondName(_tmpSecondName);
            _item.setDisplayName(_tmpDisplayName);
            _item.setJobTitle(_tmpJobTitle);
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            _item.setFavourite(_tmpIsFavourite);
            _item.setUpdatedAt(_tmpUpdatedAt);
            _item.setConnectable(_tmpConnectable);
            _item.setLastActive(_tmpLastActive);
            _item.setTimezone(_tmpTimezone);
            _item.setInitials(_tmpInitials);
            _item.setEmail(_tmpEmail);
            _item.setSkypeName(_tmpSkypeName);
            _item.setPhoneWork(_tmpPhoneWork);
            _item.setPhoneMobile(_tmpPhoneMobile);
            _item.setConnectionStatus(_tmpConnectionStatus);
            _item.setDepartmentId(_tmpDepartmentId);
            _item.setDepartmentName(_tmpDepartmentName);
            _item.setLocationId(_tmpLocationId);
            _item.setLocationName(_tmpLocationName);
            _item.setManagerId(_tmpManagerId);
            _item.setDescription(_tmpDescription);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            _item.setDirectChatId(_tmpDirectChatId);
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            _item.setAccountStatus(_tmpAccountStatus);
            _item.setActivationData(_tmpActivationData);
            _item.setHasMobileNumber(_tmpHasMobileNumber);
            _item.setCompartmentalisedProfile(_tmpCompartmentalisedProfile);
            _item.setPronouns(_tmpPronouns);
            // isManager reads 1 for the manager row and 0 for favourites, so setManager tells the
            // two apart on each item.
            _item.setManager(_tmpIsManager);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns which of the given ids already have a row, on the calling thread.
  @Override
  public List<String> getKnown(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ids repeated in the input match their row once, so the result holds each known id once. Its
    // order is whatever SQLite returns, not the input order.
    _stringBuilder.append("SELECT id FROM users WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized to the input count; three ids need three argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      // Bound as text with no null check, so the list must not contain null.
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads full User rows for the given ids on the calling thread; ids with no row are simply
  // absent from the list.
  @Override
  public List<User> getUsersBlocking(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM users WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the id count; no fixed arguments come before the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, then reused for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
      final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
      final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
      final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
      final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
      final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
      final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
      final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
      final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
      final int _cursorIndexOfActivationData = CursorUtil.getColumnIndexOrThrow(_cursor, "activationData");
      final int _cursorIndexOfHasMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMobileNumber");
      final int _cursorIndexOfCompartmentalisedProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "compartmentalisedProfile");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
      final int _cursorIndexOfIsFromFavourites = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFavourites");
      final int _cursorIndexOfIsFromDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectory");
      final int _cursorIndexOfIsFromDirectReports = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectReports");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfPronounId = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounId");
      final int _cursorIndexOfPronounName = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
      final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
      // Sized from getCount; one User per returned row, in the order SQLite yields them.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpSecondName;
        if (_cursor.isNull(_cursorIndexOfSecondName)) {
          _tmpSecondName = null;
        } else {
          _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final UserStatus _tmpUserPresenceStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserPresenceStatus);
        }
        _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp);
        final String _tmpUserPresenceMessage;
        if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
        }
        _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_1);
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
        }
        if (_tmp_2 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_2 != 0;
        }
        final String _tmpOrganisationUuid;
        if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
          _tmpOrganisationUuid = null;
        } else {
          _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
        }
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
        final DateTime _tmpUpdatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
        final Boolean _tmpConnectable;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfConnectable)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfConnectable);
        }
        if (_tmp_5 == null) {
          _tmpConnectable = null;
        } else {
          _tmpConnectable = _tmp_5 != 0;
        }
        final String _tmpLastActive;
        if (_cursor.isNull(_cursorIndexOfLastActive)) {
          _tmpLastActive = null;
        } else {
          _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpSkypeName;
        if (_cursor.isNull(_cursorIndexOfSkypeName)) {
          _tmpSkypeName = null;
        } else {
          _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
        }
        final String _tmpPhoneWork;
        if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
          _tmpPhoneWork = null;
        } else {
          _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
        }
        final String _tmpPhoneMobile;
        if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
          _tmpPhoneMobile = null;
        } else {
          _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
        }
        final String _tmpConnectionString;
        if (_cursor.isNull(_cursorIndexOfConnectionString)) {
          _tmpConnectionString = null;
        } else {
          _tmpConnectionString = _cursor.getString(_cursorIndexOfConnectionString);
        }
        final String _tmpDepartmentId;
        if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
          _tmpDepartmentId = null;
        } else {
          _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        }
        final String _tmpDepartmentName;
        if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        final String _tmpManagerId;
        if (_cursor.isNull(_cursorIndexOfManagerId)) {
          _tmpManagerId = null;
        } else {
          _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpAccountStatus;
        if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
          _tmpAccountStatus = null;
        } else {
          _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
        }
        final ActivationData _tmpActivationData;
        final String _tmp_5_1;
        if (_cursor.isNull(_cursorIndexOfActivationData)) {
          _tmp_5_1 = null;
        } else {
          _tmp_5_1 = _cursor.getString(_cursorIndexOfActivationData);
        }
        _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_5_1);
        final Boolean _tmpHasMobileNumber;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfHasMobileNumber)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfHasMobileNumber);
        }
        if (_tmp_6 == null) {
          _tmpHasMobileNumber = null;
        } else {
          _tmpHasMobileNumber = _tmp_6 != 0;
        }
        final Boolean _tmpCompartmentalisedProfile;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCompartmentalisedProfile)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfCompartmentalisedProfile);
        }
        if (_tmp_7 == null) {
          _tmpCompartmentalisedProfile = null;
        } else {
          _tmpCompartmentalisedProfile = _tmp_7 != 0;
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        if (_tmp_8 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_8 != 0;
        }
        final Boolean _tmpIsFromPage;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsFromPage)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromPage);
        }
        if (_tmp_9 == null) {
          _tmpIsFromPage = null;
        } else {
          _tmpIsFromPage = _tmp_9 != 0;
        }
        final Boolean _tmpIsFromFavourites;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsFromFavourites)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsFromFavourites);
        }
        if (_tmp_10 == null) {
          _tmpIsFromFavourites = null;
        } else {
          _tmpIsFromFavourites = _tmp_10 != 0;
        }
        final Boolean _tmpIsFromDirectory;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsFromDirectory)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsFromDirectory);
        }
        if (_tmp_11 == null) {
          _tmpIsFromDirectory = null;
        } else {
          _tmpIsFromDirectory = _tmp_11 != 0;
        }
        final String _tmpIsFromDirectReports;
        if (_cursor.isNull(_cursorIndexOfIsFromDirectReports)) {
          _tmpIsFromDirectReports = null;
        } else {
          _tmpIsFromDirectReports = _cursor.getString(_cursorIndexOfIsFromDirectReports);
        }
        final Boolean _tmpIsLoading;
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
        final String _tmpPronounId;
        if (_cursor.isNull(_cursorIndexOfPronounId)) {
          _tmpPronounId = null;
        } else {
          _tmpPronounId = _cursor.getString(_cursorIndexOfPronounId);
        }
        final String _tmpPronounName;
        if (_cursor.isNull(_cursorIndexOfPronounName)) {
          _tmpPronounName = null;
        } else {
          _tmpPronounName = _cursor.getString(_cursorIndexOfPronounName);
        }
        final UserConnection _tmpConnection;
        // Same rule as getUser: a UserConnection exists only if connectionStatus, directChatId or
        // relationshipStrength holds a value.
        if (!(_cursor.isNull(_cursorIndexOfConnectionStatus) && _cursor.isNull(_cursorIndexOfDirectChatId) && _cursor.isNull(_cursorIndexOfRelationshipStrength))) {
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          final String _tmpDirectChatId;
          if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
            _tmpDirectChatId = null;
          } else {
            _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
          }
          final Double _tmpRelationshipStrength;
          if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
            _tmpRelationshipStrength = null;
          } else {
            _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
          }
          _tmpConnection = new UserConnection(_tmpConnectionStatus,_tmpDirectChatId,_tmpRelationshipStrength);
        }  else  {
          _tmpConnection = null;
        }
        // Positional constructor call as in getUser, with the connection placed after phoneMobile.
        _item_1 = new User(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpDisplayName,_tmpJobTitle,_tmpProfilePhotoId,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpLastActive,_tmpTimezone,_tmpInitials,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnection,_tmpConnectionString,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpDescription,_tmpAccountStatus,_tmpActivationData,_tmpHasMobileNumber,_tmpCompartmentalisedProfile,_tmpIsDirty,_tmpIsFromPage,_tmpIsFromFavourites,_tmpIsFromDirectory,_tmpIsFromDirectReports,_tmpIsLoading,_tmpPronounId,_tmpPronounName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one User by id on the calling thread, reusing the contact projection rather than SELECT
  // *.
  @Override
  public User getUserBlocking(final String id) {
    // Because of the contact projection, displayName and initials are the fallback values, not the
    // raw stored columns. Every field is read by a fixed position in this SELECT list.
    final String _sql = "\n            SELECT\n            user.id,\n            user.companyName,\n            user.firstName,\n            user.secondName,\n            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n            user.jobTitle,\n            user.profilePhotoId,\n            user.organisationUuid,\n            user.isFromFavourites,\n            user.visibility,\n            user.createdAt,\n            conversations.isFavourite,\n            user.updatedAt,\n            user.connectable,\n            user.lastActive,\n            user.timezone,\n            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n            user.email,\n            user.skypeName,\n            user.phoneWork,\n            user.phoneMobile,\n            user.connectionString,\n            user.connectionStatus,\n            user.departmentId,\n            user.departmentName,\n            user.locationId,\n            user.locationName,\n            user.managerId,\n            user.description,\n            user.userPresenceStatus,\n            user.userPresenceMessage,\n            user.doNotDisturbs,\n            user.doNotDisturbEnabled,\n            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n            manager.profilePhotoId AS managerProfilePhotoId,\n            manager.directChatId AS managerDirectChatId,\n            user.directChatId,\n            user.relationshipStrength,\n            user.accountStatus,\n            user.activationData,\n            user.hasMobileNumber,\n            user.compartmentalisedProfile,\n            user.pronounName as pronouns\n        \n            \n            FROM users user\n            LEFT JOIN users manager ON user.managerId = manager.id\n            LEFT JOIN conversations ON conversations.id = user.directChatId\n         \n            WHERE user.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final User _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(0);
        final String _tmpCompanyName;
        if (_cursor.isNull(1)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(1);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(2)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(2);
        }
        final String _tmpSecondName;
        if (_cursor.isNull(3)) {
          _tmpSecondName = null;
        } else {
          _tmpSecondName = _cursor.getString(3);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(4)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(4);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(5)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(5);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(6)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(6);
        }
        final String _tmpOrganisationUuid;
        if (_cursor.isNull(7)) {
          _tmpOrganisationUuid = null;
        } else {
          _tmpOrganisationUuid = _cursor.getString(7);
        }
        final Boolean _tmpIsFromFavourites;
        final Integer _tmp;
        // Position 8 is user.isFromFavourites, the only source flag read here; positions 9 and 10
        // hold visibility and createdAt.
        if (_cursor.isNull(8)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(8);
        }
        if (_tmp == null) {
          _tmpIsFromFavourites = null;
        } else {
          _tmpIsFromFavourites = _tmp != 0;
        }
        final String _tmpVisibility;
        if (_cursor.isNull(9)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(9);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(10)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(10);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final DateTime _tmpUpdatedAt;
        final String _tmp_2;
        // Position 12 holds user.updatedAt; position 11 is the joined conversations.isFavourite.
        if (_cursor.isNull(12)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(12);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
        final Boolean _tmpConnectable;
        final Integer _tmp_3;
        if (_cursor.isNull(13)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(13);
        }
        if (_tmp_3 == null) {
          _tmpConnectable = null;
        } else {
          _tmpConnectable = _tmp_3 != 0;
        }
        final String _tmpLastActive;
        if (_cursor.isNull(14)) {
          _tmpLastActive = null;
        } else {
          _tmpLastActive = _cursor.getString(14);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(15)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(15);
        }
        final String _tmpInitials;
        if (_cursor.isNull(16)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(16);
        }
        final String _tmpEmail;
        if (_cursor.isNull(17)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(17);
        }
        final String _tmpSkypeName;
        if (_cursor.isNull(18)) {
          _tmpSkypeName = null;
        } else {
          _tmpSkypeName = _cursor.getString(18);
        }
        final String _tmpPhoneWork;
        if (_cursor.isNull(19)) {
          _tmpPhoneWork = null;
        } else {
          _tmpPhoneWork = _cursor.getString(19);
        }
        final String _tmpPhoneMobile;
        if (_cursor.isNull(20)) {
          _tmpPhoneMobile = null;
        } else {
          _tmpPhoneMobile = _cursor.getString(20);
        }
        final String _tmpConnectionString;
        // Position 21 is connectionString; the contact readers do not copy it, but this one passes
        // it into User.
        if (_cursor.isNull(21)) {
          _tmpConnectionString = null;
        } else {
          _tmpConnectionString = _cursor.getString(21);
        }
        final String _tmpDepartmentId;
        if (_cursor.isNull(23)) {
          _tmpDepartmentId = null;
        } else {
          _tmpDepartmentId = _cursor.getString(23);
        }
        final String _tmpDepartmentName;
        if (_cursor.isNull(24)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(24);
        }
        final String _tmpLocationId;
        if (_cursor.isNull(25)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(25);
        }
        final String _tmpLocationName;
        if (_cursor.isNull(26)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(26);
        }
        final String _tmpManagerId;
        if (_cursor.isNull(27)) {
          _tmpManagerId = null;
        } else {
          _tmpManagerId = _cursor.getString(27);
        }
        final String _tmpDescription;
        if (_cursor.isNull(28)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(28);
        }
        final UserStatus _tmpUserPresenceStatus;
        final String _tmp_4;
        if (_cursor.isNull(29)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(29);
        }
        _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_4);
        final String _tmpUserPresenceMessage;
        if (_cursor.isNull(30)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(30);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        final String _tmp_5;
        if (_cursor.isNull(31)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(31);
        }
        _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_5);
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_6;
        if (_cursor.isNull(32)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(32);
        }
        if (_tmp_6 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_6 != 0;
        }
        final String _tmpAccountStatus;
        if (_cursor.isNull(38)) {
          _tmpAccountStatus = null;
        } else {
          _tmpAccountStatus = _cursor.getString(38);
        }
        final ActivationData _tmpActivationData;
        final String _tmp_7;
        if (_cursor.isNull(39)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(39);
        }
        _tmpActivationData = UserActivationDataConverter.INSTANCE.fromString(_tmp_7);
        final Boolean _tmpHasMobileNumber;
        final Integer _tmp_8;
        if (_cursor.isNull(40)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(40);
        }
        if (_tmp_8 == null) {
          _tmpHasMobileNumber = null;
        } else {
          _tmpHasMobileNumber = _tmp_8 != 0;
        }
        final Boolean _tmpCompartmentalisedProfile;
        final Integer _tmp_9;
        if (_cursor.isNull(41)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(41);
        }
        if (_tmp_9 == null) {
          _tmpCompartmentalisedProfile = null;
        } else {
          _tmpCompartmentalisedProfile = _tmp_9 != 0;
        }
        final UserConnection _tmpConnection;
        // The connection is rebuilt from positions 22 (connectionStatus), 36 (directChatId) and 37
        // (relationshipStrength) under the same all-NULL rule as getUser.
        if (!(_cursor.isNull(22) && _cursor.isNull(36) && _cursor.isNull(37))) {
          final String _tmpConnectionStatus;
          if (_cursor.isNull(22)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(22);
          }
          final String _tmpDirectChatId;
          if (_cursor.isNull(36)) {
            _tmpDirectChatId = null;
          } else {
            _tmpDirectChatId = _cursor.getString(36);
          }
          final Double _tmpRelationshipStrength;
          if (_cursor.isNull(37)) {
            _tmpRelationshipStrength = null;
          } else {
            _tmpRelationshipStrength = _cursor.getDouble(37);
          }
          _tmpConnection = new UserConnection(_tmpConnectionStatus,_tmpDirectChatId,_tmpRelationshipStrength);
        }  else  {
          _tmpConnection = null;
        }
        // isDirty, isFromPage, isFromDirectory, isFromDirectReports, isLoading, pronounId and
        // pronounName are passed as null. The returned User therefore carries only the favourites
        // flag among its source markers, and inserting it back through INSERT OR REPLACE would
        // store NULL in those columns.
        _result = new User(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpDisplayName,_tmpJobTitle,_tmpProfilePhotoId,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpLastActive,_tmpTimezone,_tmpInitials,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnection,_tmpConnectionString,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpDescription,_tmpAccountStatus,_tmpActivationData,_tmpHasMobileNumber,_tmpCompartmentalisedProfile,null,null,_tmpIsFromFavourites,null,null,null,null,null);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking yes/no check of whether any user can be offered as someone to reach.
  @Override
  public boolean hasContactableUsers() {
    // True when at least one row is in the directory, or is a 'contact_list' user with isLoading
    // 0. A contact whose isLoading is NULL does not count, since NULL = 0 is not true.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM users WHERE isFromDirectory = 1 OR (connectionStatus = 'contact_list' AND isLoading = 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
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

  // Watches whether any contacts-page user is in 'contact_list' state.
  @Override
  public Flowable<Boolean> hasContacts() {
    // Close to getContacts but stricter: only 'contact_list' counts. If the page holds only
    // 'loading' rows, this emits false while getContacts still lists them.
    final String _sql = "\n    SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM users WHERE connectionStatus = 'contact_list' AND isFromPage = 1\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listens on users only; conversation changes do not re-run this count.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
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
    });
  }

  // Watches whether any favourite is stored.
  @Override
  public Flowable<Boolean> hasFavouriteContacts() {
    // Counts every favourite whatever its connectionStatus or isLoading. It can be true while the
    // favourites half of getKeyContacts, which needs 'contact_list' and isLoading not 1, is empty.
    final String _sql = "\n            SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END\n            FROM users\n            WHERE users.isFromFavourites = 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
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
    });
  }

  // Watches whether there is anything to show as a key contact for the current account.
  @Override
  public Flowable<Boolean> hasKeyContacts() {
    // Evaluated for the current account's row only. With no current account the query returns no
    // row, and the result is false even if favourites exist. Otherwise it is true when the account
    // has any managerId, stored as a user or not, or when any favourite exists, so it can be true
    // while getManager finds no row.
    final String _sql = "\n            SELECT CASE WHEN \n            accounts.managerId IS NOT NULL \n            OR \n            (SELECT COUNT(*) > 0 FROM users WHERE users.isFromFavourites = 1)  \n            THEN 1 ELSE 0 END \n            FROM accounts \n            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n            WHERE accounts.id = account_states.accountId\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"users","accounts","account_states"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // An empty cursor, meaning no current account, falls to the else branch and gives false.
          if(_cursor.moveToFirst()) {
            final int _tmp;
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
    });
  }

  // Returns the manager ids that users point to but that have no users row of their own, on the
  // calling thread.
  @Override
  public List<String> getUnknownLinks() {
    // Limited to users in the current account's organisation. For example, two stored users with
    // managerId 'm1' and no row with id 'm1' give a single 'm1', thanks to DISTINCT. With no
    // current account, accounts.organisationUuid is NULL, the comparison fails, and the list is
    // empty.
    final String _sql = "\n        SELECT DISTINCT users.managerId AS id\n        FROM users users\n        LEFT JOIN users managers on users.managerId = managers.id\n        LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n        LEFT JOIN accounts ON accounts.id = account_states.accountId\n        WHERE managers.id IS NULL \n        AND users.managerId IS NOT NULL\n        AND accounts.organisationUuid == users.organisationUuid\n              ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Each result is a non-null managerId, because the WHERE clause excludes NULL managerId
        // values.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query built by the caller and returns one integer from it.
  @Override
  public int updateUserByQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query runs through the query path rather than executeUpdateDelete, and no transaction is
    // opened here, unlike every other write in this class.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // The result is the integer in the first column of the first row, or 0 when the query
      // returns no rows; how the caller's SQL yields that row is up to the caller.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list: the converters used here are reached directly, through INSTANCE
  // singletons or the __doNotDisturbListConverter field, so none has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
