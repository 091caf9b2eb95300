package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import app.feed.posttype2.FeedPostTypeFragment;
import feed.analytics.FeedEventAnalyticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A post's analytics show its figures as the server computes them: one of its two recipients has
 * seen it, so it is seen by half its audience.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAnalyticsTest {
  @Test
  public void analyticsShowTheServersFigures() throws Exception {
    WorkplaceServer server = AppHost.serve();
    Activity main = openAnalytics(server);
    View decor = main.getWindow().getDecorView();
    AppHost.await("the share of the audience who saw it", () -> AppHost.text(decor, "50.0%") != null);
    assertTrue(server.requests().contains("GET /feed/events/" + eventId + "/stats"));
  }

  /** The analytics screen, rebuilt from its class and arguments as after a rotation, still shows the figures. */
  @Test
  public void rebuiltScreenShowsTheFigures() throws Exception {
    Activity main = openAnalytics(AppHost.serve());
    AppHost.await("the analytics screen", () -> AppHost.view(main, FeedEventAnalyticsFragment.Companion.getTag()) != null);
    Fragment rebuilt = AppHost.rebuild(AppHost.fragment(main, FeedEventAnalyticsFragment.Companion.getTag()), new FeedEventAnalyticsFragment());
    AppHost.await("the figures on the rebuilt screen", () -> rebuilt.getView() != null && AppHost.text(rebuilt.getView(), "50.0%") != null);
  }

  private String eventId;

  /** Adds a post two accounts received, one of whom saw it, signs in and opens the post's analytics. */
  private Activity openAnalytics(WorkplaceServer server) throws Exception {
    String sam = server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera");
    String robin = server.addAccount("robin@example.com", "pass-word-2", "Robin Lee");
    String type = server.addPostType("Announcements");
    eventId = server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\","
        + "\"post_type\":{\"id\":\"" + type + "\",\"organisation_id\":\"" + server.organisationId() + "\",\"category\":\"POST\","
        + "\"name\":\"Announcements\",\"icon\":\"\",\"color\":\"\",\"is_default\":true,\"display_index\":0,\"can_post\":true},"
        + "\"recipients\":[\"" + sam + "\",\"" + robin + "\"],\"creator_id\":\"u-2\",\"is_deleted\":false,"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject());
    server.addSeen(eventId, sam);
    CardHostTest.signIn();

    Activity main = AppHost.launch();
    FeedPostTypeFragment page = CardHostTest.feedTab(main, "Stocktake on Monday");
    CardHostTest.choose(main, page, CardHostTest.card(page, eventId), "View profile");
    return main;
  }
}
