/*
 * Declares, for FeedAudience, a Flowable read by event id, a call that marks rows dirty and a
 * per-event delete of dirty rows.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.FeedAudience;

import io.reactivex.Flowable;

import java.util.List;

public abstract class FeedAudienceDao extends BlinkDao<FeedAudience> {
  public abstract Flowable<List<FeedAudience>> getAudience(String eventId);

  public abstract void markFeedAudienceDirty();

  public abstract void deleteDirtyFor(String eventId);
}
