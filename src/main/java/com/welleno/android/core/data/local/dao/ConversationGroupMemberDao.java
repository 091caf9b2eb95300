/*
 * Declares the abstract operations a ConversationGroupMember store adds on top of BlinkDao: dirty
 * marking, removing dirty rows, and reading members by conversation and group.
 */
package com.welleno.android.core.data.local.dao;

import group.ConversationGroupMember;

import io.reactivex.Flowable;

import java.util.List;

public abstract class ConversationGroupMemberDao extends BlinkDao<ConversationGroupMember> {

  public abstract void deleteDirtyConversationGroupMembers();

  public abstract Flowable<List<ConversationGroupMember>> getConversationGroupMembers(String conversationId, String groupId);

  public abstract void markTableDirty();

}
