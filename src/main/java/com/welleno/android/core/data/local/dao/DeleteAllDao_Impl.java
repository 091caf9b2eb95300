/*
 * Clears the local Room database one table at a time: each method empties exactly one table with
 * an unconditional DELETE and returns nothing. The constructor builds one reusable statement per
 * table on the shared database handle. Every delete method then follows the same sequence: check
 * the coroutine-transaction guard, borrow that table's statement, run it inside a transaction,
 * commit, end the transaction, and hand the statement back. No method clears more than one table.
 * A caller that needs several tables emptied as one atomic step must open its own surrounding
 * transaction, which these calls then join.
 */
package com.welleno.android.core.data.local.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Supplies the delete methods declared by DeleteAllDao; each instance owns its own statement
 * objects, all tied to the one database passed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class DeleteAllDao_Impl extends DeleteAllDao {
  /**
   * Shared by every statement and method here; it supplies transactions and threading checks, and
   * each statement compiles against it.
   */
  private final RoomDatabase __db;

  /**
   * One field per table, each holding a statement whose SQL never changes; because nothing is
   * bound, the same compiled statement can be reused for every call of its method.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountStates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAcknowledgements;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAliases;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationApps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationContents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationGroups;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationGroupMembers;

  /**
   * Targets the table conversations_states, with an "s" after "conversations", unlike
   * conversation_apps, conversation_contents, conversation_groups, conversation_group_members and
   * conversation_users.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationStates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEncryptedToken;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedAudience;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeed;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEventAnalytics;

  /**
   * Empties feed_events, as its query in the constructor shows; deleteValreLio is the only method
   * that runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteValreLio;

  /**
   * Empties feed_event_state_meta, the table named in its query, and is run only by
   * deleteFeedEventOrderIndicesDao.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEventOrderIndicesDao;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedProcessorState;

  /**
   * Empties feed_event_translation_meta; the statement used by deleteMessageTranslations likewise
   * targets a table ending in _meta.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedEventTranslations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFolders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFolderStateMeta;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupConversations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHighlights;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFeedReactions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLinkedAccounts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLinkedAccountServices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMandatoryReads;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageTranslations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotificationCenter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotifications;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrganisationDao;

  private final SharedSQLiteStatement __preparedStmtOfDeletePagination;

  private final SharedSQLiteStatement __preparedStmtOfDeletePostTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReport;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSections;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSectionStateMeta;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSessions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSocialActions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSupportedLanguages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSurveys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  /**
   * Builds every statement up front but compiles none of them. SharedSQLiteStatement calls
   * createQuery and compiles the SQL only on the first acquire, so a table name missing from the
   * schema surfaces as an SQLite error at the first delete call, not here.
   */
  public DeleteAllDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass supplies only the SQL text; acquiring, caching and releasing the
    // compiled form are handled by SharedSQLiteStatement.
    this.__preparedStmtOfDeleteAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A DELETE with no WHERE clause removes every row; on an empty table it simply affects
        // zero rows and raises no error.
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccountStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM account_states";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAcknowledgements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_acknowledgements";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAliases = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM aliases";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationApps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_apps";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_contents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_groups";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_group_members";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_states";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteConversationUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_users";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEncryptedToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM encrypted_token";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedAudience = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_audience";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEventAnalytics = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_event_analytics";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteValreLio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_events";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEventOrderIndicesDao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_event_state_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedProcessorState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_processor_state";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedEventTranslations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_event_translation_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFolderStateMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folder_state_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_conversations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groups";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_members";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHighlights = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFeedReactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_reactions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLinkedAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_accounts";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLinkedAccountServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_account_services";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMandatoryReads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mandatory_reads";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageTranslations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_translation_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotificationCenter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_center";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrganisationDao = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organisations";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePagination = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pagination";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post_types";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reports";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sections";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSectionStateMeta = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM section_state_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSessions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sessions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSocialActions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM social_actions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSupportedLanguages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supported_language";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSurveys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM startup";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upload_items";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  /**
   * Reports an empty list because none of these statements binds a parameter or reads a column, so
   * Room needs no type converters to run this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Empties accounts. The steps below are identical in every other delete method, changing only
   * which statement is borrowed, so a change to this pattern should be carried to all of them.
   */
  @Override
  public void deleteAccount() {
    // Throws if the calling context carries a suspending Room transaction while this thread holds
    // none, stopping a blocking write from running outside the transaction the caller believes it
    // is inside.
    __db.assertNotSuspendingTransaction();
    // Borrows the cached compiled statement when no other caller holds it; otherwise a fresh one
    // is compiled for this call. Room also rejects this call on the main thread unless the
    // database allows main-thread queries.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccount.acquire();
    // The outer try ensures the statement is handed back even when beginning, running or ending
    // the transaction throws.
    try {
      // Nests inside any transaction the caller already opened, so the delete then commits or
      // rolls back together with the caller's work.
      __db.beginTransaction();
      try {
        // Runs the DELETE without reporting how many rows it removed; callers cannot get that
        // count from this method.
        _stmt.execute();
        // Reached only when execute returns normally. If execute throws, this mark is skipped and
        // endTransaction rolls the delete back, leaving the table as it was.
        __db.setTransactionSuccessful();
      } finally {
        // Ends the transaction before the statement is released. When this is the outermost
        // transaction, Room also refreshes its invalidation tracker, so queries observing accounts
        // learn that the data changed.
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next call reuse its compiled form; a statement that was
      // not the cached one is simply dropped.
      __preparedStmtOfDeleteAccount.release(_stmt);
    }
  }

  /**
   * Empties account_states with the same borrow, transaction and release sequence; deleteAccount
   * does not call this, since each statement here names only one table.
   */
  @Override
  public void deleteAccountStates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountStates.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAccountStates.release(_stmt);
    }
  }

  /**
   * Empties feed_acknowledgements, not a table named acknowledgements. When called inside an outer
   * transaction, ending without success here makes that outer transaction roll back as well.
   */
  @Override
  public void deleteAcknowledgements() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAcknowledgements.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAcknowledgements.release(_stmt);
    }
  }

  /**
   * Empties aliases; as with every method here, a second concurrent caller gets its own freshly
   * compiled statement rather than waiting for the cached one.
   */
  @Override
  public void deleteAliases() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAliases.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAliases.release(_stmt);
    }
  }

  /**
   * Empties conversation_apps; it runs on the calling thread and blocks until SQLite finishes, so
   * it belongs off the main thread.
   */
  @Override
  public void deleteConversationApps() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationApps.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversationApps.release(_stmt);
    }
  }

  /**
   * Empties conversation_contents; the statement holds no bound values, so nothing needs clearing
   * between uses before it is released.
   */
  @Override
  public void deleteConversationContents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationContents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversationContents.release(_stmt);
    }
  }

  /**
   * Empties conversation_group_members; it is independent of deleteConversationGroups, so callers
   * choose the order in which the two are cleared.
   */
  @Override
  public void deleteConversationGroupMembers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationGroupMembers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversationGroupMembers.release(_stmt);
    }
  }

  /**
   * Empties conversation_groups; running it twice is harmless, because the second DELETE finds no
   * rows and still commits.
   */
  @Override
  public void deleteConversationGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationGroups.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversationGroups.release(_stmt);
    }
  }

  /**
   * Empties conversations_states; nothing is returned, so the caller cannot tell an already empty
   * table from one that was just cleared.
   */
  @Override
  public void deleteConversationStates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationStates.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversationStates.release(_stmt);
    }
  }

  /**
   * Empties conversation_users; if the guard at the top throws, no statement has been acquired and
   * no transaction opened, so there is nothing to release.
   */
  @Override
  public void deleteConversationUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversationUsers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversationUsers.release(_stmt);
    }
  }

  /**
   * Empties conversations only; the related conversation tables each have their own method and are
   * not named by this statement.
   */
  @Override
  public void deleteConversations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConversations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteConversations.release(_stmt);
    }
  }

  /**
   * Empties encrypted_token; when no outer transaction is open it commits on its own, so the rows
   * are gone as soon as it returns.
   */
  @Override
  public void deleteEncryptedToken() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEncryptedToken.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEncryptedToken.release(_stmt);
    }
  }

  /**
   * Empties feed only; feed_events, feed_audience, feed_reactions and the other feed tables each
   * need their own call.
   */
  @Override
  public void deleteFeed() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeed.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeed.release(_stmt);
    }
  }

  /**
   * Empties feed_audience; if endTransaction itself throws, the enclosing finally still returns
   * the statement for reuse.
   */
  @Override
  public void deleteFeedAudience() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedAudience.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeedAudience.release(_stmt);
    }
  }

  /**
   * Empties feed_event_analytics; the statement is compiled once and reused on later calls, so
   * repeated clears avoid recompiling the SQL.
   */
  @Override
  public void deleteFeedEventAnalytics() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEventAnalytics.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeedEventAnalytics.release(_stmt);
    }
  }

  /**
   * Empties feed_event_state_meta, the table its query names, through the statement field with the
   * same name as this method.
   */
  @Override
  public void deleteFeedEventOrderIndicesDao() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEventOrderIndicesDao.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeedEventOrderIndicesDao.release(_stmt);
    }
  }

  /**
   * Empties feed_event_translation_meta; a caller clearing feed events and their translations
   * together must wrap both calls in one transaction for them to succeed or fail as a unit.
   */
  @Override
  public void deleteFeedEventTranslations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedEventTranslations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeedEventTranslations.release(_stmt);
    }
  }

  /**
   * Empties feed_events; deleteFeed clears a separate table, so both must be called to remove the
   * feed and its events.
   */
  @Override
  public void deleteValreLio() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteValreLio.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteValreLio.release(_stmt);
    }
  }

  /**
   * Empties feed_processor_state; the call blocks until the transaction ends, so it belongs on a
   * background thread like the rest.
   */
  @Override
  public void deleteFeedProcessorState() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedProcessorState.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeedProcessorState.release(_stmt);
    }
  }

  /**
   * Empties feed_reactions; Room's invalidation tracker notifies observers of this table once the
   * outermost transaction ends, not while it is still open.
   */
  @Override
  public void deleteFeedReactions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeedReactions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFeedReactions.release(_stmt);
    }
  }

  /**
   * Empties folder_state_meta; deleteFolders does not clear it, since each statement names a
   * single table.
   */
  @Override
  public void deleteFolderStateMeta() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolderStateMeta.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFolderStateMeta.release(_stmt);
    }
  }

  /**
   * Empties folders; the guard and the statement acquisition run before any transaction begins, so
   * a threading error surfaces before anything is written.
   */
  @Override
  public void deleteFolders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolders.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFolders.release(_stmt);
    }
  }

  /**
   * Empties every row of groups; there is no WHERE clause and no parameter, so no single group can
   * be chosen.
   */
  @Override
  public void deleteGroup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroup.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGroup.release(_stmt);
    }
  }

  /**
   * Empties group_conversations; the three group tables are cleared by separate methods, each in
   * its own transaction unless the caller supplies one.
   */
  @Override
  public void deleteGroupConversations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupConversations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGroupConversations.release(_stmt);
    }
  }

  /**
   * Empties group_members; success is signalled only by returning normally, and any failure
   * arrives as an unchecked SQLite exception.
   */
  @Override
  public void deleteGroupMembers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupMembers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteGroupMembers.release(_stmt);
    }
  }

  /**
   * Empties highlights; the borrowed statement serves one caller at a time, since a concurrent
   * call compiles its own rather than sharing this one.
   */
  @Override
  public void deleteHighlights() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHighlights.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHighlights.release(_stmt);
    }
  }

  /**
   * Empties linked_account_services; deleteLinkedAccounts clears the neighbouring linked_accounts
   * table in a separate call.
   */
  @Override
  public void deleteLinkedAccountServices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinkedAccountServices.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLinkedAccountServices.release(_stmt);
    }
  }

  /**
   * Empties linked_accounts; this leaves accounts untouched, since that table has its own method,
   * deleteAccount.
   */
  @Override
  public void deleteLinkedAccounts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLinkedAccounts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLinkedAccounts.release(_stmt);
    }
  }

  /**
   * Empties mandatory_reads; because the transaction wraps a single statement, the table ends
   * either fully cleared or unchanged.
   */
  @Override
  public void deleteMandatoryReads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMandatoryReads.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMandatoryReads.release(_stmt);
    }
  }

  /**
   * Empties message_translation_meta, not messages; translations and messages are cleared by two
   * independent calls.
   */
  @Override
  public void deleteMessageTranslations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageTranslations.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessageTranslations.release(_stmt);
    }
  }

  /**
   * Empties messages; because transactions nest, a caller can combine this with
   * deleteMessageTranslations and commit both at once.
   */
  @Override
  public void deleteMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessages.release(_stmt);
    }
  }

  /**
   * Empties notification_center; the separate notifications table is cleared by
   * deleteNotifications and is not named here.
   */
  @Override
  public void deleteNotificationCenter() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationCenter.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotificationCenter.release(_stmt);
    }
  }

  /**
   * Empties notifications; the same statement object serves every call on this instance, as it is
   * created once in the constructor.
   */
  @Override
  public void deleteNotifications() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotifications.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNotifications.release(_stmt);
    }
  }

  /**
   * Empties organisations, the table its query names.
   */
  @Override
  public void deleteOrganisationDao() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrganisationDao.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOrganisationDao.release(_stmt);
    }
  }

  /**
   * Empties pagination; it returns only after the transaction has ended, so without an outer
   * transaction a read made after the call sees the empty table.
   */
  @Override
  public void deletePagination() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePagination.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePagination.release(_stmt);
    }
  }

  /**
   * Empties post_types; the method takes no arguments and cannot filter by type.
   */
  @Override
  public void deletePostTypes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostTypes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePostTypes.release(_stmt);
    }
  }

  /**
   * Empties reports, the plural table its query names, removing every row at once.
   */
  @Override
  public void deleteReport() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReport.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteReport.release(_stmt);
    }
  }

  /**
   * Empties section_state_meta; deleteSections clears the neighbouring sections table separately.
   */
  @Override
  public void deleteSectionStateMeta() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSectionStateMeta.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSectionStateMeta.release(_stmt);
    }
  }

  /**
   * Empties sections; the steps match deleteAccount exactly, so the notes there apply here.
   */
  @Override
  public void deleteSections() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSections.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSections.release(_stmt);
    }
  }

  /**
   * Empties sessions; after a failed execute, the rollback keeps the rows and the exception
   * propagates to the caller.
   */
  @Override
  public void deleteSessions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSessions.release(_stmt);
    }
  }

  /**
   * Empties social_actions; a call from a coroutine context holding a suspending Room transaction
   * that this thread does not own is stopped by the guard before any work.
   */
  @Override
  public void deleteSocialActions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSocialActions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSocialActions.release(_stmt);
    }
  }

  /**
   * Empties startup; the release in the outer finally runs last, after the transaction has ended.
   */
  @Override
  public void deleteStartup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStartup.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStartup.release(_stmt);
    }
  }

  /**
   * Empties supported_language, a singular table name, removing every row.
   */
  @Override
  public void deleteSupportedLanguages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSupportedLanguages.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSupportedLanguages.release(_stmt);
    }
  }

  /**
   * Empties surveys; concurrent calls each take their own statement, and SQLite serialises the
   * writes.
   */
  @Override
  public void deleteSurveys() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSurveys.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSurveys.release(_stmt);
    }
  }

  /**
   * Empties upload_items; this method only removes the rows and does nothing else with the items
   * they describe.
   */
  @Override
  public void deleteUploadItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadItems.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUploadItems.release(_stmt);
    }
  }

  /**
   * Empties users; like every method here it clears one table and leaves the order across tables
   * to the caller.
   */
  @Override
  public void deleteUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUsers.release(_stmt);
    }
  }
}
