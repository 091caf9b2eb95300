/*
 * Declares member operations on top of BlinkDao<GroupMember>: three void write methods, taking a
 * group id or nothing, and two queries streaming lists of GroupMemberItem for a group, one also
 * taking a search term.
 */
package com.welleno.android.core.data.local.dao;

import app.group.GroupMember;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import io.reactivex.Flowable;

import java.util.List;

public abstract class GroupMemberDao extends BlinkDao<GroupMember> {
  public abstract void markDirty(String groupId);

  public abstract void deleteDirtyGroupMembers();

  public abstract void markTableDirty();

  public abstract Flowable<List<GroupMemberItem>> getMembers(String groupId);

  public abstract Flowable<List<GroupMemberItem>> searchGroupMember(String groupId, String searchTerm);
}
