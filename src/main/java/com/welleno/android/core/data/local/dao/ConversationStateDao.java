/*
 * Declares the abstract ConversationState operations added on top of BlinkDao, grouped by name
 * into inbox, fave, archived and single sets. The inbox, fave and archived sets share one shape of
 * five methods: delete dirty, mark dirty, update an int status for a list of conversation ids
 * returning an int, fetch a string list for a list of ids, and clean with an int limit returning
 * an int. The inbox set also has hasCleanInboxStatus. The single set has neither fetch nor clean
 * and overloads markTableSingleDirty with and without a conversationId.
 */
package com.welleno.android.core.data.local.dao;

import app.conversation.ConversationState;

import java.util.List;

public abstract class ConversationStateDao extends BlinkDao<ConversationState> {

  public abstract void deleteDirtyConversationsStateInboxView();

  public abstract void markTableInboxDirty();

  public abstract int updateInboxStatus(List<String> conversationIds, int newInboxStatus);

  public abstract List<String> getExistingInboxStatus(List<String> conversationIds);

  public abstract int cleanDirtyInboxStatus(int updateExpiryUpTo);

  public abstract boolean hasCleanInboxStatus(String conversationId);

  public abstract void deleteDirtyConversationsStateFaveView();

  public abstract void markTableFavesDirty();

  public abstract int updateFaveStatus(List<String> conversationIds, int newInboxStatus);

  public abstract List<String> getExistingFaveStatus(List<String> conversationIds);

  public abstract int cleanDirtyFaveStatus(int updateExpiryUpTo);

  public abstract void deleteDirtyConversationsStateArchivedView();

  public abstract void markTableArchivedDirty();

  public abstract int updateArchivedStatus(List<String> conversationIds, int newInboxStatus);

  public abstract List<String> getExistingArchivedStatus(List<String> conversationIds);

  public abstract int cleanDirtyArchivedStatus(int updateExpiryUpTo);

  public abstract void deleteDirtyConversationsStateSingleView();

  public abstract void markTableSingleDirty(String conversationId);

  public abstract int updateSingleStatus(List<String> conversationIds, int newInboxStatus);

  public abstract void markTableSingleDirty();

  public abstract ConversationState getConversationState(String conversationId);
}
