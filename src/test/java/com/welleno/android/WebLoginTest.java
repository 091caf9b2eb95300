package com.welleno.android;

import static com.welleno.android.AppHost.find;
import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.segment;
import static com.welleno.android.AppHost.tap;
import static com.welleno.android.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.welleno.android.ui.login.LoginHostActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.main.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** An organisation that signs in with Office 365: its web sign-in page opens in the app and hands back a code. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {
  private static Activity shown;

  @Test
  public void officeWebSignInEndsOnMainActivity() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.useProvider(AppHost.EMAIL, "OFFICE365");
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shown = host;
    shadowOf(Looper.getMainLooper()).idle();
    tap(host.findViewById(id("tabs")), segment(host, "Email"));
    // A finger taps the email field, which focuses it, types the address and taps Continue.
    type(host, "input_field", AppHost.EMAIL);
    tap(host.getWindow().getDecorView(), host.findViewById(id("secondary_button")));

    // Office 365 is the only method: with no Custom Tabs browser its page opens in the app's web view.
    await(() -> find(host.getWindow().getDecorView(), WebView.class) != null
        && shadowOf(find(host.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
    WebView page = find(host.getWindow().getDecorView(), WebView.class);
    assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://workplace.localhost/sso/o365"));
    assertTrue(server.requests().contains("GET /auth/o365"));

    // The user signs in on the page, which then sends the web view to the app's verify page.
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.completeWebLogin(AppHost.EMAIL)));
    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(OneTimePasswordActivity.class.getName(), next.getComponent().getClassName());
    shown = Robolectric.buildActivity(OneTimePasswordActivity.class, next).setup().get();
    await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertNotNull(next.getComponent());
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(((BlinkApplication) RuntimeEnvironment.getApplication()).c.hasActiveAccount());
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting; shown: " + AppHost.visibleTexts(shown));
      }
      Thread.sleep(50);
    }
  }
}
