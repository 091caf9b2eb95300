/*
 * Connects the app's SQLite file to 52 DAO objects and keeps the file's schema matching what those
 * DAOs expect. Each DAO getter builds its object once, under a lock on this database, and passes
 * this instance to it. Opening goes through createOpenHelper. A new file gets createAllTables. An
 * upgrade runs migrations and then onValidateSchema, which ends by calling onValidateSchema2. A
 * destructive reset gets dropAllTables. Every path finishes in onOpen, which turns on foreign keys
 * and starts the invalidation tracker before any registered callback runs. clearAllTables works on
 * that same open file.
 */
package com.welleno.android.core.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welleno.android.core.data.local.dao.AccountDao;
import com.welleno.android.core.data.local.dao.AccountDao_Impl;
import com.welleno.android.core.data.local.dao.AccountStateDao;
import com.welleno.android.core.data.local.dao.AccountStateDao_Impl;
import com.welleno.android.core.data.local.dao.AcknowledgementDao;
import com.welleno.android.core.data.local.dao.AcknowledgementDao_Impl;
import com.welleno.android.core.data.local.dao.AliasDao;
import com.welleno.android.core.data.local.dao.AliasDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationAppDao;
import com.welleno.android.core.data.local.dao.ConversationAppDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationContentDao;
import com.welleno.android.core.data.local.dao.ConversationContentDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationDao;
import com.welleno.android.core.data.local.dao.ConversationDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationGroupDao;
import com.welleno.android.core.data.local.dao.ConversationGroupDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationStateDao;
import com.welleno.android.core.data.local.dao.ConversationStateDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationUserDao;
import com.welleno.android.core.data.local.dao.ConversationUserDao_Impl;
import com.welleno.android.core.data.local.dao.DeleteAllDao;
import com.welleno.android.core.data.local.dao.DeleteAllDao_Impl;
import com.welleno.android.core.data.local.dao.EncryptedTokenDao;
import com.welleno.android.core.data.local.dao.EncryptedTokenDao_Impl;
import com.welleno.android.core.data.local.dao.FeedAudienceDao;
import com.welleno.android.core.data.local.dao.FeedAudienceDao_Impl;
import com.welleno.android.core.data.local.dao.FeedDao;
import com.welleno.android.core.data.local.dao.FeedDao_Impl;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao_Impl;
import com.welleno.android.core.data.local.dao.FeedEventDao;
import com.welleno.android.core.data.local.dao.FeedEventDao_Impl;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao_Impl;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao_Impl;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao_Impl;
import com.welleno.android.core.data.local.dao.FolderDao;
import com.welleno.android.core.data.local.dao.FolderDao_Impl;
import com.welleno.android.core.data.local.dao.FolderStateMetaDao;
import com.welleno.android.core.data.local.dao.FolderStateMetaDao_Impl;
import com.welleno.android.core.data.local.dao.GroupConversationDao;
import com.welleno.android.core.data.local.dao.GroupConversationDao_Impl;
import com.welleno.android.core.data.local.dao.GroupDao;
import com.welleno.android.core.data.local.dao.GroupDao_Impl;
import com.welleno.android.core.data.local.dao.GroupMemberDao;
import com.welleno.android.core.data.local.dao.GroupMemberDao_Impl;
import com.welleno.android.core.data.local.dao.GroupStateMetaDao;
import com.welleno.android.core.data.local.dao.GroupStateMetaDao_Impl;
import com.welleno.android.core.data.local.dao.HighlightDao;
import com.welleno.android.core.data.local.dao.HighlightDao_Impl;
import com.welleno.android.core.data.local.dao.LinkedAccountDao;
import com.welleno.android.core.data.local.dao.LinkedAccountDao_Impl;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao_Impl;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao_Impl;
import com.welleno.android.core.data.local.dao.MessageDao;
import com.welleno.android.core.data.local.dao.MessageDao_Impl;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao_Impl;
import com.welleno.android.core.data.local.dao.NotificationCenterDao;
import com.welleno.android.core.data.local.dao.NotificationCenterDao_Impl;
import com.welleno.android.core.data.local.dao.NotificationDao;
import com.welleno.android.core.data.local.dao.NotificationDao_Impl;
import com.welleno.android.core.data.local.dao.OrganisationDao;
import com.welleno.android.core.data.local.dao.OrganisationDao_Impl;
import com.welleno.android.core.data.local.dao.PaginationDao;
import com.welleno.android.core.data.local.dao.PaginationDao_Impl;
import com.welleno.android.core.data.local.dao.PostTypeDao;
import com.welleno.android.core.data.local.dao.PostTypeDao_Impl;
import com.welleno.android.core.data.local.dao.ReactionsDao;
import com.welleno.android.core.data.local.dao.ReactionsDao_Impl;
import com.welleno.android.core.data.local.dao.ReportDao;
import com.welleno.android.core.data.local.dao.ReportDao_Impl;
import com.welleno.android.core.data.local.dao.ReportFeedEventDao;
import com.welleno.android.core.data.local.dao.ReportFeedEventDao_Impl;
import com.welleno.android.core.data.local.dao.ReportMessageDao;
import com.welleno.android.core.data.local.dao.ReportMessageDao_Impl;
import com.welleno.android.core.data.local.dao.SectionDao;
import com.welleno.android.core.data.local.dao.SectionDao_Impl;
import com.welleno.android.core.data.local.dao.SectionStateMetaDao;
import com.welleno.android.core.data.local.dao.SectionStateMetaDao_Impl;
import com.welleno.android.core.data.local.dao.SessionDao;
import com.welleno.android.core.data.local.dao.SessionDao_Impl;
import com.welleno.android.core.data.local.dao.SocialActionDao;
import com.welleno.android.core.data.local.dao.SocialActionDao_Impl;
import com.welleno.android.core.data.local.dao.StartupDao;
import com.welleno.android.core.data.local.dao.StartupDao_Impl;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao_Impl;
import com.welleno.android.core.data.local.dao.SurveysDao;
import com.welleno.android.core.data.local.dao.SurveysDao_Impl;
import com.welleno.android.core.data.local.dao.UploadItemDao;
import com.welleno.android.core.data.local.dao.UploadItemDao_Impl;
import com.welleno.android.core.data.local.dao.UserDao;
import com.welleno.android.core.data.local.dao.UserDao_Impl;
import com.welleno.android.core.data.local.dao.UserReportDao;
import com.welleno.android.core.data.local.dao.UserReportDao_Impl;
import com.welleno.android.core.data.local.dao.UserStoryDao;
import com.welleno.android.core.data.local.dao.UserStoryDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of BlinkDatabase. It creates one instance of each DAO on demand, empties all
 * tables on request, and tells the invalidation tracker which tables to observe.
 *
 * <p>Room's open-helper wiring for BlinkDatabase. It creates, drops and checks the 51 app tables
 * and passes the SQLite lifecycle events on to the registered callbacks. Each table appears in
 * three places that must change together: its CREATE statement in createAllTables, its DROP
 * statement in dropAllTables, and its expected shape in onValidateSchema or onValidateSchema2. The
 * class named in each validation message is the one whose fields define that shape.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlinkDatabase_Impl extends BlinkDatabase {
  // Each of these 52 volatile fields starts null and is written once, inside the synchronized
  // block of its getter. Because the field is volatile, the unlocked null check in a getter sees a
  // fully built DAO even when another thread wrote it. Nothing in this class resets these fields,
  // so a DAO lives as long as this database object. Field and getter names match except in two
  // cases: feedEventOrderIndexDao fills _feedEventStateMetaDao, and likeDao fills _reactionsDao.
  private volatile AccountDao _accountDao;

  private volatile AccountStateDao _accountStateDao;

  private volatile AcknowledgementDao _acknowledgementDao;

  private volatile AliasDao _aliasDao;

  private volatile ConversationAppDao _conversationAppDao;

  private volatile ConversationContentDao _conversationContentDao;

  private volatile ConversationDao _conversationDao;

  private volatile ConversationGroupDao _conversationGroupDao;

  private volatile ConversationGroupMemberDao _conversationGroupMemberDao;

  private volatile ConversationStateDao _conversationStateDao;

  private volatile ConversationUserDao _conversationUserDao;

  private volatile DeleteAllDao _deleteAllDao;

  private volatile EncryptedTokenDao _encryptedTokenDao;

  private volatile FeedAudienceDao _feedAudienceDao;

  private volatile FeedDao _feedDao;

  private volatile FeedEventAnalyticsDao _feedEventAnalyticsDao;

  private volatile FeedEventDao _feedEventDao;

  // Only feedEventOrderIndexDao fills this field. No getter in this class is named after the
  // FeedEventStateMetaDao type, so trace callers through that getter.
  private volatile FeedEventStateMetaDao _feedEventStateMetaDao;

  private volatile FeedProcessorStateDao _feedProcessorStateDao;

  private volatile FeedTranslationMetaDao _feedTranslationMetaDao;

  private volatile FolderDao _folderDao;

  private volatile FolderStateMetaDao _folderStateMetaDao;

  private volatile GroupConversationDao _groupConversationDao;

  private volatile GroupDao _groupDao;

  private volatile GroupMemberDao _groupMemberDao;

  private volatile GroupStateMetaDao _groupStateMetaDao;

  private volatile HighlightDao _highlightDao;

  private volatile LinkedAccountDao _linkedAccountDao;

  private volatile LinkedAccountServiceDao _linkedAccountServiceDao;

  private volatile MandatoryReadsDao _mandatoryReadsDao;

  private volatile MessageDao _messageDao;

  private volatile MessageTranslationMetaDao _messageTranslationMetaDao;

  private volatile NotificationCenterDao _notificationCenterDao;

  private volatile NotificationDao _notificationDao;

  private volatile OrganisationDao _organisationDao;

  private volatile PaginationDao _paginationDao;

  private volatile PostTypeDao _postTypeDao;

  // Only likeDao fills this field. That getter returns ReactionsDao even though its name says
  // otherwise.
  private volatile ReactionsDao _reactionsDao;

  private volatile ReportDao _reportDao;

  private volatile ReportFeedEventDao _reportFeedEventDao;

  private volatile ReportMessageDao _reportMessageDao;

  private volatile SectionDao _sectionDao;

  private volatile SectionStateMetaDao _sectionStateMetaDao;

  private volatile SessionDao _sessionDao;

  private volatile SocialActionDao _socialActionDao;

  private volatile StartupDao _startupDao;

  private volatile SupportedLanguageDao _supportedLanguageDao;

  private volatile SurveysDao _surveysDao;

  private volatile UploadItemDao _uploadItemDao;

  private volatile UserDao _userDao;

  private volatile UserReportDao _userReportDao;

  private volatile UserStoryDao _userStoryDao;

  // Creates the AccountDao lazily on first use with double-checked locking. The common case is a
  // lock-free read; only the first call takes the lock to read and write. Every other DAO getter
  // in this class has exactly this shape and differs only in its field and implementation class. A
  // change to the pattern here should therefore be made in all 52 getters together.
  @Override
  public AccountDao accountDao() {
    // Fast path. Once the field is set, callers return here without touching the monitor, which
    // keeps repeated DAO access cheap after the first call.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // The monitor is this database object, and all 52 getters share it. Two threads creating
      // different DAOs for the first time therefore wait briefly on each other, but never for
      // longer than one constructor call.
      synchronized(this) {
        // Second check under the lock. A thread that lost the race finds the instance the winner
        // stored and builds no second one, so every caller gets the same AccountDao object.
        if(_accountDao == null) {
          // The implementation receives this database as its only constructor argument. It is
          // built at most once per database object.
          _accountDao = new AccountDao_Impl(this);
        }
        // The return happens inside the lock, so the value read is the one this thread saw or
        // wrote under the monitor, never a null left over from before.
        return _accountDao;
      }
    }
  }

  // Same check, lock, recheck sequence as accountDao. The instance built here stays in
  // _accountStateDao for the life of this database object, so every caller after the first gets it
  // without taking the lock.
  @Override
  public AccountStateDao accountStateDao() {
    if (_accountStateDao != null) {
      return _accountStateDao;
    } else {
      synchronized(this) {
        if(_accountStateDao == null) {
          _accountStateDao = new AccountStateDao_Impl(this);
        }
        return _accountStateDao;
      }
    }
  }

  // Concurrent first calls may both see null at the unlocked check. Only the thread holding the
  // monitor on this builds AcknowledgementDao_Impl; the other finds the field set on its recheck
  // and returns that same object.
  @Override
  public AcknowledgementDao acknowledgementDao() {
    if (_acknowledgementDao != null) {
      return _acknowledgementDao;
    } else {
      synchronized(this) {
        if(_acknowledgementDao == null) {
          _acknowledgementDao = new AcknowledgementDao_Impl(this);
        }
        return _acknowledgementDao;
      }
    }
  }

  // The lock-holder writes the volatile field before returning, so a thread on the fast path
  // afterwards sees the finished AliasDao_Impl and never a partly constructed one.
  @Override
  public AliasDao aliasDao() {
    if (_aliasDao != null) {
      return _aliasDao;
    } else {
      synchronized(this) {
        if(_aliasDao == null) {
          _aliasDao = new AliasDao_Impl(this);
        }
        return _aliasDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this runs on the main thread, unless the builder allowed main-thread
    // queries. The deletes and the VACUUM below can take a long time on a large file.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet. That can run the create,
    // migrate and validate callbacks of createOpenHelper before any delete happens.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods rather than those of _db, so Room's own
      // transaction handling stays in step. All 52 deletes either commit together or none do.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `encrypted_token`");
      _db.execSQL("DELETE FROM `account_states`");
      // accounts is the parent of account_states, with NO ACTION on delete. The child rows are
      // deleted on the line above. Even if they were not, the deferral above would hold the check
      // until commit.
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `conversations_states`");
      _db.execSQL("DELETE FROM `users`");
      // With foreign keys on, deleting messages cascades to message_translation_meta, so the next
      // statement usually deletes nothing. It still runs, which keeps this list complete without
      // depending on that cascade.
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `message_translation_meta`");
      _db.execSQL("DELETE FROM `highlights`");
      _db.execSQL("DELETE FROM `pagination`");
      _db.execSQL("DELETE FROM `group_conversations`");
      _db.execSQL("DELETE FROM `group_members`");
      _db.execSQL("DELETE FROM `group_state_meta`");
      _db.execSQL("DELETE FROM `conversation_apps`");
      _db.execSQL("DELETE FROM `conversation_users`");
      _db.execSQL("DELETE FROM `conversation_groups`");
      _db.execSQL("DELETE FROM `conversation_group_members`");
      _db.execSQL("DELETE FROM `conversation_contents`");
      _db.execSQL("DELETE FROM `linked_accounts`");
      _db.execSQL("DELETE FROM `linked_account_services`");
      _db.execSQL("DELETE FROM `feed_acknowledgements`");
      _db.execSQL("DELETE FROM `feed_events`");
      _db.execSQL("DELETE FROM `feed_event_state_meta`");
      _db.execSQL("DELETE FROM `feed_event_translation_meta`");
      _db.execSQL("DELETE FROM `feed_reactions`");
      _db.execSQL("DELETE FROM `post_types`");
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `feed_event_analytics`");
      _db.execSQL("DELETE FROM `feed_processor_state`");
      _db.execSQL("DELETE FROM `upload_items`");
      // Deleting folders cascades to folder_state_meta, whose own DELETE on the next line then
      // normally finds the table already empty.
      _db.execSQL("DELETE FROM `folders`");
      _db.execSQL("DELETE FROM `folder_state_meta`");
      _db.execSQL("DELETE FROM `organisations`");
      _db.execSQL("DELETE FROM `aliases`");
      _db.execSQL("DELETE FROM `feed_audience`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `notification_center`");
      // Deleting sections cascades to section_state_meta in the same way. The next statement still
      // empties that table explicitly.
      _db.execSQL("DELETE FROM `sections`");
      _db.execSQL("DELETE FROM `section_state_meta`");
      _db.execSQL("DELETE FROM `mandatory_reads`");
      _db.execSQL("DELETE FROM `surveys`");
      _db.execSQL("DELETE FROM `mandatory_reads_users`");
      _db.execSQL("DELETE FROM `social_actions`");
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `supported_language`");
      _db.execSQL("DELETE FROM `startup`");
      // user_reports is a child of reports and is deleted before its parent. Both orders would
      // work here because the deletes cascade and the checks are deferred.
      _db.execSQL("DELETE FROM `user_reports`");
      _db.execSQL("DELETE FROM `user_stories`");
      // Deleting reports cascades to report_messages and report_feed_events, and the two DELETEs
      // below normally find them empty. Deleting user_reports above was therefore not strictly
      // needed for the cascade to work.
      _db.execSQL("DELETE FROM `reports`");
      _db.execSQL("DELETE FROM `report_messages`");
      _db.execSQL("DELETE FROM `report_feed_events`");
      // This line is reached only if every DELETE above succeeded. Any exception skips it, and
      // endTransaction then rolls back all of the deletes.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller wrapped this call in its own transaction, the inner endTransaction leaves
      // that transaction open. SQLite refuses VACUUM inside a transaction, so the vacuum is
      // skipped in that case and the file keeps its size.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes go back to the file system. Without
        // this step the file would stay as large as before the clear.
        _db.execSQL("VACUUM");
      }
    }
  }

  // The monitor is this object, shared by all 52 getters. Building one DAO therefore briefly holds
  // up first calls to any other getter; later calls skip the lock entirely.
  @Override
  public ConversationAppDao conversationAppDao() {
    if (_conversationAppDao != null) {
      return _conversationAppDao;
    } else {
      synchronized(this) {
        if(_conversationAppDao == null) {
          _conversationAppDao = new ConversationAppDao_Impl(this);
        }
        return _conversationAppDao;
      }
    }
  }

  // Once _conversationContentDao is set nothing clears it, so this getter takes the lock at most
  // during its first call or two, then only reads the volatile field.
  @Override
  public ConversationContentDao conversationContentDao() {
    if (_conversationContentDao != null) {
      return _conversationContentDao;
    } else {
      synchronized(this) {
        if(_conversationContentDao == null) {
          _conversationContentDao = new ConversationContentDao_Impl(this);
        }
        return _conversationContentDao;
      }
    }
  }

  // The read on the fast path is of a volatile field, so a thread that sees it non-null also sees
  // every write made by the ConversationDao_Impl constructor.
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  // Two first-time callers can both reach the synchronized block. The null recheck inside makes
  // the second one reuse the first one's ConversationGroupDao_Impl instead of replacing it.
  @Override
  public ConversationGroupDao conversationGroupDao() {
    if (_conversationGroupDao != null) {
      return _conversationGroupDao;
    } else {
      synchronized(this) {
        if(_conversationGroupDao == null) {
          _conversationGroupDao = new ConversationGroupDao_Impl(this);
        }
        return _conversationGroupDao;
      }
    }
  }

  // The monitor is held only while ConversationGroupMemberDao_Impl is constructed, and that
  // constructor gets nothing but this database.
  @Override
  public ConversationGroupMemberDao conversationGroupMemberDao() {
    if (_conversationGroupMemberDao != null) {
      return _conversationGroupMemberDao;
    } else {
      synchronized(this) {
        if(_conversationGroupMemberDao == null) {
          _conversationGroupMemberDao = new ConversationGroupMemberDao_Impl(this);
        }
        return _conversationGroupMemberDao;
      }
    }
  }

  // ConversationStateDao is also a key in getRequiredTypeConverters. There it is paired with the
  // converter list that ConversationStateDao_Impl declares.
  @Override
  public ConversationStateDao conversationStateDao() {
    if (_conversationStateDao != null) {
      return _conversationStateDao;
    } else {
      synchronized(this) {
        if(_conversationStateDao == null) {
          _conversationStateDao = new ConversationStateDao_Impl(this);
        }
        return _conversationStateDao;
      }
    }
  }

  // Returns the same ConversationUserDao_Impl to every caller and thread for as long as this
  // database object exists.
  @Override
  public ConversationUserDao conversationUserDao() {
    if (_conversationUserDao != null) {
      return _conversationUserDao;
    } else {
      synchronized(this) {
        if(_conversationUserDao == null) {
          _conversationUserDao = new ConversationUserDao_Impl(this);
        }
        return _conversationUserDao;
      }
    }
  }

  // Builds the tracker Room uses to tell observers which tables changed. Only the names passed
  // here are tracked. Queries over a table left off this list would not be refreshed after writes
  // to it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has full-text shadow tables that would need mapping back to a
    // content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view needs its underlying tables listed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 52 table names that createAllTables creates and clearAllTables empties. The
    // order differs from those lists (accounts comes before account_states here), which the
    // tracker does not need to match.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "encrypted_token","accounts","account_states","groups","conversations","conversations_states","users","messages","message_translation_meta","highlights","pagination","group_conversations","group_members","group_state_meta","conversation_apps","conversation_users","conversation_groups","conversation_group_members","conversation_contents","linked_accounts","linked_account_services","feed_acknowledgements","feed_events","feed_event_state_meta","feed_event_translation_meta","feed_reactions","post_types","feed","feed_event_analytics","feed_processor_state","upload_items","folders","folder_state_meta","organisations","aliases","feed_audience","notifications","notification_center","sections","section_state_meta","mandatory_reads","surveys","mandatory_reads_users","social_actions","sessions","supported_language","startup","user_reports","user_stories","reports","report_messages","report_feed_events");
  }

  // Builds the SQLite open helper for this database. When the file is opened, the RoomOpenHelper
  // callback decides whether to create, migrate, recreate or just check it, and calls back into
  // the delegate defined inline below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate(120) declares schema version 120. The two strings after the delegate are identity
    // hashes. The first is the same text that createAllTables writes into room_master_table.
    // RoomOpenHelper compares the stored value with it when the file opens and fails when they
    // differ, so the two copies must change together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(120) {
      // Validates the startup and report tables; called at the end of onValidateSchema.
      @NonNull
      private RoomOpenHelper.ValidationResult onValidateSchema2(@NonNull SupportSQLiteDatabase db) {
        // startup holds 49 columns: seven of its own plus three flattened groups with the prefixes
        // mr_ (29 columns), survey_ (10) and reports_ (3). Only id and isDirty are required. Every
        // prefixed column is nullable, including mr_isDefaultChildContent, whose counterpart in
        // mandatory_reads is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStartup = new HashMap<String, TableInfo.Column>(49);
        // The arguments are name, declared type, notNull, primary-key position, default value and
        // origin. Position 1 makes id the only key column; position 0 on any other column means it
        // is outside the key.
        _columnsStartup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("hasScheduledEvents", new TableInfo.Column("hasScheduledEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("unreadMandatoryReads", new TableInfo.Column("unreadMandatoryReads", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("outstandingSurveysCount", new TableInfo.Column("outstandingSurveysCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("feedConfig", new TableInfo.Column("feedConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("presentSurveyOnLaunch", new TableInfo.Column("presentSurveyOnLaunch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_id", new TableInfo.Column("mr_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_name", new TableInfo.Column("mr_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_isFolder", new TableInfo.Column("mr_isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_groupIds", new TableInfo.Column("mr_groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_createdAt", new TableInfo.Column("mr_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_updatedAt", new TableInfo.Column("mr_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_deletedAt", new TableInfo.Column("mr_deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_parentId", new TableInfo.Column("mr_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_profilePhotoId", new TableInfo.Column("mr_profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_groupName", new TableInfo.Column("mr_groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_creatorName", new TableInfo.Column("mr_creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_creatorId", new TableInfo.Column("mr_creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_organisationId", new TableInfo.Column("mr_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_samlConfigId", new TableInfo.Column("mr_samlConfigId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_sectionId", new TableInfo.Column("mr_sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_sectionName", new TableInfo.Column("mr_sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_quickLinkOrder", new TableInfo.Column("mr_quickLinkOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_isQuickLink", new TableInfo.Column("mr_isQuickLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_breadcrumbs", new TableInfo.Column("mr_breadcrumbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_content", new TableInfo.Column("mr_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_defaultChildContent", new TableInfo.Column("mr_defaultChildContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_isDirty", new TableInfo.Column("mr_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_isDefaultChildContent", new TableInfo.Column("mr_isDefaultChildContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_isLoading", new TableInfo.Column("mr_isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_serviceMetadata", new TableInfo.Column("mr_serviceMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_mandatoryReadState_createdAt", new TableInfo.Column("mr_mandatoryReadState_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_mandatoryReadState_pausedAt", new TableInfo.Column("mr_mandatoryReadState_pausedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_mandatoryReadState_confirmationAction", new TableInfo.Column("mr_mandatoryReadState_confirmationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("mr_mandatoryReadUserState_markedReadAt", new TableInfo.Column("mr_mandatoryReadUserState_markedReadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_id", new TableInfo.Column("survey_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_title", new TableInfo.Column("survey_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_createdAt", new TableInfo.Column("survey_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_updatedAt", new TableInfo.Column("survey_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_closeAt", new TableInfo.Column("survey_closeAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_respondedAt", new TableInfo.Column("survey_respondedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_questions", new TableInfo.Column("survey_questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_isDirty", new TableInfo.Column("survey_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_isLoading", new TableInfo.Column("survey_isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("survey_version", new TableInfo.Column("survey_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("reports_ids", new TableInfo.Column("reports_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("reports_hasMore", new TableInfo.Column("reports_hasMore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStartup.put("reports_canModerateReports", new TableInfo.Column("reports_canModerateReports", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because startup has no foreign keys or indices. Any foreign key or
        // index found in the file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartup = new TableInfo("startup", _columnsStartup, _foreignKeysStartup, _indicesStartup);
        // Reads the table as it exists in the file. If the table is absent, the read finds no
        // columns and so cannot equal the expected shape.
        final TableInfo _existingStartup = TableInfo.read(db, "startup");
        // The first table that differs ends the method and the tables after it are not checked, so
        // one run reports at most one mismatch.
        if (! _infoStartup.equals(_existingStartup)) {
          // RoomOpenHelper turns a false result into an exception carrying this text. The text
          // prints the expected and found table shapes one after the other so they can be
          // compared.
          return new RoomOpenHelper.ValidationResult(false, "startup(com.welleno.android.core.data.model.entity.startup.StartupEntity).\n"
                  + " Expected:\n" + _infoStartup + "\n"
                  + " Found:\n" + _existingStartup);
        }
        // user_reports has five columns and a two-part key: reportId at position 1 and userId at
        // position 2. One report holds at most one row per user, while the same user may appear
        // under many reports.
        final HashMap<String, TableInfo.Column> _columnsUserReports = new HashMap<String, TableInfo.Column>(5);
        _columnsUserReports.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReports.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReports.put("reportReason", new TableInfo.Column("reportReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReports.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserReports.put("reportedAt", new TableInfo.Column("reportedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReports = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are parent table, on-delete action, on-update action, child columns and
        // parent columns. Deleting a reports row removes its user_reports rows; changing a
        // reportId in reports is not carried over.
        _foreignKeysUserReports.add(new TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION", Arrays.asList("reportId"), Arrays.asList("reportId")));
        final HashSet<TableInfo.Index> _indicesUserReports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserReports = new TableInfo("user_reports", _columnsUserReports, _foreignKeysUserReports, _indicesUserReports);
        final TableInfo _existingUserReports = TableInfo.read(db, "user_reports");
        if (! _infoUserReports.equals(_existingUserReports)) {
          return new RoomOpenHelper.ValidationResult(false, "user_reports(com.welleno.android.core.data.model.entity.reports.UserReportEntity).\n"
                  + " Expected:\n" + _infoUserReports + "\n"
                  + " Found:\n" + _existingUserReports);
        }
        // user_stories has five columns keyed by userId. totalCount and hasMore must be set, while
        // nextPaginationToken and latestCreatedAt may be null.
        final HashMap<String, TableInfo.Column> _columnsUserStories = new HashMap<String, TableInfo.Column>(5);
        _columnsUserStories.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStories.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStories.put("hasMore", new TableInfo.Column("hasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStories.put("nextPaginationToken", new TableInfo.Column("nextPaginationToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserStories.put("latestCreatedAt", new TableInfo.Column("latestCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStories = new TableInfo("user_stories", _columnsUserStories, _foreignKeysUserStories, _indicesUserStories);
        final TableInfo _existingUserStories = TableInfo.read(db, "user_stories");
        if (! _infoUserStories.equals(_existingUserStories)) {
          return new RoomOpenHelper.ValidationResult(false, "user_stories(com.welleno.android.core.data.model.entity.story.UserStoryEntity).\n"
                  + " Expected:\n" + _infoUserStories + "\n"
                  + " Found:\n" + _existingUserStories);
        }
        // reports has six columns keyed by reportId. It is the parent of user_reports,
        // report_messages and report_feed_events through CASCADE foreign keys. isDirty and
        // isLoading are required, and the three resolution columns may be null.
        final HashMap<String, TableInfo.Column> _columnsReports = new HashMap<String, TableInfo.Column>(6);
        _columnsReports.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("resolvedAt", new TableInfo.Column("resolvedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("resolvedUserId", new TableInfo.Column("resolvedUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReports.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReports = new TableInfo("reports", _columnsReports, _foreignKeysReports, _indicesReports);
        final TableInfo _existingReports = TableInfo.read(db, "reports");
        if (! _infoReports.equals(_existingReports)) {
          return new RoomOpenHelper.ValidationResult(false, "reports(com.welleno.android.core.data.model.entity.reports.ReportEntity).\n"
                  + " Expected:\n" + _infoReports + "\n"
                  + " Found:\n" + _existingReports);
        }
        // report_messages has 31 columns: the 32 columns of messages minus uniqueLinkRedeemed and
        // hasUnknownUris, plus eventId. Unlike messages, it carries a foreign key to reports and
        // has no index, and both sets must stay that way for this check to pass.
        final HashMap<String, TableInfo.Column> _columnsReportMessages = new HashMap<String, TableInfo.Column>(31);
        _columnsReportMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isMentioned", new TableInfo.Column("isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("quickReplies", new TableInfo.Column("quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("appIdentityId", new TableInfo.Column("appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isUnreadCount", new TableInfo.Column("isUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("fromPolling", new TableInfo.Column("fromPolling", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("isSingle", new TableInfo.Column("isSingle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("aliasId", new TableInfo.Column("aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("deletedBy", new TableInfo.Column("deletedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("hasChildren", new TableInfo.Column("hasChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("detectedLanguage", new TableInfo.Column("detectedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("messageHash", new TableInfo.Column("messageHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // reportId is required and second in the key, so the key is (id, reportId) and the same
        // message id can be stored once per report. In messages, reportId is a nullable column
        // outside the key.
        _columnsReportMessages.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("additional_data", new TableInfo.Column("additional_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("highlightedAt", new TableInfo.Column("highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportMessages.put("ranges", new TableInfo.Column("ranges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportMessages = new HashSet<TableInfo.ForeignKey>(1);
        // The same CASCADE link as user_reports, so removing a report also removes the messages
        // stored for it.
        _foreignKeysReportMessages.add(new TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION", Arrays.asList("reportId"), Arrays.asList("reportId")));
        final HashSet<TableInfo.Index> _indicesReportMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportMessages = new TableInfo("report_messages", _columnsReportMessages, _foreignKeysReportMessages, _indicesReportMessages);
        final TableInfo _existingReportMessages = TableInfo.read(db, "report_messages");
        if (! _infoReportMessages.equals(_existingReportMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "report_messages(com.welleno.android.core.data.model.entity.message.ReportMessage).\n"
                  + " Expected:\n" + _infoReportMessages + "\n"
                  + " Found:\n" + _existingReportMessages);
        }
        // report_feed_events repeats the 66 columns of feed_events with the same names and types.
        // The differences are that reportId is required and holds the second key position, and
        // that the table links to reports.
        final HashMap<String, TableInfo.Column> _columnsReportValreLio = new HashMap<String, TableInfo.Column>(66);
        _columnsReportValreLio.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("aliasId", new TableInfo.Column("aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Second key position, so the key is (eventId, reportId) and one feed event can be stored
        // under several reports.
        _columnsReportValreLio.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("cardBody", new TableInfo.Column("cardBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("commentsId", new TableInfo.Column("commentsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("totalReactionCount", new TableInfo.Column("totalReactionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("reactionCounts", new TableInfo.Column("reactionCounts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("reactionsEnabled", new TableInfo.Column("reactionsEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("like", new TableInfo.Column("like", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isArchivable", new TableInfo.Column("isArchivable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata", new TableInfo.Column("creatorMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("recipients", new TableInfo.Column("recipients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isStory", new TableInfo.Column("isStory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isImageFirst", new TableInfo.Column("isImageFirst", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isInjected", new TableInfo.Column("isInjected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("bodyState", new TableInfo.Column("bodyState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("commentsDirty", new TableInfo.Column("commentsDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("latestCommentsHasMore", new TableInfo.Column("latestCommentsHasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("recipientsText", new TableInfo.Column("recipientsText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("followStatus", new TableInfo.Column("followStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("commentsClosed", new TableInfo.Column("commentsClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_type", new TableInfo.Column("creatorMetadata_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_categoryId", new TableInfo.Column("creatorMetadata_categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_serviceName", new TableInfo.Column("creatorMetadata_serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_serviceProfilePhotoId", new TableInfo.Column("creatorMetadata_serviceProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_recipeName", new TableInfo.Column("creatorMetadata_recipeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_recipeProviderId", new TableInfo.Column("creatorMetadata_recipeProviderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_recipeProviderName", new TableInfo.Column("creatorMetadata_recipeProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("creatorMetadata_recipeProviderProfilePhotoId", new TableInfo.Column("creatorMetadata_recipeProviderProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_id", new TableInfo.Column("postType_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_organisationId", new TableInfo.Column("postType_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_category", new TableInfo.Column("postType_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_name", new TableInfo.Column("postType_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_icon", new TableInfo.Column("postType_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_color", new TableInfo.Column("postType_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_isDefault", new TableInfo.Column("postType_isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_deletedAt", new TableInfo.Column("postType_deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_label", new TableInfo.Column("postType_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_placeholder", new TableInfo.Column("postType_placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_displayIndex", new TableInfo.Column("postType_displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_canPost", new TableInfo.Column("postType_canPost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("postType_isDirty", new TableInfo.Column("postType_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("liveData_id", new TableInfo.Column("liveData_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("liveData_dataType", new TableInfo.Column("liveData_dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("liveData_data", new TableInfo.Column("liveData_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("featureSchedule_from", new TableInfo.Column("featureSchedule_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("featureSchedule_to", new TableInfo.Column("featureSchedule_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("deliverySchedule_sendAt", new TableInfo.Column("deliverySchedule_sendAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportValreLio.put("deliverySchedule_archiveAt", new TableInfo.Column("deliverySchedule_archiveAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportValreLio = new HashSet<TableInfo.ForeignKey>(1);
        // CASCADE on delete, matching the other two tables that hang off reports.
        _foreignKeysReportValreLio.add(new TableInfo.ForeignKey("reports", "CASCADE", "NO ACTION", Arrays.asList("reportId"), Arrays.asList("reportId")));
        final HashSet<TableInfo.Index> _indicesReportValreLio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportValreLio = new TableInfo("report_feed_events", _columnsReportValreLio, _foreignKeysReportValreLio, _indicesReportValreLio);
        final TableInfo _existingReportValreLio = TableInfo.read(db, "report_feed_events");
        if (! _infoReportValreLio.equals(_existingReportValreLio)) {
          return new RoomOpenHelper.ValidationResult(false, "report_feed_events(com.welleno.android.core.data.model.entity.feed.ReportFeedEvent).\n"
                  + " Expected:\n" + _infoReportValreLio + "\n"
                  + " Found:\n" + _existingReportValreLio);
        }
        // Reached only when all six tables checked in this method match. onValidateSchema then
        // reports success as well.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Creates all 52 app tables plus Room's master table on a new or wiped file. Every statement
      // uses IF NOT EXISTS, so a table already present keeps its current shape even if that shape
      // differs. Such a difference only shows up later, in validation.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Three columns, all NOT NULL, keyed by accountId. There is no foreign key to accounts, so
        // a token row can exist without an account row and is not removed together with one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `encrypted_token` (`accountId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, PRIMARY KEY(`accountId`))");
        // 55 columns, of which only id is NOT NULL. The three notifications_ columns are a
        // flattened group stored inline rather than in a table of their own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitleId` TEXT, `jobTitle` TEXT, `description` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `userPresenceMessage` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `enforceBiometrics` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `postedToFeed` INTEGER, `detailsVisible` INTEGER, `lockedFields` TEXT, `companyId` TEXT, `departmentId` TEXT, `departmentName` TEXT, `locationId` TEXT, `locationName` TEXT, `managerId` TEXT, `minimumClientVersion` INTEGER, `recommendedClientVersion` INTEGER, `minimumOsVersion` INTEGER, `scheduledMaintenanceTo` TEXT, `scheduledMaintenanceFrom` TEXT, `organisationProfilePhotoId` TEXT, `unactivatedReportsBadgeSnoozedUntil` TEXT, `unactivatedReportCount` INTEGER, `totalReportCount` INTEGER, `pronounId` TEXT, `pronounName` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`id`))");
        // With foreign keys on, NO ACTION makes SQLite reject any delete of an accounts row, or
        // change of its id, that would leave an account_states row pointing at nothing. The check
        // runs at statement end, or at commit when deferred as in clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account_states` (`accountId` TEXT NOT NULL, `isCurrentAccount` INTEGER NOT NULL, `configIdentifier` TEXT NOT NULL, `lastTimeAccessed` TEXT NOT NULL, PRIMARY KEY(`accountId`), FOREIGN KEY(`accountId`) REFERENCES `accounts`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // 22 columns keyed by id. relationshipStrength is the only REAL column; the rest are TEXT
        // or INTEGER, and all are nullable apart from the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isScimManaged` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isMember` INTEGER, `type` TEXT, `isDirty` INTEGER, `feedPostingRestriction` TEXT, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))");
        // 44 columns. The 14 latest_message_ columns hold one message inline. Their names do not
        // all match messages: latest_message_isInUnreadCount and latest_message_additionalData
        // correspond in name to nothing there, where the columns are isUnreadCount and
        // additional_data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `archived` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `isRestricted` INTEGER, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `appCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))");
        // Five columns: an id key and four INTEGER statuses, all NOT NULL, so every insert must
        // supply every status.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, `archivedStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // 45 columns keyed by id. As in accounts, every column other than the key is nullable.
        // relationshipStrength is REAL, as in groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `userPresenceMessage` TEXT, `doNotDisturbs` TEXT, `doNotDisturbEnabled` INTEGER, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `locationId` TEXT, `locationName` TEXT, `managerId` TEXT, `description` TEXT, `accountStatus` TEXT, `activationData` TEXT, `hasMobileNumber` INTEGER, `compartmentalisedProfile` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `pronounId` TEXT, `pronounName` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
        // 32 columns. The last two have SQL defaults, so inserts that leave them out get
        // uniqueLinkRedeemed 0 and hasUnknownUris 1. Validation expects exactly those defaults, as
        // the strings "0" and "1".
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likeCount` INTEGER, `parentMessageId` TEXT, `aliasId` TEXT, `deletedBy` TEXT, `hasChildren` INTEGER NOT NULL, `detectedLanguage` TEXT, `messageHash` TEXT, `reportId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, `uniqueLinkRedeemed` INTEGER NOT NULL DEFAULT 0, `hasUnknownUris` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // id is already unique as the primary key, so this pair never rejects a row on its own
        // account. The index lets SQLite find a conversation's messages by conversationId without
        // scanning the whole table.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
        // Keyed by (id, hash), so one message can hold several translation rows, one per hash.
        // When foreign keys are on, deleting the message deletes them too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 20 columns: the messages layout without isSingle, like, parentMessageId, reportId and
        // eight other columns. There is no foreign key, so these rows exist independently of
        // messages.
        db.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
        // Built like index_messages_conversationId_id, but under its own name, which validation
        // checks separately.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)");
        // hasMore and nextPage are required; pageToken, important and isDirty may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))");
        // The key is (id, groupId) in that order. A conversation id can recur under different
        // groups, but only once per group.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, `isLoading` INTEGER, PRIMARY KEY(`id`, `groupId`))");
        // Same key shape as group_conversations: one row per member per group.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDynamic` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))");
        // All three columns form the key and there are no others. A row only records that the
        // combination exists, and inserting the same combination twice conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_state_meta` (`groupId` TEXT NOT NULL, `identifier` TEXT NOT NULL, `persistFilter` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `identifier`, `persistFilter`))");
        // The key order is (appId, conversationId), with the app first, unlike the column order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_apps` (`conversationId` TEXT NOT NULL, `appId` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`appId`, `conversationId`))");
        // One row per user per conversation; only the two key columns are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_users` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `companyName` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `state` TEXT, `isGroupAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))");
        // Six columns, one row per group per conversation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_groups` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))");
        // A three-part key (id, groupId, conversationId), so the same member can appear once for
        // each group in each conversation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_group_members` (`groupId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`, `conversationId`))");
        // The key is (id, conversationId). isDirty is NOT NULL here, though it is nullable in most
        // other tables. width and height are stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_contents` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `attachmentType` TEXT, `userId` TEXT, `userDisplayName` TEXT, `appIdentity` TEXT, `messageId` TEXT, `createdAt` TEXT, `fileName` TEXT, `extension` TEXT, `fileSize` INTEGER, `mimeType` TEXT, `width` TEXT, `height` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `conversationId`))");
        // 21 columns: five of its own, then 16 service_ columns that repeat
        // linked_account_services with a prefix, nine of them under service_organisation_auth_.
        // requiresReauthentication and isDirty must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `linked_accounts` (`id` TEXT NOT NULL, `userId` TEXT, `externalAccountId` TEXT, `requiresReauthentication` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `service_id` TEXT, `service_name` TEXT, `service_profilePhotoId` TEXT, `service_description` TEXT, `service_helpUrl` TEXT, `service_isDirty` INTEGER, `service_requirements` TEXT, `service_organisation_auth_id` TEXT, `service_organisation_auth_organisationId` TEXT, `service_organisation_auth_serviceId` TEXT, `service_organisation_auth_clientId` TEXT, `service_organisation_auth_clientSecret` TEXT, `service_organisation_auth_instanceUrl` TEXT, `service_organisation_auth_accountType` TEXT, `service_organisation_auth_enabled` INTEGER, `service_organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))");
        // 16 columns keyed by id. This is the unprefixed form of the service_ group in
        // linked_accounts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `linked_account_services` (`id` TEXT NOT NULL, `name` TEXT, `profilePhotoId` TEXT, `description` TEXT, `helpUrl` TEXT, `isDirty` INTEGER, `requirements` TEXT, `organisation_auth_id` TEXT, `organisation_auth_organisationId` TEXT, `organisation_auth_serviceId` TEXT, `organisation_auth_clientId` TEXT, `organisation_auth_clientSecret` TEXT, `organisation_auth_instanceUrl` TEXT, `organisation_auth_accountType` TEXT, `organisation_auth_enabled` INTEGER, `organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY, so SQLite fills it in when an insert gives null.
        // AUTOINCREMENT stops the ids of deleted rows from being reused, and the DELETE in
        // clearAllTables does not reset that counter. The column has no NOT NULL, and validation
        // expects it nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_acknowledgements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `acknowledgedAt` TEXT, `eventId` TEXT, `isDirty` INTEGER, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT)");
        // 66 columns keyed by eventId, with the prefixed groups creatorMetadata_, postType_,
        // liveData_, featureSchedule_ and deliverySchedule_. isPreview, commentsDirty,
        // latestCommentsHasMore and commentsClosed are the required columns outside the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `aliasId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `totalReactionCount` INTEGER, `reaction` TEXT, `reactionCounts` TEXT, `reactionsEnabled` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `creatorMetadata` TEXT, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isStory` INTEGER, `isImageFirst` INTEGER, `isDeleted` INTEGER, `isFeatured` INTEGER, `isInjected` INTEGER, `isPreview` INTEGER NOT NULL, `bodyState` TEXT, `state` TEXT, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `recipientsText` TEXT, `followStatus` TEXT, `commentsClosed` INTEGER NOT NULL, `isDirty` INTEGER, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_canPost` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_data` TEXT, `featureSchedule_from` TEXT, `featureSchedule_to` TEXT, `deliverySchedule_sendAt` TEXT, `deliverySchedule_archiveAt` TEXT, PRIMARY KEY(`eventId`))");
        // A four-column key with orderIndex first, and no other columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `identifier` TEXT NOT NULL, `persistFilter` INTEGER NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `identifier`, `persistFilter`))");
        // The same layout as message_translation_meta, but id refers to feed_events.eventId, so
        // translations go with their feed event on delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `feed_events`(`eventId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unlike feed_acknowledgements, id is declared NOT NULL as well as AUTOINCREMENT. userId
        // is also required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `departmentName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER, `reactionType` TEXT, `isFromAll` INTEGER)");
        // 13 columns. category, name, icon, color, isDefault, canPost and isDirty are required;
        // organisationId, deletedAt, label, placeholder and displayIndex may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT, `label` TEXT, `placeholder` TEXT, `displayIndex` INTEGER, `canPost` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Two columns, both NOT NULL, keyed by an INTEGER id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `lastRead` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Nine columns keyed by eventId. viewPercentage is REAL and the counts are INTEGER, all
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_analytics` (`eventId` TEXT NOT NULL, `clickCount` INTEGER, `commentCount` INTEGER, `likeCount` INTEGER, `uniqueClickCount` INTEGER, `uniqueRecipientCount` INTEGER, `uniqueViewCount` INTEGER, `viewCount` INTEGER, `viewPercentage` REAL, PRIMARY KEY(`eventId`))");
        // 41 columns: seven of its own, all NOT NULL including error, then 34 resource_ columns,
        // 14 of them under resource_compose_. Within resource_, the columns preview, isStory,
        // isEdit, eventId, allowComments and notify are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `totalBytesUploaded` INTEGER NOT NULL, `uploadingVideo` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isStory` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_isAborted` INTEGER, `resource_isDelivered` INTEGER, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_featureSchedule_from` TEXT, `resource_featureSchedule_to` TEXT, `resource_deliverySchedule_sendAt` TEXT, `resource_deliverySchedule_archiveAt` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_markdownText` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))");
        // eventId, attachmentId and uploadId together form the key. filePath is the only other
        // column and is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `upload_items` (`eventId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `uploadId` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`eventId`, `attachmentId`, `uploadId`))");
        // 29 columns keyed by id. The layout matches mandatory_reads except that viewOnly sits
        // where mandatory_reads has isDirty, so folders has no isDirty column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `viewOnly` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))");
        // The key is (id, identifier, orderIndex). Deleting a folder deletes its rows here when
        // foreign keys are on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `folder_state_meta` (`id` TEXT NOT NULL, `identifier` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `identifier`, `orderIndex`), FOREIGN KEY(`id`) REFERENCES `folders`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 18 columns keyed by uuid rather than id. isDirty is the only required column outside the
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `kioskModeTimeoutSeconds` INTEGER, `isDirty` INTEGER NOT NULL, `isDemo` INTEGER, `messageRetention` TEXT, `contentPolicy` TEXT, PRIMARY KEY(`uuid`))");
        // 12 columns keyed by id; all the others are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`id` TEXT NOT NULL, `entityType` TEXT, `title` TEXT, `subtitle` TEXT, `organisationId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `profilePhotoId` TEXT, `enabled` INTEGER, `permissions` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))");
        // The key is (eventId, recipientId). The addedBy and addedByAlias groups are prefixed with
        // no separator, which gives names such as addedByid and addedByAliasid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_audience` (`eventId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientDisplayName` TEXT, `recipientProfilePhotoId` TEXT, `createdAt` TEXT, `isDirty` INTEGER, `addedByid` TEXT, `addedByentityType` TEXT, `addedBydisplayName` TEXT, `addedByprofilePhotoId` TEXT, `addedByAliasid` TEXT, `addedByAliasentityType` TEXT, `addedByAliasdisplayName` TEXT, `addedByAliasprofilePhotoId` TEXT, PRIMARY KEY(`eventId`, `recipientId`))");
        // 19 columns, 12 of them creatorMetadata_ columns stored inline. isDirty is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `clientAction` TEXT, `eventType` TEXT, `message` TEXT, `positionDate` TEXT, `readAt` TEXT, `isDirty` INTEGER NOT NULL, `creatorMetadata_id` TEXT, `creatorMetadata_entityType` TEXT, `creatorMetadata_companyName` TEXT, `creatorMetadata_firstName` TEXT, `creatorMetadata_secondName` TEXT, `creatorMetadata_displayName` TEXT, `creatorMetadata_jobTitle` TEXT, `creatorMetadata_profilePhotoId` TEXT, `creatorMetadata_initials` TEXT, `creatorMetadata_iconUrl` TEXT, `creatorMetadata_providerProfilePhotoId` TEXT, `creatorMetadata_departmentName` TEXT, PRIMARY KEY(`id`))");
        // Two INTEGER columns, both NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Six columns; isDirty is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `name` TEXT, `displayIndex` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is (id, identifier). Rows are deleted together with their section.
        db.execSQL("CREATE TABLE IF NOT EXISTS `section_state_meta` (`id` TEXT NOT NULL, `identifier` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `identifier`), FOREIGN KEY(`id`) REFERENCES `sections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 29 columns, the same set as the mr_ group in startup, but isDefaultChildContent is NOT
        // NULL here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))");
        // 12 columns; isDirty, isLoading and isRead are required. userId and isRead have no
        // counterpart in the survey_ group of startup.
        db.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`id` TEXT NOT NULL, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `closeAt` TEXT, `respondedAt` TEXT, `questions` TEXT, `isDirty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `version` INTEGER, `userId` TEXT, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is (assignmentId, userId), plus one nullable reads column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads_users` (`assignmentId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reads` TEXT, PRIMARY KEY(`assignmentId`, `userId`))");
        // Keyed by socialActionType, an INTEGER declared after totalCount, so there is one count
        // per type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `social_actions` (`totalCount` INTEGER NOT NULL, `socialActionType` INTEGER NOT NULL, PRIMARY KEY(`socialActionType`))");
        // The key is (weekOfYear, year), giving one totalCount per week of a year.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`weekOfYear`, `year`))");
        // Keyed by language, the fourth column. Every column is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supported_language` (`name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `dir` TEXT NOT NULL, `language` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`language`))");
        // Created together with the other tables but checked last, in onValidateSchema2. All mr_,
        // survey_ and reports_ columns are nullable, so a row can exist with none of those groups
        // filled in.
        db.execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadMandatoryReads` INTEGER, `outstandingSurveysCount` INTEGER, `feedConfig` TEXT, `presentSurveyOnLaunch` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, `reports_ids` TEXT, `reports_hasMore` INTEGER, `reports_canModerateReports` INTEGER, PRIMARY KEY(`id`))");
        // References reports, which is created two statements later. SQLite accepts a foreign key
        // to a table that does not exist yet and resolves it when rows are written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_reports` (`reportId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reportReason` TEXT, `description` TEXT, `reportedAt` TEXT, PRIMARY KEY(`reportId`, `userId`), FOREIGN KEY(`reportId`) REFERENCES `reports`(`reportId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by userId; totalCount and hasMore are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_stories` (`userId` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, `nextPaginationToken` TEXT, `latestCreatedAt` TEXT, PRIMARY KEY(`userId`))");
        // The parent of the three report tables. Deleting a row here cascades to each of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reports` (`reportId` TEXT NOT NULL, `resolution` TEXT, `resolvedAt` TEXT, `resolvedUserId` TEXT, `isDirty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`reportId`))");
        // 31 columns with the key (id, reportId). reportId is NOT NULL here, unlike in messages.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report_messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likeCount` INTEGER, `parentMessageId` TEXT, `aliasId` TEXT, `deletedBy` TEXT, `hasChildren` INTEGER NOT NULL, `detectedLanguage` TEXT, `messageHash` TEXT, `reportId` TEXT NOT NULL, `eventId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`, `reportId`), FOREIGN KEY(`reportId`) REFERENCES `reports`(`reportId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 66 columns with the key (eventId, reportId); the layout otherwise follows feed_events.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report_feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `aliasId` TEXT, `reportId` TEXT NOT NULL, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `totalReactionCount` INTEGER, `reaction` TEXT, `reactionCounts` TEXT, `reactionsEnabled` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `creatorMetadata` TEXT, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isStory` INTEGER, `isImageFirst` INTEGER, `isDeleted` INTEGER, `isFeatured` INTEGER, `isInjected` INTEGER, `isPreview` INTEGER NOT NULL, `bodyState` TEXT, `state` TEXT, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `recipientsText` TEXT, `followStatus` TEXT, `commentsClosed` INTEGER NOT NULL, `isDirty` INTEGER, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_canPost` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_data` TEXT, `featureSchedule_from` TEXT, `featureSchedule_to` TEXT, `deliverySchedule_sendAt` TEXT, `deliverySchedule_archiveAt` TEXT, PRIMARY KEY(`eventId`, `reportId`), FOREIGN KEY(`reportId`) REFERENCES `reports`(`reportId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's own table for the schema identity. It is not one of the 52 app tables, so
        // clearAllTables, dropAllTables and the invalidation tracker leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The constant id makes INSERT OR REPLACE overwrite a single row, so the table never holds
        // more than one hash. The value must stay equal to the first hash passed to RoomOpenHelper
        // in createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '600bc4a27a9afec55885600bb5ea0d11')");
      }

      // Drops all 52 app tables for a destructive reset. IF EXISTS lets it run on a file where
      // some tables were never created. room_master_table stays in place, and createAllTables
      // replaces its row when it next runs.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `encrypted_token`");
        db.execSQL("DROP TABLE IF EXISTS `accounts`");
        db.execSQL("DROP TABLE IF EXISTS `account_states`");
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `conversations`");
        db.execSQL("DROP TABLE IF EXISTS `conversations_states`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `message_translation_meta`");
        db.execSQL("DROP TABLE IF EXISTS `highlights`");
        db.execSQL("DROP TABLE IF EXISTS `pagination`");
        db.execSQL("DROP TABLE IF EXISTS `group_conversations`");
        db.execSQL("DROP TABLE IF EXISTS `group_members`");
        db.execSQL("DROP TABLE IF EXISTS `group_state_meta`");
        db.execSQL("DROP TABLE IF EXISTS `conversation_apps`");
        db.execSQL("DROP TABLE IF EXISTS `conversation_users`");
        db.execSQL("DROP TABLE IF EXISTS `conversation_groups`");
        db.execSQL("DROP TABLE IF EXISTS `conversation_group_members`");
        db.execSQL("DROP TABLE IF EXISTS `conversation_contents`");
        db.execSQL("DROP TABLE IF EXISTS `linked_accounts`");
        db.execSQL("DROP TABLE IF EXISTS `linked_account_services`");
        db.execSQL("DROP TABLE IF EXISTS `feed_acknowledgements`");
        db.execSQL("DROP TABLE IF EXISTS `feed_events`");
        db.execSQL("DROP TABLE IF EXISTS `feed_event_state_meta`");
        db.execSQL("DROP TABLE IF EXISTS `feed_event_translation_meta`");
        db.execSQL("DROP TABLE IF EXISTS `feed_reactions`");
        db.execSQL("DROP TABLE IF EXISTS `post_types`");
        db.execSQL("DROP TABLE IF EXISTS `feed`");
        db.execSQL("DROP TABLE IF EXISTS `feed_event_analytics`");
        db.execSQL("DROP TABLE IF EXISTS `feed_processor_state`");
        db.execSQL("DROP TABLE IF EXISTS `upload_items`");
        db.execSQL("DROP TABLE IF EXISTS `folders`");
        db.execSQL("DROP TABLE IF EXISTS `folder_state_meta`");
        db.execSQL("DROP TABLE IF EXISTS `organisations`");
        db.execSQL("DROP TABLE IF EXISTS `aliases`");
        db.execSQL("DROP TABLE IF EXISTS `feed_audience`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `notification_center`");
        db.execSQL("DROP TABLE IF EXISTS `sections`");
        db.execSQL("DROP TABLE IF EXISTS `section_state_meta`");
        db.execSQL("DROP TABLE IF EXISTS `mandatory_reads`");
        db.execSQL("DROP TABLE IF EXISTS `surveys`");
        db.execSQL("DROP TABLE IF EXISTS `mandatory_reads_users`");
        db.execSQL("DROP TABLE IF EXISTS `social_actions`");
        db.execSQL("DROP TABLE IF EXISTS `sessions`");
        db.execSQL("DROP TABLE IF EXISTS `supported_language`");
        db.execSQL("DROP TABLE IF EXISTS `startup`");
        db.execSQL("DROP TABLE IF EXISTS `user_reports`");
        db.execSQL("DROP TABLE IF EXISTS `user_stories`");
        db.execSQL("DROP TABLE IF EXISTS `reports`");
        db.execSQL("DROP TABLE IF EXISTS `report_messages`");
        db.execSQL("DROP TABLE IF EXISTS `report_feed_events`");
        // Registered callbacks learn of the reset only after every table is gone, once per
        // callback, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after the tables exist. It only forwards to registered callbacks and creates nothing
      // itself.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        // mCallbacks is the builder's callback list. It may be null when no callbacks were added,
        // which is why it is checked first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The order here matters: the database handle is stored, foreign keys are enabled and
      // tracking is started before any user callback sees the database.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Stores the open database on RoomDatabase before anything else, so the callbacks below
        // can already query through this object.
        mDatabase = db;
        // SQLite turns foreign keys off for each new connection, so this runs on every open.
        // Without it, the CASCADE and NO ACTION rules in createAllTables would not be enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables named in createInvalidationTracker before the
        // callbacks run, so writes made by callbacks are already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations and removes Room's full-text sync triggers. No table here has
      // full-text shadow tables, so this normally finds nothing to drop.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migration, because no full-text triggers have to be rebuilt.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Checks 46 tables in createAllTables order, from encrypted_token to supported_language,
      // then hands the other six to onValidateSchema2. Each check builds the expected TableInfo
      // from a column map, a foreign-key set and an index set, reads the live table, and returns
      // on the first difference.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // The HashMap capacity is the column count, three here. Every column is NOT NULL and only
        // accountId has a key position.
        final HashMap<String, TableInfo.Column> _columnsEncryptedToken = new HashMap<String, TableInfo.Column>(3);
        _columnsEncryptedToken.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEncryptedToken.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEncryptedToken.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEncryptedToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEncryptedToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEncryptedToken = new TableInfo("encrypted_token", _columnsEncryptedToken, _foreignKeysEncryptedToken, _indicesEncryptedToken);
        final TableInfo _existingEncryptedToken = TableInfo.read(db, "encrypted_token");
        if (! _infoEncryptedToken.equals(_existingEncryptedToken)) {
          return new RoomOpenHelper.ValidationResult(false, "encrypted_token(com.welleno.android.core.data.model.entity.login.EncryptedToken).\n"
                  + " Expected:\n" + _infoEncryptedToken + "\n"
                  + " Found:\n" + _existingEncryptedToken);
        }
        // 55 expected columns, with id at key position 1 and all the others nullable and without a
        // default.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(55);
        _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("secondName", new TableInfo.Column("secondName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("jobTitleId", new TableInfo.Column("jobTitleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("userPresenceStatus", new TableInfo.Column("userPresenceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("userPresenceMessage", new TableInfo.Column("userPresenceMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("connectable", new TableInfo.Column("connectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("skypeName", new TableInfo.Column("skypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("phoneWork", new TableInfo.Column("phoneWork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("phoneMobile", new TableInfo.Column("phoneMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("connectionString", new TableInfo.Column("connectionString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("accountStatus", new TableInfo.Column("accountStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("doNotDisturbEnabled", new TableInfo.Column("doNotDisturbEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("superpowers", new TableInfo.Column("superpowers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("cacheResetAt", new TableInfo.Column("cacheResetAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("blinkBotConversationId", new TableInfo.Column("blinkBotConversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("enforceTouchId", new TableInfo.Column("enforceTouchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("enforceBiometrics", new TableInfo.Column("enforceBiometrics", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("dirty", new TableInfo.Column("dirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("doNotDisturbs", new TableInfo.Column("doNotDisturbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("postedToFeed", new TableInfo.Column("postedToFeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("detailsVisible", new TableInfo.Column("detailsVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("lockedFields", new TableInfo.Column("lockedFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("minimumClientVersion", new TableInfo.Column("minimumClientVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("recommendedClientVersion", new TableInfo.Column("recommendedClientVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("minimumOsVersion", new TableInfo.Column("minimumOsVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("scheduledMaintenanceTo", new TableInfo.Column("scheduledMaintenanceTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("scheduledMaintenanceFrom", new TableInfo.Column("scheduledMaintenanceFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("organisationProfilePhotoId", new TableInfo.Column("organisationProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("unactivatedReportsBadgeSnoozedUntil", new TableInfo.Column("unactivatedReportsBadgeSnoozedUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("unactivatedReportCount", new TableInfo.Column("unactivatedReportCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("totalReportCount", new TableInfo.Column("totalReportCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("pronounId", new TableInfo.Column("pronounId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("pronounName", new TableInfo.Column("pronounName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("notifications_defaultVolume", new TableInfo.Column("notifications_defaultVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("notifications_emailEnabled", new TableInfo.Column("notifications_emailEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("notifications_desktopSound", new TableInfo.Column("notifications_desktopSound", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.welleno.android.core.data.model.entity.account.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // Four columns, all required, with accountId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsAccountStates = new HashMap<String, TableInfo.Column>(4);
        _columnsAccountStates.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountStates.put("isCurrentAccount", new TableInfo.Column("isCurrentAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountStates.put("configIdentifier", new TableInfo.Column("configIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountStates.put("lastTimeAccessed", new TableInfo.Column("lastTimeAccessed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountStates = new HashSet<TableInfo.ForeignKey>(1);
        // The NO ACTION pair matches the account_states DDL. A file whose foreign key said CASCADE
        // would fail this check even if every column agreed.
        _foreignKeysAccountStates.add(new TableInfo.ForeignKey("accounts", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccountStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountStates = new TableInfo("account_states", _columnsAccountStates, _foreignKeysAccountStates, _indicesAccountStates);
        final TableInfo _existingAccountStates = TableInfo.read(db, "account_states");
        if (! _infoAccountStates.equals(_existingAccountStates)) {
          return new RoomOpenHelper.ValidationResult(false, "account_states(com.welleno.android.core.data.model.entity.account.AccountStateEntity).\n"
                  + " Expected:\n" + _infoAccountStates + "\n"
                  + " Found:\n" + _existingAccountStates);
        }
        // 22 expected columns with id as the key.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(22);
        _columnsGroups.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("isIsProtected", new TableInfo.Column("isIsProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("isIsOrganisation", new TableInfo.Column("isIsOrganisation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("isScimManaged", new TableInfo.Column("isScimManaged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("isIsDefault", new TableInfo.Column("isIsDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("groupConversationResources", new TableInfo.Column("groupConversationResources", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("conversationCount", new TableInfo.Column("conversationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("isMember", new TableInfo.Column("isMember", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("feedPostingRestriction", new TableInfo.Column("feedPostingRestriction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("connectionStatus", new TableInfo.Column("connectionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared as REAL, so a file where this column has another type fails the check.
        _columnsGroups.put("relationshipStrength", new TableInfo.Column("relationshipStrength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("directChatId", new TableInfo.Column("directChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(db, "groups");
        if (! _infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(com.welleno.android.core.data.model.entity.group.Group).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // 44 expected columns, 14 of them in the latest_message_ group, all nullable except the
        // key.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(44);
        _columnsConversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("positionDate", new TableInfo.Column("positionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("volumeFrequency", new TableInfo.Column("volumeFrequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("messengerList", new TableInfo.Column("messengerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("firstReplyId", new TableInfo.Column("firstReplyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("messagePreview", new TableInfo.Column("messagePreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("important", new TableInfo.Column("important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("archived", new TableInfo.Column("archived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isLatestError", new TableInfo.Column("isLatestError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("unreadMentionsCount", new TableInfo.Column("unreadMentionsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("directChat", new TableInfo.Column("directChat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("lastRead", new TableInfo.Column("lastRead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("isRestricted", new TableInfo.Column("isRestricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_conversationId", new TableInfo.Column("latest_message_conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_id", new TableInfo.Column("latest_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_isMentioned", new TableInfo.Column("latest_message_isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_text", new TableInfo.Column("latest_message_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_additionalData", new TableInfo.Column("latest_message_additionalData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_quickReplies", new TableInfo.Column("latest_message_quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_messageType", new TableInfo.Column("latest_message_messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_createdAt", new TableInfo.Column("latest_message_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_updatedAt", new TableInfo.Column("latest_message_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_userId", new TableInfo.Column("latest_message_userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_appIdentityId", new TableInfo.Column("latest_message_appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_isInUnreadCount", new TableInfo.Column("latest_message_isInUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_isEdited", new TableInfo.Column("latest_message_isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("latest_message_highlightedAt", new TableInfo.Column("latest_message_highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("guestCount", new TableInfo.Column("guestCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("appCount", new TableInfo.Column("appCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(db, "conversations");
        if (! _infoConversations.equals(_existingConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations(com.welleno.android.core.data.model.entity.conversation.Conversation).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // Five columns, all required. id is the only one with a key position.
        final HashMap<String, TableInfo.Column> _columnsConversationsStates = new HashMap<String, TableInfo.Column>(5);
        _columnsConversationsStates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsStates.put("inboxStatus", new TableInfo.Column("inboxStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsStates.put("singleStatus", new TableInfo.Column("singleStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsStates.put("faveStatus", new TableInfo.Column("faveStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationsStates.put("archivedStatus", new TableInfo.Column("archivedStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationsStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationsStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationsStates = new TableInfo("conversations_states", _columnsConversationsStates, _foreignKeysConversationsStates, _indicesConversationsStates);
        final TableInfo _existingConversationsStates = TableInfo.read(db, "conversations_states");
        if (! _infoConversationsStates.equals(_existingConversationsStates)) {
          return new RoomOpenHelper.ValidationResult(false, "conversations_states(com.welleno.android.core.data.model.entity.conversation.ConversationState).\n"
                  + " Expected:\n" + _infoConversationsStates + "\n"
                  + " Found:\n" + _existingConversationsStates);
        }
        // 45 expected columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(45);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("secondName", new TableInfo.Column("secondName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userPresenceStatus", new TableInfo.Column("userPresenceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userPresenceMessage", new TableInfo.Column("userPresenceMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("doNotDisturbs", new TableInfo.Column("doNotDisturbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("doNotDisturbEnabled", new TableInfo.Column("doNotDisturbEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("connectable", new TableInfo.Column("connectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastActive", new TableInfo.Column("lastActive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("skypeName", new TableInfo.Column("skypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phoneWork", new TableInfo.Column("phoneWork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phoneMobile", new TableInfo.Column("phoneMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("connectionString", new TableInfo.Column("connectionString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("accountStatus", new TableInfo.Column("accountStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("activationData", new TableInfo.Column("activationData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("hasMobileNumber", new TableInfo.Column("hasMobileNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("compartmentalisedProfile", new TableInfo.Column("compartmentalisedProfile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isFromPage", new TableInfo.Column("isFromPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isFromFavourites", new TableInfo.Column("isFromFavourites", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isFromDirectory", new TableInfo.Column("isFromDirectory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isFromDirectReports", new TableInfo.Column("isFromDirectReports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pronounId", new TableInfo.Column("pronounId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("pronounName", new TableInfo.Column("pronounName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("connectionStatus", new TableInfo.Column("connectionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("directChatId", new TableInfo.Column("directChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("relationshipStrength", new TableInfo.Column("relationshipStrength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.welleno.android.core.data.model.entity.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // messages has 32 columns. conversationId, isSingle, like and hasChildren are NOT NULL
        // besides the key.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(32);
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isMentioned", new TableInfo.Column("isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("quickReplies", new TableInfo.Column("quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("appIdentityId", new TableInfo.Column("appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isUnreadCount", new TableInfo.Column("isUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("fromPolling", new TableInfo.Column("fromPolling", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isSingle", new TableInfo.Column("isSingle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("aliasId", new TableInfo.Column("aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("deletedBy", new TableInfo.Column("deletedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("hasChildren", new TableInfo.Column("hasChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("detectedLanguage", new TableInfo.Column("detectedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("messageHash", new TableInfo.Column("messageHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reportId", new TableInfo.Column("reportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("additional_data", new TableInfo.Column("additional_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("highlightedAt", new TableInfo.Column("highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("ranges", new TableInfo.Column("ranges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Default values are compared as SQL text, so this expects the default 0 on
        // uniqueLinkRedeemed. A file column without this default fails the check.
        _columnsMessages.put("uniqueLinkRedeemed", new TableInfo.Column("uniqueLinkRedeemed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Likewise expects the default 1. Both default columns are also NOT NULL.
        _columnsMessages.put("hasUnknownUris", new TableInfo.Column("hasUnknownUris", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
        // Expects a unique index named index_messages_conversationId_id over conversationId then
        // id, both ascending. Renaming the index in the DDL alone would make this check fail.
        _indicesMessages.add(new TableInfo.Index("index_messages_conversationId_id", true, Arrays.asList("conversationId", "id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.welleno.android.core.data.model.entity.message.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Seven columns. id at position 1 and hash at position 2 give the key (id, hash); hasError
        // and isLoading are also required.
        final HashMap<String, TableInfo.Column> _columnsMessageTranslationMeta = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageTranslationMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTranslationMeta.put("hash", new TableInfo.Column("hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTranslationMeta.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTranslationMeta.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTranslationMeta.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTranslationMeta.put("hasError", new TableInfo.Column("hasError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTranslationMeta.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTranslationMeta = new HashSet<TableInfo.ForeignKey>(1);
        // The parent is messages, with CASCADE on delete and NO ACTION on update, linking id to
        // id.
        _foreignKeysMessageTranslationMeta.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageTranslationMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTranslationMeta = new TableInfo("message_translation_meta", _columnsMessageTranslationMeta, _foreignKeysMessageTranslationMeta, _indicesMessageTranslationMeta);
        final TableInfo _existingMessageTranslationMeta = TableInfo.read(db, "message_translation_meta");
        if (! _infoMessageTranslationMeta.equals(_existingMessageTranslationMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "message_translation_meta(com.welleno.android.core.data.model.entity.translation.MessageTranslationMetaEntity).\n"
                  + " Expected:\n" + _infoMessageTranslationMeta + "\n"
                  + " Found:\n" + _existingMessageTranslationMeta);
        }
        // 20 columns. The unique index below matches the one on messages but has its own name.
        final HashMap<String, TableInfo.Column> _columnsHighlights = new HashMap<String, TableInfo.Column>(20);
        _columnsHighlights.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("isMentioned", new TableInfo.Column("isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("quickReplies", new TableInfo.Column("quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("appIdentityId", new TableInfo.Column("appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("isUnreadCount", new TableInfo.Column("isUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("fromPolling", new TableInfo.Column("fromPolling", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("additional_data", new TableInfo.Column("additional_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("highlightedAt", new TableInfo.Column("highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("ranges", new TableInfo.Column("ranges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHighlights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHighlights = new HashSet<TableInfo.Index>(1);
        _indicesHighlights.add(new TableInfo.Index("index_highlights_conversationId_id", true, Arrays.asList("conversationId", "id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoHighlights = new TableInfo("highlights", _columnsHighlights, _foreignKeysHighlights, _indicesHighlights);
        final TableInfo _existingHighlights = TableInfo.read(db, "highlights");
        if (! _infoHighlights.equals(_existingHighlights)) {
          return new RoomOpenHelper.ValidationResult(false, "highlights(com.welleno.android.core.data.model.entity.message.MessageHighlight).\n"
                  + " Expected:\n" + _infoHighlights + "\n"
                  + " Found:\n" + _existingHighlights);
        }
        // Six columns; hasMore and nextPage are required, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsPagination = new HashMap<String, TableInfo.Column>(6);
        _columnsPagination.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("hasMore", new TableInfo.Column("hasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("pageToken", new TableInfo.Column("pageToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("important", new TableInfo.Column("important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPagination.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPagination = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPagination = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPagination = new TableInfo("pagination", _columnsPagination, _foreignKeysPagination, _indicesPagination);
        final TableInfo _existingPagination = TableInfo.read(db, "pagination");
        if (! _infoPagination.equals(_existingPagination)) {
          return new RoomOpenHelper.ValidationResult(false, "pagination(com.welleno.android.core.data.model.entity.pagination.Pagination).\n"
                  + " Expected:\n" + _infoPagination + "\n"
                  + " Found:\n" + _existingPagination);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupConversations = new HashMap<String, TableInfo.Column>(9);
        // The map lists groupId first but gives it key position 2, and id gets position 1. The key
        // is therefore (id, groupId): the map order does not decide the key order, the position
        // numbers do.
        _columnsGroupConversations.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("isFromPage", new TableInfo.Column("isFromPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupConversations.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupConversations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupConversations = new TableInfo("group_conversations", _columnsGroupConversations, _foreignKeysGroupConversations, _indicesGroupConversations);
        final TableInfo _existingGroupConversations = TableInfo.read(db, "group_conversations");
        if (! _infoGroupConversations.equals(_existingGroupConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "group_conversations(com.welleno.android.core.data.model.entity.group.GroupConversation).\n"
                  + " Expected:\n" + _infoGroupConversations + "\n"
                  + " Found:\n" + _existingGroupConversations);
        }
        // 14 columns with the same two-part key as group_conversations, id at 1 and groupId at 2.
        final HashMap<String, TableInfo.Column> _columnsGroupMembers = new HashMap<String, TableInfo.Column>(14);
        _columnsGroupMembers.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("isDynamic", new TableInfo.Column("isDynamic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMembers = new TableInfo("group_members", _columnsGroupMembers, _foreignKeysGroupMembers, _indicesGroupMembers);
        final TableInfo _existingGroupMembers = TableInfo.read(db, "group_members");
        if (! _infoGroupMembers.equals(_existingGroupMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "group_members(com.welleno.android.core.data.model.entity.group.GroupMember).\n"
                  + " Expected:\n" + _infoGroupMembers + "\n"
                  + " Found:\n" + _existingGroupMembers);
        }
        // All three columns carry key positions 1, 2 and 3. A file whose persistFilter sat outside
        // the key would fail.
        final HashMap<String, TableInfo.Column> _columnsGroupStateMeta = new HashMap<String, TableInfo.Column>(3);
        _columnsGroupStateMeta.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupStateMeta.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupStateMeta.put("persistFilter", new TableInfo.Column("persistFilter", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupStateMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupStateMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupStateMeta = new TableInfo("group_state_meta", _columnsGroupStateMeta, _foreignKeysGroupStateMeta, _indicesGroupStateMeta);
        final TableInfo _existingGroupStateMeta = TableInfo.read(db, "group_state_meta");
        if (! _infoGroupStateMeta.equals(_existingGroupStateMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "group_state_meta(com.welleno.android.core.data.model.entity.group.GroupStateMeta).\n"
                  + " Expected:\n" + _infoGroupStateMeta + "\n"
                  + " Found:\n" + _existingGroupStateMeta);
        }
        // appId gets position 1 even though it is listed second, matching PRIMARY KEY(appId,
        // conversationId).
        final HashMap<String, TableInfo.Column> _columnsConversationApps = new HashMap<String, TableInfo.Column>(7);
        _columnsConversationApps.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationApps.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationApps.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationApps.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationApps.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationApps.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationApps.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationApps = new TableInfo("conversation_apps", _columnsConversationApps, _foreignKeysConversationApps, _indicesConversationApps);
        final TableInfo _existingConversationApps = TableInfo.read(db, "conversation_apps");
        if (! _infoConversationApps.equals(_existingConversationApps)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_apps(com.welleno.android.core.data.model.entity.conversation.recipients.ConversationApp).\n"
                  + " Expected:\n" + _infoConversationApps + "\n"
                  + " Found:\n" + _existingConversationApps);
        }
        // 14 columns; id at 1 and conversationId at 2 form the key.
        final HashMap<String, TableInfo.Column> _columnsConversationUsers = new HashMap<String, TableInfo.Column>(14);
        _columnsConversationUsers.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("isGroupAdmin", new TableInfo.Column("isGroupAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationUsers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationUsers = new TableInfo("conversation_users", _columnsConversationUsers, _foreignKeysConversationUsers, _indicesConversationUsers);
        final TableInfo _existingConversationUsers = TableInfo.read(db, "conversation_users");
        if (! _infoConversationUsers.equals(_existingConversationUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_users(com.welleno.android.core.data.model.entity.conversation.recipients.ConversationUser).\n"
                  + " Expected:\n" + _infoConversationUsers + "\n"
                  + " Found:\n" + _existingConversationUsers);
        }
        // Six columns with the key (id, conversationId).
        final HashMap<String, TableInfo.Column> _columnsConversationGroups = new HashMap<String, TableInfo.Column>(6);
        _columnsConversationGroups.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroups.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroups.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroups.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroups.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroups.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationGroups = new TableInfo("conversation_groups", _columnsConversationGroups, _foreignKeysConversationGroups, _indicesConversationGroups);
        final TableInfo _existingConversationGroups = TableInfo.read(db, "conversation_groups");
        if (! _infoConversationGroups.equals(_existingConversationGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_groups(com.welleno.android.core.data.model.entity.conversation.recipients.ConversationGroup).\n"
                  + " Expected:\n" + _infoConversationGroups + "\n"
                  + " Found:\n" + _existingConversationGroups);
        }
        // 14 columns with a three-part key.
        final HashMap<String, TableInfo.Column> _columnsConversationGroupMembers = new HashMap<String, TableInfo.Column>(14);
        _columnsConversationGroupMembers.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // id holds position 1, groupId 2 and conversationId 3, matching PRIMARY KEY(id, groupId,
        // conversationId).
        _columnsConversationGroupMembers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationGroupMembers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationGroupMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationGroupMembers = new TableInfo("conversation_group_members", _columnsConversationGroupMembers, _foreignKeysConversationGroupMembers, _indicesConversationGroupMembers);
        final TableInfo _existingConversationGroupMembers = TableInfo.read(db, "conversation_group_members");
        if (! _infoConversationGroupMembers.equals(_existingConversationGroupMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_group_members(com.welleno.android.core.data.model.entity.conversation.recipients.ConversationGroupMember).\n"
                  + " Expected:\n" + _infoConversationGroupMembers + "\n"
                  + " Found:\n" + _existingConversationGroupMembers);
        }
        // 15 columns. id and conversationId form the key, and isDirty is the only other required
        // column.
        final HashMap<String, TableInfo.Column> _columnsConversationContents = new HashMap<String, TableInfo.Column>(15);
        _columnsConversationContents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("userDisplayName", new TableInfo.Column("userDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("appIdentity", new TableInfo.Column("appIdentity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("width", new TableInfo.Column("width", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationContents.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationContents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationContents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationContents = new TableInfo("conversation_contents", _columnsConversationContents, _foreignKeysConversationContents, _indicesConversationContents);
        final TableInfo _existingConversationContents = TableInfo.read(db, "conversation_contents");
        if (! _infoConversationContents.equals(_existingConversationContents)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_contents(com.welleno.android.core.data.model.entity.conversation.ConversationContent).\n"
                  + " Expected:\n" + _infoConversationContents + "\n"
                  + " Found:\n" + _existingConversationContents);
        }
        // 21 columns, 16 of them in the service_ group. requiresReauthentication and isDirty are
        // required.
        final HashMap<String, TableInfo.Column> _columnsLinkedAccounts = new HashMap<String, TableInfo.Column>(21);
        _columnsLinkedAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("externalAccountId", new TableInfo.Column("externalAccountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("requiresReauthentication", new TableInfo.Column("requiresReauthentication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_name", new TableInfo.Column("service_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_profilePhotoId", new TableInfo.Column("service_profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_description", new TableInfo.Column("service_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_helpUrl", new TableInfo.Column("service_helpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_isDirty", new TableInfo.Column("service_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_requirements", new TableInfo.Column("service_requirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_id", new TableInfo.Column("service_organisation_auth_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_organisationId", new TableInfo.Column("service_organisation_auth_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_serviceId", new TableInfo.Column("service_organisation_auth_serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_clientId", new TableInfo.Column("service_organisation_auth_clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_clientSecret", new TableInfo.Column("service_organisation_auth_clientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_instanceUrl", new TableInfo.Column("service_organisation_auth_instanceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_accountType", new TableInfo.Column("service_organisation_auth_accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_enabled", new TableInfo.Column("service_organisation_auth_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccounts.put("service_organisation_auth_defaultScope", new TableInfo.Column("service_organisation_auth_defaultScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkedAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkedAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkedAccounts = new TableInfo("linked_accounts", _columnsLinkedAccounts, _foreignKeysLinkedAccounts, _indicesLinkedAccounts);
        final TableInfo _existingLinkedAccounts = TableInfo.read(db, "linked_accounts");
        if (! _infoLinkedAccounts.equals(_existingLinkedAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "linked_accounts(com.welleno.android.core.data.model.entity.integration.LinkedAccount).\n"
                  + " Expected:\n" + _infoLinkedAccounts + "\n"
                  + " Found:\n" + _existingLinkedAccounts);
        }
        // 16 columns keyed by id; nine carry the organisation_auth_ prefix.
        final HashMap<String, TableInfo.Column> _columnsLinkedAccountServices = new HashMap<String, TableInfo.Column>(16);
        _columnsLinkedAccountServices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("helpUrl", new TableInfo.Column("helpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("requirements", new TableInfo.Column("requirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_id", new TableInfo.Column("organisation_auth_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_organisationId", new TableInfo.Column("organisation_auth_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_serviceId", new TableInfo.Column("organisation_auth_serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_clientId", new TableInfo.Column("organisation_auth_clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_clientSecret", new TableInfo.Column("organisation_auth_clientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_instanceUrl", new TableInfo.Column("organisation_auth_instanceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_accountType", new TableInfo.Column("organisation_auth_accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_enabled", new TableInfo.Column("organisation_auth_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLinkedAccountServices.put("organisation_auth_defaultScope", new TableInfo.Column("organisation_auth_defaultScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkedAccountServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkedAccountServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkedAccountServices = new TableInfo("linked_account_services", _columnsLinkedAccountServices, _foreignKeysLinkedAccountServices, _indicesLinkedAccountServices);
        final TableInfo _existingLinkedAccountServices = TableInfo.read(db, "linked_account_services");
        if (! _infoLinkedAccountServices.equals(_existingLinkedAccountServices)) {
          return new RoomOpenHelper.ValidationResult(false, "linked_account_services(com.welleno.android.core.data.model.entity.integration.Service).\n"
                  + " Expected:\n" + _infoLinkedAccountServices + "\n"
                  + " Found:\n" + _existingLinkedAccountServices);
        }
        // Ten columns; userId is the only required one.
        final HashMap<String, TableInfo.Column> _columnsFeedAcknowledgements = new HashMap<String, TableInfo.Column>(10);
        // notNull is false for a key column because the DDL declares INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL. Adding NOT NULL to only one of the two places would fail
        // this check.
        _columnsFeedAcknowledgements.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("acknowledgedAt", new TableInfo.Column("acknowledgedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAcknowledgements.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedAcknowledgements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedAcknowledgements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedAcknowledgements = new TableInfo("feed_acknowledgements", _columnsFeedAcknowledgements, _foreignKeysFeedAcknowledgements, _indicesFeedAcknowledgements);
        final TableInfo _existingFeedAcknowledgements = TableInfo.read(db, "feed_acknowledgements");
        if (! _infoFeedAcknowledgements.equals(_existingFeedAcknowledgements)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_acknowledgements(com.welleno.android.core.data.model.entity.feed.Acknowledgement).\n"
                  + " Expected:\n" + _infoFeedAcknowledgements + "\n"
                  + " Found:\n" + _existingFeedAcknowledgements);
        }
        // feed_events: 66 columns, no foreign keys and no indices. reportId is nullable and
        // outside the key here, unlike in report_feed_events.
        final HashMap<String, TableInfo.Column> _columnsValreLio = new HashMap<String, TableInfo.Column>(66);
        _columnsValreLio.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("aliasId", new TableInfo.Column("aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("reportId", new TableInfo.Column("reportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("cardBody", new TableInfo.Column("cardBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("commentsId", new TableInfo.Column("commentsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("totalReactionCount", new TableInfo.Column("totalReactionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("reactionCounts", new TableInfo.Column("reactionCounts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("reactionsEnabled", new TableInfo.Column("reactionsEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("like", new TableInfo.Column("like", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isArchivable", new TableInfo.Column("isArchivable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata", new TableInfo.Column("creatorMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("recipients", new TableInfo.Column("recipients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isStory", new TableInfo.Column("isStory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isImageFirst", new TableInfo.Column("isImageFirst", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isInjected", new TableInfo.Column("isInjected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("bodyState", new TableInfo.Column("bodyState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("commentsDirty", new TableInfo.Column("commentsDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("latestCommentsHasMore", new TableInfo.Column("latestCommentsHasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("recipientsText", new TableInfo.Column("recipientsText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("followStatus", new TableInfo.Column("followStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("commentsClosed", new TableInfo.Column("commentsClosed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_type", new TableInfo.Column("creatorMetadata_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_categoryId", new TableInfo.Column("creatorMetadata_categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_serviceName", new TableInfo.Column("creatorMetadata_serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_serviceProfilePhotoId", new TableInfo.Column("creatorMetadata_serviceProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_recipeName", new TableInfo.Column("creatorMetadata_recipeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_recipeProviderId", new TableInfo.Column("creatorMetadata_recipeProviderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_recipeProviderName", new TableInfo.Column("creatorMetadata_recipeProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("creatorMetadata_recipeProviderProfilePhotoId", new TableInfo.Column("creatorMetadata_recipeProviderProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_id", new TableInfo.Column("postType_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_organisationId", new TableInfo.Column("postType_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_category", new TableInfo.Column("postType_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_name", new TableInfo.Column("postType_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_icon", new TableInfo.Column("postType_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_color", new TableInfo.Column("postType_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_isDefault", new TableInfo.Column("postType_isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_deletedAt", new TableInfo.Column("postType_deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_label", new TableInfo.Column("postType_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_placeholder", new TableInfo.Column("postType_placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_displayIndex", new TableInfo.Column("postType_displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_canPost", new TableInfo.Column("postType_canPost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("postType_isDirty", new TableInfo.Column("postType_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("liveData_id", new TableInfo.Column("liveData_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("liveData_dataType", new TableInfo.Column("liveData_dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("liveData_data", new TableInfo.Column("liveData_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("featureSchedule_from", new TableInfo.Column("featureSchedule_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("featureSchedule_to", new TableInfo.Column("featureSchedule_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("deliverySchedule_sendAt", new TableInfo.Column("deliverySchedule_sendAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValreLio.put("deliverySchedule_archiveAt", new TableInfo.Column("deliverySchedule_archiveAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValreLio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValreLio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValreLio = new TableInfo("feed_events", _columnsValreLio, _foreignKeysValreLio, _indicesValreLio);
        final TableInfo _existingValreLio = TableInfo.read(db, "feed_events");
        if (! _infoValreLio.equals(_existingValreLio)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_events(com.welleno.android.core.data.model.entity.feed.FeedEvent).\n"
                  + " Expected:\n" + _infoValreLio + "\n"
                  + " Found:\n" + _existingValreLio);
        }
        // Four columns, all in the key.
        final HashMap<String, TableInfo.Column> _columnsFeedEventStateMeta = new HashMap<String, TableInfo.Column>(4);
        // orderIndex takes position 1, so the key starts with it, matching PRIMARY KEY(orderIndex,
        // eventId, identifier, persistFilter).
        _columnsFeedEventStateMeta.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventStateMeta.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventStateMeta.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventStateMeta.put("persistFilter", new TableInfo.Column("persistFilter", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedEventStateMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedEventStateMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedEventStateMeta = new TableInfo("feed_event_state_meta", _columnsFeedEventStateMeta, _foreignKeysFeedEventStateMeta, _indicesFeedEventStateMeta);
        final TableInfo _existingFeedEventStateMeta = TableInfo.read(db, "feed_event_state_meta");
        if (! _infoFeedEventStateMeta.equals(_existingFeedEventStateMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_event_state_meta(com.welleno.android.core.data.model.entity.feed.FeedEventStateMeta).\n"
                  + " Expected:\n" + _infoFeedEventStateMeta + "\n"
                  + " Found:\n" + _existingFeedEventStateMeta);
        }
        // Seven columns with the key (id, hash), the same shape as message_translation_meta.
        final HashMap<String, TableInfo.Column> _columnsFeedEventTranslationMeta = new HashMap<String, TableInfo.Column>(7);
        _columnsFeedEventTranslationMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventTranslationMeta.put("hash", new TableInfo.Column("hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventTranslationMeta.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventTranslationMeta.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventTranslationMeta.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventTranslationMeta.put("hasError", new TableInfo.Column("hasError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventTranslationMeta.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedEventTranslationMeta = new HashSet<TableInfo.ForeignKey>(1);
        // The child column id points at eventId in feed_events, with CASCADE on delete.
        _foreignKeysFeedEventTranslationMeta.add(new TableInfo.ForeignKey("feed_events", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("eventId")));
        final HashSet<TableInfo.Index> _indicesFeedEventTranslationMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedEventTranslationMeta = new TableInfo("feed_event_translation_meta", _columnsFeedEventTranslationMeta, _foreignKeysFeedEventTranslationMeta, _indicesFeedEventTranslationMeta);
        final TableInfo _existingFeedEventTranslationMeta = TableInfo.read(db, "feed_event_translation_meta");
        if (! _infoFeedEventTranslationMeta.equals(_existingFeedEventTranslationMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_event_translation_meta(com.welleno.android.core.data.model.entity.translation.FeedTranslationMetaEntity).\n"
                  + " Expected:\n" + _infoFeedEventTranslationMeta + "\n"
                  + " Found:\n" + _existingFeedEventTranslationMeta);
        }
        // 13 columns; id and userId are required.
        final HashMap<String, TableInfo.Column> _columnsFeedReactions = new HashMap<String, TableInfo.Column>(13);
        // notNull is true here, unlike the id of feed_acknowledgements, because this DDL says NOT
        // NULL.
        _columnsFeedReactions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("reactionType", new TableInfo.Column("reactionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedReactions.put("isFromAll", new TableInfo.Column("isFromAll", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedReactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedReactions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedReactions = new TableInfo("feed_reactions", _columnsFeedReactions, _foreignKeysFeedReactions, _indicesFeedReactions);
        final TableInfo _existingFeedReactions = TableInfo.read(db, "feed_reactions");
        if (! _infoFeedReactions.equals(_existingFeedReactions)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_reactions(com.welleno.android.core.data.model.entity.feed.Reaction).\n"
                  + " Expected:\n" + _infoFeedReactions + "\n"
                  + " Found:\n" + _existingFeedReactions);
        }
        // 13 columns; eight of them are required, including the key.
        final HashMap<String, TableInfo.Column> _columnsPostTypes = new HashMap<String, TableInfo.Column>(13);
        _columnsPostTypes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("canPost", new TableInfo.Column("canPost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostTypes.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostTypes = new TableInfo("post_types", _columnsPostTypes, _foreignKeysPostTypes, _indicesPostTypes);
        final TableInfo _existingPostTypes = TableInfo.read(db, "post_types");
        if (! _infoPostTypes.equals(_existingPostTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "post_types(com.welleno.android.core.data.model.entity.feed.PostTypeEntity).\n"
                  + " Expected:\n" + _infoPostTypes + "\n"
                  + " Found:\n" + _existingPostTypes);
        }
        // Two columns, both required, keyed by an INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(2);
        _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("lastRead", new TableInfo.Column("lastRead", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(com.welleno.android.core.data.model.entity.feed.Feed).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // Nine columns keyed by eventId, all the others nullable.
        final HashMap<String, TableInfo.Column> _columnsFeedEventAnalytics = new HashMap<String, TableInfo.Column>(9);
        _columnsFeedEventAnalytics.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("uniqueClickCount", new TableInfo.Column("uniqueClickCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("uniqueRecipientCount", new TableInfo.Column("uniqueRecipientCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("uniqueViewCount", new TableInfo.Column("uniqueViewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedEventAnalytics.put("viewPercentage", new TableInfo.Column("viewPercentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedEventAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedEventAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedEventAnalytics = new TableInfo("feed_event_analytics", _columnsFeedEventAnalytics, _foreignKeysFeedEventAnalytics, _indicesFeedEventAnalytics);
        final TableInfo _existingFeedEventAnalytics = TableInfo.read(db, "feed_event_analytics");
        if (! _infoFeedEventAnalytics.equals(_existingFeedEventAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_event_analytics(com.welleno.android.core.data.model.entity.feed.FeedEventAnalyticsEntity).\n"
                  + " Expected:\n" + _infoFeedEventAnalytics + "\n"
                  + " Found:\n" + _existingFeedEventAnalytics);
        }
        // 41 columns: seven required columns of its own, then the resource_ group with six
        // required members.
        final HashMap<String, TableInfo.Column> _columnsFeedProcessorState = new HashMap<String, TableInfo.Column>(41);
        _columnsFeedProcessorState.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("totalAttachments", new TableInfo.Column("totalAttachments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("uploadedAttachments", new TableInfo.Column("uploadedAttachments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("totalBytesUploaded", new TableInfo.Column("totalBytesUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("uploadingVideo", new TableInfo.Column("uploadingVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("error", new TableInfo.Column("error", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_preview", new TableInfo.Column("resource_preview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_isStory", new TableInfo.Column("resource_isStory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_isEdit", new TableInfo.Column("resource_isEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_isAborted", new TableInfo.Column("resource_isAborted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_isDelivered", new TableInfo.Column("resource_isDelivered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_eventId", new TableInfo.Column("resource_eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_aliasId", new TableInfo.Column("resource_aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_storyId", new TableInfo.Column("resource_storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_eventType", new TableInfo.Column("resource_eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_allowComments", new TableInfo.Column("resource_allowComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_notify", new TableInfo.Column("resource_notify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_userIds", new TableInfo.Column("resource_userIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_groupIds", new TableInfo.Column("resource_groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_organisationIds", new TableInfo.Column("resource_organisationIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_postTypeId", new TableInfo.Column("resource_postTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_previewAttachments", new TableInfo.Column("resource_previewAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_featureSchedule_from", new TableInfo.Column("resource_featureSchedule_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_featureSchedule_to", new TableInfo.Column("resource_featureSchedule_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_deliverySchedule_sendAt", new TableInfo.Column("resource_deliverySchedule_sendAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_deliverySchedule_archiveAt", new TableInfo.Column("resource_deliverySchedule_archiveAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_title", new TableInfo.Column("resource_compose_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_text", new TableInfo.Column("resource_compose_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_markdownText", new TableInfo.Column("resource_compose_markdownText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_media", new TableInfo.Column("resource_compose_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_attachments", new TableInfo.Column("resource_compose_attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_video_url", new TableInfo.Column("resource_compose_video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_link_url", new TableInfo.Column("resource_compose_link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_link_title", new TableInfo.Column("resource_compose_link_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_link_description", new TableInfo.Column("resource_compose_link_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_link_imageUrl", new TableInfo.Column("resource_compose_link_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_link_externalImageUrl", new TableInfo.Column("resource_compose_link_externalImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_liveData_type", new TableInfo.Column("resource_compose_liveData_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_liveData_options", new TableInfo.Column("resource_compose_liveData_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedProcessorState.put("resource_compose_liveData_isArchivable", new TableInfo.Column("resource_compose_liveData_isArchivable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedProcessorState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedProcessorState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedProcessorState = new TableInfo("feed_processor_state", _columnsFeedProcessorState, _foreignKeysFeedProcessorState, _indicesFeedProcessorState);
        final TableInfo _existingFeedProcessorState = TableInfo.read(db, "feed_processor_state");
        if (! _infoFeedProcessorState.equals(_existingFeedProcessorState)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_processor_state(com.welleno.android.core.data.model.entity.feed.processor.FeedProcessorStateEntity).\n"
                  + " Expected:\n" + _infoFeedProcessorState + "\n"
                  + " Found:\n" + _existingFeedProcessorState);
        }
        // Four columns, all required, with three in the key.
        final HashMap<String, TableInfo.Column> _columnsUploadItems = new HashMap<String, TableInfo.Column>(4);
        _columnsUploadItems.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItems.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItems.put("uploadId", new TableInfo.Column("uploadId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItems.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadItems = new TableInfo("upload_items", _columnsUploadItems, _foreignKeysUploadItems, _indicesUploadItems);
        final TableInfo _existingUploadItems = TableInfo.read(db, "upload_items");
        if (! _infoUploadItems.equals(_existingUploadItems)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_items(com.welleno.android.core.data.model.entity.feed.processor.UploadItemEntity).\n"
                  + " Expected:\n" + _infoUploadItems + "\n"
                  + " Found:\n" + _existingUploadItems);
        }
        // 29 columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsFolders = new HashMap<String, TableInfo.Column>(29);
        _columnsFolders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("groupIds", new TableInfo.Column("groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("samlConfigId", new TableInfo.Column("samlConfigId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("quickLinkOrder", new TableInfo.Column("quickLinkOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("isQuickLink", new TableInfo.Column("isQuickLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("breadcrumbs", new TableInfo.Column("breadcrumbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("defaultChildContent", new TableInfo.Column("defaultChildContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // viewOnly exists only in folders, in the slot where mandatory_reads and the mr_ group
        // have isDirty.
        _columnsFolders.put("viewOnly", new TableInfo.Column("viewOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("isDefaultChildContent", new TableInfo.Column("isDefaultChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("serviceMetadata", new TableInfo.Column("serviceMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("mandatoryReadState_createdAt", new TableInfo.Column("mandatoryReadState_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("mandatoryReadState_pausedAt", new TableInfo.Column("mandatoryReadState_pausedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("mandatoryReadState_confirmationAction", new TableInfo.Column("mandatoryReadState_confirmationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("mandatoryReadUserState_markedReadAt", new TableInfo.Column("mandatoryReadUserState_markedReadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolders = new TableInfo("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders);
        final TableInfo _existingFolders = TableInfo.read(db, "folders");
        if (! _infoFolders.equals(_existingFolders)) {
          return new RoomOpenHelper.ValidationResult(false, "folders(com.welleno.android.core.data.model.entity.folder.FolderEntity).\n"
                  + " Expected:\n" + _infoFolders + "\n"
                  + " Found:\n" + _existingFolders);
        }
        // Four columns, all required. id, identifier and orderIndex form the key.
        final HashMap<String, TableInfo.Column> _columnsFolderStateMeta = new HashMap<String, TableInfo.Column>(4);
        _columnsFolderStateMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderStateMeta.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderStateMeta.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolderStateMeta.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolderStateMeta = new HashSet<TableInfo.ForeignKey>(1);
        // Links id to folders.id, CASCADE on delete.
        _foreignKeysFolderStateMeta.add(new TableInfo.ForeignKey("folders", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFolderStateMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFolderStateMeta = new TableInfo("folder_state_meta", _columnsFolderStateMeta, _foreignKeysFolderStateMeta, _indicesFolderStateMeta);
        final TableInfo _existingFolderStateMeta = TableInfo.read(db, "folder_state_meta");
        if (! _infoFolderStateMeta.equals(_existingFolderStateMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "folder_state_meta(com.welleno.android.core.data.model.entity.folder.FolderStateMeta).\n"
                  + " Expected:\n" + _infoFolderStateMeta + "\n"
                  + " Found:\n" + _existingFolderStateMeta);
        }
        // 18 columns keyed by uuid.
        final HashMap<String, TableInfo.Column> _columnsOrganisations = new HashMap<String, TableInfo.Column>(18);
        _columnsOrganisations.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("samlId", new TableInfo.Column("samlId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("brandUrl", new TableInfo.Column("brandUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("brandColour", new TableInfo.Column("brandColour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("loadingImageUrl", new TableInfo.Column("loadingImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("overBillingLimit", new TableInfo.Column("overBillingLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("hasSubscription", new TableInfo.Column("hasSubscription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("kioskModeTimeoutSeconds", new TableInfo.Column("kioskModeTimeoutSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("isDemo", new TableInfo.Column("isDemo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("messageRetention", new TableInfo.Column("messageRetention", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganisations.put("contentPolicy", new TableInfo.Column("contentPolicy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganisations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganisations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganisations = new TableInfo("organisations", _columnsOrganisations, _foreignKeysOrganisations, _indicesOrganisations);
        final TableInfo _existingOrganisations = TableInfo.read(db, "organisations");
        if (! _infoOrganisations.equals(_existingOrganisations)) {
          return new RoomOpenHelper.ValidationResult(false, "organisations(com.welleno.android.core.data.model.entity.organisation.Organisation).\n"
                  + " Expected:\n" + _infoOrganisations + "\n"
                  + " Found:\n" + _existingOrganisations);
        }
        // 12 columns, all nullable except the id key.
        final HashMap<String, TableInfo.Column> _columnsAliases = new HashMap<String, TableInfo.Column>(12);
        _columnsAliases.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliases.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAliases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAliases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAliases = new TableInfo("aliases", _columnsAliases, _foreignKeysAliases, _indicesAliases);
        final TableInfo _existingAliases = TableInfo.read(db, "aliases");
        if (! _infoAliases.equals(_existingAliases)) {
          return new RoomOpenHelper.ValidationResult(false, "aliases(com.welleno.android.core.data.model.entity.alias.Alias).\n"
                  + " Expected:\n" + _infoAliases + "\n"
                  + " Found:\n" + _existingAliases);
        }
        // 14 columns. eventId at 1 and recipientId at 2 form the key.
        final HashMap<String, TableInfo.Column> _columnsFeedAudience = new HashMap<String, TableInfo.Column>(14);
        _columnsFeedAudience.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("recipientId", new TableInfo.Column("recipientId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("recipientDisplayName", new TableInfo.Column("recipientDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("recipientProfilePhotoId", new TableInfo.Column("recipientProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByid", new TableInfo.Column("addedByid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByentityType", new TableInfo.Column("addedByentityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedBydisplayName", new TableInfo.Column("addedBydisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByprofilePhotoId", new TableInfo.Column("addedByprofilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByAliasid", new TableInfo.Column("addedByAliasid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByAliasentityType", new TableInfo.Column("addedByAliasentityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByAliasdisplayName", new TableInfo.Column("addedByAliasdisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedAudience.put("addedByAliasprofilePhotoId", new TableInfo.Column("addedByAliasprofilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedAudience = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedAudience = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedAudience = new TableInfo("feed_audience", _columnsFeedAudience, _foreignKeysFeedAudience, _indicesFeedAudience);
        final TableInfo _existingFeedAudience = TableInfo.read(db, "feed_audience");
        if (! _infoFeedAudience.equals(_existingFeedAudience)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_audience(com.welleno.android.core.data.model.entity.feed.FeedAudience).\n"
                  + " Expected:\n" + _infoFeedAudience + "\n"
                  + " Found:\n" + _existingFeedAudience);
        }
        // 19 columns; isDirty is the only required column outside the key.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(19);
        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("clientAction", new TableInfo.Column("clientAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("positionDate", new TableInfo.Column("positionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("readAt", new TableInfo.Column("readAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_id", new TableInfo.Column("creatorMetadata_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_entityType", new TableInfo.Column("creatorMetadata_entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_companyName", new TableInfo.Column("creatorMetadata_companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_firstName", new TableInfo.Column("creatorMetadata_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_secondName", new TableInfo.Column("creatorMetadata_secondName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_displayName", new TableInfo.Column("creatorMetadata_displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_jobTitle", new TableInfo.Column("creatorMetadata_jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_profilePhotoId", new TableInfo.Column("creatorMetadata_profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_initials", new TableInfo.Column("creatorMetadata_initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_iconUrl", new TableInfo.Column("creatorMetadata_iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_providerProfilePhotoId", new TableInfo.Column("creatorMetadata_providerProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("creatorMetadata_departmentName", new TableInfo.Column("creatorMetadata_departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.welleno.android.core.data.model.entity.notification.NotificationEvent).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Two columns, both required.
        final HashMap<String, TableInfo.Column> _columnsNotificationCenter = new HashMap<String, TableInfo.Column>(2);
        _columnsNotificationCenter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationCenter.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationCenter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationCenter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationCenter = new TableInfo("notification_center", _columnsNotificationCenter, _foreignKeysNotificationCenter, _indicesNotificationCenter);
        final TableInfo _existingNotificationCenter = TableInfo.read(db, "notification_center");
        if (! _infoNotificationCenter.equals(_existingNotificationCenter)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_center(com.welleno.android.core.data.model.entity.notification.NotificationCenter).\n"
                  + " Expected:\n" + _infoNotificationCenter + "\n"
                  + " Found:\n" + _existingNotificationCenter);
        }
        // Six columns; isDirty is required.
        final HashMap<String, TableInfo.Column> _columnsSections = new HashMap<String, TableInfo.Column>(6);
        _columnsSections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSections = new TableInfo("sections", _columnsSections, _foreignKeysSections, _indicesSections);
        final TableInfo _existingSections = TableInfo.read(db, "sections");
        if (! _infoSections.equals(_existingSections)) {
          return new RoomOpenHelper.ValidationResult(false, "sections(com.welleno.android.core.data.model.entity.folder.SectionEntity).\n"
                  + " Expected:\n" + _infoSections + "\n"
                  + " Found:\n" + _existingSections);
        }
        // Three required columns; id and identifier form the key.
        final HashMap<String, TableInfo.Column> _columnsSectionStateMeta = new HashMap<String, TableInfo.Column>(3);
        _columnsSectionStateMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStateMeta.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionStateMeta.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionStateMeta = new HashSet<TableInfo.ForeignKey>(1);
        // Links id to sections.id, CASCADE on delete.
        _foreignKeysSectionStateMeta.add(new TableInfo.ForeignKey("sections", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSectionStateMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionStateMeta = new TableInfo("section_state_meta", _columnsSectionStateMeta, _foreignKeysSectionStateMeta, _indicesSectionStateMeta);
        final TableInfo _existingSectionStateMeta = TableInfo.read(db, "section_state_meta");
        if (! _infoSectionStateMeta.equals(_existingSectionStateMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "section_state_meta(com.welleno.android.core.data.model.entity.folder.SectionStateMeta).\n"
                  + " Expected:\n" + _infoSectionStateMeta + "\n"
                  + " Found:\n" + _existingSectionStateMeta);
        }
        // 29 columns keyed by id. isDefaultChildContent is required here but nullable as
        // mr_isDefaultChildContent in startup.
        final HashMap<String, TableInfo.Column> _columnsMandatoryReads = new HashMap<String, TableInfo.Column>(29);
        _columnsMandatoryReads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("groupIds", new TableInfo.Column("groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("samlConfigId", new TableInfo.Column("samlConfigId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("quickLinkOrder", new TableInfo.Column("quickLinkOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("isQuickLink", new TableInfo.Column("isQuickLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("breadcrumbs", new TableInfo.Column("breadcrumbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("defaultChildContent", new TableInfo.Column("defaultChildContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("isDefaultChildContent", new TableInfo.Column("isDefaultChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("serviceMetadata", new TableInfo.Column("serviceMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("mandatoryReadState_createdAt", new TableInfo.Column("mandatoryReadState_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("mandatoryReadState_pausedAt", new TableInfo.Column("mandatoryReadState_pausedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("mandatoryReadState_confirmationAction", new TableInfo.Column("mandatoryReadState_confirmationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReads.put("mandatoryReadUserState_markedReadAt", new TableInfo.Column("mandatoryReadUserState_markedReadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMandatoryReads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMandatoryReads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMandatoryReads = new TableInfo("mandatory_reads", _columnsMandatoryReads, _foreignKeysMandatoryReads, _indicesMandatoryReads);
        final TableInfo _existingMandatoryReads = TableInfo.read(db, "mandatory_reads");
        if (! _infoMandatoryReads.equals(_existingMandatoryReads)) {
          return new RoomOpenHelper.ValidationResult(false, "mandatory_reads(com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity).\n"
                  + " Expected:\n" + _infoMandatoryReads + "\n"
                  + " Found:\n" + _existingMandatoryReads);
        }
        // surveys has 12 columns. isDirty and isLoading are required here but nullable in their
        // survey_ copies in startup.
        final HashMap<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(12);
        _columnsSurveys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("closeAt", new TableInfo.Column("closeAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("respondedAt", new TableInfo.Column("respondedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isRead is required and exists only in surveys; the survey_ group in startup has no such
        // column.
        _columnsSurveys.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveys = new TableInfo("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
        final TableInfo _existingSurveys = TableInfo.read(db, "surveys");
        if (! _infoSurveys.equals(_existingSurveys)) {
          return new RoomOpenHelper.ValidationResult(false, "surveys(com.welleno.android.core.data.model.entity.survey.SurveyEntity).\n"
                  + " Expected:\n" + _infoSurveys + "\n"
                  + " Found:\n" + _existingSurveys);
        }
        // Three columns. assignmentId at 1 and userId at 2 form the key; reads may be null.
        final HashMap<String, TableInfo.Column> _columnsMandatoryReadsUsers = new HashMap<String, TableInfo.Column>(3);
        _columnsMandatoryReadsUsers.put("assignmentId", new TableInfo.Column("assignmentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReadsUsers.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMandatoryReadsUsers.put("reads", new TableInfo.Column("reads", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets are built inline here rather than in named
        // variables, with the same effect.
        final TableInfo _infoMandatoryReadsUsers = new TableInfo("mandatory_reads_users", _columnsMandatoryReadsUsers, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMandatoryReadsUsers = TableInfo.read(db, "mandatory_reads_users");
        if (! _infoMandatoryReadsUsers.equals(_existingMandatoryReadsUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "mandatory_reads_users(com.welleno.android.core.data.model.entity.folder.MandatoryReadsUser).\n"
                  + " Expected:\n" + _infoMandatoryReadsUsers + "\n"
                  + " Found:\n" + _existingMandatoryReadsUsers);
        }
        // Two required INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsSocialActions = new HashMap<String, TableInfo.Column>(2);
        _columnsSocialActions.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // socialActionType is the key even though totalCount is declared first.
        _columnsSocialActions.put("socialActionType", new TableInfo.Column("socialActionType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialActions = new TableInfo("social_actions", _columnsSocialActions, _foreignKeysSocialActions, _indicesSocialActions);
        final TableInfo _existingSocialActions = TableInfo.read(db, "social_actions");
        if (! _infoSocialActions.equals(_existingSocialActions)) {
          return new RoomOpenHelper.ValidationResult(false, "social_actions(com.welleno.android.core.data.model.entity.analytics.SocialActionEntity).\n"
                  + " Expected:\n" + _infoSocialActions + "\n"
                  + " Found:\n" + _existingSocialActions);
        }
        // Three required columns.
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(3);
        _columnsSessions.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // weekOfYear at position 1 and year at position 2 make the key (weekOfYear, year).
        _columnsSessions.put("weekOfYear", new TableInfo.Column("weekOfYear", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessions.put("year", new TableInfo.Column("year", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessions = new TableInfo("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        final TableInfo _existingSessions = TableInfo.read(db, "sessions");
        if (! _infoSessions.equals(_existingSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "sessions(com.welleno.android.core.data.model.entity.analytics.SessionEntity).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        // Five required columns.
        final HashMap<String, TableInfo.Column> _columnsSupportedLanguage = new HashMap<String, TableInfo.Column>(5);
        _columnsSupportedLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedLanguage.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedLanguage.put("dir", new TableInfo.Column("dir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // language is the key at position 1 although it is the fourth column.
        _columnsSupportedLanguage.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSupportedLanguage.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportedLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportedLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportedLanguage = new TableInfo("supported_language", _columnsSupportedLanguage, _foreignKeysSupportedLanguage, _indicesSupportedLanguage);
        final TableInfo _existingSupportedLanguage = TableInfo.read(db, "supported_language");
        if (! _infoSupportedLanguage.equals(_existingSupportedLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "supported_language(com.welleno.android.core.data.model.entity.translation.SupportedLanguageEntity).\n"
                  + " Expected:\n" + _infoSupportedLanguage + "\n"
                  + " Found:\n" + _existingSupportedLanguage);
        }
        // Checks the remaining six tables and passes a failure on unchanged, so the caller sees
        // the same message either way.
        final RoomOpenHelper.ValidationResult _onValidateSchema2 = onValidateSchema2(db);
        if (!_onValidateSchema2.isValid) {
          return _onValidateSchema2;
        }
        // Reached only when all 52 tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "600bc4a27a9afec55885600bb5ea0d11", "8be076953a21d5cdcada70fa77fde275");
    // Passes the database name and the Room callback to the factory taken from the builder
    // configuration. With the framework helper, a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory picks the helper implementation. The file is not opened here but when a database
    // is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Same lazy pattern. Like the other getters from here to folderStateMetaDao, it is annotated
  // @NonNull, which holds because both return paths give the field after it has been set.
  @Override
  @NonNull
  public DeleteAllDao deleteAllDao() {
    if (_deleteAllDao != null) {
      return _deleteAllDao;
    } else {
      synchronized(this) {
        if(_deleteAllDao == null) {
          _deleteAllDao = new DeleteAllDao_Impl(this);
        }
        return _deleteAllDao;
      }
    }
  }

  // Returns a single cached EncryptedTokenDao_Impl; later calls never take the lock.
  @Override
  @NonNull
  public EncryptedTokenDao encryptedTokenDao() {
    if (_encryptedTokenDao != null) {
      return _encryptedTokenDao;
    } else {
      synchronized(this) {
        if(_encryptedTokenDao == null) {
          _encryptedTokenDao = new EncryptedTokenDao_Impl(this);
        }
        return _encryptedTokenDao;
      }
    }
  }

  // The volatile read on the fast path makes the finished FeedAudienceDao_Impl visible to every
  // thread after the first write.
  @Override
  @NonNull
  public FeedAudienceDao feedAudienceDao() {
    if (_feedAudienceDao != null) {
      return _feedAudienceDao;
    } else {
      synchronized(this) {
        if(_feedAudienceDao == null) {
          _feedAudienceDao = new FeedAudienceDao_Impl(this);
        }
        return _feedAudienceDao;
      }
    }
  }

  // The recheck under the lock stops a second FeedDao_Impl from replacing the first when two
  // threads arrive at once.
  @Override
  @NonNull
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  // FeedEventAnalyticsDao is also a key in getRequiredTypeConverters.
  @Override
  @NonNull
  public FeedEventAnalyticsDao feedEventAnalyticsDao() {
    if (_feedEventAnalyticsDao != null) {
      return _feedEventAnalyticsDao;
    } else {
      synchronized(this) {
        if(_feedEventAnalyticsDao == null) {
          _feedEventAnalyticsDao = new FeedEventAnalyticsDao_Impl(this);
        }
        return _feedEventAnalyticsDao;
      }
    }
  }

  // Caches one FeedEventDao_Impl in _feedEventDao for the life of this database object.
  @Override
  @NonNull
  public FeedEventDao feedEventDao() {
    if (_feedEventDao != null) {
      return _feedEventDao;
    } else {
      synchronized(this) {
        if(_feedEventDao == null) {
          _feedEventDao = new FeedEventDao_Impl(this);
        }
        return _feedEventDao;
      }
    }
  }

  // Returns FeedEventStateMetaDao and stores it in _feedEventStateMetaDao, whatever the getter's
  // own name says.
  @Override
  @NonNull
  public FeedEventStateMetaDao feedEventOrderIndexDao() {
    if (_feedEventStateMetaDao != null) {
      return _feedEventStateMetaDao;
    } else {
      synchronized(this) {
        if(_feedEventStateMetaDao == null) {
          _feedEventStateMetaDao = new FeedEventStateMetaDao_Impl(this);
        }
        return _feedEventStateMetaDao;
      }
    }
  }

  // Built once under the shared monitor, then returned without locking.
  @Override
  @NonNull
  public FeedProcessorStateDao feedProcessorStateDao() {
    if (_feedProcessorStateDao != null) {
      return _feedProcessorStateDao;
    } else {
      synchronized(this) {
        if(_feedProcessorStateDao == null) {
          _feedProcessorStateDao = new FeedProcessorStateDao_Impl(this);
        }
        return _feedProcessorStateDao;
      }
    }
  }

  // Two first-time callers both end up with the same FeedTranslationMetaDao_Impl.
  @Override
  @NonNull
  public FeedTranslationMetaDao feedTranslationMetaDao() {
    if (_feedTranslationMetaDao != null) {
      return _feedTranslationMetaDao;
    } else {
      synchronized(this) {
        if(_feedTranslationMetaDao == null) {
          _feedTranslationMetaDao = new FeedTranslationMetaDao_Impl(this);
        }
        return _feedTranslationMetaDao;
      }
    }
  }

  // The constructor gets only this database; the lock is held just while it runs.
  @Override
  @NonNull
  public FolderDao folderDao() {
    if (_folderDao != null) {
      return _folderDao;
    } else {
      synchronized(this) {
        if(_folderDao == null) {
          _folderDao = new FolderDao_Impl(this);
        }
        return _folderDao;
      }
    }
  }

  // Same pattern; the last of the @NonNull getters in this class.
  @Override
  @NonNull
  public FolderStateMetaDao folderStateMetaDao() {
    if (_folderStateMetaDao != null) {
      return _folderStateMetaDao;
    } else {
      synchronized(this) {
        if(_folderStateMetaDao == null) {
          _folderStateMetaDao = new FolderStateMetaDao_Impl(this);
        }
        return _folderStateMetaDao;
      }
    }
  }

  // Takes a map of spec instances but uses none of it.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns no automatic migrations, so upgrades rely on migrations supplied to the builder or
    // on a destructive reset.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, matching the empty list above: there are no spec classes for a caller to provide.
    return new HashSet<>();
  }

  // Maps each of the 52 DAO interfaces to the converter classes its implementation declares it
  // needs. Room checks these against the converters supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by the interface class, not the implementation, so each DAO type appears exactly once.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(EncryptedTokenDao.class, EncryptedTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountStateDao.class, AccountStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationStateDao.class, ConversationStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HighlightDao.class, HighlightDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaginationDao.class, PaginationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeleteAllDao.class, DeleteAllDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupConversationDao.class, GroupConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMemberDao.class, GroupMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupStateMetaDao.class, GroupStateMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationUserDao.class, ConversationUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationAppDao.class, ConversationAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationGroupDao.class, ConversationGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationGroupMemberDao.class, ConversationGroupMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationContentDao.class, ConversationContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinkedAccountDao.class, LinkedAccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinkedAccountServiceDao.class, LinkedAccountServiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedEventDao.class, FeedEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedEventStateMetaDao.class, FeedEventStateMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedEventAnalyticsDao.class, FeedEventAnalyticsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedProcessorStateDao.class, FeedProcessorStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedTranslationMetaDao.class, FeedTranslationMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageTranslationMetaDao.class, MessageTranslationMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadItemDao.class, UploadItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostTypeDao.class, PostTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AcknowledgementDao.class, AcknowledgementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReactionsDao.class, ReactionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FolderDao.class, FolderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FolderStateMetaDao.class, FolderStateMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MandatoryReadsDao.class, MandatoryReadsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveysDao.class, SurveysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrganisationDao.class, OrganisationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AliasDao.class, AliasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedAudienceDao.class, FeedAudienceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationCenterDao.class, NotificationCenterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionDao.class, SectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionStateMetaDao.class, SectionStateMetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SocialActionDao.class, SocialActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportedLanguageDao.class, SupportedLanguageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StartupDao.class, StartupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserReportDao.class, UserReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportMessageDao.class, ReportMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportFeedEventDao.class, ReportFeedEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserStoryDao.class, UserStoryDao_Impl.getRequiredConverters());
    // Holds 52 entries, one per DAO getter in this class.
    return _typeConvertersMap;
  }

  // Same lazy pattern as accountDao, without the @NonNull annotation.
  @Override
  public GroupConversationDao groupConversationDao() {
    if (_groupConversationDao != null) {
      return _groupConversationDao;
    } else {
      synchronized(this) {
        if(_groupConversationDao == null) {
          _groupConversationDao = new GroupConversationDao_Impl(this);
        }
        return _groupConversationDao;
      }
    }
  }

  // One GroupDao_Impl per database object, created by whichever caller first gets the lock.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // The fast path reads _groupMemberDao without locking once the field is set.
  @Override
  public GroupMemberDao groupMemberDao() {
    if (_groupMemberDao != null) {
      return _groupMemberDao;
    } else {
      synchronized(this) {
        if(_groupMemberDao == null) {
          _groupMemberDao = new GroupMemberDao_Impl(this);
        }
        return _groupMemberDao;
      }
    }
  }

  // Recheck under the lock, then build and store, as in every getter here.
  @Override
  public GroupStateMetaDao groupStateMetaDao() {
    if (_groupStateMetaDao != null) {
      return _groupStateMetaDao;
    } else {
      synchronized(this) {
        if(_groupStateMetaDao == null) {
          _groupStateMetaDao = new GroupStateMetaDao_Impl(this);
        }
        return _groupStateMetaDao;
      }
    }
  }

  // Later callers share the HighlightDao_Impl built by the first one.
  @Override
  public HighlightDao highlightDao() {
    if (_highlightDao != null) {
      return _highlightDao;
    } else {
      synchronized(this) {
        if(_highlightDao == null) {
          _highlightDao = new HighlightDao_Impl(this);
        }
        return _highlightDao;
      }
    }
  }

  // Returns ReactionsDao and caches it in _reactionsDao even though the getter is named likeDao.
  @Override
  public ReactionsDao likeDao() {
    if (_reactionsDao != null) {
      return _reactionsDao;
    } else {
      synchronized(this) {
        if(_reactionsDao == null) {
          _reactionsDao = new ReactionsDao_Impl(this);
        }
        return _reactionsDao;
      }
    }
  }

  // Holds the database monitor only while constructing LinkedAccountDao_Impl.
  @Override
  public LinkedAccountDao linkedAccountDao() {
    if (_linkedAccountDao != null) {
      return _linkedAccountDao;
    } else {
      synchronized(this) {
        if(_linkedAccountDao == null) {
          _linkedAccountDao = new LinkedAccountDao_Impl(this);
        }
        return _linkedAccountDao;
      }
    }
  }

  // Cached in _linkedAccountServiceDao and never cleared.
  @Override
  public LinkedAccountServiceDao linkedAccountServiceDao() {
    if (_linkedAccountServiceDao != null) {
      return _linkedAccountServiceDao;
    } else {
      synchronized(this) {
        if(_linkedAccountServiceDao == null) {
          _linkedAccountServiceDao = new LinkedAccountServiceDao_Impl(this);
        }
        return _linkedAccountServiceDao;
      }
    }
  }

  // The volatile field lets the unlocked check see a MandatoryReadsDao_Impl stored by another
  // thread.
  @Override
  public MandatoryReadsDao mandatoryReadsDao() {
    if (_mandatoryReadsDao != null) {
      return _mandatoryReadsDao;
    } else {
      synchronized(this) {
        if(_mandatoryReadsDao == null) {
          _mandatoryReadsDao = new MandatoryReadsDao_Impl(this);
        }
        return _mandatoryReadsDao;
      }
    }
  }

  // Two threads calling this for the first time both receive the same MessageDao_Impl.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same lazy pattern; the instance receives this database.
  @Override
  public MessageTranslationMetaDao messageTranslationMetaDao() {
    if (_messageTranslationMetaDao != null) {
      return _messageTranslationMetaDao;
    } else {
      synchronized(this) {
        if(_messageTranslationMetaDao == null) {
          _messageTranslationMetaDao = new MessageTranslationMetaDao_Impl(this);
        }
        return _messageTranslationMetaDao;
      }
    }
  }

  // After the first call, returns the cached NotificationCenterDao_Impl without locking.
  @Override
  public NotificationCenterDao notificationCenterDao() {
    if (_notificationCenterDao != null) {
      return _notificationCenterDao;
    } else {
      synchronized(this) {
        if(_notificationCenterDao == null) {
          _notificationCenterDao = new NotificationCenterDao_Impl(this);
        }
        return _notificationCenterDao;
      }
    }
  }

  // The null recheck inside the lock makes this getter build at most one NotificationDao_Impl.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Shares the monitor on this with the other getters.
  @Override
  public OrganisationDao organisationDao() {
    if (_organisationDao != null) {
      return _organisationDao;
    } else {
      synchronized(this) {
        if(_organisationDao == null) {
          _organisationDao = new OrganisationDao_Impl(this);
        }
        return _organisationDao;
      }
    }
  }

  // Builds PaginationDao_Impl on first use and reuses it afterwards.
  @Override
  public PaginationDao paginationDao() {
    if (_paginationDao != null) {
      return _paginationDao;
    } else {
      synchronized(this) {
        if(_paginationDao == null) {
          _paginationDao = new PaginationDao_Impl(this);
        }
        return _paginationDao;
      }
    }
  }

  // The returned PostTypeDao_Impl is the one stored in the volatile field.
  @Override
  public PostTypeDao postTypeDao() {
    if (_postTypeDao != null) {
      return _postTypeDao;
    } else {
      synchronized(this) {
        if(_postTypeDao == null) {
          _postTypeDao = new PostTypeDao_Impl(this);
        }
        return _postTypeDao;
      }
    }
  }

  // Same lazy pattern; ReportDao is also a key in getRequiredTypeConverters.
  @Override
  public ReportDao reportDao() {
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  // One ReportFeedEventDao_Impl per database object.
  @Override
  public ReportFeedEventDao reportFeedEventDao() {
    if (_reportFeedEventDao != null) {
      return _reportFeedEventDao;
    } else {
      synchronized(this) {
        if(_reportFeedEventDao == null) {
          _reportFeedEventDao = new ReportFeedEventDao_Impl(this);
        }
        return _reportFeedEventDao;
      }
    }
  }

  // Later calls return _reportMessageDao directly, without the lock.
  @Override
  public ReportMessageDao reportMessageDao() {
    if (_reportMessageDao != null) {
      return _reportMessageDao;
    } else {
      synchronized(this) {
        if(_reportMessageDao == null) {
          _reportMessageDao = new ReportMessageDao_Impl(this);
        }
        return _reportMessageDao;
      }
    }
  }

  // Built under the shared monitor, then cached.
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  // Concurrent first calls settle on one SectionStateMetaDao_Impl.
  @Override
  public SectionStateMetaDao sectionStateMetaDao() {
    if (_sectionStateMetaDao != null) {
      return _sectionStateMetaDao;
    } else {
      synchronized(this) {
        if(_sectionStateMetaDao == null) {
          _sectionStateMetaDao = new SectionStateMetaDao_Impl(this);
        }
        return _sectionStateMetaDao;
      }
    }
  }

  // The constructor gets only this database.
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  // After the first call, returns the cached SocialActionDao_Impl without locking.
  @Override
  public SocialActionDao socialActionDao() {
    if (_socialActionDao != null) {
      return _socialActionDao;
    } else {
      synchronized(this) {
        if(_socialActionDao == null) {
          _socialActionDao = new SocialActionDao_Impl(this);
        }
        return _socialActionDao;
      }
    }
  }

  // Same lazy pattern; StartupDao is also a key in getRequiredTypeConverters.
  @Override
  public StartupDao startupDao() {
    if (_startupDao != null) {
      return _startupDao;
    } else {
      synchronized(this) {
        if(_startupDao == null) {
          _startupDao = new StartupDao_Impl(this);
        }
        return _startupDao;
      }
    }
  }

  // The volatile field guarantees a fully built SupportedLanguageDao_Impl on the fast path.
  @Override
  public SupportedLanguageDao supportedLanguageDao() {
    if (_supportedLanguageDao != null) {
      return _supportedLanguageDao;
    } else {
      synchronized(this) {
        if(_supportedLanguageDao == null) {
          _supportedLanguageDao = new SupportedLanguageDao_Impl(this);
        }
        return _supportedLanguageDao;
      }
    }
  }

  // Caches one SurveysDao_Impl for the life of this database object.
  @Override
  public SurveysDao surveysDao() {
    if (_surveysDao != null) {
      return _surveysDao;
    } else {
      synchronized(this) {
        if(_surveysDao == null) {
          _surveysDao = new SurveysDao_Impl(this);
        }
        return _surveysDao;
      }
    }
  }

  // Built once under the lock, returned without it afterwards.
  @Override
  public UploadItemDao uploadItemDao() {
    if (_uploadItemDao != null) {
      return _uploadItemDao;
    } else {
      synchronized(this) {
        if(_uploadItemDao == null) {
          _uploadItemDao = new UploadItemDao_Impl(this);
        }
        return _uploadItemDao;
      }
    }
  }

  // Two first-time callers receive the same UserDao_Impl.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy pattern; UserReportDao is also a key in getRequiredTypeConverters.
  @Override
  public UserReportDao userReportDao() {
    if (_userReportDao != null) {
      return _userReportDao;
    } else {
      synchronized(this) {
        if(_userReportDao == null) {
          _userReportDao = new UserReportDao_Impl(this);
        }
        return _userReportDao;
      }
    }
  }

  // The last of the 52 DAO getters, with the same check, lock and recheck shape.
  @Override
  public UserStoryDao userStoryDao() {
    if (_userStoryDao != null) {
      return _userStoryDao;
    } else {
      synchronized(this) {
        if(_userStoryDao == null) {
          _userStoryDao = new UserStoryDao_Impl(this);
        }
        return _userStoryDao;
      }
    }
  }
}
