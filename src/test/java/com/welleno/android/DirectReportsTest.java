/*
 * Seeds three accounts on the fake server, making one the line manager of another and connecting
 * the signed-in user to that manager. The test opens the directory tab, taps the manager's row,
 * and waits until the profile's direct reports button is both shown and clickable. Clicking the
 * button must list only the managed person, and the app must have requested the manager's direct
 * reports by id.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** A contact profile's Direct reports button lists the people whose line manager that contact is. */
@RunWith(RobolectricTestRunner.class)
public class DirectReportsTest {
  @Test
  public void directReportsButtonListsTheContactsReports() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.addAccount("ann@example.com", "pw-ann-1", "Ann Hope");
    server.addAccount("bob@example.com", "pw-bob-1", "Bob Stone");
    // Only this account has a manager; the third account has none, so it is the one that must stay
    // off the list.
    server.setManager("ann@example.com", "sam@example.com");
    // Connecting makes the manager appear in the signed-in user's directory.
    server.connect(AppHost.EMAIL, "sam@example.com");

    Activity main = AppHost.launch();
    View root = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    AppHost.await("Sam's row", () -> AppHost.text(root, "Sam Lee") != null);
    // The row is taken as two parents up from the name text, and the tap goes to its container
    // view.
    View row = (View) AppHost.scrollTo(AppHost.text(root, "Sam Lee"), "Sam Lee").getParent().getParent();
    AppHost.tap(root, row.findViewById(AppHost.id("container")));
    AppHost.await("Sam's profile", () -> {
      View button = main.findViewById(AppHost.id("directReportsButton"));
      // The button shows before the contact is bound; its click is set with the contact.
      return button != null && button.isShown() && button.hasOnClickListeners();
    });

    main.findViewById(AppHost.id("directReportsButton")).performClick();
    AppHost.await("the reports list", () -> AppHost.text(root, "Direct reports") != null
        && AppHost.text(root, "Ann Hope") != null);
    // The unmanaged account must be absent, and the visible texts are printed if it appears.
    assertTrue(String.valueOf(AppHost.visibleTexts(main)), AppHost.text(root, "Bob Stone") == null);
    // Any request path containing the manager's direct-reports segment matches, whatever precedes
    // it.
    assertTrue(server.requests().toString(),
        server.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.contains("/user/" + samId + "/direct-reports")));
  }
}
