/*
 * Drives email sign-in through the real screens: the enterEmail helper launches the app on the
 * welcome carousel and follows the started intent into the sign-in host. It then picks the email
 * tab, types the address, continues, and waits for the password field. Each test starts the fake
 * server first, runs that helper, and then either submits the right password, submits a wrong one,
 * or presses back. The await helper polls by idling the main looper until a condition holds or 90
 * seconds pass. It names the texts on the screen stored in the static shown field, which
 * enterEmail sets, when it gives up.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static com.welleno.android.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity;
import com.welleno.android.ui.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** Signing in by email and password from the welcome carousel. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
  /** The screen the user is on, named when a wait times out. */
  private static Activity shown;

  @Test
  public void emailAndPasswordSignInEndsOnMainActivity() throws Exception {
    // The server must be running before the app is launched, since sign-in posts its token request
    // to it.
    WorkplaceServer server = AppHost.serve();
    Activity host = enterEmail();

    // The password goes into the view with the emailField id, the same id enterEmail waits on for
    // the password screen.
    type(host, "emailField", AppHost.PASSWORD);
    tap(host.getWindow().getDecorView(), host.findViewById(id("actionButton")));
    // A permission request the app may start on the way is not a screen of the app.
    await(() -> {
      // Peeking leaves the intent queued, so the wait can look at it without consuming it; an
      // intent with no component is dropped here and the wait goes on to the next one.
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
      if (started != null && started.getComponent() == null) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return false;
      }
      return started != null;
    });

    // This consumes the intent the wait only peeked at, which is the first started intent that
    // names a component.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(String.valueOf(next), next.getComponent());
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // Building the activity from the started intent passes on whatever extras the sign-in put in
    // it.
    Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // The exact request line "POST /oauth/token" must be among the server's logged requests.
    assertTrue(server.requests().contains("POST /oauth/token"));
    assertTrue(((MainActivity) main).dataManager.hasActiveAccount());
    assertFalse(main.isFinishing());
  }

  @Test
  public void wrongPasswordShowsTheInvalidPasswordError() throws Exception {
    AppHost.serve();
    Activity host = enterEmail();

    type(host, "emailField", "not-the-password");
    tap(host.getWindow().getDecorView(), host.findViewById(id("actionButton")));
    // The expected message is resolved by resource name at run time, so the test follows the app's
    // own text for that error.
    String expected = host.getString(RuntimeEnvironment.getApplication().getResources()
        .getIdentifier("error_invalid_password", "string", host.getPackageName()));
    await(() -> AppHost.visibleTexts(host).contains(expected));

    // A null peek means no screen was started after the refused password.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    // The action button is enabled again after the error, so the user can retry.
    assertTrue(host.findViewById(id("actionButton")).isEnabled());
  }

  /** Back on the password screen leaves the sign-in host, as the system's default does. */
  @Test
  public void backOnThePasswordScreenLeavesTheSignIn() throws Exception {
    AppHost.serve();
    Activity host = enterEmail();

    // Back is pressed while the password screen is showing, after enterEmail has moved past the
    // email step.
    host.onBackPressed();
    assertTrue(host.isFinishing());
  }

  /** Opens the sign-in host from the carousel, picks the email tab, enters the email, continues. */
  private static Activity enterEmail() throws InterruptedException {
    Activity welcome = AppHost.launch();
    // The first screen must be the welcome carousel, or the button lookup below would fail.
    assertEquals(WelcomeCarouselActivity.class, welcome.getClass());
    welcome.findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // Stored so that a timed-out wait can report what this host shows.
    shown = host;

    tap(host.findViewById(id("tabs")), segment(host, "Email"));
    // Index 1 of the pager is the page the Email segment leads to.
    assertEquals(1, ((ViewPager2) host.findViewById(id("pager"))).getCurrentItem());
    type(host, "input_field", AppHost.EMAIL);
    View continueButton = host.findViewById(id("secondary_button"));
    // The continue button must already be enabled once a valid email is typed.
    assertTrue(continueButton.isEnabled());
    tap(host.getWindow().getDecorView(), continueButton);
    // Both checks are needed: the field can exist in the hierarchy before its page is shown.
    await(() -> host.findViewById(id("emailField")) != null && host.findViewById(id("emailField")).isShown());
    return host;
  }

  /** Idles the main looper until the condition holds, for up to 90 s of background work (signing in syncs the feed first). */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // The limit uses wall-clock time, because the background work it waits for runs on real
    // threads.
    long end = System.currentTimeMillis() + 90_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting; shown: " + (shown == null ? "" : AppHost.visibleTexts(shown)));
      }
      // Sleeping between idles gives background threads time to post their results to the main
      // looper.
      Thread.sleep(50);
    }
  }
}
