/*
 * Two Robolectric tests go from the welcome carousel through the sign-in host to its typed-code
 * field. One enters a code the server issued for an imported account and expects the
 * secure-account screen to be started; the other enters an unknown code and expects the
 * invalid-code error with no screen started. codeField does the shared navigation and stores the
 * built host in the static host field, which the second test then reads, so codeField must run
 * before host is used. await polls a condition while idling the main looper, up to a 90 s limit.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.find;
import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity;
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** An imported account signs in with its import code and is asked to secure the account. */
@RunWith(RobolectricTestRunner.class)
public class ImportCodeTest {
  /**
   * Each codeField call assigns this field, and it stays set until the next test replaces it.
   */
  private static Activity host;

  @Test
  public void importCodeSignInEndsOnTheSecureAccountScreen() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // The returned code is the one the app has to type, and it is also part of the import request
    // path checked later.
    String code = server.addImportedAccount("Sam Imported");

    codeField().setText(code);
    await(() -> {
      // Robolectric records started intents rather than launching them, so the condition only
      // peeks at the next one and leaves it in place for the assertions below.
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
      // The camera permission request the code tab makes on resume is no screen: pass it by.
      if (started != null && started.getComponent() == null) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return false;
      }
      return started != null;
    });

    // The wait ends only on an intent with a component, so this one names a screen.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(SecureAccountActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(server.requests().contains("GET /import/" + code));
    // The secure screen is built from the recorded intent, so it receives the extras the app put
    // there.
    Activity secure = Robolectric.buildActivity(SecureAccountActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(secure.isFinishing());
    assertFalse(AppHost.visibleTexts(secure).isEmpty());
  }

  @Test
  public void unknownCodeShowsTheInvalidCodeError() throws Exception {
    AppHost.serve();
    codeField().setText("ZZ99ZZ");
    // The expected text is looked up by resource name at run time, so the check follows the app's
    // own wording.
    String expected = host.getString(RuntimeEnvironment.getApplication().getResources()
        .getIdentifier("error_invalid_code", "string", host.getPackageName()));
    await(() -> AppHost.visibleTexts(host).contains(expected));

    Intent started;
    // All recorded intents are drained, and each must lack a component, like the permission
    // request, so that no screen was started.
    while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      assertEquals(null, started.getComponent());
    }
  }

  /** Opens the sign-in host from the carousel, picks the QR code tab and types a code instead. */
  private static EditText codeField() {
    Activity welcome = AppHost.launch();
    assertEquals(WelcomeCarouselActivity.class, welcome.getClass());
    welcome.findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The carousel's button only records the host's intent, so the test builds the host from it.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
    host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    // The tap goes to the "QR code" segment within the tabs view.
    tap(host.findViewById(id("tabs")), segment(host, "QR code"));
    host.findViewById(id("camera_primary_button")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    EditText field = find(host.findViewById(id("camera_input")), EditText.class);
    assertNotNull(field);
    assertTrue(field.isShown());
    return field;
  }

  /** Idles the main looper until the condition holds, for up to 90 s of background work. */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // A wall-clock deadline, with 50 ms sleeps so that background threads can progress between
    // idles.
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting");
      }
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
