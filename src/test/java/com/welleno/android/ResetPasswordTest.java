/*
 * Two Robolectric tests of password reset against a test server. The first goes from the welcome
 * carousel to the password step, asks for a reset, and takes the token the server recorded. It
 * then opens the reset screen with the emailed link's URI, sets a new password, and checks by raw
 * HTTP password grants that only the new password is accepted. The second asks for two resets
 * directly over HTTP and opens the first token's link. It expects the expired-link error, with the
 * old password still valid. waitFor idles the main looper and sleeps between checks until its
 * supplier returns non-null.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static com.welleno.android.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.welcome.WelcomeCarouselActivity;
import com.welleno.android.ui.resetpassword.ResetPasswordActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
  /**
   * Both tests type this password; signIn shows it is accepted only after a completed reset.
   */
  private static final String NEW_PASSWORD = "battery-staple-9";

  @Test
  public void forgottenPasswordIsResetByTheEmailedLinkAndTheNewOneSignsIn() throws Exception {
    WorkplaceServer server = AppHost.serve();
    Activity host = openPasswordSignIn();
    // the user forgot the password: the server mails a link with the email and a reset token
    tap(host.getWindow().getDecorView(), host.findViewById(id("negativeButton")));
    // The reset request answers with a check-your-email dialog. getLatestDialog is null until one
    // is shown, so waitFor polls it.
    Dialog checkEmail = waitFor(ShadowDialog::getLatestDialog);
    assertTrue(checkEmail.isShowing());
    // The token comes straight from the server's record for this email; null would mean the
    // request never reached the server.
    String token = server.passwordResetToken(AppHost.EMAIL);
    assertNotNull(token);

    Activity reset = openResetLink(AppHost.EMAIL, token);
    typeNewPassword(reset, NEW_PASSWORD);
    tap(reset.getWindow().getDecorView(), reset.findViewById(id("submitButton")));

    // Robolectric records started activities without launching them. getNextStartedActivity
    // removes and returns the next one, or null.
    Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertEquals(WelcomeCarouselActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(reset.isFinishing());
    // The old password's grant must now be refused with 400, and the new one accepted with 200.
    assertEquals(400, signIn(server, AppHost.PASSWORD));
    assertEquals(200, signIn(server, NEW_PASSWORD));
  }

  @Test
  public void aLinkWithAnOldTokenShowsTheExpiredLinkError() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // two resets were asked for: the link of the first one no longer holds
    postJson(server, "password/reset", "{\"email\":\"" + AppHost.EMAIL + "\"}");
    // Read between the two requests, this is the first token, which the second request supersedes.
    String oldToken = server.passwordResetToken(AppHost.EMAIL);
    postJson(server, "password/reset", "{\"email\":\"" + AppHost.EMAIL + "\"}");

    Activity reset = openResetLink(AppHost.EMAIL, oldToken);
    typeNewPassword(reset, NEW_PASSWORD);
    tap(reset.getWindow().getDecorView(), reset.findViewById(id("submitButton")));

    // The error text is taken from the app's string resource, matching what the screen shows.
    String expired = reset.getString(resources.R.string.expiredLinkError);
    // waitFor needs non-null, so a match maps to the text and a miss maps to null.
    waitFor(() -> AppHost.visibleTexts(reset).contains(expired) ? expired : null);
    // The failed reset leaves the old password working.
    assertEquals(200, signIn(server, AppHost.PASSWORD));
  }

  /** From the carousel: sign-in host, email tab, the email, continue: the password step shows. */
  private static Activity openPasswordSignIn() throws InterruptedException {
    Activity welcome = AppHost.launch();
    welcome.findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The carousel's click only records an intent, so the sign-in host is built from that intent
    // by hand; setup runs create, start and resume.
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    // Picks sign-in by email on the segmented tabs.
    tap(host.findViewById(id("tabs")), segment(host, "Email"));
    // A finger taps the email field, which focuses it, types the address and taps Continue.
    type(host, "input_field", AppHost.EMAIL);
    tap(host.getWindow().getDecorView(), host.findViewById(id("secondary_button")));
    // The forgot-password button being present and shown marks the password step.
    return waitFor(() -> host.findViewById(id("negativeButton")) != null
        && host.findViewById(id("negativeButton")).isShown() ? host : null);
  }

  /** Opens the link as the deep link handler does: the reset screen with the link as its data. */
  private static Activity openResetLink(String email, String token) {
    // The email and token sit after "#", in the URI's fragment rather than its query. Uri.encode
    // escapes the address, while the token is inserted as given.
    Uri link = Uri.parse("https://app.localhost/#/password?email=" + Uri.encode(email) + "&token=" + token);
    Intent intent = ResetPasswordActivity.FACTORY.createIntent(RuntimeEnvironment.getApplication(), link);
    Activity activity = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
    // Idling runs the work the screen posts while it sets itself up from the link.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Types the new password into both fields, each focused by a finger tap. */
  private static void typeNewPassword(Activity reset, String password) {
    // The first password field's id is emailInput, as it stands in the layout.
    type(reset, "emailInput", password);
    type(reset, "textInput", password);
    // Submit must already be enabled once both fields hold the same password.
    assertTrue(reset.findViewById(id("submitButton")).isEnabled());
  }

  private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
    long until = System.currentTimeMillis() + 90_000;
    while (System.currentTimeMillis() < until) {
      // idle() runs only tasks already due on the main looper. The 20 ms real sleep lets the
      // server and background threads move on between checks.
      shadowOf(Looper.getMainLooper()).idle();
      T value = check.get();
      if (value != null) {
        return value;
      }
      Thread.sleep(20);
    }
    // After 90 seconds without a non-null value, the test fails with a bare "Timed out".
    throw new AssertionError("Timed out");
  }

  /** The server's answer to a password grant for the first account. */
  private static int signIn(WorkplaceServer server, String password) throws IOException {
    // The JSON is built by concatenation without escaping, so the email and password must hold no
    // quote or backslash; only the HTTP status is returned.
    return postJson(server, "oauth/token", "{\"grant_type\":\"password\",\"username\":\"" + AppHost.EMAIL
        + "\",\"password\":\"" + password + "\"}");
  }

  private static int postJson(WorkplaceServer server, String path, String json) throws IOException {
    // path is appended to baseUrl with no separator added.
    HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/json");
    // The body is written and the stream closed before the status is read.
    try (OutputStream out = connection.getOutputStream()) {
      out.write(json.getBytes(StandardCharsets.UTF_8));
    }
    // getResponseCode returns a status such as 400 without throwing, so a refused grant comes back
    // as a number.
    int code = connection.getResponseCode();
    connection.disconnect();
    return code;
  }

}
