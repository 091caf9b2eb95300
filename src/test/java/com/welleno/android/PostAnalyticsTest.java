package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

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
    WorkplaceServer server = AppHost.signIn();
    String sam = server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera");
    String robin = server.addAccount("robin@example.com", "pass-word-2", "Robin Lee");
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject();
    post.addProperty("user_id", server.accountId(AppHost.EMAIL));
    post.add("recipients", JsonParser.parseString("[\"" + sam + "\",\"" + robin + "\"]"));
    String eventId = server.addFeedEvent(post);
    server.addSeen(eventId, sam);

    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    AppHost.await("the post on the feed", () -> AppHost.text(decor, "Stocktake on Monday") != null);
    // The card's menu is in the card host, not in the build yet: its action is posted as the host posts it.
    ((MainActivity) main).getRxEventBus().post(new feed.analytics.FeedEventAnalyticsAction(eventId, true));
    AppHost.await("the share of the audience who saw it", () -> AppHost.text(decor, "50.0%") != null);
    assertTrue(server.requests().contains("GET /feed/events/" + eventId + "/stats"));
  }
}
