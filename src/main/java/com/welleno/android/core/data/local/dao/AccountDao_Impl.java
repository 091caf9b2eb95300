/*
 * Stores and reads accounts in the `accounts` table through Room, turning each Account into 55
 * bound columns and back again. Every write runs inside a database transaction. Inserts replace
 * any row with the same id, updates and deletes match on id, and two shared statements either
 * delete one id or flag every row as dirty. Most reads select the current account by joining
 * account_states and keeping rows whose isCurrentAccount is 1. They run either once on the calling
 * thread or as RxJava Flowables that re-run when the listed tables change. Lists, dates, presence
 * status and booleans pass through converters or 1/0 integers when written and are decoded the
 * same way when read, and the three notification columns map to one embedded object.
 */
package com.welleno.android.core.data.local.dao;

import notifications.NotificationSettings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.ActionListConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.Action;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.notification.NotificationUser;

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
 * Holds one prebuilt adapter or shared statement for each kind of write, and builds a fresh
 * RoomSQLiteQuery on every read call. The three converter instances in the fields are shared by
 * every bind and every read in this object. That includes the reads that the Flowables run away
 * from the calling thread, so any state those converters keep is shared across threads too.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl extends AccountDao {
  // Database that owns every transaction, statement and cursor below. Writes bracket their work
  // with its beginTransaction and endTransaction. Reads pass it to DBUtil.query, and the Flowables
  // pass it to RxRoom so they can watch table changes on it.
  private final RoomDatabase __db;

  // Runs the INSERT OR REPLACE text from createQuery, rebinding positions 1 to 55 for each entity.
  // All three insert overloads share this one adapter, so its bind order is the single place where
  // an Account's fields meet the column list.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Delete adapter that binds nothing but the id. The other fields of the Account passed in play
  // no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  // Update adapter: 55 SET positions plus a 56th id for the WHERE clause. Its bind positions must
  // stay in step with the insert adapter, because both list the columns in the same order.
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // Reusable statement for deleteForId. It is acquired and released around each call, so repeated
  // deletes can reuse one compiled statement instead of preparing new SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForId;

  // Reusable statement for markDirty. It takes no arguments, so nothing is bound between acquire
  // and execute.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  // Turns the superpowers list into one text column and back. The same instance serves position 26
  // in both bind methods and the superpowers read in every full-row mapping.
  private final ActionListConverter __actionListConverter = new ActionListConverter();

  // Turns the doNotDisturbs list into the text stored at position 32 and back again on read.
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  // Turns lockedFields into the text stored at position 35 and back. UserStatusConverter and
  // DateTimeConverter are used through their static INSTANCE objects rather than held in fields
  // like this one.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Only builds the adapter and statement objects; the anonymous classes supply SQL text and bind
  // code. The Room base classes compile each statement when it is first acquired, so a malformed
  // SQL string fails on first use, not here.
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one Account into the 55 placeholders of the insert. Each nullable field is checked and
    // becomes SQL NULL rather than being passed to bindString or bindLong.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        // The column order in this string sets the positions used by bind below: id is 1,
        // pronounName is 52 and the three notification columns are 53 to 55. Adding a column means
        // adding a name, a placeholder and a bind call at the matching index. OR REPLACE lets a
        // row whose id already exists be replaced instead of making the insert fail.
        return "INSERT OR REPLACE INTO `accounts` (`id`,`companyName`,`firstName`,`secondName`,`jobTitleId`,`jobTitle`,`description`,`profilePhotoId`,`displayName`,`initials`,`userPresenceStatus`,`userPresenceMessage`,`organisationUuid`,`visibility`,`createdAt`,`updatedAt`,`connectable`,`timezone`,`email`,`skypeName`,`phoneWork`,`phoneMobile`,`connectionString`,`accountStatus`,`doNotDisturbEnabled`,`superpowers`,`cacheResetAt`,`blinkBotConversationId`,`enforceTouchId`,`enforceBiometrics`,`dirty`,`doNotDisturbs`,`postedToFeed`,`detailsVisible`,`lockedFields`,`companyId`,`departmentId`,`departmentName`,`locationId`,`locationName`,`managerId`,`minimumClientVersion`,`recommendedClientVersion`,`minimumOsVersion`,`scheduledMaintenanceTo`,`scheduledMaintenanceFrom`,`organisationProfilePhotoId`,`unactivatedReportsBadgeSnoozedUntil`,`unactivatedReportCount`,`totalReportCount`,`pronounId`,`pronounName`,`notifications_defaultVolume`,`notifications_emailEnabled`,`notifications_desktopSound`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Account value) {
        // id is the one column bound with no null check; every other position, including the
        // converter results, is checked first. An Account therefore needs a non-null id to be
        // written.
        stmt.bindString(1, value.getId());
        // Plain String columns all follow this shape: a null field binds SQL NULL at its position,
        // and any other value is bound unchanged. The positions run in column-list order, for
        // example companyName at 2 and firstName at 3.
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
        if (value.getJobTitleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobTitleId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfilePhotoId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayName());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitials());
        }
        final String _tmp;
        // Presence status is stored as the String that UserStatusConverter returns. When the
        // converter gives null, position 11 gets SQL NULL. The read side passes that same text
        // back through fromString.
        _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserPresenceMessage());
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVisibility());
        }
        final String _tmp_1;
        // Both timestamps go through DateTimeConverter.dateToTimestamp and are stored as text,
        // createdAt at 15 and updatedAt at 16. A null String from the converter becomes SQL NULL.
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // Nullable Booleans are stored as integers so all three states survive. true binds 1 at
        // position 17, false binds 0, and null binds SQL NULL. The read side turns any non-zero
        // value back into true.
        final Integer _tmp_3;
        if (value.getConnectable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        // The contact text columns timezone, email, the name at 20, phoneWork and phoneMobile take
        // positions 18 to 22 in that order, each bound as-is or as NULL.
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimezone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmail());
        }
        if (value.getSkypeName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSkypeName());
        }
        if (value.getPhoneWork() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhoneWork());
        }
        if (value.getPhoneMobile() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhoneMobile());
        }
        if (value.getConnectionString() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getConnectionString());
        }
        // connectionString at 23 and accountStatus at 24 are plain text. accountStatus is stored
        // as a String, not converted like userPresenceStatus.
        if (value.getAccountStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAccountStatus());
        }
        // doNotDisturbEnabled uses the same 1/0/NULL encoding at position 25. The list of
        // individual do-not-disturb entries lives separately at position 32.
        final Integer _tmp_4;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        final String _tmp_5;
        // The whole superpowers list becomes one String at position 26. Room stores it as a single
        // text value, so no part of the list can be queried in SQL, and a null result from the
        // converter is written as NULL.
        _tmp_5 = AccountDao_Impl.this.__actionListConverter.convertActionToString(value.getSuperpowers());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        // cacheResetAt is a plain String bound as-is at 27. Unlike createdAt or the maintenance
        // fields, it does not pass through DateTimeConverter.
        if (value.getCacheResetAt() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCacheResetAt());
        }
        if (value.getBlinkBotConversationId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBlinkBotConversationId());
        }
        // The two enforce flags take positions 29 and 30, each encoded as 1, 0 or NULL from its
        // Boolean.
        final Integer _tmp_6;
        if (value.getEnforceTouchId() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEnforceTouchId() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getEnforceBiometrics() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getEnforceBiometrics() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        // dirty at position 31 is the column that markDirty sets to 1 and that hasCleanAccount
        // tests for 0. An Account whose dirty is null is stored as NULL, which hasCleanAccount's
        // `dirty = 0` test does not match.
        final Integer _tmp_8;
        if (value.getDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_8);
        }
        final String _tmp_9;
        // The do-not-disturb list is flattened by its own converter into the text at position 32.
        // Null from the converter binds NULL.
        _tmp_9 = AccountDao_Impl.this.__doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_9 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_9);
        }
        final Integer _tmp_10;
        // postedToFeed at 33 and detailsVisible at 34 use the 1/0/NULL form.
        if (value.getPostedToFeed() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getPostedToFeed() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getDetailsVisible() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getDetailsVisible() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_11);
        }
        final String _tmp_12;
        // lockedFields, a List of Strings, becomes one text value at position 35 through the
        // string list converter.
        _tmp_12 = AccountDao_Impl.this.__stringListConverter.convertStringListToString(value.getLockedFields());
        if (_tmp_12 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_12);
        }
        // Positions 36 to 41 hold the company, department, location and manager ids and names as
        // plain nullable text.
        if (value.getCompanyId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCompanyId());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getManagerId());
        }
        // The three Integer version fields at 42 to 44 are bound with bindLong, which widens the
        // int. Reads take them back with getInt, so a stored value needs to fit in an int to
        // round-trip.
        if (value.getMinimumClientVersion() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getMinimumClientVersion());
        }
        if (value.getRecommendedClientVersion() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getRecommendedClientVersion());
        }
        if (value.getMinimumOsVersion() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getMinimumOsVersion());
        }
        final String _tmp_13;
        // The column list puts scheduledMaintenanceTo at 45 before scheduledMaintenanceFrom at 46.
        // Both are converted DateTime text, and a reordering has to keep the two in step with the
        // SQL string.
        _tmp_13 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceTo());
        if (_tmp_13 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceFrom());
        if (_tmp_14 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_14);
        }
        // organisationProfilePhotoId is text at 47, separate from the account's own profilePhotoId
        // at 8.
        if (value.getOrganisationProfilePhotoId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getOrganisationProfilePhotoId());
        }
        final String _tmp_15;
        // The snooze-until DateTime at 48 is text from the same converter as createdAt.
        _tmp_15 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUnactivatedReportsBadgeSnoozedUntil());
        if (_tmp_15 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_15);
        }
        // The two report counts at 49 and 50 are nullable Integers bound with bindLong. NULL and 0
        // stay distinct: a null count is read back as null, not 0.
        if (value.getUnactivatedReportCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getUnactivatedReportCount());
        }
        if (value.getTotalReportCount() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getTotalReportCount());
        }
        // pronounId and pronounName close the plain columns at 51 and 52. The embedded settings
        // begin right after at 53.
        if (value.getPronounId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getPronounId());
        }
        if (value.getPronounName() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getPronounName());
        }
        // Embedded notification settings fill the last three columns
        final NotificationSettings _tmpNotifications_defaultVolume = value.getNotifications();
        // When the settings object exists, each of its three fields is bound on its own, so a
        // settings object can store a mix of NULL and real values.
        if (_tmpNotifications_defaultVolume != null) {
          // defaultVolume is text at 53, written as-is or NULL.
          if (_tmpNotifications_defaultVolume.getDefaultVolume() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpNotifications_defaultVolume.getDefaultVolume());
          }
          final Integer _tmp_16;
          // emailEnabled at 54 and desktopSound at 55 use the 1/0/NULL Boolean encoding.
          if (_tmpNotifications_defaultVolume.getEmailEnabled() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _tmpNotifications_defaultVolume.getEmailEnabled() ? 1 : 0;
          }
          if (_tmp_16 == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmpNotifications_defaultVolume.getDesktopSound() == null) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _tmpNotifications_defaultVolume.getDesktopSound() ? 1 : 0;
          }
          if (_tmp_17 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmp_17);
          }
        } else {
          // With no settings object, all three columns get NULL. Reads turn an all-NULL trio back
          // into a null object, so writing settings whose three fields are all null also reads
          // back as null instead of an empty object.
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
      }
    };
    // Delete adapter. Delete matches rows by id alone.
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        // Removes the row whose id equals the one bound value. An Account whose id is in no row
        // removes nothing and raises no error.
        return "DELETE FROM `accounts` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Account value) {
        // Only the id is bound. Other fields of the passed Account are ignored, so a stale copy
        // still deletes the right row.
        stmt.bindString(1, value.getId());
      }
    };
    // Update adapter: rewrites every column of the row matching the entity's id.
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      protected String createQuery() {
        // 56 placeholders: the 55 SET values in the insert's column order, then the id in WHERE.
        // Setting id to its own value leaves the key unchanged. OR ABORT stops this statement if
        // it breaks a constraint instead of replacing or ignoring.
        return "UPDATE OR ABORT `accounts` SET `id` = ?,`companyName` = ?,`firstName` = ?,`secondName` = ?,`jobTitleId` = ?,`jobTitle` = ?,`description` = ?,`profilePhotoId` = ?,`displayName` = ?,`initials` = ?,`userPresenceStatus` = ?,`userPresenceMessage` = ?,`organisationUuid` = ?,`visibility` = ?,`createdAt` = ?,`updatedAt` = ?,`connectable` = ?,`timezone` = ?,`email` = ?,`skypeName` = ?,`phoneWork` = ?,`phoneMobile` = ?,`connectionString` = ?,`accountStatus` = ?,`doNotDisturbEnabled` = ?,`superpowers` = ?,`cacheResetAt` = ?,`blinkBotConversationId` = ?,`enforceTouchId` = ?,`enforceBiometrics` = ?,`dirty` = ?,`doNotDisturbs` = ?,`postedToFeed` = ?,`detailsVisible` = ?,`lockedFields` = ?,`companyId` = ?,`departmentId` = ?,`departmentName` = ?,`locationId` = ?,`locationName` = ?,`managerId` = ?,`minimumClientVersion` = ?,`recommendedClientVersion` = ?,`minimumOsVersion` = ?,`scheduledMaintenanceTo` = ?,`scheduledMaintenanceFrom` = ?,`organisationProfilePhotoId` = ?,`unactivatedReportsBadgeSnoozedUntil` = ?,`unactivatedReportCount` = ?,`totalReportCount` = ?,`pronounId` = ?,`pronounName` = ?,`notifications_defaultVolume` = ?,`notifications_emailEnabled` = ?,`notifications_desktopSound` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Account value) {
        // Position 1 feeds `id = ?` in the SET list, and position 56 feeds the WHERE clause. Both
        // come from the same getId call, so the row keeps its key.
        stmt.bindString(1, value.getId());
        // From here to position 55, every index matches the insert adapter one for one. A change
        // to the column list has to be made in both SQL strings and in both bind methods.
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
        if (value.getJobTitleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobTitleId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProfilePhotoId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayName());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitials());
        }
        // Presence status round-trips through UserStatusConverter exactly as on insert. An update
        // with a null status clears position 11 to NULL rather than keeping the old value.
        final String _tmp;
        _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserPresenceMessage());
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVisibility());
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // Every field is written, null included. An update is a full overwrite: a null connectable
        // here replaces a stored 1 or 0 with NULL.
        final Integer _tmp_3;
        if (value.getConnectable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimezone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmail());
        }
        if (value.getSkypeName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSkypeName());
        }
        if (value.getPhoneWork() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhoneWork());
        }
        if (value.getPhoneMobile() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhoneMobile());
        }
        if (value.getConnectionString() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getConnectionString());
        }
        if (value.getAccountStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAccountStatus());
        }
        final Integer _tmp_4;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_4);
        }
        final String _tmp_5;
        // superpowers is rewritten as a whole list. Removing one entry means updating with the
        // full remaining list.
        _tmp_5 = AccountDao_Impl.this.__actionListConverter.convertActionToString(value.getSuperpowers());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        if (value.getCacheResetAt() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCacheResetAt());
        }
        if (value.getBlinkBotConversationId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBlinkBotConversationId());
        }
        final Integer _tmp_6;
        if (value.getEnforceTouchId() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEnforceTouchId() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getEnforceBiometrics() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getEnforceBiometrics() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_7);
        }
        final Integer _tmp_8;
        // An update writes whatever dirty value the Account holds. Passing an Account read before
        // markDirty ran writes its old value back, for example 0, and undoes the flag for that
        // row.
        if (value.getDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = AccountDao_Impl.this.__doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_9 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getPostedToFeed() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getPostedToFeed() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getDetailsVisible() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getDetailsVisible() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_11);
        }
        final String _tmp_12;
        // lockedFields is replaced wholesale at position 35, the same as on insert.
        _tmp_12 = AccountDao_Impl.this.__stringListConverter.convertStringListToString(value.getLockedFields());
        if (_tmp_12 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_12);
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCompanyId());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getManagerId());
        }
        // Version numbers at 42 to 44 widen from Integer to long for binding, as on insert.
        if (value.getMinimumClientVersion() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getMinimumClientVersion());
        }
        if (value.getRecommendedClientVersion() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getRecommendedClientVersion());
        }
        if (value.getMinimumOsVersion() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getMinimumOsVersion());
        }
        final String _tmp_13;
        // The maintenance window is rewritten To first, then From, matching positions 45 and 46 in
        // the SET list.
        _tmp_13 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceTo());
        if (_tmp_13 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceFrom());
        if (_tmp_14 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_14);
        }
        if (value.getOrganisationProfilePhotoId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getOrganisationProfilePhotoId());
        }
        final String _tmp_15;
        _tmp_15 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUnactivatedReportsBadgeSnoozedUntil());
        if (_tmp_15 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_15);
        }
        if (value.getUnactivatedReportCount() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getUnactivatedReportCount());
        }
        if (value.getTotalReportCount() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getTotalReportCount());
        }
        if (value.getPronounId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getPronounId());
        }
        if (value.getPronounName() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getPronounName());
        }
        // Embedded notification settings fill columns 53 to 55
        final NotificationSettings _tmpNotifications_defaultVolume = value.getNotifications();
        // Settings present: each of the three fields is written at 53 to 55 on its own.
        if (_tmpNotifications_defaultVolume != null) {
          if (_tmpNotifications_defaultVolume.getDefaultVolume() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpNotifications_defaultVolume.getDefaultVolume());
          }
          final Integer _tmp_16;
          if (_tmpNotifications_defaultVolume.getEmailEnabled() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _tmpNotifications_defaultVolume.getEmailEnabled() ? 1 : 0;
          }
          if (_tmp_16 == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmpNotifications_defaultVolume.getDesktopSound() == null) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _tmpNotifications_defaultVolume.getDesktopSound() ? 1 : 0;
          }
          if (_tmp_17 == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindLong(55, _tmp_17);
          }
        } else {
          // A null settings object clears all three stored columns. Updating with null
          // notifications therefore erases settings that were saved earlier.
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
        }
        // Id for the WHERE clause
        stmt.bindString(56, value.getId());
      }
    };
    // Shared DELETE for one id, reused across deleteForId calls.
    this.__preparedStmtOfDeleteForId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row whose id matches the single bound argument. No other column takes part.
        final String _query = "DELETE FROM accounts WHERE id = ?";
        return _query;
      }
    };
    // Shared UPDATE with no arguments and no WHERE clause.
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets dirty to 1 on every row in accounts, current or not. A later hasCleanAccount is
        // false for all of them until a row is rewritten with dirty false.
        final String _query = "UPDATE accounts SET dirty = 1";
        return _query;
      }
    };
  }

  // Writes one Account in its own transaction. An existing row with the same id is replaced
  // because of the adapter's OR REPLACE.
  @Override
  public void insert(final Account account) {
    // Room check that this blocking call is not made inside a suspending transaction. The guard
    // runs before any transaction or statement is opened.
    __db.assertNotSuspendingTransaction();
    // begin, setTransactionSuccessful, then endTransaction in finally: the write commits only if
    // setTransactionSuccessful was reached. Any exception from insert skips it, so endTransaction
    // rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      // Reached only when insert returned normally. Without this call, endTransaction would roll
      // back even a write that succeeded.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form: every Account in the array is written inside one transaction. A failure on any
  // element rolls back the ones written before it, and an empty array commits an empty
  // transaction.
  @Override
  public void insert(final Account... accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form with the same all-or-nothing rule as the array form. The wildcard lets a list of any
  // Account subtype be passed.
  @Override
  public void insert(final List<? extends Account> accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given Account by id inside one transaction. handleMultiple returns a row count,
  // but this method returns void, so the count is dropped.
  @Override
  public void delete(final Account... accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccount.handleMultiple(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row has this id, 0 when none does. A 0 does not
  // insert a new row.
  @Override
  public int update(final Account account) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0, so the return value equals handle's count. An id that matches no row
      // leaves it at 0.
      _total +=__updateAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
      // Returning from inside the try still runs the finally first. The transaction is committed
      // before the caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every given Account in one transaction and returns how many rows changed in total. For
  // example, three Accounts of which two ids exist yields 2.
  @Override
  public int update(final Account... accounts) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAccount.handleMultiple(accounts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this id through the shared statement and returns how many rows went, 0
  // when the id is absent.
  @Override
  public int deleteForId(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement for this call. It must be handed back with release, which the
    // outer finally does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForId.acquire();
    int _argIndex = 1;
    // userId fills the statement's only placeholder. It is bound directly with no null check.
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows. That number is what callers use
        // to tell whether the id existed.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the statement returns even when the transaction
      // throws. The next caller can then acquire it again.
      __preparedStmtOfDeleteForId.release(_stmt);
    }
  }

  // Marks every stored account dirty in one transaction. It returns nothing, so callers cannot
  // tell how many rows changed.
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, unlike deleteForId, which returns its count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  // Streams the current account as a Flowable that re-runs its query whenever `accounts` or
  // `account_states` changes. Switching the current account in account_states therefore emits the
  // newly current row.
  @Override
  public Flowable<Account> account() {
    // The join keeps only rows paired with an account_states row where isCurrentAccount is 1. The
    // query has no ORDER BY, so if more than one row qualifies, the one read first is whichever
    // SQLite returns first.
    final String _sql = "\n        SELECT * FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n        ";
    // No argument count, since the SQL has no placeholders. The same statement object is reused by
    // every run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what RxRoom watches for invalidation, and false means the query is not
    // wrapped in a transaction. RxJava 2 streams cannot carry null, so a run that returns null
    // emits nothing rather than an empty value.
    return RxRoom.createFlowable(__db, false, new String[] {"accounts","account_states"}, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // Each run opens a new cursor on the shared statement; the finally below closes it. The
        // false and null arguments mean the cursor is used as-is and there is no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * over a join does not set them
          // here. getColumnIndexOrThrow throws if a name is absent, so renaming a column without
          // updating these lookups fails at query time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
          final int _cursorIndexOfJobTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitleId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
          final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
          final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
          final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
          final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
          final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
          final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
          final int _cursorIndexOfSuperpowers = CursorUtil.getColumnIndexOrThrow(_cursor, "superpowers");
          final int _cursorIndexOfCacheResetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheResetAt");
          final int _cursorIndexOfBlinkBotConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "blinkBotConversationId");
          final int _cursorIndexOfEnforceTouchId = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceTouchId");
          final int _cursorIndexOfEnforceBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBiometrics");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
          final int _cursorIndexOfPostedToFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "postedToFeed");
          final int _cursorIndexOfDetailsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsVisible");
          final int _cursorIndexOfLockedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedFields");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfMinimumClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumClientVersion");
          final int _cursorIndexOfRecommendedClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedClientVersion");
          final int _cursorIndexOfMinimumOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumOsVersion");
          final int _cursorIndexOfScheduledMaintenanceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceTo");
          final int _cursorIndexOfScheduledMaintenanceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceFrom");
          final int _cursorIndexOfOrganisationProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationProfilePhotoId");
          final int _cursorIndexOfUnactivatedReportsBadgeSnoozedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "unactivatedReportsBadgeSnoozedUntil");
          final int _cursorIndexOfUnactivatedReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unactivatedReportCount");
          final int _cursorIndexOfTotalReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReportCount");
          final int _cursorIndexOfPronounId = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounId");
          final int _cursorIndexOfPronounName = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounName");
          final int _cursorIndexOfNotificationsDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_defaultVolume");
          final int _cursorIndexOfNotificationsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_emailEnabled");
          final int _cursorIndexOfNotificationsDesktopSound = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_desktopSound");
          // Only the first row is used; any further rows are ignored.
          final Account _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            // id is read without a null check, matching the write side, where id is bound without
            // one.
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
            final String _tmpJobTitleId;
            if (_cursor.isNull(_cursorIndexOfJobTitleId)) {
              _tmpJobTitleId = null;
            } else {
              _tmpJobTitleId = _cursor.getString(_cursorIndexOfJobTitleId);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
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
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            // The raw status text, possibly null, is read first and handed to
            // UserStatusConverter.fromString. The converter decides what a NULL column becomes.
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // DateTimeConverter turns the stored text back into a DateTime. NULL arrives as null
            // text and is left to the converter.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpConnectable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            if (_tmp_3 == null) {
              _tmpConnectable = null;
            } else {
              // Any non-zero integer decodes as true: a stored 2 reads as true, 0 as false, and
              // NULL as null.
              _tmpConnectable = _tmp_3 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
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
            final String _tmpAccountStatus;
            if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
            }
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_4 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_4 != 0;
            }
            final List<Action> _tmpSuperpowers;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSuperpowers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSuperpowers);
            }
            // The superpowers text, or null for a NULL column, goes to the list converter. Whether
            // a NULL column yields null or an empty list is decided there.
            _tmpSuperpowers = __actionListConverter.convertStringToAction(_tmp_5);
            final String _tmpCacheResetAt;
            if (_cursor.isNull(_cursorIndexOfCacheResetAt)) {
              _tmpCacheResetAt = null;
            } else {
              _tmpCacheResetAt = _cursor.getString(_cursorIndexOfCacheResetAt);
            }
            final String _tmpBlinkBotConversationId;
            if (_cursor.isNull(_cursorIndexOfBlinkBotConversationId)) {
              _tmpBlinkBotConversationId = null;
            } else {
              _tmpBlinkBotConversationId = _cursor.getString(_cursorIndexOfBlinkBotConversationId);
            }
            final Boolean _tmpEnforceTouchId;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEnforceTouchId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEnforceTouchId);
            }
            if (_tmp_6 == null) {
              _tmpEnforceTouchId = null;
            } else {
              _tmpEnforceTouchId = _tmp_6 != 0;
            }
            final Boolean _tmpEnforceBiometrics;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnforceBiometrics)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnforceBiometrics);
            }
            if (_tmp_7 == null) {
              _tmpEnforceBiometrics = null;
            } else {
              _tmpEnforceBiometrics = _tmp_7 != 0;
            }
            final Boolean _tmpDirty;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDirty);
            }
            if (_tmp_8 == null) {
              _tmpDirty = null;
            } else {
              _tmpDirty = _tmp_8 != 0;
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            // The do-not-disturb list is rebuilt from its stored text by the same converter
            // instance that wrote it.
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_9);
            final Boolean _tmpPostedToFeed;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPostedToFeed)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfPostedToFeed);
            }
            if (_tmp_10 == null) {
              _tmpPostedToFeed = null;
            } else {
              _tmpPostedToFeed = _tmp_10 != 0;
            }
            final Boolean _tmpDetailsVisible;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDetailsVisible)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsVisible);
            }
            if (_tmp_11 == null) {
              _tmpDetailsVisible = null;
            } else {
              _tmpDetailsVisible = _tmp_11 != 0;
            }
            final List<String> _tmpLockedFields;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLockedFields)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLockedFields);
            }
            // lockedFields is rebuilt from text by the string list converter.
            _tmpLockedFields = __stringListConverter.convertStringToStringList(_tmp_12);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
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
            // Integer columns use getInt only after a NULL check, so a NULL version stays null
            // instead of becoming 0.
            final Integer _tmpMinimumClientVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumClientVersion)) {
              _tmpMinimumClientVersion = null;
            } else {
              _tmpMinimumClientVersion = _cursor.getInt(_cursorIndexOfMinimumClientVersion);
            }
            final Integer _tmpRecommendedClientVersion;
            if (_cursor.isNull(_cursorIndexOfRecommendedClientVersion)) {
              _tmpRecommendedClientVersion = null;
            } else {
              _tmpRecommendedClientVersion = _cursor.getInt(_cursorIndexOfRecommendedClientVersion);
            }
            final Integer _tmpMinimumOsVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumOsVersion)) {
              _tmpMinimumOsVersion = null;
            } else {
              _tmpMinimumOsVersion = _cursor.getInt(_cursorIndexOfMinimumOsVersion);
            }
            final DateTime _tmpScheduledMaintenanceTo;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceTo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfScheduledMaintenanceTo);
            }
            _tmpScheduledMaintenanceTo = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_13);
            final DateTime _tmpScheduledMaintenanceFrom;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceFrom)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfScheduledMaintenanceFrom);
            }
            _tmpScheduledMaintenanceFrom = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
            final String _tmpOrganisationProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfOrganisationProfilePhotoId)) {
              _tmpOrganisationProfilePhotoId = null;
            } else {
              _tmpOrganisationProfilePhotoId = _cursor.getString(_cursorIndexOfOrganisationProfilePhotoId);
            }
            final DateTime _tmpUnactivatedReportsBadgeSnoozedUntil;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUnactivatedReportsBadgeSnoozedUntil)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUnactivatedReportsBadgeSnoozedUntil);
            }
            _tmpUnactivatedReportsBadgeSnoozedUntil = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_15);
            final Integer _tmpUnactivatedReportCount;
            if (_cursor.isNull(_cursorIndexOfUnactivatedReportCount)) {
              _tmpUnactivatedReportCount = null;
            } else {
              _tmpUnactivatedReportCount = _cursor.getInt(_cursorIndexOfUnactivatedReportCount);
            }
            final Integer _tmpTotalReportCount;
            if (_cursor.isNull(_cursorIndexOfTotalReportCount)) {
              _tmpTotalReportCount = null;
            } else {
              _tmpTotalReportCount = _cursor.getInt(_cursorIndexOfTotalReportCount);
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
            // The embedded settings stay null only when all of their columns are null
            final NotificationSettings _tmpNotifications_defaultVolume;
            // Example: defaultVolume NULL, emailEnabled 0 and desktopSound NULL is not all-NULL,
            // so the object is built as (null, false, null). Only three NULLs give a null settings
            // object.
            if (!(_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume) && _cursor.isNull(_cursorIndexOfNotificationsEmailEnabled) && _cursor.isNull(_cursorIndexOfNotificationsDesktopSound))) {
              final String _tmpDefaultVolume;
              if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume)) {
                _tmpDefaultVolume = null;
              } else {
                _tmpDefaultVolume = _cursor.getString(_cursorIndexOfNotificationsDefaultVolume);
              }
              final Boolean _tmpEmailEnabled;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfNotificationsEmailEnabled)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfNotificationsEmailEnabled);
              }
              if (_tmp_16 == null) {
                _tmpEmailEnabled = null;
              } else {
                _tmpEmailEnabled = _tmp_16 != 0;
              }
              final Boolean _tmpDesktopSound;
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfNotificationsDesktopSound);
              }
              if (_tmp_17 == null) {
                _tmpDesktopSound = null;
              } else {
                _tmpDesktopSound = _tmp_17 != 0;
              }
              // The three values go into the NotificationSettings constructor in the order
              // defaultVolume, emailEnabled, desktopSound.
              _tmpNotifications_defaultVolume = new NotificationSettings(_tmpDefaultVolume, _tmpEmailEnabled, _tmpDesktopSound);
            } else {
              _tmpNotifications_defaultVolume = null;
            }
            // The argument order differs from the column order: the settings object goes 26th,
            // right after doNotDisturbEnabled and before superpowers. Changes here must follow
            // Account's constructor order, not the column list.
            _result = new Account(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpJobTitleId,_tmpJobTitle,_tmpDescription,_tmpProfilePhotoId,_tmpDisplayName,_tmpInitials,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpTimezone,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnectionString,_tmpAccountStatus,_tmpDoNotDisturbEnabled,_tmpNotifications_defaultVolume,_tmpSuperpowers,_tmpCacheResetAt,_tmpBlinkBotConversationId,_tmpEnforceTouchId,_tmpEnforceBiometrics,_tmpDirty,_tmpDoNotDisturbs,_tmpPostedToFeed,_tmpDetailsVisible,_tmpLockedFields,_tmpCompanyId,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpMinimumClientVersion,_tmpRecommendedClientVersion,_tmpMinimumOsVersion,_tmpScheduledMaintenanceTo,_tmpScheduledMaintenanceFrom,_tmpOrganisationProfilePhotoId,_tmpUnactivatedReportsBadgeSnoozedUntil,_tmpUnactivatedReportCount,_tmpTotalReportCount,_tmpPronounId,_tmpPronounName);
          } else {
            // No current account gives null. In this Flowable, that run emits nothing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run. The statement stays open because the Flowable
          // may run the query again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage collected. It cannot
      // be released after one run, because each table change re-runs the query with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as account(), run once on the calling thread. Returns null when no
  // account is current, and does not observe later changes.
  @Override
  public Account accountBlocking() {
    final String _sql = "\n        SELECT * FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the Flowable version, this one checks the calling context, because it queries
    // directly on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups mirror account() exactly. A new entity column needs a lookup and a read in
      // each of the three full-row mappings: account(), accountBlocking() and accounts().
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
      final int _cursorIndexOfJobTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitleId");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
      final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
      final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
      final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
      final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
      final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
      final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
      final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
      final int _cursorIndexOfSuperpowers = CursorUtil.getColumnIndexOrThrow(_cursor, "superpowers");
      final int _cursorIndexOfCacheResetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheResetAt");
      final int _cursorIndexOfBlinkBotConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "blinkBotConversationId");
      final int _cursorIndexOfEnforceTouchId = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceTouchId");
      final int _cursorIndexOfEnforceBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBiometrics");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
      final int _cursorIndexOfPostedToFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "postedToFeed");
      final int _cursorIndexOfDetailsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsVisible");
      final int _cursorIndexOfLockedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedFields");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
      final int _cursorIndexOfMinimumClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumClientVersion");
      final int _cursorIndexOfRecommendedClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedClientVersion");
      final int _cursorIndexOfMinimumOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumOsVersion");
      final int _cursorIndexOfScheduledMaintenanceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceTo");
      final int _cursorIndexOfScheduledMaintenanceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceFrom");
      final int _cursorIndexOfOrganisationProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationProfilePhotoId");
      final int _cursorIndexOfUnactivatedReportsBadgeSnoozedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "unactivatedReportsBadgeSnoozedUntil");
      final int _cursorIndexOfUnactivatedReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unactivatedReportCount");
      final int _cursorIndexOfTotalReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReportCount");
      final int _cursorIndexOfPronounId = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounId");
      final int _cursorIndexOfPronounName = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounName");
      final int _cursorIndexOfNotificationsDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_defaultVolume");
      final int _cursorIndexOfNotificationsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_emailEnabled");
      final int _cursorIndexOfNotificationsDesktopSound = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_desktopSound");
      final Account _result;
      // At most one Account is built, from the first row; later rows are skipped.
      if(_cursor.moveToFirst()) {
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
        final String _tmpJobTitleId;
        if (_cursor.isNull(_cursorIndexOfJobTitleId)) {
          _tmpJobTitleId = null;
        } else {
          _tmpJobTitleId = _cursor.getString(_cursorIndexOfJobTitleId);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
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
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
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
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final DateTime _tmpUpdatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
        final Boolean _tmpConnectable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConnectable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfConnectable);
        }
        if (_tmp_3 == null) {
          _tmpConnectable = null;
        } else {
          _tmpConnectable = _tmp_3 != 0;
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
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
        final String _tmpAccountStatus;
        if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
          _tmpAccountStatus = null;
        } else {
          _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
        }
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
        }
        if (_tmp_4 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_4 != 0;
        }
        final List<Action> _tmpSuperpowers;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSuperpowers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSuperpowers);
        }
        _tmpSuperpowers = __actionListConverter.convertStringToAction(_tmp_5);
        final String _tmpCacheResetAt;
        if (_cursor.isNull(_cursorIndexOfCacheResetAt)) {
          _tmpCacheResetAt = null;
        } else {
          _tmpCacheResetAt = _cursor.getString(_cursorIndexOfCacheResetAt);
        }
        final String _tmpBlinkBotConversationId;
        if (_cursor.isNull(_cursorIndexOfBlinkBotConversationId)) {
          _tmpBlinkBotConversationId = null;
        } else {
          _tmpBlinkBotConversationId = _cursor.getString(_cursorIndexOfBlinkBotConversationId);
        }
        final Boolean _tmpEnforceTouchId;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEnforceTouchId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfEnforceTouchId);
        }
        if (_tmp_6 == null) {
          _tmpEnforceTouchId = null;
        } else {
          _tmpEnforceTouchId = _tmp_6 != 0;
        }
        final Boolean _tmpEnforceBiometrics;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEnforceBiometrics)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfEnforceBiometrics);
        }
        if (_tmp_7 == null) {
          _tmpEnforceBiometrics = null;
        } else {
          _tmpEnforceBiometrics = _tmp_7 != 0;
        }
        final Boolean _tmpDirty;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDirty)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDirty);
        }
        if (_tmp_8 == null) {
          _tmpDirty = null;
        } else {
          _tmpDirty = _tmp_8 != 0;
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
        }
        _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_9);
        final Boolean _tmpPostedToFeed;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfPostedToFeed)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfPostedToFeed);
        }
        if (_tmp_10 == null) {
          _tmpPostedToFeed = null;
        } else {
          _tmpPostedToFeed = _tmp_10 != 0;
        }
        final Boolean _tmpDetailsVisible;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDetailsVisible)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsVisible);
        }
        if (_tmp_11 == null) {
          _tmpDetailsVisible = null;
        } else {
          _tmpDetailsVisible = _tmp_11 != 0;
        }
        final List<String> _tmpLockedFields;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfLockedFields)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfLockedFields);
        }
        _tmpLockedFields = __stringListConverter.convertStringToStringList(_tmp_12);
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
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
        final Integer _tmpMinimumClientVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumClientVersion)) {
          _tmpMinimumClientVersion = null;
        } else {
          _tmpMinimumClientVersion = _cursor.getInt(_cursorIndexOfMinimumClientVersion);
        }
        final Integer _tmpRecommendedClientVersion;
        if (_cursor.isNull(_cursorIndexOfRecommendedClientVersion)) {
          _tmpRecommendedClientVersion = null;
        } else {
          _tmpRecommendedClientVersion = _cursor.getInt(_cursorIndexOfRecommendedClientVersion);
        }
        final Integer _tmpMinimumOsVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumOsVersion)) {
          _tmpMinimumOsVersion = null;
        } else {
          _tmpMinimumOsVersion = _cursor.getInt(_cursorIndexOfMinimumOsVersion);
        }
        final DateTime _tmpScheduledMaintenanceTo;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceTo)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfScheduledMaintenanceTo);
        }
        _tmpScheduledMaintenanceTo = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_13);
        final DateTime _tmpScheduledMaintenanceFrom;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceFrom)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfScheduledMaintenanceFrom);
        }
        _tmpScheduledMaintenanceFrom = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
        final String _tmpOrganisationProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfOrganisationProfilePhotoId)) {
          _tmpOrganisationProfilePhotoId = null;
        } else {
          _tmpOrganisationProfilePhotoId = _cursor.getString(_cursorIndexOfOrganisationProfilePhotoId);
        }
        final DateTime _tmpUnactivatedReportsBadgeSnoozedUntil;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfUnactivatedReportsBadgeSnoozedUntil)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfUnactivatedReportsBadgeSnoozedUntil);
        }
        _tmpUnactivatedReportsBadgeSnoozedUntil = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_15);
        final Integer _tmpUnactivatedReportCount;
        if (_cursor.isNull(_cursorIndexOfUnactivatedReportCount)) {
          _tmpUnactivatedReportCount = null;
        } else {
          _tmpUnactivatedReportCount = _cursor.getInt(_cursorIndexOfUnactivatedReportCount);
        }
        final Integer _tmpTotalReportCount;
        if (_cursor.isNull(_cursorIndexOfTotalReportCount)) {
          _tmpTotalReportCount = null;
        } else {
          _tmpTotalReportCount = _cursor.getInt(_cursorIndexOfTotalReportCount);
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
        // The embedded settings stay null only when all of their columns are null
        final NotificationSettings _tmpNotifications_defaultVolume;
        if (!(_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume) && _cursor.isNull(_cursorIndexOfNotificationsEmailEnabled) && _cursor.isNull(_cursorIndexOfNotificationsDesktopSound))) {
          final String _tmpDefaultVolume;
          if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume)) {
            _tmpDefaultVolume = null;
          } else {
            _tmpDefaultVolume = _cursor.getString(_cursorIndexOfNotificationsDefaultVolume);
          }
          final Boolean _tmpEmailEnabled;
          final Integer _tmp_16;
          if (_cursor.isNull(_cursorIndexOfNotificationsEmailEnabled)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getInt(_cursorIndexOfNotificationsEmailEnabled);
          }
          if (_tmp_16 == null) {
            _tmpEmailEnabled = null;
          } else {
            _tmpEmailEnabled = _tmp_16 != 0;
          }
          final Boolean _tmpDesktopSound;
          final Integer _tmp_17;
          if (_cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getInt(_cursorIndexOfNotificationsDesktopSound);
          }
          if (_tmp_17 == null) {
            _tmpDesktopSound = null;
          } else {
            _tmpDesktopSound = _tmp_17 != 0;
          }
          _tmpNotifications_defaultVolume = new NotificationSettings(_tmpDefaultVolume, _tmpEmailEnabled, _tmpDesktopSound);
        } else {
          _tmpNotifications_defaultVolume = null;
        }
        // Uses the same constructor argument order as account(), with the settings object 26th.
        _result = new Account(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpJobTitleId,_tmpJobTitle,_tmpDescription,_tmpProfilePhotoId,_tmpDisplayName,_tmpInitials,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpTimezone,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnectionString,_tmpAccountStatus,_tmpDoNotDisturbEnabled,_tmpNotifications_defaultVolume,_tmpSuperpowers,_tmpCacheResetAt,_tmpBlinkBotConversationId,_tmpEnforceTouchId,_tmpEnforceBiometrics,_tmpDirty,_tmpDoNotDisturbs,_tmpPostedToFeed,_tmpDetailsVisible,_tmpLockedFields,_tmpCompanyId,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpMinimumClientVersion,_tmpRecommendedClientVersion,_tmpMinimumOsVersion,_tmpScheduledMaintenanceTo,_tmpScheduledMaintenanceFrom,_tmpOrganisationProfilePhotoId,_tmpUnactivatedReportsBadgeSnoozedUntil,_tmpUnactivatedReportCount,_tmpTotalReportCount,_tmpPronounId,_tmpPronounName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every exit, including exceptions.
      // Nothing re-runs this query, so both can go at once.
      _cursor.close();
      _statement.release();
    }
  }

  // Streams the current account's displayName. The query re-runs on any change to either table,
  // including changes that leave the name the same.
  @Override
  public Flowable<String> accountDisplayName() {
    // Selects the one column displayName, so the value is read at position 0 rather than looked up
    // by name.
    final String _sql = "\n        SELECT displayName FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"accounts","account_states"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // A NULL displayName and a missing current account both yield null, and this Flowable
            // emits nothing for either. Subscribers cannot tell the two apart.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the pooled statement alive across re-runs and releases it only on collection, as in
      // account().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of the current displayName. Returns null both when there is no current account
  // and when the name is NULL.
  @Override
  public String accountDisplayNameBlocking() {
    final String _sql = "\n        SELECT displayName FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One-shot read of the current account's firstName, with the same null rules as
  // accountDisplayNameBlocking.
  @Override
  public String firstNameBlocking() {
    final String _sql = "\n        SELECT firstName FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Streams every stored account, current or not. It watches only `accounts`, so a change confined
  // to account_states does not re-run it.
  @Override
  public Flowable<List<Account>> accounts() {
    // No join and no WHERE: every row in accounts is returned in SQLite's order, since there is no
    // ORDER BY.
    final String _sql = "\n        SELECT * FROM accounts\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"accounts"}, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
          final int _cursorIndexOfJobTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitleId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
          final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
          final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
          final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
          final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
          final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
          final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
          final int _cursorIndexOfSuperpowers = CursorUtil.getColumnIndexOrThrow(_cursor, "superpowers");
          final int _cursorIndexOfCacheResetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheResetAt");
          final int _cursorIndexOfBlinkBotConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "blinkBotConversationId");
          final int _cursorIndexOfEnforceTouchId = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceTouchId");
          final int _cursorIndexOfEnforceBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBiometrics");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
          final int _cursorIndexOfPostedToFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "postedToFeed");
          final int _cursorIndexOfDetailsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsVisible");
          final int _cursorIndexOfLockedFields = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedFields");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfMinimumClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumClientVersion");
          final int _cursorIndexOfRecommendedClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedClientVersion");
          final int _cursorIndexOfMinimumOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumOsVersion");
          final int _cursorIndexOfScheduledMaintenanceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceTo");
          final int _cursorIndexOfScheduledMaintenanceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceFrom");
          final int _cursorIndexOfOrganisationProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationProfilePhotoId");
          final int _cursorIndexOfUnactivatedReportsBadgeSnoozedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "unactivatedReportsBadgeSnoozedUntil");
          final int _cursorIndexOfUnactivatedReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unactivatedReportCount");
          final int _cursorIndexOfTotalReportCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReportCount");
          final int _cursorIndexOfPronounId = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounId");
          final int _cursorIndexOfPronounName = CursorUtil.getColumnIndexOrThrow(_cursor, "pronounName");
          final int _cursorIndexOfNotificationsDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_defaultVolume");
          final int _cursorIndexOfNotificationsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_emailEnabled");
          final int _cursorIndexOfNotificationsDesktopSound = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_desktopSound");
          // The list is sized to the row count up front. An empty table gives an empty, non-null
          // list, so this Flowable does emit when there are no accounts.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits every row once, ending
          // when it returns false.
          while(_cursor.moveToNext()) {
            final Account _item;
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
            final String _tmpJobTitleId;
            if (_cursor.isNull(_cursorIndexOfJobTitleId)) {
              _tmpJobTitleId = null;
            } else {
              _tmpJobTitleId = _cursor.getString(_cursorIndexOfJobTitleId);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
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
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpConnectable;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            if (_tmp_3 == null) {
              _tmpConnectable = null;
            } else {
              _tmpConnectable = _tmp_3 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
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
            final String _tmpAccountStatus;
            if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
            }
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_4 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_4 != 0;
            }
            final List<Action> _tmpSuperpowers;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSuperpowers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSuperpowers);
            }
            _tmpSuperpowers = __actionListConverter.convertStringToAction(_tmp_5);
            final String _tmpCacheResetAt;
            if (_cursor.isNull(_cursorIndexOfCacheResetAt)) {
              _tmpCacheResetAt = null;
            } else {
              _tmpCacheResetAt = _cursor.getString(_cursorIndexOfCacheResetAt);
            }
            final String _tmpBlinkBotConversationId;
            if (_cursor.isNull(_cursorIndexOfBlinkBotConversationId)) {
              _tmpBlinkBotConversationId = null;
            } else {
              _tmpBlinkBotConversationId = _cursor.getString(_cursorIndexOfBlinkBotConversationId);
            }
            final Boolean _tmpEnforceTouchId;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEnforceTouchId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEnforceTouchId);
            }
            if (_tmp_6 == null) {
              _tmpEnforceTouchId = null;
            } else {
              _tmpEnforceTouchId = _tmp_6 != 0;
            }
            final Boolean _tmpEnforceBiometrics;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnforceBiometrics)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnforceBiometrics);
            }
            if (_tmp_7 == null) {
              _tmpEnforceBiometrics = null;
            } else {
              _tmpEnforceBiometrics = _tmp_7 != 0;
            }
            final Boolean _tmpDirty;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDirty);
            }
            if (_tmp_8 == null) {
              _tmpDirty = null;
            } else {
              _tmpDirty = _tmp_8 != 0;
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_9);
            final Boolean _tmpPostedToFeed;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPostedToFeed)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfPostedToFeed);
            }
            if (_tmp_10 == null) {
              _tmpPostedToFeed = null;
            } else {
              _tmpPostedToFeed = _tmp_10 != 0;
            }
            final Boolean _tmpDetailsVisible;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDetailsVisible)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsVisible);
            }
            if (_tmp_11 == null) {
              _tmpDetailsVisible = null;
            } else {
              _tmpDetailsVisible = _tmp_11 != 0;
            }
            final List<String> _tmpLockedFields;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfLockedFields)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfLockedFields);
            }
            _tmpLockedFields = __stringListConverter.convertStringToStringList(_tmp_12);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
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
            final Integer _tmpMinimumClientVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumClientVersion)) {
              _tmpMinimumClientVersion = null;
            } else {
              _tmpMinimumClientVersion = _cursor.getInt(_cursorIndexOfMinimumClientVersion);
            }
            final Integer _tmpRecommendedClientVersion;
            if (_cursor.isNull(_cursorIndexOfRecommendedClientVersion)) {
              _tmpRecommendedClientVersion = null;
            } else {
              _tmpRecommendedClientVersion = _cursor.getInt(_cursorIndexOfRecommendedClientVersion);
            }
            final Integer _tmpMinimumOsVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumOsVersion)) {
              _tmpMinimumOsVersion = null;
            } else {
              _tmpMinimumOsVersion = _cursor.getInt(_cursorIndexOfMinimumOsVersion);
            }
            final DateTime _tmpScheduledMaintenanceTo;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceTo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfScheduledMaintenanceTo);
            }
            _tmpScheduledMaintenanceTo = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_13);
            final DateTime _tmpScheduledMaintenanceFrom;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceFrom)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfScheduledMaintenanceFrom);
            }
            _tmpScheduledMaintenanceFrom = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
            final String _tmpOrganisationProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfOrganisationProfilePhotoId)) {
              _tmpOrganisationProfilePhotoId = null;
            } else {
              _tmpOrganisationProfilePhotoId = _cursor.getString(_cursorIndexOfOrganisationProfilePhotoId);
            }
            final DateTime _tmpUnactivatedReportsBadgeSnoozedUntil;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUnactivatedReportsBadgeSnoozedUntil)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUnactivatedReportsBadgeSnoozedUntil);
            }
            _tmpUnactivatedReportsBadgeSnoozedUntil = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_15);
            final Integer _tmpUnactivatedReportCount;
            if (_cursor.isNull(_cursorIndexOfUnactivatedReportCount)) {
              _tmpUnactivatedReportCount = null;
            } else {
              _tmpUnactivatedReportCount = _cursor.getInt(_cursorIndexOfUnactivatedReportCount);
            }
            final Integer _tmpTotalReportCount;
            if (_cursor.isNull(_cursorIndexOfTotalReportCount)) {
              _tmpTotalReportCount = null;
            } else {
              _tmpTotalReportCount = _cursor.getInt(_cursorIndexOfTotalReportCount);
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
            // The embedded settings stay null only when all of their columns are null
            final NotificationSettings _tmpNotifications_defaultVolume;
            if (!(_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume) && _cursor.isNull(_cursorIndexOfNotificationsEmailEnabled) && _cursor.isNull(_cursorIndexOfNotificationsDesktopSound))) {
              final String _tmpDefaultVolume;
              if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume)) {
                _tmpDefaultVolume = null;
              } else {
                _tmpDefaultVolume = _cursor.getString(_cursorIndexOfNotificationsDefaultVolume);
              }
              final Boolean _tmpEmailEnabled;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfNotificationsEmailEnabled)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfNotificationsEmailEnabled);
              }
              if (_tmp_16 == null) {
                _tmpEmailEnabled = null;
              } else {
                _tmpEmailEnabled = _tmp_16 != 0;
              }
              final Boolean _tmpDesktopSound;
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfNotificationsDesktopSound);
              }
              if (_tmp_17 == null) {
                _tmpDesktopSound = null;
              } else {
                _tmpDesktopSound = _tmp_17 != 0;
              }
              _tmpNotifications_defaultVolume = new NotificationSettings(_tmpDefaultVolume, _tmpEmailEnabled, _tmpDesktopSound);
            } else {
              _tmpNotifications_defaultVolume = null;
            }
            // Each row builds its own Account with the same argument order as the single-row
            // reads.
            _item = new Account(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpJobTitleId,_tmpJobTitle,_tmpDescription,_tmpProfilePhotoId,_tmpDisplayName,_tmpInitials,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpTimezone,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnectionString,_tmpAccountStatus,_tmpDoNotDisturbEnabled,_tmpNotifications_defaultVolume,_tmpSuperpowers,_tmpCacheResetAt,_tmpBlinkBotConversationId,_tmpEnforceTouchId,_tmpEnforceBiometrics,_tmpDirty,_tmpDoNotDisturbs,_tmpPostedToFeed,_tmpDetailsVisible,_tmpLockedFields,_tmpCompanyId,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpMinimumClientVersion,_tmpRecommendedClientVersion,_tmpMinimumOsVersion,_tmpScheduledMaintenanceTo,_tmpScheduledMaintenanceFrom,_tmpOrganisationProfilePhotoId,_tmpUnactivatedReportsBadgeSnoozedUntil,_tmpUnactivatedReportCount,_tmpTotalReportCount,_tmpPronounId,_tmpPronounName);
            _result.add(_item);
          }
          // Row order in the list is the order the cursor returned, as the SQL has no ORDER BY.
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

  // Streams whether a current account exists, re-running on changes to either table.
  @Override
  public Flowable<Boolean> hasAccount() {
    // COUNT(*) always produces exactly one row, even when nothing matches. The CASE maps a count
    // of 0 to 0 and any count above 0 to 1, so three current rows still give 1.
    final String _sql = "\n        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END \n        FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"accounts","account_states"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // The CASE result is 0 or 1, so != 0 reads it as a boolean.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // This branch would only run if the aggregate returned no row. With COUNT(*), a row is
            // always present.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the Callable is collected, as in the other
      // Flowables.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking check for any stored account. This SQL has no join, so a stored account that is not
  // current still counts. With such a row, this returns true while hasAccount emits false.
  @Override
  public boolean hasAccountBlocking() {
    // Counts all rows in accounts without the isCurrentAccount filter the other checks use.
    final String _sql = "\n        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END \n        FROM accounts\n        ";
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

  // True only when the current account's dirty column is exactly 0. A NULL dirty fails `dirty =
  // 0`, and after markDirty this returns false until the row is written again with dirty false.
  @Override
  public boolean hasCleanAccount() {
    // `AND dirty = 0` extends the current-account WHERE, so both conditions must hold in the same
    // row for the count to reach 1.
    final String _sql = "\n        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END \n        FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n        AND dirty = 0\n        ";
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

  // Builds a NotificationUser from three columns of the current account, or returns null when
  // there is none.
  @Override
  public NotificationUser notificationUserBlocking() {
    // The SELECT order fixes the read positions below: id 0, displayName 1, profilePhotoId 2.
    final String _sql = "\n        SELECT id, displayName, profilePhotoId FROM accounts\n        \n            INNER JOIN account_states ON accountId = id\n            WHERE account_states.isCurrentAccount = 1\n        \n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NotificationUser _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // id and displayName are read by position with getString directly. profilePhotoId alone
        // goes through an isNull check before it is read.
        _tmpId = _cursor.getString(0);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(1);
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(2)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(2);
        }
        // The three values are passed in SELECT order. A missing photo id arrives as null.
        _result = new NotificationUser(_tmpId,_tmpDisplayName,_tmpProfilePhotoId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current account's profilePhotoId once. Returns null for no current account and for a
  // NULL photo id alike.
  @Override
  public String profilePhotoIdBlocking() {
    // This SQL puts the join on one line, with the same isCurrentAccount = 1 filter as the other
    // current-account reads.
    final String _sql = "\n        SELECT profilePhotoId FROM accounts\n        INNER JOIN account_states ON accountId = id\n        WHERE account_states.isCurrentAccount = 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The current account's companyName, read with the DAO's own query. No current account and a
  // NULL company name both give null.
  @Override
  public String companyName() {
    // The join text comes from the constant ACCOUNT_JOIN in AccountDao, so this query follows
    // whatever that constant holds. The other reads spell their join out in their own SQL. LIMIT 1
    // keeps at most one row.
    final String _sql = "SELECT accounts.companyName FROM accounts " + AccountDao.ACCOUNT_JOIN + " LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // The && short-circuits, so isNull is only asked after moveToFirst has found a row.
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, meaning the database builder does not have to supply any converter
  // instances for this DAO. The three list converters are created in fields here, and the other
  // two are used through their static INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
