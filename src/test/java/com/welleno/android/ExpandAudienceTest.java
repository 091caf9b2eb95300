/*
 * Checks the expand-audience picker against a fake server. Each test signs in, adds accounts and a
 * post, and launches the main screen. It then posts actions on the main activity's event bus to
 * open the picker or the audience list by fragment tag. The picker flow waits for a person's row,
 * clicks it, waits for Add to be enabled, and clicks Add. The outcome is read from the server's
 * recipient list for the post, and from whether the fragment for the tag is gone. The post JSON
 * carries its body as a string of escaped JSON, and its author and starting recipients are set per
 * test.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The author adds a person to a post's audience from the expand-audience picker: the server's
 * post gains that recipient and keeps the ones it had, and the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandAudienceTest {
  @Test
  public void pickedPersonJoinsThePostsAudience() throws Exception {
    // Signs in and returns the running server, so accounts and posts added below are what the
    // launched app loads.
    WorkplaceServer server = AppHost.signIn();
    // addAccount returns the new account's id, which is what the post's recipient list holds.
    String sam = server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera");
    String robin = server.addAccount("robin@example.com", "pass-word-2", "Robin Lee");
    // The body field is itself a JSON string, so its quotes are escaped once for that inner JSON
    // and again for the Java literal.
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"created_at\":\"2026-03-02T09:30:00.000Z\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject();
    // The signed-in account is the post's author here, so the server accepts the addition.
    post.addProperty("user_id", server.accountId(AppHost.EMAIL));
    // The post starts with one recipient, so the check below can show the old one is kept.
    post.add("recipients", JsonParser.parseString("[\"" + robin + "\"]"));
    // addFeedEvent returns the event id that the action and the recipient lookups use.
    String eventId = server.addFeedEvent(post);

    Activity main = AppHost.launch();
    // The card menu's expand item is in the card host, not in the build yet: its action is posted as the host posts it.
    ((MainActivity) main).getRxEventBus().post(new app.feed.expand.FeedExpandAction(eventId));
    // The picker's tag comes from the fragment's companion, the same value the fragment lookups
    // below use.
    String picker = app.feed.expand.ExpandFeedAudienceFragment.Companion.getCLASS_NAME();
    // Waits for both the picker view and the person's name in it, since the list fills after the
    // picker shows.
    AppHost.await("the picker's person row", () -> view(main, picker) != null
        && AppHost.text(view(main, picker), "Sam Rivera") != null);
    // The click goes to the row around the name text, as returned by row, not to the text view
    // itself.
    row(AppHost.text(view(main, picker), "Sam Rivera")).performClick();
    // Add is awaited as enabled, because it only counts as ready once a person is picked.
    AppHost.await("the add button enabled", () -> AppHost.text(view(main, picker), "Add") != null
        && AppHost.text(view(main, picker), "Add").isEnabled());
    AppHost.text(view(main, picker), "Add").performClick();

    // The server is polled first, because the update is sent in the background after the click.
    AppHost.await("the new recipient at the server", () -> server.recipientsOf(eventId).contains(sam));
    // The existing recipient stays first and the added one follows, so the list is checked for
    // order as well as members.
    assertEquals(Arrays.asList(robin, sam), server.recipientsOf(eventId));
    // The picker closes only after the update, so this wait comes last.
    AppHost.await("the picker closed", () -> fragment(main, picker) == null);
  }

  /** The post's audience, opened again after the picker added a person, lists her with the one from before. */
  @Test
  public void audienceOpenedAgainListsTheAddedPerson() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("mei@example.com", "pass-word-1", "Mei Tanaka");
    String robin = server.addAccount("robin@example.com", "pass-word-2", "Robin Lee");
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"created_at\":\"2026-03-02T09:30:00.000Z\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject();
    post.addProperty("user_id", server.accountId(AppHost.EMAIL));
    post.add("recipients", JsonParser.parseString("[\"" + robin + "\"]"));
    String eventId = server.addFeedEvent(post);

    Activity main = AppHost.launch();
    // The audience list's tag, used both to find its view and to check that it closed.
    String audience = app.feed.audience.FeedAudienceUsersFragment.TAG;
    ((MainActivity) main).getRxEventBus().post(new app.feed.audience.AudienceAction(eventId));
    AppHost.await("the audience", () -> view(main, audience) != null && AppHost.text(view(main, audience), "Robin Lee") != null);
    ((MainActivity) main).getSupportFragmentManager().popBackStack();
    AppHost.await("the audience closed", () -> fragment(main, audience) == null);

    ((MainActivity) main).getRxEventBus().post(new app.feed.expand.FeedExpandAction(eventId));
    String picker = app.feed.expand.ExpandFeedAudienceFragment.Companion.getCLASS_NAME();
    AppHost.await("the picker's person row", () -> view(main, picker) != null
        && AppHost.text(view(main, picker), "Mei Tanaka") != null);
    row(AppHost.text(view(main, picker), "Mei Tanaka")).performClick();
    AppHost.await("the add button enabled", () -> AppHost.text(view(main, picker), "Add") != null
        && AppHost.text(view(main, picker), "Add").isEnabled());
    AppHost.text(view(main, picker), "Add").performClick();
    AppHost.await("the picker closed", () -> fragment(main, picker) == null);

    ((MainActivity) main).getRxEventBus().post(new app.feed.audience.AudienceAction(eventId));
    AppHost.await("the audience with Mei", () -> view(main, audience) != null
        && AppHost.text(view(main, audience), "Mei Tanaka") != null && AppHost.text(view(main, audience), "Robin Lee") != null);
  }

  /** The server refuses an addition by someone other than the author: the picker stays open and Add can be tapped again. */
  @Test
  public void refusedAdditionLeavesThePickerOpen() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String author = server.addAccount("jo@example.com", "pass-word-3", "Jo Park");
    server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera");
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"created_at\":\"2026-03-02T09:30:00.000Z\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject();
    // The post's author is another account, not the signed-in one, so the server refuses the
    // update.
    post.addProperty("user_id", author);
    // No recipients property is set, so the post starts with an empty audience.
    String eventId = server.addFeedEvent(post);

    Activity main = AppHost.launch();
    ((MainActivity) main).getRxEventBus().post(new app.feed.expand.FeedExpandAction(eventId));
    String picker = app.feed.expand.ExpandFeedAudienceFragment.Companion.getCLASS_NAME();
    AppHost.await("the picker's person row", () -> view(main, picker) != null
        && AppHost.text(view(main, picker), "Sam Rivera") != null);
    row(AppHost.text(view(main, picker), "Sam Rivera")).performClick();
    AppHost.await("the add button enabled", () -> AppHost.text(view(main, picker), "Add") != null
        && AppHost.text(view(main, picker), "Add").isEnabled());
    AppHost.text(view(main, picker), "Add").performClick();

    // Waits for a logged PUT whose request line contains the event id, which shows the update was
    // sent and answered.
    AppHost.await("the refused update", () -> server.requests().stream().anyMatch(r -> r.contains("PUT") && r.contains(eventId)));
    AppHost.await("Add enabled again", () -> view(main, picker) != null && AppHost.text(view(main, picker), "Add").isEnabled());
    // The refused update leaves the audience as it was, empty.
    assertEquals(java.util.Collections.emptyList(), server.recipientsOf(eventId));
  }
}
