package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * Home's suggested hub row syncs the folders the server suggests, those the account opened
 * lately, and shows them: not the hub's other folders.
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
}
