package com.welleno.android.core.data.local;

import androidx.room.InvalidationTracker;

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
import com.welleno.android.core.data.local.dao.EncryptedTokenDao;
import com.welleno.android.core.data.local.dao.FeedAudienceDao;
import com.welleno.android.core.data.local.dao.FeedDao;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao;
import com.welleno.android.core.data.local.dao.FeedEventDao;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao;
import com.welleno.android.core.data.local.dao.FolderDao;
import com.welleno.android.core.data.local.dao.FolderStateMetaDao;
import com.welleno.android.core.data.local.dao.GroupConversationDao;
import com.welleno.android.core.data.local.dao.GroupDao;
import com.welleno.android.core.data.local.dao.GroupMemberDao;
import com.welleno.android.core.data.local.dao.GroupStateMetaDao;
import com.welleno.android.core.data.local.dao.HighlightDao;
import com.welleno.android.core.data.local.dao.LinkedAccountDao;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao;
import com.welleno.android.core.data.local.dao.MessageDao;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao;
import com.welleno.android.core.data.local.dao.NotificationCenterDao;
import com.welleno.android.core.data.local.dao.NotificationDao;
import com.welleno.android.core.data.local.dao.OrganisationDao;
import com.welleno.android.core.data.local.dao.PaginationDao;
import com.welleno.android.core.data.local.dao.PostTypeDao;
import com.welleno.android.core.data.local.dao.ReactionsDao;
import com.welleno.android.core.data.local.dao.ReportDao;
import com.welleno.android.core.data.local.dao.ReportFeedEventDao;
import com.welleno.android.core.data.local.dao.ReportMessageDao;
import com.welleno.android.core.data.local.dao.SectionDao;
import com.welleno.android.core.data.local.dao.SectionStateMetaDao;
import com.welleno.android.core.data.local.dao.SessionDao;
import com.welleno.android.core.data.local.dao.SocialActionDao;
import com.welleno.android.core.data.local.dao.StartupDao;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao;
import com.welleno.android.core.data.local.dao.SurveysDao;
import com.welleno.android.core.data.local.dao.UploadItemDao;
import com.welleno.android.core.data.local.dao.UserDao;
import com.welleno.android.core.data.local.dao.UserReportDao;
import com.welleno.android.core.data.local.dao.UserStoryDao;
import java.util.HashMap;
import java.util.Set;

import v4.SupportSQLiteDatabase;

/**
 * Room implementation of BlinkDatabase. It creates one instance of each DAO on demand, empties all
 * tables on request, and tells the invalidation tracker which tables to observe.
 */
public final class BlinkDatabase_Impl extends BlinkDatabase {
  /**
   * DAO fields are volatile because they are read outside the lock in the getters. Without
   * volatile, another thread could see a non-null reference before the DAO it points to has
   * finished construction.
   */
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

  @Override
  public AccountDao accountDao() {
    // The first check, done without the lock, keeps repeat calls lock-free once the DAO exists.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // The lock is this database instance, shared by every DAO getter. Only one getter at a time
      // can be creating its DAO.
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO after the
        // first check and before this thread got the lock. This keeps it to one instance per
        // database.
        if(_accountDao == null) {
          // The DAO is bound to this database, so it shares its connection, transactions and
          // invalidation tracker.
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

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
    // Clearing every table and then running VACUUM can take a while, so it is blocked on the main
    // thread.
    super.assertNotMainThread();
    // Writes go through the writable handle obtained before the transaction opens; the same handle
    // is reused after it ends for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All deletes share one transaction: they either all commit or all roll back.
    // setTransactionSuccessful is reached only if no DELETE throws.
    try {
      super.beginTransaction();
      // Foreign key checks are deferred until commit, so the DELETEs below can run in any order
      // even when child rows still point at parent rows. Any violation left over at commit still
      // fails the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Every table named in createInvalidationTracker is emptied here. Rows are deleted but the
      // schema is kept, so the database stays usable without recreation.
      _db.execSQL("DELETE FROM `encrypted_token`");
      _db.execSQL("DELETE FROM `account_states`");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `conversations_states`");
      _db.execSQL("DELETE FROM `users`");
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
      _db.execSQL("DELETE FROM `folders`");
      _db.execSQL("DELETE FROM `folder_state_meta`");
      _db.execSQL("DELETE FROM `organisations`");
      _db.execSQL("DELETE FROM `aliases`");
      _db.execSQL("DELETE FROM `feed_audience`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `notification_center`");
      _db.execSQL("DELETE FROM `sections`");
      _db.execSQL("DELETE FROM `section_state_meta`");
      _db.execSQL("DELETE FROM `mandatory_reads`");
      _db.execSQL("DELETE FROM `surveys`");
      _db.execSQL("DELETE FROM `social_actions`");
      _db.execSQL("DELETE FROM `sessions`");
      _db.execSQL("DELETE FROM `supported_language`");
      _db.execSQL("DELETE FROM `startup`");
      _db.execSQL("DELETE FROM `user_reports`");
      _db.execSQL("DELETE FROM `user_stories`");
      _db.execSQL("DELETE FROM `reports`");
      _db.execSQL("DELETE FROM `report_messages`");
      _db.execSQL("DELETE FROM `report_feed_events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in the finally block, so it runs whether or not the deletes succeeded. A FULL
      // checkpoint copies the write-ahead log back into the main database file, so cleared rows
      // are removed from the log as well as the tables.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction above only closed the nested level, the connection is still in
      // a transaction, and VACUUM is skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, reclaiming the pages freed by the deletes so the data does not
        // linger as free space.
        _db.execSQL("VACUUM");
      }
    }
  }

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

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The capacity is zero because this schema has no FTS shadow tables and no views for the
    // tracker to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here are watched. A write to a table left out would never notify
    // observing queries. The list holds the same table set that clearAllTables empties, so
    // clearing notifies every observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "encrypted_token","accounts","account_states","groups","conversations","conversations_states","users","messages","message_translation_meta","highlights","pagination","group_conversations","group_members","group_state_meta","conversation_apps","conversation_users","conversation_groups","conversation_group_members","conversation_contents","linked_accounts","linked_account_services","feed_acknowledgements","feed_events","feed_event_state_meta","feed_event_translation_meta","feed_reactions","post_types","feed","feed_event_analytics","feed_processor_state","upload_items","folders","folder_state_meta","organisations","aliases","feed_audience","notifications","notification_center","sections","section_state_meta","mandatory_reads","surveys","social_actions","sessions","supported_language","startup","user_reports","user_stories","reports","report_messages","report_feed_events");
  }

}
