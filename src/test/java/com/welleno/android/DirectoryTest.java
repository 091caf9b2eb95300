/*
 * Seeds one contact, connected to the signed-in user and given a job title, and one account that
 * is not connected. The test opens the directory tab and waits for the contact. It checks that the
 * title shows and that the unconnected account is absent. Tapping the contact must send a
 * connection request to the server. waitFor drives the main looper while polling.
 */
package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The directory tab lists the signed-in user's contacts; tapping one asks to connect for a chat. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
  @Test
  public void directoryTabListsContacts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String sam = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.setJobTitle("sam@example.com", "Ward nurse");
    server.connect(AppHost.EMAIL, "sam@example.com");
    // This account has no connection to the user, so it must not be listed.
    server.addAccount("kim@example.com", "pw-kim-1", "Kim Park");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    waitFor(() -> AppHost.visibleTexts(main).contains("Sam Lee"));
    assertTrue(String.valueOf(AppHost.visibleTexts(main)), AppHost.visibleTexts(main).contains("Ward nurse"));
    assertFalse(AppHost.visibleTexts(main).contains("Kim Park"));

    // The name is scrolled into view first so that the tap lands on a shown view.
    AppHost.tap(main.getWindow().getDecorView(), AppHost.scrollTo(AppHost.text(main.getWindow().getDecorView(), "Sam Lee"), "Sam Lee"));
    // waitFor returns quietly on timeout, so the next line's assertion is what fails the test.
    waitFor(() -> server.requests().contains("POST /user/" + sam + "/connection"));
    assertTrue(server.requests().contains("POST /user/" + sam + "/connection"));
  }

  /**
   * The condition is checked before each round of idling the main looper and sleeping 50 ms, and
   * polling stops after about 90 seconds.
   */
  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
