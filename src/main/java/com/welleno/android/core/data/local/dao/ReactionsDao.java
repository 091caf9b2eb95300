package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.feed.FeedReaction;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO for the reactions on a feed event or comment, keyed by the parent id. markDirty has
 * all-rows, per-parent and per-parent-and-type overloads.
 */
public abstract class ReactionsDao extends BlinkDao<FeedReaction> {

  public abstract void deleteAll();

  public abstract void deleteDirty();

  public abstract Flowable<List<FeedReaction>> getAllPageReactions(String parentId);

  public abstract Flowable<List<FeedReaction>> getReactions(String parentId, String reactionType);

  public abstract Flowable<List<FeedReaction>> getReactions(String parentId);

  public abstract void markAllPageDirty(String parentId);

  public abstract void markDirty();

  public abstract void markDirty(String parentId);

  public abstract void markDirty(String parentId, String reactionType);
}
