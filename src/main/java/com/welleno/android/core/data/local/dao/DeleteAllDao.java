/*
 * Declares a no-argument void delete method, with no body, for each kind of locally stored data,
 * from account states and sessions through conversations, feed data, translations and linked
 * accounts. A concrete subclass supplies the statement behind each one. Nothing here groups the
 * calls into a transaction or fixes an order between them, so a caller that wants to clear every
 * table must invoke each method itself. The names are used as they stand; no return value reports
 * how many rows were removed.
 */
package com.welleno.android.core.data.local.dao;

public abstract class DeleteAllDao {
  public abstract void deleteAccountStates();

  public abstract void deleteMandatoryReads();

  public abstract void deleteAcknowledgements();

  public abstract void deleteAccount();

  public abstract void deleteAliases();

  public abstract void deleteGroupMembers();

  public abstract void deleteGroup();

  public abstract void deleteUsers();

  public abstract void deleteFolders();

  public abstract void deleteFolderStateMeta();

  public abstract void deleteReport();

  public abstract void deleteSections();

  public abstract void deleteSectionStateMeta();

  public abstract void deleteOrganisationDao();

  public abstract void deleteSessions();

  public abstract void deleteConversationGroups();

  public abstract void deletePagination();

  public abstract void deleteConversations();

  public abstract void deleteGroupConversations();

  public abstract void deleteConversationGroupMembers();

  public abstract void deleteFeed();

  public abstract void deleteHighlights();

  public abstract void deleteValreLio();

  public abstract void deleteSocialActions();

  public abstract void deleteFeedProcessorState();

  public abstract void deleteStartup();

  public abstract void deleteNotifications();

  public abstract void deleteNotificationCenter();

  public abstract void deleteEncryptedToken();

  public abstract void deleteMessageTranslations();

  public abstract void deleteFeedEventTranslations();

  public abstract void deleteSurveys();

  public abstract void deleteMessages();

  public abstract void deleteConversationStates();

  public abstract void deleteConversationUsers();

  public abstract void deleteConversationContents();

  public abstract void deleteUploadItems();

  public abstract void deleteFeedEventOrderIndicesDao();

  public abstract void deletePostTypes();

  public abstract void deleteFeedAudience();

  public abstract void deleteFeedReactions();

  public abstract void deleteSupportedLanguages();

  public abstract void deleteConversationApps();

  public abstract void deleteLinkedAccounts();

  public abstract void deleteLinkedAccountServices();

  public abstract void deleteFeedEventAnalytics();
}
