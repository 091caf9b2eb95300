package com.welleno.android.core.data.local;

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

/**
 * Lazily created, thread-safe accessors that hand out the data access objects
 * of the Blink database.
 */
public final class BlinkDatabase_Impl extends BlinkDatabase {
  /**
   * Every DAO field is volatile because each accessor first reads it without holding a lock.
   * Without volatile, a thread on that unlocked path could see a non-null reference before the
   * writes made inside the DAO constructor are visible to it, and then use a half-built object.
   * Each field starts null. Once set, none of the code here ever resets or replaces it.
   */
  private volatile UserDao _userDao;

  private volatile OrganisationDao _organisationDao;

  private volatile SectionDao _sectionDao;

  private volatile SectionStateMetaDao _sectionStateMetaDao;

  private volatile GroupDao _groupDao;

  private volatile GroupStateMetaDao _groupStateMetaDao;

  private volatile MessageDao _messageDao;

  private volatile MessageTranslationMetaDao _messageTranslationMetaDao;

  private volatile GroupMemberDao _groupMemberDao;

  private volatile PostTypeDao _postTypeDao;

  private volatile ReactionsDao _reactionsDao;

  private volatile ReportDao _reportDao;

  private volatile SessionDao _sessionDao;

  private volatile NotificationCenterDao _notificationCenterDao;

  private volatile NotificationDao _notificationDao;

  private volatile UserReportDao _userReportDao;

  private volatile SupportedLanguageDao _supportedLanguageDao;

  private volatile UploadItemDao _uploadItemDao;

  private volatile GroupConversationDao _groupConversationDao;

  private volatile MandatoryReadsDao _mandatoryReadsDao;

  private volatile ReportFeedEventDao _reportFeedEventDao;

  private volatile ReportMessageDao _reportMessageDao;

  private volatile StartupDao _startupDao;

  private volatile SurveysDao _surveysDao;

  private volatile PaginationDao _paginationDao;

  private volatile SocialActionDao _socialActionDao;

  private volatile LinkedAccountDao _linkedAccountDao;

  private volatile LinkedAccountServiceDao _linkedAccountServiceDao;

  private volatile UserStoryDao _userStoryDao;

  private volatile HighlightDao _highlightDao;

  /**
   * All accessors below follow one pattern. A DAO is created on its first request, and every later
   * call on this database object returns that same instance. A call never returns null: the field
   * is returned either after the unlocked check has found it non-null, or after it has been
   * assigned under the lock.
   */
  @Override
  public GroupConversationDao groupConversationDao() {
    // This is the fast path. Once the DAO exists, callers get it without taking the lock, so
    // repeated calls cost only one volatile read.
    if (_groupConversationDao != null) {
      return _groupConversationDao;
    } else {
      // Every accessor locks the same monitor, the database object itself. So first-time creation
      // of any two DAOs is serialized, even when they are different types, and so is anything else
      // that synchronizes on this object. After creation, the accessors no longer take the lock.
      synchronized(this) {
        // This second check, made under the lock, is needed because two threads can both see null
        // at the unlocked check. Without it, the later thread would overwrite the field with a
        // second instance. Callers that arrived earlier would then hold a different object from
        // later ones.
        if(_groupConversationDao == null) {
          // The new DAO receives this database object, so each database instance builds its own
          // set of DAOs. If the constructor throws, the field stays null and the exception reaches
          // the caller. The next call then tries the creation again.
          _groupConversationDao = new GroupConversationDao_Impl(this);
        }
        // The field is returned while the lock is still held. The caller therefore gets whichever
        // instance was stored, whether this thread created it or an earlier one did.
        return _groupConversationDao;
      }
    }
  }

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

  /**
   * The accessor name differs from the type it hands out. likeDao returns the ReactionsDao held in
   * _reactionsDao and built as ReactionsDao_Impl. Renaming the override, the field or the
   * implementation class must keep all three paired. Otherwise this accessor would stop matching
   * the abstract method it overrides, or would fill a different field from the one it checks.
   */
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
