package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.WorkplaceServer;

/**
 * Home's suggested hub row syncs the folders the server suggests, those the account opened
 * lately, and shows them: not the hub's other folders. A suggested folder seen for two seconds is
 * recorded as seen.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedHubTest {
  @Test
  public void suggestedFoldersShowOnHome() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addOpen(AppHost.EMAIL, server.addFolder("Company", "Policies"), Instant.now());
    server.addFolder("Company", "Benefits");
    Activity main = AppHost.launch();

    AppHost.await("the suggested folder", () -> AppHost.visibleTexts(main).contains("Policies"));
    assertTrue(AppHost.visibleTexts(main).contains("Suggested for you"));
    assertFalse(AppHost.visibleTexts(main).contains("Benefits"));
    assertTrue(server.requests().contains("GET /folders/suggested"));
  }

  @Test
  public void seenSuggestedFolderIsRecorded() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String policies = server.addFolder("Company", "Policies");
    server.addOpen(AppHost.EMAIL, policies, Instant.now());
    Activity main = AppHost.launch();
    AppHost.await("the suggested folder", () -> AppHost.visibleTexts(main).contains("Policies"));

    // Outside production the app logs the events it would send; seen folders go out every 6 s.
    long end = System.currentTimeMillis() + 20_000;
    while (!seenLogged(policies) && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertTrue(seenLogged(policies));
  }

  private static boolean seenLogged(String folderId) {
    return ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null
        && log.msg.startsWith("Tracking event: SUGGESTED_HUB_ITEMS_SEEN") && log.msg.contains(folderId));
  }
}
