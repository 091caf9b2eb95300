package com.welleno.android;

import static com.welleno.android.AppHost.find;
import static com.welleno.android.AppHost.id;
import static com.welleno.android.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welleno.android.ui.login.LoginHostActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.WorkplaceServer;

/** Signing in by the organisation's domain, in a build that uses domain login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DomainLoginTest.DomainLoginBuild.class)
public class DomainLoginTest {
  /** The app as built for domain login (BlinkApplication answers false). */
  public static class DomainLoginBuild extends BlinkApplication {
    @Override
    public boolean usesDomainLogin() {
      return true;
    }
  }

  private static Activity shown;

  @Test
  public void domainLeadsToTheOrganisationsWebSignIn() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // A domain-login build skips the carousel: the launcher opens the sign-in host on the domain screen.
    Activity host = AppHost.launch();
    assertEquals(LoginHostActivity.class, host.getClass());
    shown = host;
    // The user reads the screen past the field's 200 ms delayed focus before typing.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    type(host, "profile_input_field", "example.com");
    View continueButton = host.findViewById(id("primary_button"));
    assertTrue(continueButton.isEnabled());
    AppHost.tap(host.getWindow().getDecorView(), continueButton);
    await(() -> find(host.getWindow().getDecorView(), WebView.class) != null
        && shadowOf(find(host.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);

    // The organisation signs in through its identity provider (SAML), its only method: a domain
    // names no account, so the provider's web sign-in page opens at once, in the app's web view.
    assertTrue(server.requests().toString(), server.requests().contains("GET /login-methods"));
    String page = shadowOf(find(host.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    assertTrue(page, page.startsWith("http://workplace.localhost/sso/saml"));
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting; shown: " + (shown == null ? "" : AppHost.visibleTexts(shown)));
      }
      Thread.sleep(50);
    }
  }
}
