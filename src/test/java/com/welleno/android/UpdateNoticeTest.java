/*
 * Signs in against a server whose client versions are set, launches the main screen and polls
 * until the update notice appears. Back must leave the notice in place, and its Update button must
 * start an activity whose data is the store's details URI for this package.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * When the organisation's minimum app version is above this build's, the main screen opens on an
 * update notice that back does not close, and its button leads to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {
  @Test
  public void versionBelowMinimumForcesTheUpdateNotice() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.setClientVersions(2, 2);
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();
    // Polls up to 100 times, sleeping 100 ms and draining the main looper each time: about ten
    // seconds before the assertion below fails with the visible texts as its message.
    for (int i = 0; i < 100 && !AppHost.visibleTexts(main).contains("Update available"); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Update available"));

    main.onBackPressed();
    // The looper is drained so that anything back triggers has already run before the notice is
    // checked again.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(AppHost.visibleTexts(main).contains("Update available"));

    assertNotNull(AppHost.text(main.findViewById(AppHost.id("notice_action_button")), "Update"));
    main.findViewById(AppHost.id("notice_action_button")).performClick();
    // Robolectric records the started activity instead of launching it, so its intent can be read
    // here.
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
  }
}
