/*
 * Abstract contract over BlinkDao for ConversationGroup: a Flowable list keyed by a business id
 * and two table-wide calls, markTableDirty and deleteDirtyConversationGroups.
 */
package com.welleno.android.core.data.local.dao;

import group.ConversationGroup;

import io.reactivex.Flowable;

import java.util.List;

public abstract class ConversationGroupDao extends BlinkDao<ConversationGroup> {
    public abstract void deleteDirtyConversationGroups();

    public abstract Flowable<List<ConversationGroup>> getConversationGroups(String businessId);

    public abstract void markTableDirty();
}
