package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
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

  /** A colleague's post names its author above its text, and its comments show under it. */
  @Test
  public void colleaguesPostShowsItsAuthorAndComments() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String rosa = server.addAccount("rosa@example.com", "pass-word-1", "Rosa Lind");
    String conversation = server.addConversation(JsonParser.parseString("{\"subject\":\"Comments\"}").getAsJsonObject());
    server.addMessage(conversation, rosa, "Boxes are in the lobby");
    String post = rosasPost(server, rosa, "\"conversation_id\":\"" + conversation + "\",",
        "{\"type\":\"text\",\"value\":\"Office move next week\"}");
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    app.feed.posttype2.FeedPostTypeFragment page = CardHostTest.feedTab(main, "Office move next week");

    // The author's row is Compose content: its title is the avatar section the card shows.
    AppHost.await("the post's author and its comment", () -> AppHost.text(page.getView(), "Boxes are in the lobby") != null
        && CardHostTest.card(page, post).getCardBody().getSections().stream().anyMatch(section -> section instanceof CardSection.Avatar
            && "Rosa Lind".equals(((CardSection.Avatar) section).getTitle())));
    assertNull(AppHost.text(page.getView(), "Comments can't be loaded"));
  }

  /** A colleague's post whose body opens with its own header shows its author's row once. */
  @Test
  public void postWithItsOwnHeaderShowsItsAuthorOnce() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String rosa = server.addAccount("rosa@example.com", "pass-word-1", "Rosa Lind");
    String post = rosasPost(server, rosa, "", "{\"type\":\"header\",\"title\":\"Facilities\"}",
        "{\"type\":\"text\",\"value\":\"Lift out of order\"}");
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    app.feed.posttype2.FeedPostTypeFragment page = CardHostTest.feedTab(main, "Lift out of order");

    AppHost.await("the post's author", () -> CardHostTest.card(page, post).getCardBody().getSections().stream()
        .anyMatch(section -> section instanceof CardSection.Avatar));
    assertEquals(1, CardHostTest.card(page, post).getCardBody().getSections().stream()
        .filter(section -> section instanceof CardSection.Avatar).count());
  }

  /** A finger's drag that starts on a card's edge, where neither the card's rows nor its author's row take the press, scrolls the feed. */
  @Test
  public void dragFromACardsEdgeScrollsTheFeed() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String type = server.addPostType("Announcements");
    String rosa = server.addAccount("rosa@example.com", "pass-word-1", "Rosa Lind");
    for (int i = 1; i <= 8; i++) {
      server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\",\"user_id\":\"" + rosa
          + "\",\"creator_id\":\"" + rosa + "\",\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Post " + i
          + "\\\"}]}\"}").getAsJsonObject());
    }
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    View list = CardHostTest.feedTab(main, "Post 8").getView().findViewById(AppHost.id("items_list"));
    AppHost.await("the first card's author row", () -> AppHost.find(list, androidx.compose.ui.platform.ComposeView.class) != null
        && AppHost.find(list, androidx.compose.ui.platform.ComposeView.class).getHeight() > 0);
    assertEquals(0, list.getScrollY());
    // The card's ribbon, its left edge, lies under the card's list and its author's row.
    AppHost.swipe(main.getWindow().getDecorView(), list.findViewById(AppHost.id("card_ribbon")), 0, -100);
    assertTrue(list.getScrollY() > 0);
  }

  /** Adds a post of Rosa's, of a new post type, with these fields (each followed by a comma) and card sections. */
  private static String rosasPost(WorkplaceServer server, String rosa, String fields, String... sections) {
    com.google.gson.JsonObject event = JsonParser.parseString("{" + fields + "\"event_type\":\"post\",\"post_type_id\":\""
        + server.addPostType("Announcements") + "\",\"user_id\":\"" + rosa + "\",\"creator_id\":\"" + rosa + "\"}").getAsJsonObject();
    event.addProperty("body", "{\"sections\":[" + String.join(",", sections) + "]}");
    return server.addFeedEvent(event);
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
