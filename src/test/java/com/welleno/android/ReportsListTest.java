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

import server.WorkplaceServer;

/**
 * Two reported posts make the moderator's task; the banner opens the list of reports to review,
 * one row for each report the server holds; one closed from its detail leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsListTest {
  @Test
  public void reportsFromTheBannerAreListed() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String reporterId = server.addAccount("sam@example.com", "another-horse-8", "Sam Reed");
    for (String text : new String[] {"Cheap watches here", "Buy followers now"}) {
      JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"body\":\"{\\\"sections\\\":"
          + "[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}").getAsJsonObject();
      post.addProperty("event_id", server.addFeedEvent(post));
      JsonObject reporter = new JsonObject();
      reporter.addProperty("user_id", reporterId);
      reporter.addProperty("reported_at", Instant.now().toString());
      reporter.addProperty("reason", "spam");
      JsonArray reporters = new JsonArray();
      reporters.add(reporter);
      JsonObject entity = new JsonObject();
      entity.add("feed_event", post);
      JsonObject report = new JsonObject();
      report.addProperty("entity_type", "feed_event");
      report.add("entity", entity);
      report.add("reporters", reporters);
      server.addReport(report);
    }
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    BottomBanner banner = await(main, () -> {
      BottomBanner shown = AppHost.find(decor, BottomBanner.class);
      return shown != null && shown.isShown() && AppHost.visibleTexts(main).contains("Tasks to do") ? shown : null;
    }, "the tasks banner");
    assertTrue(AppHost.visibleTexts(main).contains("2 tasks"));
    AppHost.tap(decor, banner.findViewById(BottomBannerViewIds.containerViewId));

    // Each report's row is Compose content.
    Fragment list = await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.reports.ReportsFragment.Companion.getCLASS_NAME()), "the reports list");
    await(main, () -> {
      RecyclerView shown = list.getView() == null ? null : list.getView().findViewById(AppHost.id("recyclerView"));
      return shown != null && composeRows(shown) == 2 ? shown : null;
    }, "a row for each report");
    androidx.appcompat.widget.Toolbar toolbar = list.getView().findViewById(AppHost.id("toolbar"));
    assertEquals("Reports", String.valueOf(toolbar.getTitle()));
    assertEquals("2 reports to review", String.valueOf(toolbar.getSubtitle()));

    // One closed from its detail leaves the list once the report's live update is stored.
    RecyclerView rows = list.getView().findViewById(AppHost.id("recyclerView"));
    AppHost.tap(decor, firstComposeRow(rows));
    Fragment detail = await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.reports2.ReportFragment.Factory.getTAG()), "the report");
    ComposeView buttons = ModerationTest.resolutionButtons(main, detail);
    AppHost.tap(decor, buttons, 0.25f);
    AlertDialog confirm = ModerationTest.confirmation(main);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(main, () -> AppHost.visibleTexts(main).contains("Report closed") ? true : null, "the report closed");
    main.onBackPressed();
    await(main, () -> AppHost.visibleTexts(main).contains("1 report to review") && AppHost.visibleTexts(main).contains("1 task")
        && composeRows(list.getView().findViewById(AppHost.id("recyclerView"))) == 1 ? true : null, "one report left to review");
  }

  private static View firstComposeRow(RecyclerView rows) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (rows.getChildAt(i) instanceof ComposeView) return rows.getChildAt(i);
    }
    return null;
  }

  private static int composeRows(RecyclerView rows) {
    int count = 0;
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      if (row instanceof ComposeView && ((ComposeView) row).getContent() != null) count++;
    }
    return count;
  }

  private static <T> T await(Activity activity, java.util.function.Supplier<T> value, String what) {
    long deadline = System.currentTimeMillis() + 90_000;
    T found;
    while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue("No " + what + " in " + AppHost.visibleTexts(activity), found != null);
    return found;
  }
}
