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
    WorkplaceServer server = AppHost.serve();
    String type = server.addPostType("Announcements");
    ((com.welleno.android.BlinkApplication) org.robolectric.RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Canteen closed on Monday\\\"}]}\"}")
        .getAsJsonObject());

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    AppHost.await("the post on the feed tab's page", () -> {
      androidx.fragment.app.Fragment page = page(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments());
      return page != null && AppHost.text(page.getView(), "Canteen closed on Monday") != null;
    });
    assertTrue(server.requests().contains("GET /feed/events"));
  }

  /** The feed tab's post-type page, among these fragments or their children. */
  private static androidx.fragment.app.Fragment page(java.util.List<androidx.fragment.app.Fragment> fragments) {
    for (androidx.fragment.app.Fragment fragment : fragments) {
      if (fragment.getClass().getSimpleName().equals("FeedPostTypeFragment") && fragment.getView() != null) return fragment;
      androidx.fragment.app.Fragment child = page(fragment.getChildFragmentManager().getFragments());
      if (child != null) return child;
    }
    return null;
  }
}
