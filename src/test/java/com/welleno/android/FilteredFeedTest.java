/*
 * Signs in against a local test server that holds posts by two colleagues. It then posts a
 * filtered-feed action for one of them on the main activity's event bus, finds the filtered
 * fragment by its tag and checks that it shows only that person's post, fetched from the feed
 * events endpoint.
 */
package com.welleno.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.IndividualFilteredFeedAction;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The feed filtered to one person shows that person's posts under their name, and no one else's. */
@RunWith(RobolectricTestRunner.class)
public class FilteredFeedTest {
  @Test
  public void filteredFeedShowsThePersonsPosts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String sam = server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera");
    String robin = server.addAccount("robin@example.com", "pass-word-2", "Robin Lee");
    server.addFeedEvent(post(sam, "Stocktake on Monday"));
    server.addFeedEvent(post(robin, "Canteen closed on Friday"));

    Activity main = AppHost.launch();
    // A carousel's "see all" posts this action with the carousel's title and feed query.
    ((MainActivity) main).getRxEventBus().post(new IndividualFilteredFeedAction("Sam Rivera",
        new FeedQuery(java.util.Collections.singletonList(
            com.welleno.android.core.data.model.ui.feed.PostType.Companion.everythingType(main)), sam, null, null, false, true,
            com.welleno.android.core.data.model.remote.feed.FeaturedFilter.Any.INSTANCE, null)));
    // The filtered feed is looked up by this tag, so the wait below also covers the fragment not
    // having been added yet.
    String tag = app.feed10.FilteredFeedFragment.Companion.getTAG();
    AppHost.await("Sam's post in the filtered feed", () -> AppHost.view(main, tag) != null
        && AppHost.text(AppHost.view(main, tag), "Stocktake on Monday") != null);
    // This is checked only after Sam's post has shown, so a missing Robin post is not just a list
    // that has not loaded yet.
    assertNull(AppHost.text(AppHost.view(main, tag), "Canteen closed on Friday"));
    assertTrue(server.requests().contains("GET /feed/events"));
  }

  private static JsonObject post(String author, String text) {
    // The body is itself a JSON string holding the sections, which is why the quotes are escaped
    // twice; text is pasted in unescaped, so it must not contain quotes or backslashes.
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}")
        .getAsJsonObject();
    // The author goes in user_id, the same id the filtered query is built with.
    post.addProperty("user_id", author);
    return post;
  }
}
