package com.welleno.android.core.data.local.dao;

import conversation.ConversationUser;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO for the users taking part in a conversation. Rows are marked dirty before a sync and the
 * dirty ones left afterwards are deleted.
 */
public abstract class ConversationUserDao extends BlinkDao<ConversationUser> {

  public abstract void deleteDirtyConversationUsers();

  public abstract Flowable<List<ConversationUser>> getConversationUsers(String conversationId);

  public abstract void markTableDirty();
}
