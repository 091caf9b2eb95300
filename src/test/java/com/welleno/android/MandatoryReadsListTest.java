package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.microapp.MicroAppBridge;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.feature.bottombanner.BottomBanner;
import com.welleno.android.feature.bottombanner.BottomBannerViewIds;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * Two mandatory reads make two tasks; the banner opens the list of both, and once one is marked
 * read from its page the banner counts one task.
 */
@RunWith(RobolectricTestRunner.class)
public class MandatoryReadsListTest {
  private static final String PAGE_URL = "http://apps.workplace.localhost/code-of-conduct";

  @Test
  public void mandatoryReadsAreListedAndCounted() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // The sign-in's sync and the launch's each store a page of the reads over the read states stored
    // (reports are their last step): a page fetched before the mark and stored after it would list the
    // read unread again, so the reads come once both are through. The launch's sync would cut short
    // the sign-in's if still running, so the app is launched once that one is through.
    AppHost.awaitSyncs("the sign-in's sync", server, 1);
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    // A read's sync stores its read state for the users then stored (the count reads it for the
    // first of them), so the reads come once the users are there: the server assigns them and
    // tells the app its folders changed. The home list's key contacts row syncs the users once in view.
    BlinkDatabase database = ((BlinkApplication) RuntimeEnvironment.getApplication()).c.getDatabase();
    AppHost.scrollTo(AppHost.find(decor, RecyclerView.class), "Key contacts");
    AppHost.await("the users stored", () -> {
      try (Cursor users = database.query("SELECT id FROM users", null)) {
        return users.moveToFirst();
      }
    });
    AppHost.awaitSyncs("the launch's sync", server, 2);
    String conduct = addTwoReadsAndAwaitTheirTasks(server, main);
    AppHost.tap(decor, AppHost.find(decor, BottomBanner.class).findViewById(BottomBannerViewIds.containerViewId));
    AppHost.await("both reads listed", () -> AppHost.text(decor, "Code of conduct") != null
        && AppHost.text(decor, "Fire safety") != null);

    // The read's page tells the app, through its bridge, that it has been read.
    AppHost.tap(decor, AppHost.text(decor, "Code of conduct"));
    AppHost.await("the page", () -> {
      WebView web = AppHost.find(decor, WebView.class);
      return web != null && PAGE_URL.equals(shadowOf(web).getLastLoadedUrl());
    });
    ((MicroAppBridge) shadowOf(AppHost.find(decor, WebView.class)).getJavascriptInterface("android"))
        .onMarkReadMandatoryRead(conduct);
    AppHost.await("the mark read", () -> server.mandatoryReadMarkedAt(conduct) != null);
    AppHost.await("the banner's one task", () -> AppHost.text(decor, "1 task") != null);
    assertTrue(server.requests().contains("POST /folders/" + conduct + "/mark-read"));
  }

  /** Reads that come before any user is stored keep their read state in mandatory_reads alone; both count. */
  @Test
  public void readsAreCountedBeforeAnyUserIsStored() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    addTwoReadsAndAwaitTheirTasks(server, AppHost.launchAfterSyncs(server));
  }

  /**
   * Adds two mandatory reads, tells the app its folders changed and waits on the hub tab for the
   * banner's two tasks. Returns the first read's id.
   */
  private static String addTwoReadsAndAwaitTheirTasks(WorkplaceServer server, Activity main) {
    View decor = main.getWindow().getDecorView();
    String conduct = server.addMandatoryRead(read("Code of conduct", "2026-01-05T09:00:00.000Z"));
    server.addMandatoryRead(read("Fire safety", "2026-01-06T09:00:00.000Z"));
    server.publish("folder", "invalidate", JsonNull.INSTANCE);

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    AppHost.await("the banner's two tasks", () -> AppHost.text(decor, "Tasks to do") != null
        && AppHost.text(decor, "2 tasks") != null);
    return conduct;
  }

  /** Reads past the server's first page (35) join those of the first page in the list. */
  @Test
  public void readsOfTheSecondPageJoinThoseOfTheFirst() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    AppHost.awaitSyncs("the sign-in's sync", server, 1);
    for (int i = 1; i <= 36; i++) server.addMandatoryRead(read("Read " + i, "2026-01-05T09:00:00.000Z"));
    com.welleno.android.core.data.DataManager app = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    // A refresh stores the first page of the reads, the sync after it the next one.
    app.syncMandatoryReadsFlow().blockingLast();
    app.syncMandatoryReads().blockingLast();
    assertEquals(36, app.getUnreadMandatoryReads().blockingFirst().size());
  }

  /** A mandatory read whose content is a page of the workplace's apps. */
  private static JsonObject read(String name, String createdAt) {
    return JsonParser.parseString("{\"entity_type\":\"full_entity\",\"name\":\"" + name + "\",\"is_folder\":false,"
        + "\"mandatory_read\":{\"created_at\":\"" + createdAt + "\"},\"content\":{\"id\":\"" + name.hashCode()
        + "\",\"shortcut\":{\"id\":\"s" + name.hashCode() + "\",\"name\":\"" + name + "\",\"url\":\"" + PAGE_URL
        + "\",\"is_external\":false,\"is_enabled\":true}}}").getAsJsonObject();
  }
}
