package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.di.ResourceIds;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.widget.CodeInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.WorkplaceServer;

/** Sign-in by phone number with a one-time code that the SMS retriever reads; a wrong code's error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class OneTimePasswordLoginTest {
  private static final String OTP_EMAIL = "sam@example.com";

  @Test
  public void phoneSignInWithTheSmsCodeOpensTheApp() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addAccount(OTP_EMAIL, null, "Sam Rivera");
    server.setPhone(OTP_EMAIL, "+1 202 555 0143");
    Activity otp = codeScreen("2025550143");

    Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
        .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
        .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your sign-in code is " + dashed(server.issueOneTimePassword(OTP_EMAIL)));
    // Play services sends the retrieved SMS holding its SEND permission, which the receiver asks for.
    otp.sendBroadcast(sms, "com.google.android.gms.auth.api.phone.permission.SEND");

    assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    assertTrue(server.requests().contains("POST /oauth/token"));
  }

  /** A wrong code sent to a phone tells the user to check their messages. */
  @Test
  public void wrongPhoneCodeSpeaksOfMessages() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addAccount(OTP_EMAIL, null, "Sam Rivera");
    server.setPhone(OTP_EMAIL, "+1 415 555 0188");
    Activity otp = codeScreen("4155550188");

    // A finger tap on the code's first box focuses it; each digit typed moves the focus on to the next box.
    View decor = otp.getWindow().getDecorView();
    EditText first = ((CodeInputView) otp.findViewById(AppHost.id("codeInput"))).getEditTexts().get(0);
    AppHost.tap(decor, first);
    assertTrue("The tap focused " + decor.findFocus(), first.isFocused());
    for (int i = 0; i < 6; i++) {
      ((EditText) decor.findFocus()).setText("1");
      shadowOf(Looper.getMainLooper()).idle();
    }
    AppHost.await("the code's error", () -> AppHost.text(otp.getWindow().getDecorView(),
        "That code is not valid. Check your messages and try again.") != null);
  }

  /** From the welcome carousel, enters the phone number on the sign-in host and opens the code screen. */
  private static Activity codeScreen(String phone) throws InterruptedException {
    Activity welcome = AppHost.launch();
    welcome.findViewById(app.R.id.getStartedButton).performClick();
    Activity host = start(LoginHostActivity.class, next());
    // A finger taps the number field, which focuses it, types the number and taps the submit button.
    View numberInput = host.findViewById(ResourceIds.countryCodeInput);
    AppHost.tap(host.getWindow().getDecorView(), numberInput);
    EditText number = firstEditText(numberInput);
    assertTrue(number.isFocused());
    number.setText(phone);
    shadowOf(Looper.getMainLooper()).idle();
    AppHost.tap(host.getWindow().getDecorView(), host.findViewById(ResourceIds.submitButton));
    return start(OneTimePasswordActivity.class, next());
  }

  private static String dashed(String code) {
    return code.substring(0, 3) + "-" + code.substring(3);
  }

  /**
   * Idles the main looper until the app starts one of its activities, for up to ten seconds; other
   * intents (such as the code tab's camera permission request) are passed over.
   */
  private static Intent next() throws InterruptedException {
    long until = System.currentTimeMillis() + 90_000;
    while (System.currentTimeMillis() < until) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (intent != null && intent.getComponent() != null) {
        return intent;
      }
      Thread.sleep(20);
    }
    throw new AssertionError("No activity started");
  }

  private static Activity start(Class<? extends Activity> type, Intent intent) {
    assertEquals(type.getName(), intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static EditText firstEditText(View view) {
    assertNotNull(view);
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View child = ((ViewGroup) view).getChildAt(i);
        if (child instanceof EditText || child instanceof ViewGroup) {
          try {
            return firstEditText(child);
          } catch (AssertionError ignored) {
            // Not in this branch.
          }
        }
      }
    }
    throw new AssertionError("No text field in " + view);
  }
}
