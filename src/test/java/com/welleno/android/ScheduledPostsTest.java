package com.welleno.android;

import static com.welleno.android.AppHost.row;
import static com.welleno.android.AppHost.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.feed12.ScheduledPostsFragment;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;

/**
 * The feed's Scheduled posts card opens the list of the caller's scheduled posts; a post's detail
 * deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledPostsTest {
  @Test
  public void deleteAScheduledPostFromItsDetail() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addOrganisationPermission("CAN_SEND_FEED_EVENTS");
    String sendAt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
        .format(Instant.now().plus(Duration.ofDays(1)));
    String post = CardHostTest.post(server, "Quarterly review", "\"user_id\":\"" + server.accountId(AppHost.EMAIL)
        + "\",\"delivery_schedule\":{\"send_at\":\"" + sendAt + "\"},");
    CardHostTest.signIn();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    CardHostTest.feedTab(main, "Scheduled posts");

    row(text(decor, "Scheduled posts")).performClick();
    // The post shows on the feed too: it is looked for in the list's root host.
    String host = ScheduledPostsFragment.class.getName();
    AppHost.await("the post in the scheduled list", () -> AppHost.view(main, host) != null
        && text(AppHost.view(main, host), "Quarterly review") != null);
    View card = text(AppHost.view(main, host), "Quarterly review");
    while (card.getId() != AppHost.id("card")) card = (View) card.getParent();
    card.performClick();
    AppHost.await("the post's detail", () -> text(decor, "Scheduled post") != null);
    // Its Delete row may lie below the screen.
    row(AppHost.scrollTo(text(decor, "Scheduled post"), "Delete")).performClick();
    AppHost.await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.await("the post gone from the server", () -> server.isArchived(post) == null);
  }
}
