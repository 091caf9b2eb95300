package com.welleno.android;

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

/** The profile icon on a directory row opens that contact's profile: name and job title. */
@RunWith(RobolectricTestRunner.class)
public class ContactProfileTest {
  @Test
  public void profileIconOpensContactProfile() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.setJobTitle("sam@example.com", "Ward nurse");
    server.connect(AppHost.EMAIL, "sam@example.com");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    waitFor(() -> AppHost.text(main.getWindow().getDecorView(), "Sam Lee") != null);

    View row = (View) AppHost.text(main.getWindow().getDecorView(), "Sam Lee").getParent().getParent();
    AppHost.tap(main.getWindow().getDecorView(), row.findViewById(AppHost.id("container")));
    waitFor(() -> profile(main) != null && AppHost.text(profile(main), "Ward nurse") != null);
    assertTrue(String.valueOf(AppHost.visibleTexts(main)), profile(main) != null);
    assertTrue(AppHost.text(profile(main), "Ward nurse") != null);
    assertTrue(AppHost.text(profile(main), "Sam Lee") != null);
  }

  private static View profile(Activity main) {
    View profile = main.findViewById(AppHost.id("coordinatorRoot"));
    return profile != null && profile.isShown() ? profile : null;
  }

  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }
}
