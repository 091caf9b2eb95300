package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The settings' notifications row opens the notification settings; choosing the hourly digest and
 * saving stores it on the server, closes the screen, and the settings row reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
  @Test
  public void hourlyDigestIsSavedFromSettings() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // An account stored by a sync after the pick would check its volume again.
    Activity main = AppHost.launchAfterSyncs(server);
    AppHost.openSettings(main);
    for (int i = 0; i < 100 && !AppHost.visibleTexts(main).contains("Notifications: every message"); i++) idle(1);
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Notifications: every message"));

    main.findViewById(AppHost.id("secondItem")).performClick();
    for (int i = 0; i < 100 && !AppHost.visibleTexts(main).contains("Hourly digest"); i++) idle(1);
    // The account loads after the screen shows; its volume, checked then, would undo an earlier pick.
    AppHost.await("the account's volume checked", () -> {
      android.widget.CompoundButton live = AppHost.find(main.findViewById(AppHost.id("listItemTop")), android.widget.CompoundButton.class);
      return live != null && live.isChecked();
    });
    main.findViewById(AppHost.id("listItemBottom")).performClick();
    AppHost.tap(main.getWindow().getDecorView(), main.findViewById(AppHost.id("action_button")));

    for (int i = 0; i < 100 && AppHost.visibleTexts(main).contains("Hourly digest"); i++) idle(1);
    assertEquals("hourly", server.volumeOf(AppHost.EMAIL));
    assertTrue(AppHost.visibleTexts(main).toString(), !AppHost.visibleTexts(main).contains("Hourly digest"));
    // The settings row reads the saved volume once the account's live update is stored.
    AppHost.await("the row's hourly digest", () -> AppHost.visibleTexts(main).contains("Notifications: hourly digest"));
  }

  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
