package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The feed tab of the bottom navigation shows the server's posts as cards. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
  @Test
  public void feedTabShowsPosts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Canteen closed on Monday\\\"}]}\"}")
        .getAsJsonObject());

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    AppHost.await("the post on the feed tab", () -> AppHost.visibleTexts(main).contains("Canteen closed on Monday"));
    assertTrue(server.requests().contains("GET /feed/events"));
  }
}
