/*
 * Declares storing a FeedEventAnalytics and observing one, by string id, as a Flowable stream.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.FeedEventAnalytics;

import io.reactivex.Flowable;

public abstract class FeedEventAnalyticsDao {

    public abstract void insert(FeedEventAnalytics feedEventAnalytics);

    public abstract Flowable<FeedEventAnalytics> getAnalytics(String id);
}
