package com.welleno.android;

import static com.welleno.android.AppHost.row;
import static com.welleno.android.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.bottomsheet.ContentBottomSheet;
import app.feed12.ScheduledPostsFragment;

import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;

/**
 * The feed's Scheduled posts card opens the list of the caller's scheduled posts, each under its own
 * day; a post's detail deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledPostsTest {
  private WorkplaceServer server;
  private String post;

  /** Signs in with two posts scheduled one and three days ahead and taps the feed's Scheduled posts card. */
  private Activity openList() throws Exception {
    return openList(false);
  }

  /** As above, with a third scheduled post, one without text, when untitled is set. */
  private Activity openList(boolean untitled) throws Exception {
    server = AppHost.serve();
    server.addOrganisationPermission("CAN_SEND_FEED_EVENTS");
    post = schedule("Quarterly review", 1);
    schedule("Stocktake", 3);
    if (untitled) {
      String sendAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
          .format(Instant.now().plus(Duration.ofDays(1)));
      String fields = "\"user_id\":\"" + server.accountId(AppHost.EMAIL) + "\",\"delivery_schedule\":{\"send_at\":\"" + sendAt + "\"},";
      String type = server.addPostType("Notices");
      server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\",\"post_type\":{\"id\":\"" + type
          + "\",\"organisation_id\":\"" + server.organisationId() + "\",\"category\":\"POST\",\"name\":\"Notices\",\"icon\":\"\",\"color\":\"#546E7A\","
          + "\"is_default\":false,\"display_index\":1,\"can_post\":true},\"recipients\":[\"g-1\"],\"creator_id\":\"u-2\",\"is_deleted\":false," + fields
          + "\"body\":\"{\\\"sections\\\":[]}\"}").getAsJsonObject());
    }
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    CardHostTest.feedTab(main, "Scheduled posts");
    row(text(main.getWindow().getDecorView(), "Scheduled posts")).performClick();
    return main;
  }

  @Test
  public void deleteAScheduledPostFromItsDetail() throws Exception {
    Activity main = openList();
    // The list opens in a content sheet, a dialog of its own, whose root host opens the post's detail.
    String tag = ContentBottomSheet.Companion.tagFor(ScheduledPostsFragment.class.getName());
    AppHost.await("the post in the scheduled list", () -> AppHost.fragment(main, tag) != null
        && ((DialogFragment) AppHost.fragment(main, tag)).getDialog() != null
        && text(sheet(main, tag), "Quarterly review") != null);
    View sheet = sheet(main, tag);
    View card = text(sheet, "Quarterly review");
    while (card.getId() != AppHost.id("card")) card = (View) card.getParent();
    card.performClick();
    AppHost.await("the post's detail", () -> text(sheet, "Scheduled post") != null);
    // Its Delete row may lie below the screen.
    row(AppHost.scrollTo(text(sheet, "Scheduled post"), "Delete")).performClick();
    AppHost.await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.await("the post gone from the server", () -> server.isArchived(post) == null);
  }

  /** Each post shows under the day it is scheduled for, with its time. */
  @Test
  public void eachPostShowsUnderItsOwnDay() throws Exception {
    Activity main = openList();
    String tag = ContentBottomSheet.Companion.tagFor(ScheduledPostsFragment.class.getName());
    AppHost.await("the posts in the scheduled list", () -> AppHost.fragment(main, tag) != null
        && ((DialogFragment) AppHost.fragment(main, tag)).getDialog() != null
        && text(sheet(main, tag), "Stocktake") != null);
    for (String title : new String[] {"Quarterly review", "Stocktake"}) {
      Instant sendAt = Instant.now().plus(Duration.ofDays(title.equals("Stocktake") ? 3 : 1));
      View card = row(text(sheet(main, tag), title));
      assertEquals(title, String.valueOf(sendAt.atZone(ZoneOffset.UTC).getDayOfMonth()),
          ((TextView) card.findViewById(AppHost.id("dateDay"))).getText().toString());
      String time = ((TextView) card.findViewById(AppHost.id("postTime"))).getText().toString();
      assertTrue(time, time.startsWith(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).withZone(ZoneOffset.UTC).format(sendAt)));
    }
  }

  /** A post of the caller's, scheduled this many days ahead; returns its id. */
  private String schedule(String text, int days) {
    String sendAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
        .format(Instant.now().plus(Duration.ofDays(days)));
    return CardHostTest.post(server, text, "\"user_id\":\"" + server.accountId(AppHost.EMAIL)
        + "\",\"delivery_schedule\":{\"send_at\":\"" + sendAt + "\"},");
  }

  /** A scheduled post without text is listed in words, as untitled. */
  @Test
  public void postWithoutTextIsListedAsUntitled() throws Exception {
    Activity main = openList(true);
    String tag = ContentBottomSheet.Companion.tagFor(ScheduledPostsFragment.class.getName());
    AppHost.await("the untitled post in the scheduled list", () -> AppHost.fragment(main, tag) != null
        && ((DialogFragment) AppHost.fragment(main, tag)).getDialog() != null
        && text(sheet(main, tag), "Untitled post") != null);
  }

  /** The list's close dismisses the content sheet it is shown in. */
  @Test
  public void closeDismissesTheSheet() throws Exception {
    Activity main = openList();
    String tag = ContentBottomSheet.Companion.tagFor(ScheduledPostsFragment.class.getName());
    AppHost.await("the sheet", () -> AppHost.fragment(main, tag) != null
        && ((DialogFragment) AppHost.fragment(main, tag)).getDialog() != null);
    AppHost.find(sheet(main, tag), Toolbar.class).getMenu().performIdentifierAction(AppHost.id("close"), 0);
    AppHost.await("the sheet gone", () -> AppHost.fragment(main, tag) == null);
  }

  static View sheet(Activity main, String tag) {
    return ((DialogFragment) AppHost.fragment(main, tag)).getDialog().getWindow().getDecorView();
  }
}
