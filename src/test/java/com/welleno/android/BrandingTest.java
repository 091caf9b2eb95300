/*
 * Checks under Robolectric that theme colours set on the test server reach the home toolbar. The
 * test serves a theme, signs in through the application's c field and launches once so the sync
 * can store it. It waits for the stored primary colour, launches again and reads the toolbar
 * background from the home fragment.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.home.HomeFragment;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** The organisation's brand colours come with the account's sync and colour the home toolbar at the next start. */
@RunWith(RobolectricTestRunner.class)
public class BrandingTest {
  @Test
  public void brandColourTintsTheHomeToolbar() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.setTheme(JsonParser.parseString(
        "{\"colors\":{\"primary\":\"#1B5E20\",\"secondary\":\"#FFF59D\",\"accent\":\"#FF6F00\"}}").getAsJsonObject());
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    app.c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    // This first launch only lets the sync run. Its screens may be created before the theme is
    // stored, so they are not checked.
    AppHost.launch();
    // The account's sync after sign-in stores the theme; screens take it when they are next created.
    AppHost.await("the synced theme", () -> "#1B5E20".equals(app.c.getBrandColorPrimary()));
    MainActivity main = (MainActivity) AppHost.launch();

    // A one-element array lets the lambda below hand the toolbar back, since a lambda cannot
    // assign a local variable.
    View[] toolbar = new View[1];
    AppHost.await("the home screen", () -> {
      for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof HomeFragment && fragment.getView() != null) {
          toolbar[0] = fragment.getView().findViewById(AppHost.id("toolbar"));
        }
      }
      // The wait also requires a ColorDrawable background, so the cast in the assertion cannot
      // fail.
      return toolbar[0] != null && toolbar[0].getBackground() instanceof ColorDrawable;
    });
    assertEquals(Color.parseColor("#1B5E20"), ((ColorDrawable) toolbar[0].getBackground()).getColor());
  }
}
