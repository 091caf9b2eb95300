package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.feed.picker.FeedRecipientPickerFragment;
import app.feed.posttype2.FeedPostTypeFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.ui.feed.altefen.AlteFenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The feed's share box row opens the share box: the user picks the audience, writes the post and
 * sends it; the server gets it, the share box closes and the post shows on the feed tab as delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoxTest {
  @Test
  public void writePostAndSeeItInTheFeed() throws Exception {
    WorkplaceServer server = AppHost.serve();
    Activity main = sendToGroup(server, "g-floor", "Floor team", true, "Lunch at noon in the canteen");
    JsonObject posted = server.postedFeedEvents().get(0);
    assertTrue(posted.toString(), posted.toString().contains("g-floor") && posted.toString().contains("Lunch at noon in the canteen"));
    AppHost.await("the share box closed", () -> AppHost.fragment(main, AlteFenFragment.Companion.getTAG_LEGACY()) == null);
    awaitDelivered(main, posted.get("event_id").getAsString(), "Lunch at noon in the canteen", AppHost.NAME);

    // The share box opens again with the audience last posted to.
    sendAgain(server, main, "Lunch at noon in the canteen", "Canteen menu for next week");
    awaitDelivered(main, server.postedFeedEvents().get(1).get("event_id").getAsString(), "Canteen menu for next week", AppHost.NAME);
    // The first post now lies below the trending carousel, at the foot of the screen or past it.
    AppHost.scrollTo(CardHostTest.feedTab(main, "Canteen menu for next week").getView(), "Lunch at noon in the canteen");
    awaitDelivered(main, posted.get("event_id").getAsString(), "Lunch at noon in the canteen", AppHost.NAME);
  }

  /** With comments off by default for the organisation, the next post from the share box goes without comments too. */
  @Test
  public void commentsOffByDefaultOnTheNextPostToo() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("DEFAULT_ALLOW_POST_COMMENTS_OFF");
    Activity main = sendToGroup(server, "g-floor", "Floor team", true, "Lunch at noon in the canteen");
    sendAgain(server, main, "Lunch at noon in the canteen", "Canteen menu for next week");
    assertFalse(server.postedFeedEvents().get(0).get("allow_comments").getAsBoolean());
    assertFalse(server.postedFeedEvents().get(1).get("allow_comments").getAsBoolean());
  }

  /**
   * Once the first post's share box has closed, opens the share box again from the feed tab that
   * shows the first post, sees it keep the audience Floor team, and sends the text; waits for the
   * second post at the server.
   */
  private static void sendAgain(WorkplaceServer server, Activity main, String first, String text) {
    AppHost.await("the share box closed", () -> AppHost.fragment(main, AlteFenFragment.Companion.getTAG_LEGACY()) == null);
    View box = openShareBox(main, first);
    AppHost.await("the chip Floor team", () -> AppHost.text(box.findViewById(AppHost.id("chips")), "Floor team") != null);
    send(box, text);
    AppHost.await("the second post at the server", () -> server.postedFeedEvents().size() == 2);
  }

  /**
   * Waits for the post's card on the feed tab as delivered: its text shown, no upload progress
   * ("Processing") on it, and, as the page's card holds them, its post type's header and its author.
   */
  static void awaitDelivered(Activity main, String eventId, String text, String author) {
    FeedPostTypeFragment page = CardHostTest.feedTab(main, text);
    AppHost.await("the delivered card of " + text, () -> {
      View card = AppHost.text(page.getView(), text);
      while (card != null && card.getId() != AppHost.id("root")) card = (View) card.getParent();
      if (card == null || AppHost.text(card, "Processing") != null) return false;
      java.util.List<CardSection> sections = CardHostTest.card(page, eventId).getCardBody().getSections();
      return sections.stream().anyMatch(each -> each instanceof CardSection.FeedCardHeader
              && "Announcements".equals(((CardSection.FeedCardHeader) each).getHeader().getTitle()))
          && sections.stream().anyMatch(each -> each instanceof CardSection.Avatar && author.equals(((CardSection.Avatar) each).getTitle()));
    });
  }

  /** The share box opens in words: its send button, its text's hint and its notify setting. */
  @Test
  public void shareBoxIsWorded() throws Exception {
    serveWithGroup();
    CardHostTest.signIn();
    View box = openShareBox(AppHost.launch());
    AppHost.await("the notify setting", () -> AppHost.text(box, "Post silently") != null);
    assertEquals("Post", ((TextView) box.findViewById(AppHost.id("publish_button"))).getText().toString());
    assertEquals("Write your post", ((EditText) box.findViewById(AppHost.id("edit_text"))).getHint().toString());
  }

  /** A post to a group its author is not in goes to its author too. */
  @Test
  public void postToAnotherGroupGoesToItsAuthor() throws Exception {
    WorkplaceServer server = AppHost.serve();
    sendToGroup(server, "g-night", "Night shift", false, "Forklift training at three");
    assertEquals("[\"" + server.accountId(AppHost.EMAIL) + "\"]", server.postedFeedEvents().get(0).get("user_ids").toString());
  }

  /** Signed in with a post in the feed, sends a post to a new group from the share box and waits for it at the server. */
  static Activity sendToGroup(WorkplaceServer server, String id, String name, boolean member, String text) {
    allowPosting(server);
    post(server, "Welcome aboard");
    addGroup(server, id, name, member);
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    send(pickGroup(main, openShareBox(main), name), text);
    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    return main;
  }

  /** A post's card menu opens it in the share box; the edited text reaches the server and the card. */
  @Test
  public void editPostFromItsCard() throws Exception {
    WorkplaceServer server = AppHost.serve();
    allowPosting(server);
    server.addOrganisationPermission("CAN_EDIT_ALL_FEED_EVENTS");
    String me = server.accountId(AppHost.EMAIL);
    String post = CardHostTest.post(server, "Lunch at noon", "\"user_id\":\"" + me + "\",\"creator_id\":\"" + me + "\",");
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    FeedPostTypeFragment page = CardHostTest.feedTab(main, "Lunch at noon");
    CardHostTest.choose(main, page, CardHostTest.card(page, post), "Edit post");
    String tag = AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the post in the share box", () -> AppHost.view(main, tag) != null
        && "Lunch at noon".equals(((EditText) AppHost.view(main, tag).findViewById(AppHost.id("edit_text"))).getText().toString()));
    View box = AppHost.view(main, tag);
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("Lunch at one");
    AppHost.await("saving enabled", () -> box.findViewById(AppHost.id("publish_button")).isEnabled());
    AppHost.tap(main.getWindow().getDecorView(), box.findViewById(AppHost.id("publish_button")));

    AppHost.await("the edit at the server", () -> String.valueOf(server.bodyOf(post)).contains("Lunch at one"));
    AppHost.await("the edited card", () -> AppHost.text(page.getView(), "Lunch at one") != null);
  }

  /** The share box opened from the feed's row offers the post types; the one picked goes with the post. */
  @Test
  public void pickPostType() throws Exception {
    WorkplaceServer server = AppHost.serve();
    allowPosting(server);
    post(server, "Welcome aboard");
    String safety = server.addPostType("Safety");
    addGroup(server, "g-floor", "Floor team", true);
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    View box = openShareBox(main);
    String sheet = "app.feed.posttype.PostTypeBottomSheet";
    AppHost.await("the post type sheet", () -> AppHost.view(main, sheet) != null && AppHost.text(AppHost.view(main, sheet), "Safety") != null);
    View option = AppHost.text(AppHost.view(main, sheet), "Safety");
    while (!(option instanceof com.welleno.android.core.ui.GenericListItemView)) option = (View) option.getParent();
    option.performClick();
    AppHost.await("the type in the header", () -> AppHost.view(main, sheet) == null && AppHost.text(box, "Safety") != null);
    send(pickGroup(main, box, "Floor team"), "Wear helmets on the floor");

    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    assertEquals(safety, server.postedFeedEvents().get(0).get("post_type_id").getAsString());
  }

  /** A post of the feed's one post type, which has a colour as the server gives it, to a group. */
  static String post(WorkplaceServer server, String text) {
    String type = server.addPostType("Announcements", "#1E88E5");
    return server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\","
        + "\"post_type\":{\"id\":\"" + type + "\",\"organisation_id\":\"" + server.organisationId() + "\",\"category\":\"POST\","
        + "\"name\":\"Announcements\",\"icon\":\"\",\"color\":\"#1E88E5\",\"is_default\":true,\"display_index\":0,\"can_post\":true},"
        + "\"recipients\":[\"g-1\"],\"creator_id\":\"u-2\",\"is_deleted\":false,"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}")
        .getAsJsonObject());
  }

  /** Writes the text in the share box and sends it once sending is enabled. */
  static void send(View box, String text) {
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText(text);
    AppHost.await("sending enabled", () -> box.findViewById(AppHost.id("publish_button")).isEnabled());
    AppHost.tap(box.getRootView(), box.findViewById(AppHost.id("publish_button")));
  }

  /** A server whose organisation lets its people post, with a post in the feed and the group Floor team. */
  static WorkplaceServer serveWithGroup() throws Exception {
    WorkplaceServer server = AppHost.serve();
    allowPosting(server);
    post(server, "Welcome aboard");
    addGroup(server, "g-floor", "Floor team", true);
    return server;
  }

  /** A group, of which the account is a member or not. */
  static void addGroup(WorkplaceServer server, String id, String name, boolean member) {
    JsonObject group = new JsonObject();
    group.addProperty("id", id);
    group.addProperty("name", name);
    group.addProperty("is_member", member);
    server.addGroup(group);
  }

  /** The organisation lets its people post, comment and react: the feed shows its share box row. */
  static void allowPosting(WorkplaceServer server) {
    for (String permission : new String[] {"SEND", "LIKE", "EDIT", "DELETE"}) {
      server.addOrganisationPermission("CAN_" + permission + "_FEED_EVENTS");
      server.addOrganisationPermission("CAN_" + permission + "_FEED_COMMENTS");
    }
  }

  /** Taps the feed tab's share box row and waits for the share box; returns its view. */
  static View openShareBox(Activity main) {
    return openShareBox(main, "Welcome aboard");
  }

  /** As above, once the feed tab shows the post with this text. */
  static View openShareBox(Activity main, String post) {
    FeedPostTypeFragment page = CardHostTest.feedTab(main, post);
    AppHost.row(AppHost.text(page.getView(), "Share something with your team")).performClick();
    String tag = AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the share box", () -> AppHost.view(main, tag) != null);
    return AppHost.view(main, tag);
  }

  /** Opens the recipient picker from the share box, picks the group and comes back with its chip; returns the share box's view. */
  static View pickGroup(Activity main, View box, String name) {
    // The share box takes its first recipients (the default groups, none here) from the database
    // once; until then a pick made in the picker would be replaced by them on return.
    AppHost.await("the share box's first recipients", () -> shareBoxFlag(main, "hasSetRecentRecipientsState"));
    AppHost.tap(main.getWindow().getDecorView(), box.findViewById(AppHost.id("header_icon")));
    String picker = FeedRecipientPickerFragment.PickerFactory.getTAG();
    AppHost.await("the picker's " + name, () -> AppHost.view(main, picker) != null
        && AppHost.text(AppHost.view(main, picker), name) != null);
    AppHost.row(AppHost.text(AppHost.view(main, picker), name)).performClick();
    AppHost.text(AppHost.view(main, picker), "Done").performClick();
    String tag = AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the chip " + name, () -> AppHost.view(main, tag) != null
        && AppHost.text(AppHost.view(main, tag).findViewById(AppHost.id("chips")), name) != null);
    return AppHost.view(main, tag);
  }

  /** The share box's own flag of this name, which no view shows. */
  static boolean shareBoxFlag(Activity main, String name) {
    try {
      java.lang.reflect.Field flag = AlteFenFragment.class.getDeclaredField(name);
      flag.setAccessible(true);
      return flag.getBoolean(AppHost.fragment(main, AlteFenFragment.Companion.getTAG_LEGACY()));
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
