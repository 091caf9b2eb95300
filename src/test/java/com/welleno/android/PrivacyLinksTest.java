/*
 * Opens the settings, taps each of the privacy button's two link views, and checks the intent that
 * was started: the first opens the privacy policy address, the second is an ACTION_VIEW of the
 * terms address carrying a Custom Tabs session extra, which marks it as a Custom Tab launch.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings' privacy links open the privacy policy and the terms in a Custom Tab. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyLinksTest {
  @Test
  public void privacyLinksOpenInACustomTab() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    AppHost.await("the settings", () -> main.findViewById(AppHost.id("privacyButton")) != null);
    View links = main.findViewById(AppHost.id("privacyButton"));

    // The link with the id first_text is the privacy policy; second_text, below, is the terms.
    assertEquals("https://www.company.example/privacy-policy", opened(links, "first_text").getDataString());
    Intent terms = opened(links, "second_text");
    assertEquals(Intent.ACTION_VIEW, terms.getAction());
    assertEquals("https://www.company.example/aup", terms.getDataString());
    assertTrue(terms.hasExtra(CustomTabsIntent.EXTRA_SESSION));
  }

  /**
   * Clicks the child with this id name and returns the next activity intent recorded on the
   * application's shadow, which is null if the click started nothing.
   */
  private static Intent opened(View links, String link) {
    links.findViewById(AppHost.id(link)).performClick();
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
