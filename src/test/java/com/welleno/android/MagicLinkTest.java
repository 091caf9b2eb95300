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
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welleno.android.ui.loader.BrowsableActivity;
import com.welleno.android.ui.login.DeferredLoginActivity;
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

/** A sign-in link asked for on the sign-in screen arrives by mail; opening it signs in. */
@RunWith(RobolectricTestRunner.class)
public class MagicLinkTest {
  private static final String KIM = "kim@example.com";

  @Test
  public void openingTheMailedLinkSignsIn() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String kim = server.addAccount(KIM, null, "Kim Park");
    AppHost.launch().findViewById(id("getStartedButton")).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Activity host = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    tap(host.findViewById(id("tabs")), segment(host, "Email"));
    // A finger taps the email field, which focuses it, types the address and taps Continue.
    type(host, "input_field", KIM);
    tap(host.getWindow().getDecorView(), host.findViewById(id("secondary_button")));
    // The account signs in with a one-time code: the code screen opens and the mail is on its way.
    started(OneTimePasswordActivity.class);
    assertNotNull(server.mailedLoginLink(KIM));

    // The mail app opens the link: the system hands it to the activity that receives app links.
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(server.mailedLoginLink(KIM)))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    assertEquals(BrowsableActivity.class.getName(),
        RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
    // An earlier session in this app is ended first (the link does not say to keep it).
    Robolectric.buildActivity(BrowsableActivity.class, view).setup();
    Robolectric.buildActivity(DeferredLoginActivity.class, started(DeferredLoginActivity.class)).setup();
    started(MainActivity.class);
    assertTrue(server.requests().contains("POST /oauth/token"));
    assertTrue(((BlinkApplication) RuntimeEnvironment.getApplication()).c.hasActiveAccount());
    assertEquals(kim, ((BlinkApplication) RuntimeEnvironment.getApplication()).c.getCurrentUserId());
  }

  /** The next start of this screen, passing over other intents (permission requests, other screens). */
  private static Intent started(Class<? extends Activity> type) throws InterruptedException {
    Intent[] found = new Intent[1];
    await(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
        && found[0].getComponent() != null && found[0].getComponent().getClassName().equals(type.getName()));
    return found[0];
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("Timed out waiting");
      }
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(20);
    }
  }
}
