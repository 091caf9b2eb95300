package com.welleno.android.core.data.local;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for BlinkDatabase. Each DAO accessor creates its implementation lazily, at
 * most once per database instance, and every later call returns the same object.
 */
public final class BlinkDatabase_Impl extends BlinkDatabase {
  /**
   * Each cached DAO field is volatile so that a thread reading it outside the lock sees either
   * null or a fully built instance, never one still being constructed. Dropping volatile breaks
   * the unlocked fast path in every accessor below.
   */
  private volatile EncryptedTokenDao _encryptedTokenDao;

  private volatile FeedEventDao _feedEventDao;

  private volatile FeedEventStateMetaDao _feedEventStateMetaDao;

  private volatile FeedEventAnalyticsDao _feedEventAnalyticsDao;

  private volatile FeedDao _feedDao;

  private volatile FeedProcessorStateDao _feedProcessorStateDao;

  private volatile FeedTranslationMetaDao _feedTranslationMetaDao;

  private volatile DeleteAllDao _deleteAllDao;

  private volatile FolderDao _folderDao;

  private volatile FolderStateMetaDao _folderStateMetaDao;

  private volatile FeedAudienceDao _feedAudienceDao;

  /**
   * The accessors below all follow one pattern: a lock-free check, then a locked check-and-create.
   * Each DAO is bound to this database instance through its constructor, so a second database
   * instance gets its own DAOs.
   */
  @Override
  @NonNull
  public DeleteAllDao deleteAllDao() {
    // Fast path. Once the DAO exists, callers read the volatile field and return without taking
    // the lock, so steady-state calls never contend.
    if (_deleteAllDao != null) {
      return _deleteAllDao;
    } else {
      // All accessors lock on this database object, so first-time creation of any two DAOs is
      // serialised. This only costs anything on the first call for each DAO.
      synchronized(this) {
        // Re-check under the lock. Two threads can both see null at the fast path, and without
        // this second test each would build its own instance and the first would be overwritten.
        if(_deleteAllDao == null) {
          _deleteAllDao = new DeleteAllDao_Impl(this);
        }
        // Returning from inside the lock guarantees the caller gets the instance this thread saw
        // or stored, not a later write.
        return _deleteAllDao;
      }
    }
  }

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

  /**
   * Despite the method name, this returns the FeedEventStateMetaDao kept in
   * _feedEventStateMetaDao. Every caller shares that one cached instance.
   */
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

  /**
   * No automatic migrations are declared, so this always returns an empty list and ignores the
   * supplied specs. Any schema change needs a Migration passed in some other way.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new empty list is returned each time, so callers may add to it without affecting this
    // class.
    return new ArrayList<Migration>();
  }

  /**
   * No AutoMigrationSpec classes are required, which matches the empty auto-migration list above.
   * If an auto migration that needs a spec is added, its class must be listed here as well.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Maps each DAO interface to the converter classes its implementation says it needs. Room checks
   * this against the converters given to the database builder when it opens and fails if a listed
   * converter is missing. A DAO that needs a converter but is left out of this map skips that
   * early check.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on every call, so callers may modify the result without affecting later
    // calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // HashMap keys are unique, so registering the same DAO class twice keeps only the last entry.
    // Each DAO appears exactly once here.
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
    // The map includes DAOs whose accessors are not declared in this class. Those entries are
    // still used for the converter check at open time.
    return _typeConvertersMap;
  }
}
