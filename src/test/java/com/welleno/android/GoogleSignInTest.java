/*
 * Signs in through Google from the start screen, against a local server that gives the test email
 * the Google provider. The get-started click records an intent for the login host, which the test
 * builds by hand. The email step then makes the host request Google's sign-in, and the test
 * answers that request with an account carrying a code issued by the server. Last, it waits for
 * the next activity the application starts and checks that it is MainActivity, that the server saw
 * the Google sign-in call and that an account is active. Robolectric records started activities
 * instead of running them, so each hop is driven from the recorded intents.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static com.welleno.android.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.WorkplaceServer;

/** An organisation that signs in with Google only: the email leads straight to Google's sign-in, then home. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

  @Test
  public void googleSignInEndsOnMainActivity() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.useProvider(AppHost.EMAIL, "GOOGLE");
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The click only recorded this intent, so the login host is built from it here.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    tap(host.findViewById(id("tabs")), segment(host, "Email"));
    // A finger taps the email field, which focuses it, types the address and taps Continue.
    type(host, "input_field", AppHost.EMAIL);
    tap(host.getWindow().getDecorView(), host.findViewById(id("secondary_button")));

    // Google is the only method, so its sign-in screen opens by itself; the user picks the account.
    // The code tab's camera permission request is no screen: pass it by.
    await(() -> {
      ShadowActivity.IntentForResult started = shadowOf(host).peekNextStartedActivityForResult();
      // Any other request for a result is taken off the queue and false keeps waiting, so the next
      // poll looks at the request after it.
      if (started != null && !"com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(started.intent.getAction())) {
        shadowOf(host).getNextStartedActivityForResult();
        return false;
      }
      return started != null;
    });
    Intent signIn = shadowOf(host).getNextStartedActivityForResult().intent;
    assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
    // The account carries a code the test server issued for this email, handed back under the
    // googleSignInAccount extra.
    GoogleSignInAccount account = new GoogleSignInAccount(AppHost.EMAIL, server.issueGoogleAuthCode(AppHost.EMAIL));
    shadowOf(host).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

    await(() -> {
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
      // Started intents with no component are dropped, so the first explicit one is the activity
      // checked to be MainActivity.
      if (started != null && started.getComponent() == null) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return false;
      }
      return started != null;
    });
    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(server.requests().contains("POST /auth/google/signin"));
    assertTrue(((BlinkApplication) RuntimeEnvironment.getApplication()).c.hasActiveAccount());
  }

  /**
   * Polls the condition every 50 ms, idling the main looper after each sleep so that posted work
   * can run, and fails once 90_000 ms have passed since the call.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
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
