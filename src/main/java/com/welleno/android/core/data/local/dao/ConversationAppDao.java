package com.welleno.android.core.data.local.dao;

import L6.ConversationApp;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO for the apps taking part in a conversation. Rows are marked dirty before a sync and the
 * dirty ones left afterwards are deleted.
 */
public abstract class ConversationAppDao extends BlinkDao<ConversationApp> {

  public abstract void deleteDirtyConversationApps();

  public abstract Flowable<List<ConversationApp>> getConversationApps(String conversationId);

  public abstract void markTableDirty();
}
