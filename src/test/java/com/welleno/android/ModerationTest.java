/*
 * Drives the moderation flow through the app under Robolectric against a WorkplaceServer. It
 * stores a feed post and one report on it, signs in, opens the hub tab and taps the tasks banner.
 * It then waits for the report detail and its rows, taps Close, confirms, and checks the
 * resolution the server stored. Every wait goes through the private await, which polls a supplier
 * while idling the main looper and treats null as not yet; resolutionButtons and confirmation are
 * package-visible helpers built on it.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.feature.bottombanner.BottomBanner;
import com.welleno.android.feature.bottombanner.BottomBannerViewIds;
import com.welleno.android.ui.main.MainActivity;

import java.time.Duration;
import java.time.Instant;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/**
 * A reported post shows as the moderator's task; the banner opens the report, loaded from the
 * server, and its Close button, once confirmed, closes the report on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ModerationTest {
  @Test
  public void reportFromTheBannerIsClosed() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String reporterId = server.addAccount("sam@example.com", "another-horse-8", "Sam Reed");
    // The body is itself a JSON string: one text section holding the post's text, escaped inside
    // the outer object.
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"body\":\"{\\\"sections\\\":"
        + "[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Cheap watches here\\\"}]}\"}").getAsJsonObject();
    // The server's id is written back into the post, so the report's embedded feed_event names the
    // stored post.
    post.addProperty("event_id", server.addFeedEvent(post));
    JsonObject reporter = new JsonObject();
    reporter.addProperty("user_id", reporterId);
    reporter.addProperty("reported_at", Instant.now().toString());
    reporter.addProperty("reason", "spam");
    reporter.addProperty("description", "Selling watches");
    JsonArray reporters = new JsonArray();
    reporters.add(reporter);
    // The reported post sits under the key that entity_type names, beside the list of its one
    // reporter.
    JsonObject entity = new JsonObject();
    entity.add("feed_event", post);
    JsonObject report = new JsonObject();
    report.addProperty("entity_type", "feed_event");
    report.add("entity", entity);
    report.add("reporters", reporters);
    String reportId = server.addReport(report);
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    // Null keeps the wait polling; the banner counts only once it is shown together with its Tasks
    // to do heading.
    BottomBanner banner = await(main, () -> {
      BottomBanner shown = AppHost.find(decor, BottomBanner.class);
      return shown != null && shown.isShown() && AppHost.visibleTexts(main).contains("Tasks to do") ? shown : null;
    }, "the tasks banner");
    // One stored report makes one task.
    assertTrue(AppHost.visibleTexts(main).contains("1 task"));
    AppHost.tap(decor, banner.findViewById(BottomBannerViewIds.containerViewId));

    // The one report opens on its detail, whose rows and resolution buttons are Compose content.
    Fragment detail = await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.reports2.ReportFragment.Factory.getTAG()), "the report");
    ComposeView buttons = resolutionButtons(main, detail);
    assertTrue(server.requests().contains("GET /reports/" + reportId));
    RecyclerView rows = detail.getView().findViewById(AppHost.id("recyclerView"));
    await(main, () -> rows.getChildCount() > 0 ? rows : null, "the report's rows");

    // Close is the first of the two buttons, which share the row's width.
    AppHost.tap(decor, buttons, 0.25f);
    AlertDialog confirm = confirmation(main);
    assertEquals("Close this report?", String.valueOf(shadowOf(confirm).getTitle()));
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The supplier yields true or null, since await treats only null as not yet; Boolean false
    // would end the wait at once.
    await(main, () -> AppHost.visibleTexts(main).contains("Report closed") ? true : null, "the report closed");
    assertEquals("closed", server.reportResolution(reportId));
  }

  /** The report detail's resolution buttons (Compose content), once laid out. */
  static ComposeView resolutionButtons(Activity main, Fragment detail) {
    // Null keeps polling until the fragment has a view whose Compose content is set and whose
    // height is above zero; a zero-height view could not take a tap at a fraction of its width.
    return await(main, () -> {
      ComposeView view = detail.getView() == null ? null : detail.getView().findViewById(AppHost.id("composeView"));
      return view != null && view.getContent() != null && view.getHeight() > 0 ? view : null;
    }, "the resolution buttons");
  }

  /** The confirmation a resolution button asks for, once it shows. */
  static AlertDialog confirmation(Activity main) {
    return await(main, () -> {
      // The latest dialog may already be dismissed, so only a showing one ends the wait.
      AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
      return shown != null && shown.isShowing() ? shown : null;
    }, "the confirmation");
  }

  private static <T> T await(Activity activity, java.util.function.Supplier<T> value, String what) {
    // The deadline is 90 seconds of wall-clock time, and each pass idles the looper for 50 ms of
    // its clock, running tasks due by then. The supplier is asked before idling, so a ready value
    // costs no idle, and on timeout the assertion lists the visible texts.
    long deadline = System.currentTimeMillis() + 90_000;
    T found;
    while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue("No " + what + " in " + AppHost.visibleTexts(activity), found != null);
    return found;
  }
}
