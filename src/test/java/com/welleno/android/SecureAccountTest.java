/*
 * Drives an invited account from the sign-in screen's QR code tab to the phone screen, then
 * through the SMS code screen into the registration wizard, against a local test server.
 * secureAccount enters the imported code and returns the phone screen. next polls Robolectric for
 * the next started activity, and start builds that activity after checking its class, so each
 * screen is opened by hand in the order the app starts them. The first test checks the server
 * requests seen along the way; the second checks the phone screen's texts and that paired views
 * don't overlap.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.find;
import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.di.ResourceIds;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.login.importcode.contactdetails.SecureAccountActivity;
import com.welleno.android.ui.registration.RegistrationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * An invited (imported) account signs in with its code, secures itself with a phone number, signs in
 * by SMS code and goes on to set its profile up.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureAccountTest {

  @Test
  public void invitedAccountSecuredWithItsPhoneSignsIn() throws Exception {
    WorkplaceServer server = AppHost.serve();
    Activity secure = secureAccount(server);
    find(secure.findViewById(ResourceIds.phoneInput), EditText.class).setText("2025550143");
    // Runs the main thread's posted work so the typed number is handled before Next is clicked.
    shadowOf(Looper.getMainLooper()).idle();
    secure.findViewById(ResourceIds.nextButton).performClick();

    // Next must have started the one-time password screen; start fails if the next started
    // activity has another class.
    Activity otp = start(OneTimePasswordActivity.class, next());
    assertTrue(server.requests().contains("POST /import/contact-details"));
    // Builds the broadcast the SMS Retriever API sends when a message arrives: a success status
    // and the message body. The body holds the code the server issued for this number, split into
    // two groups by sms.
    Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + sms(server.issueOneTimePasswordToPhone("+1 202 555 0143")));
    // The second argument is the permission a receiver must hold to get this broadcast.
    otp.sendBroadcast(sms, "com.google.android.gms.auth.api.phone.permission.SEND");

    // Signed in, the invited account goes on to set its profile up in the registration wizard.
    assertEquals(RegistrationActivity.class.getName(), next().getComponent().getClassName());
    // Reading the code from the SMS has signed the account in through the token endpoint.
    assertTrue(server.requests().contains("POST /oauth/token"));
    // The registration start request can come after the wizard's activity is started, so this
    // polls up to 100 times at 50 ms each, about five seconds, before asserting.
    for (int i = 0; i < 100 && !server.requests().contains("POST /register/start"); i++) {
      Thread.sleep(50);
    }
    // On failure the message lists every request the server saw.
    assertTrue(server.requests().toString(), server.requests().contains("POST /register/start"));
  }

  @Test
  public void phoneScreenNamesItsFieldAndHasHelpBesideNext() throws Exception {
    // Each test builds its own server and walks the same sign-in to reach the phone screen.
    Activity secure = secureAccount(AppHost.serve());
    List<String> texts = AppHost.visibleTexts(secure);
    assertTrue(texts.toString(), texts.containsAll(List.of("Secure your account",
        "Enter your mobile number. We will text you a code to sign in with.", "Help", "Next")));
    // The label must not overlap the phone field, and Back must not overlap Next.
    apart(secure.findViewById(ResourceIds.labelText), secure.findViewById(ResourceIds.phoneInput));
    apart(secure.findViewById(ResourceIds.backButton), secure.findViewById(ResourceIds.nextButton));
  }

  /** Both views have a size on screen and neither lies over the other. */
  private static void apart(View one, View other) {
    Rect a = new Rect(), b = new Rect();
    // getGlobalVisibleRect returns false for a view with no visible part, so a hidden or zero-size
    // view fails here before the overlap check.
    assertTrue(one.getGlobalVisibleRect(a) && other.getGlobalVisibleRect(b));
    // Rect.intersects needs shared area, so rectangles whose edges only touch pass.
    assertFalse(a + " " + b, Rect.intersects(a, b));
  }

  /** Signs the invited account in with its code, from the sign-in screen's QR code tab. */
  private static Activity secureAccount(WorkplaceServer server) throws Exception {
    // The server returns the new account's import code, which is typed into the camera tab's input
    // below.
    String code = server.addImportedAccount("Sam Imported");
    // Get started on the launch screen must start the login host.
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    Activity host = start(LoginHostActivity.class, next());
    // Switches the host's tab control to its QR code segment by tapping where that segment is
    // drawn.
    tap(host.findViewById(id("tabs")), segment(host, "QR code"));
    host.findViewById(id("camera_primary_button")).performClick();
    // Lets the camera button's click take effect before the input is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    find(host.findViewById(id("camera_input")), EditText.class).setText(code);
    // Setting the code's text is enough to submit it; the next screen must be the secure account
    // screen.
    return start(SecureAccountActivity.class, next());
  }

  /** The code as the SMS writes it, in two groups of three. */
  private static String sms(String code) {
    // Inserts a hyphen after the third character: "123456" becomes "123-456". Everything after the
    // third character is kept, and a code shorter than three characters throws.
    return code.substring(0, 3) + "-" + code.substring(3);
  }

  /** The next activity the app starts, passing over intents that open no screen (permission requests). */
  private static Intent next() throws InterruptedException {
    // Gives the app up to 90 seconds to start an activity.
    long until = System.currentTimeMillis() + 90_000;
    while (System.currentTimeMillis() < until) {
      // Idling first runs posted work that may start the activity.
      shadowOf(Looper.getMainLooper()).idle();
      Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // Intents with no component, such as permission requests, are dropped and polling goes on.
      if (intent != null && intent.getComponent() != null) {
        return intent;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("No activity started");
  }

  private static Activity start(Class<? extends Activity> type, Intent intent) {
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // setup takes the activity through create, start and resume and makes it visible.
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }
}
