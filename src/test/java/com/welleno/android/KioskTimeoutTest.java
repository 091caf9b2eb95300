/*
 * One Robolectric test signs in, turns kiosk mode on in the application's DataManager with a
 * timeout of 60 and a last touch five minutes back, and then builds the main activity. It polls
 * the main looper for up to about 10 s for a started intent. It then expects that intent to name a
 * class in a login package, a logout request at the server and a session that is no longer valid.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.ui.main.MainActivity;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * On a kiosk (shared) device, coming back to the app after the kiosk timeout has passed logs the
 * user out and returns to the sign-in screens.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskTimeoutTest {
  @Test
  public void resumingAfterTheKioskTimeoutLogsOut() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    DataManager dataManager = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    dataManager.setKioskMode(true);
    dataManager.setKioskModeTimeout(60);
    dataManager.setKioskModeLastTouch(DateTime.now().minusMinutes(5));

    // setup drives the activity through create, start and resume, so the resume the test depends
    // on happens here.
    Robolectric.buildActivity(MainActivity.class).setup();
    Intent next = null;
    // Up to 100 rounds of 100 ms sleeps and idles, which stop at the first recorded intent.
    for (int i = 0; i < 100 && next == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertNotNull("nothing opened after the timeout", next);
    // Only the ".login." package segment is checked, so any sign-in screen passes.
    assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains(".login."));
    assertTrue(server.requests().contains("POST /oauth/logout"));
    assertEquals(false, dataManager.isUserValidSession());
  }
}
