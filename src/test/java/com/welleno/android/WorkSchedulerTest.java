/*
 * Checks that feed work survives a server outage. While the server refuses requests, the analytics
 * recorder tries a feed-seen upload and a reaction job and an archive job are queued on the data
 * manager. When the server comes back, all three effects must appear on it. The await helper
 * sleeps in real time between checks instead of idling the looper.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welleno.android.core.data.AnalyticsRecorder;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.remote.feed.FeedSeen;
import com.welleno.android.core.data.work.jobs.feed.ArchiveFeedEventJob;
import com.welleno.android.core.data.work.jobs.feed.ReactionFeedEventJob;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * Feed work done while the server is down waits in the work scheduler: the feed-seen upload the
 * analytics recorder could not send, and a reaction and an archive queued offline, reach the
 * server once it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkSchedulerTest {
  @Test
  public void feedWorkQueuedWhileTheServerIsDownReachesItLater() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject post = new JsonObject();
    post.addProperty("event_type", "post");
    String eventId = server.addFeedEvent(post);
    // The one DataManager shared by the recorder and the queued jobs.
    DataManager dataManager = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;

    // Refusal starts before anything is sent, so every first attempt fails.
    server.setUnavailable(true);
    new AnalyticsRecorder(dataManager).recordUnseenEvents(
        Collections.singleton(new FeedSeen(eventId, "2026-01-05T09:30:00.000Z")));
    dataManager.enqueueJob(new ReactionFeedEventJob(eventId, ReactionType.Love.INSTANCE));
    dataManager.enqueueJob(new ArchiveFeedEventJob(eventId, true));
    // The recorder's own request and the worker's first run are both refused.
    await(() -> server.requests().stream().filter("PUT /feed"::equals).count() >= 2);
    assertTrue(server.seenFeedEvents().isEmpty());
    assertFalse(server.isArchived(eventId));
    assertNull(server.reactionTo(eventId));

    // With the server back, the retries must deliver all three; they may land in any order, so one
    // condition covers them all.
    server.setUnavailable(false);
    await(() -> server.seenFeedEvents().contains(eventId) && server.isArchived(eventId) && server.reactionTo(eventId) != null);
    assertEquals("love", server.reactionTo(eventId));
    // The event must be recorded as seen exactly once despite the earlier refused attempts.
    assertEquals(Collections.singletonList(eventId), server.seenFeedEvents());
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked before each 50 ms sleep, so one already true returns at once; the
    // 90-second deadline is tested only after a false check.
    for (long end = System.currentTimeMillis() + 90_000; !condition.getAsBoolean(); Thread.sleep(50)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
    }
  }
}
