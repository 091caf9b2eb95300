/*
 * Signs in, connects a second account, launches the app, expires the server's access tokens and
 * opens the directory tab. It then polls until the connected person's name appears. Only requests
 * made after the count taken before expiry are searched for a token request, and the account must
 * still be active at the end.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welleno.android.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** An expired access token is renewed with the refresh token and the refused request is sent again. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
  @Test
  public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("robin@example.com", "pw-robin-1", "Robin Hale");
    server.connect(AppHost.EMAIL, "robin@example.com");
    Activity main = AppHost.launch();
    // Requests up to here are ignored by the later checks.
    int before = server.requests().size();
    server.expireAccessTokens();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    // Polls up to 90 seconds, idling the main looper so callbacks from the retried request run.
    long end = System.currentTimeMillis() + 90_000;
    while (!AppHost.visibleTexts(main).contains("Robin Hale") && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }

    // Just the requests made after the tokens expired.
    List<String> after = server.requests().subList(before, server.requests().size());
    assertTrue(String.valueOf(after), AppHost.visibleTexts(main).contains("Robin Hale"));
    assertTrue(String.valueOf(after), after.contains("POST /oauth/token"));
    // The refresh kept an active account instead of dropping the session.
    assertTrue(((BlinkApplication) RuntimeEnvironment.getApplication()).c.hasActiveAccount());
  }
}
