/*
 * Signs in, launches the main screen and seeds a file under the external cache's file_cache
 * folder, then opens the settings and drives the log out through its confirmation dialog. It then
 * waits for the next started activity and checks that it sits in a login package, that the server
 * saw the logout request, that the main screen is finishing, that the cache folder is gone and
 * that the session is no longer valid. The idle helper alternates real sleeps with draining the
 * main looper, so results coming back from other threads get to run.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/**
 * The drawer's account header opens the settings; their log out row, once confirmed, ends the
 * session on the server, clears the file cache and returns to the sign-in screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
  @Test
  public void logoutFromSettingsReturnsToSignIn() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    // About a second of sleeps and looper drains lets the launch settle before its cache directory
    // is read.
    idle(10);
    File cache = new File(main.getExternalCacheDir(), "file_cache");
    cache.mkdirs();
    new File(cache, "report.pdf").createNewFile();

    AppHost.openSettings(main);
    // Polls up to 100 rounds for the row to appear, stopping early once it does; the assertion
    // after it prints the visible texts when it fails.
    for (int i = 0; i < 100 && !AppHost.visibleTexts(main).contains("Log out"); i++) idle(1);
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Log out"));
    assertTrue(AppHost.visibleTexts(main).toString(),
        AppHost.visibleTexts(main).stream().anyMatch(text -> text.startsWith("Logged in as")));

    // The click must raise a dialog; draining the looper lets it show before the latest dialog is
    // read.
    main.findViewById(AppHost.id("item21")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(confirm);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      idle(1);
      // Each call takes the intent off the queue, so a non-null result is kept and ends the loop.
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertNotNull("nothing opened after the logout", next);
    // Matching ".login." accepts any activity class under a login package.
    assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains(".login."));
    assertTrue(server.requests().contains("POST /oauth/logout"));
    assertTrue(main.isFinishing());
    // The logout cleared the downloaded files' cache.
    assertFalse(cache.exists());
    assertEquals(false, ((BlinkApplication) RuntimeEnvironment.getApplication()).c.isUserValidSession());
  }

  /**
   * Each round sleeps 100 ms and then runs every task due on the main looper, so idle(10) is about
   * one second.
   */
  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
