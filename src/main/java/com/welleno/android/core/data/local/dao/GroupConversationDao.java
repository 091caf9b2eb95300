/*
 * Declares the group-conversation operations added to BlinkDao<GroupConversation>: deleting by id,
 * marking rows dirty for the whole table or for one group, deleting rows still dirty, and
 * streaming one group's conversations.
 */
package com.welleno.android.core.data.local.dao;

import app.group.GroupConversation;

import io.reactivex.Flowable;

import java.util.List;

public abstract class GroupConversationDao extends BlinkDao<GroupConversation> {
  public abstract void deleteDirtyGroupConversations();

  public abstract int delete(String id);

  public abstract void deleteDirtyGroupConversations(String groupId);

  public abstract void markTableDirty();

  public abstract void markDirtyForGroup(String groupId);

  public abstract Flowable<List<GroupConversation>> getConversations(String groupId);
}
