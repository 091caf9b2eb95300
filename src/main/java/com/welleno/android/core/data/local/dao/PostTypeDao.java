package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.feed.PostType2;

import io.reactivex.Flowable;

import java.util.List;

/**
 * DAO for feed post types. Rows are marked dirty before a sync and the dirty ones left afterwards
 * are deleted.
 */
public abstract class PostTypeDao extends BlinkDao<PostType2> {

  public abstract void markDirty();

  public abstract void deleteDirty();

  public abstract Flowable<PostType2> getPostType(String postTypeId);

  public abstract Flowable<List<PostType2>> getPostTypes();
}
