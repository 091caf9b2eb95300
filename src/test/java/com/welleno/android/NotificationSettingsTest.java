package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;
import settings.NotificationsOffSheet;
import settings.SettingsFragment;

/**
 * The settings' notifications row opens the notification settings; choosing the hourly digest and
 * saving stores it on the server, closes the screen, and the settings row reads it. With the app's
 * notifications off, the notifications-off sheet's button opens the system's, even once rebuilt.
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

  @Test
  public void rebuiltNotificationsOffSheetStillOpensTheSettings() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    Activity main = AppHost.launchAfterSyncs(AppHost.signIn());
    AppHost.openSettings(main);
    AppHost.await("the notifications-off row", () -> main.findViewById(AppHost.id("item3")) != null && main.findViewById(AppHost.id("item3")).isShown());
    main.findViewById(AppHost.id("item3")).performClick();
    FragmentManager fm = AppHost.fragment(main, SettingsFragment.TAG).getChildFragmentManager();
    String tag = NotificationsOffSheet.Companion.getTAG();
    AppHost.await("the notifications-off sheet", () -> fm.findFragmentByTag(tag) != null);

    // The system rebuilds the sheet, as after a rotation, through its no-argument constructor.
    NotificationsOffSheet rebuilt = AppHost.rebuild(fm.findFragmentByTag(tag), new NotificationsOffSheet());
    AppHost.await("the rebuilt sheet's dialog", () -> rebuilt.getDialog() != null && rebuilt.getDialog().isShowing());
    ((AlertDialog) rebuilt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(1);

    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertTrue("nothing opened from the rebuilt sheet", next != null);
    assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
    assertEquals(main.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
  }

  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
