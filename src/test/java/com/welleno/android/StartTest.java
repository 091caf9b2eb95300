/*
 * Launching the app with no account signed in must land on WelcomeCarouselActivity, and that
 * screen must show some visible text.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void signedOutStartShowsTheWelcomeCarousel() {
    Activity shown = AppHost.launch();

    assertEquals(WelcomeCarouselActivity.class, shown.getClass());
    assertFalse(AppHost.visibleTexts(shown).isEmpty());
  }
}
