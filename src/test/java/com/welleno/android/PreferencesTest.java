/*
 * Signs in with the custom-icons feature flag on, opens the preferences from the home toolbar's
 * profile item, finds the first shown switch in the preferences list, and checks that tapping it
 * stores "true" in the app's local preferences. The idle helper alternates a real sleep with
 * draining the main looper, so work done on background threads and posted back to the main thread
 * gets to run.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * The home toolbar's profile item opens the preferences, whose branded app icon switch (offered
 * when the organisation allows custom icons) is kept as the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  @Test
  public void profileItemOpensPreferencesAndKeepsTheAppIconChoice() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_CUSTOM_APP_ICONS");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = AppHost.launch();
    // Twenty rounds of idle give the launch about two seconds to settle before the toolbar is
    // read.
    idle(20);

    Toolbar toolbar = AppHost.find(main.getWindow().getDecorView(), Toolbar.class);
    // performIdentifierAction returns true only when the menu item's action was handled.
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("account_profile"), 0));
    // Polls up to 100 rounds of 100 ms, about ten seconds, until the preferences' Language row
    // shows.
    for (int i = 0; i < 100 && !AppHost.visibleTexts(main).contains("Language"); i++) idle(1);
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Preferences"));
    assertTrue(AppHost.visibleTexts(main).contains("Language"));

    View list = main.findViewById(AppHost.id("list"));
    // The icon switch is taken to be the first shown switch in the list, found depth first.
    CompoundButton iconSwitch = shownSwitch(list);
    assertTrue(AppHost.visibleTexts(main).toString(), iconSwitch != null && !iconSwitch.isChecked());
    iconSwitch.performClick();
    idle(5);
    // The choice is stored as the string "true" rather than as a boolean.
    assertEquals("true", main.getSharedPreferences("blink_local_preferences", Context.MODE_PRIVATE)
        .getString("PREF_KEY_CUSTOM_ICON", null));
  }

  /**
   * Depth-first search: the view itself if it is a shown CompoundButton, otherwise the first match
   * among its children in order, or null when none is found.
   */
  private static CompoundButton shownSwitch(View view) {
    if (view instanceof CompoundButton && view.isShown()) return (CompoundButton) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        CompoundButton found = shownSwitch(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * Each round sleeps 100 ms, letting background threads progress, then runs every main-looper
   * task that is due.
   */
  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
