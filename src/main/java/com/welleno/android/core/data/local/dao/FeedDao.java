/*
 * Declares storing a Feed and observing it as a Flowable stream.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.Feed;

import io.reactivex.Flowable;

public abstract class FeedDao {

    public abstract void insert(Feed feed);

    public abstract Flowable<Feed> getFeed();
}
