/*
 * Robolectric tests of the moderator's reports list. openList seeds the server with an extra
 * account that has reported two posts, then signs in through the app's data manager and waits
 * until that account is stored. It then launches the main activity, opens the hub's tasks banner,
 * and returns the list fragment once two rows show. One test reads the rows' Compose semantics for
 * their texts. The other opens a report, closes it through ModerationTest's helpers, and goes back
 * to find one row left. The await helper returns the first non-null value its supplier gives, so
 * boolean conditions are written as "? true : null".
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

import androidx.compose.ui.node.RootNodeOwner;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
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
  public void rowsReadTheirCountAndReason() throws Exception {
    RecyclerView rows = openList(AppHost.serve()).getView().findViewById(AppHost.id("recyclerView"));
    // Two reports with one reporter each should give two rows reading "1 report", and the test
    // expects the "spam" reason to show as "Other". frequency counts exact matches across all
    // rows.
    AppHost.await("each row's count and reason", () -> java.util.Collections.frequency(composeTexts(rows), "1 report") == 2
        && java.util.Collections.frequency(composeTexts(rows), "Other") == 2);
  }

  /** Signs in with two reported posts at the server and opens the reports list from the hub's tasks banner. */
  private static Fragment openList(WorkplaceServer server) throws Exception {
    // This account is the reporter of both reports, so the app must load it as a user for the
    // rows.
    String reporterId = server.addAccount("sam@example.com", "another-horse-8", "Sam Reed");
    for (String text : new String[] {"Cheap watches here", "Buy followers now"}) {
      // The body is JSON text inside a JSON string, hence the doubled escapes. The loop's text is
      // spliced in unescaped, so it must hold no quote or backslash.
      JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"body\":\"{\\\"sections\\\":"
          + "[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}").getAsJsonObject();
      // The server assigns the event id, and writing it onto the post makes the report's embedded
      // feed_event carry that id.
      post.addProperty("event_id", server.addFeedEvent(post));
      JsonObject reporter = new JsonObject();
      reporter.addProperty("user_id", reporterId);
      // Instant.toString gives the ISO-8601 UTC form ending in "Z".
      reporter.addProperty("reported_at", Instant.now().toString());
      reporter.addProperty("reason", "spam");
      JsonArray reporters = new JsonArray();
      reporters.add(reporter);
      JsonObject entity = new JsonObject();
      entity.add("feed_event", post);
      JsonObject report = new JsonObject();
      // A report is built from three parts: its entity_type, the entity wrapped under that type's
      // key, and the array of its reporters.
      report.addProperty("entity_type", "feed_event");
      report.add("entity", entity);
      report.add("reporters", reporters);
      server.addReport(report);
    }
    com.welleno.android.core.data.DataManager data = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    // blockingLast waits until the login stream completes, so sign-in has finished before the
    // reporter is observed.
    data.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    // The list reads the reporters as it opens, and again only when the reports change: it is
    // opened once the sign-in's sync has stored the reporter it fetches.
    io.reactivex.subscribers.TestSubscriber<?> reporter = data.observeUser(reporterId).take(1).test();
    // take(1).test() subscribes at once, and valueCount turns positive as soon as the first user
    // for that id is emitted.
    AppHost.await("the reporter stored", () -> reporter.valueCount() > 0);
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    // The banner must be shown and read "Tasks to do" before it is tapped, since the hub tab's
    // content appears only after the tab selection is processed.
    BottomBanner banner = await(main, () -> {
      BottomBanner shown = AppHost.find(decor, BottomBanner.class);
      return shown != null && shown.isShown() && AppHost.visibleTexts(main).contains("Tasks to do") ? shown : null;
    }, "the tasks banner");
    // Each open report counts as one task, so two reports read "2 tasks".
    assertTrue(AppHost.visibleTexts(main).contains("2 tasks"));
    AppHost.tap(decor, banner.findViewById(BottomBannerViewIds.containerViewId));

    // Each report's row is Compose content.
    Fragment list = await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.reports.ReportsFragment.Companion.getCLASS_NAME()), "the reports list");
    // The fragment may be found before its view exists, hence the null check. Rows count only once
    // two ComposeViews have their content set.
    await(main, () -> {
      RecyclerView shown = list.getView() == null ? null : list.getView().findViewById(AppHost.id("recyclerView"));
      return shown != null && composeRows(shown) == 2 ? shown : null;
    }, "a row for each report");
    return list;
  }

  @Test
  public void reportsFromTheBannerAreListed() throws Exception {
    Fragment list = openList(AppHost.serve());
    Activity main = list.requireActivity();
    View decor = main.getWindow().getDecorView();
    androidx.appcompat.widget.Toolbar toolbar = list.getView().findViewById(AppHost.id("toolbar"));
    assertEquals("Reports", String.valueOf(toolbar.getTitle()));
    assertEquals("2 reports to review", String.valueOf(toolbar.getSubtitle()));

    // One closed from its detail leaves the list once the report's live update is stored.
    RecyclerView rows = list.getView().findViewById(AppHost.id("recyclerView"));
    // firstComposeRow returns the first ComposeView child of the list, the topmost bound row.
    AppHost.tap(decor, firstComposeRow(rows));
    Fragment detail = await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.reports2.ReportFragment.Factory.getTAG()), "the report");
    // The detail is found by its factory's tag; its resolution actions live in a single
    // ComposeView that the ModerationTest helper finds.
    ComposeView buttons = ModerationTest.resolutionButtons(main, detail);
    // The actions share one ComposeView rather than separate child views, so the tap is aimed at a
    // fraction of that view instead of at a child.
    AppHost.tap(decor, buttons, 0.25f);
    AlertDialog confirm = ModerationTest.confirmation(main);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The "Report closed" text shows the close went through before the test leaves the detail.
    await(main, () -> AppHost.visibleTexts(main).contains("Report closed") ? true : null, "the report closed");
    // A finger on the report's back arrow (its toolbar's navigation button) returns to the list.
    AppHost.tap(decor, AppHost.find(detail.getView().findViewById(AppHost.id("toolbar")), android.widget.ImageButton.class));
    // Three signs of the stored update must hold together: the subtitle's count, the banner's task
    // count and a single bound row.
    await(main, () -> AppHost.visibleTexts(main).contains("1 report to review") && AppHost.visibleTexts(main).contains("1 task")
        && composeRows(list.getView().findViewById(AppHost.id("recyclerView"))) == 1 ? true : null, "one report left to review");
  }

  /** The texts the list's Compose rows show, read from the semantics of the stand-in's scenes. */
  private static java.util.List<String> composeTexts(RecyclerView rows) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    try {
      // ComposeView's private "scene" field is read by reflection. A child that is not a
      // ComposeView, or whose scene is null, is skipped.
      java.lang.reflect.Field scene = ComposeView.class.getDeclaredField("scene");
      scene.setAccessible(true);
      for (int i = 0; i < rows.getChildCount(); i++) {
        Object shown = rows.getChildAt(i) instanceof ComposeView ? scene.get(rows.getChildAt(i)) : null;
        if (shown == null) continue;
        // The scene's "mainOwner" field is cast to RootNodeOwner to reach the semantics owner of
        // that row.
        java.lang.reflect.Field owner = shown.getClass().getDeclaredField("mainOwner");
        owner.setAccessible(true);
        // Every semantics node is visited with the flags false and true, and each node whose
        // config holds a Text property adds all of its AnnotatedStrings as plain strings.
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootNodeOwner) owner.get(shown)).getSemanticsOwner(), false, true)) {
          if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) continue;
          for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(text.getText());
        }
      }
    } catch (ReflectiveOperationException e) {
      // Any reflective failure, such as a missing field, becomes an AssertionError, so the test
      // fails instead of reading an empty list.
      throw new AssertionError(e);
    }
    return texts;
  }

  private static View firstComposeRow(RecyclerView rows) {
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (rows.getChildAt(i) instanceof ComposeView) return rows.getChildAt(i);
    }
    // Returns null when no child is a ComposeView yet.
    return null;
  }

  private static int composeRows(RecyclerView rows) {
    int count = 0;
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      // Only ComposeViews whose content has been set are counted, so a row not yet bound does not
      // count.
      if (row instanceof ComposeView && ((ComposeView) row).getContent() != null) count++;
    }
    return count;
  }

  private static <T> T await(Activity activity, java.util.function.Supplier<T> value, String what) {
    long deadline = System.currentTimeMillis() + 90_000;
    T found;
    // The supplier is read before each pause, and a value found after the deadline still counts.
    // idleFor moves the main looper's clock forward 50 ms and runs the tasks that fall due, so
    // delayed UI work progresses without real waiting.
    while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    // On timeout, the failure message lists the visible texts, which shows the screen that was up
    // instead.
    assertTrue("No " + what + " in " + AppHost.visibleTexts(activity), found != null);
    return found;
  }
}
