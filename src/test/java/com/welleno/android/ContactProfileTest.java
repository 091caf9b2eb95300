/*
 * Drives the directory and contact profile screens against the test server. Each test signs in,
 * adds accounts connected to the user, selects the directory tab and taps a contact row's
 * container. The profile is then found through its coordinatorRoot view. There are two kinds of
 * wait: AppHost.await, given a label, and waitFor. waitFor gives up after 90 seconds without
 * failing, so the assertions after it carry any failure.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.contact.detail.ContactDetailFragment;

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

    // After the name is scrolled into view, the row is taken two parents up from its text view;
    // the row's container view receives the tap.
    View row = (View) AppHost.scrollTo(AppHost.text(main.getWindow().getDecorView(), "Sam Lee"), "Sam Lee").getParent().getParent();
    AppHost.tap(main.getWindow().getDecorView(), row.findViewById(AppHost.id("container")));
    waitFor(() -> profile(main) != null && AppHost.text(profile(main), "Ward nurse") != null);
    // The visible texts form the failure message, showing which screen is up instead of the
    // profile.
    assertTrue(String.valueOf(AppHost.visibleTexts(main)), profile(main) != null);
    assertTrue(AppHost.text(profile(main), "Ward nurse") != null);
    assertTrue(AppHost.text(profile(main), "Sam Lee") != null);

    // A finger on the toolbar's back arrow leaves the profile for the directory.
    View decor = main.getWindow().getDecorView();
    AppHost.tap(decor, backArrow(profile(main)));
    waitFor(() -> profile(main) == null);
    // The check needs both the profile gone and the directory's Sam Lee row visible again.
    assertTrue(String.valueOf(AppHost.visibleTexts(main)), profile(main) == null && AppHost.text(decor, "Sam Lee") != null);
  }

  @Test
  public void directReportsAndReportRowsAreTapped() throws Exception {
    // Signs in with the ENABLE_REPORT_CONTACTS flag on; setManager then links Ann and Sam, so that
    // Ann shows among Sam's reports.
    WorkplaceServer server = AppHost.signIn("ENABLE_REPORT_CONTACTS");
    server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.addAccount("ann@example.com", "pw-ann-1", "Ann Hope");
    server.setManager("ann@example.com", "sam@example.com");
    server.connect(AppHost.EMAIL, "sam@example.com");

    Activity main = openSamsProfile();
    View decor = main.getWindow().getDecorView();
    // Waits until the report row is laid out with a click listener, because a tap before then
    // would find nothing to handle it.
    AppHost.await("Sam's profile bound", () -> bound(main));

    // inView scrolls the row wholly on screen first, so the tap lands on it.
    AppHost.tap(decor, inView(AppHost.text(profile(main), "Direct reports")));
    AppHost.await("Sam's reports", () -> AppHost.text(decor, "Ann Hope") != null);
    // Back leaves the reports list, and bound is waited for again before the next row is tapped.
    main.onBackPressed();
    AppHost.await("Sam's profile again", () -> bound(main));
    AppHost.tap(decor, inView(AppHost.text(profile(main), "Report this person")));
    AppHost.await("the report screen", () -> AppHost.view(main, "app.report.ReportContactFragment") != null
        && AppHost.view(main, "app.report.ReportContactFragment").isShown());
  }

  /** The profile, rebuilt from its class and arguments as the system does after a rotation, still shows the contact. */
  @Test
  public void rebuiltProfileStillShowsTheContact() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.setJobTitle("sam@example.com", "Ward nurse");
    server.connect(AppHost.EMAIL, "sam@example.com");

    Activity main = openSamsProfile();
    AppHost.await("Sam's profile", () -> profile(main) != null && AppHost.text(profile(main), "Ward nurse") != null);

    // The profile fragment is found by the tag the factory builds from Sam's id. It is then
    // rebuilt into a fresh ContactDetailFragment from its arguments.
    Fragment rebuilt = AppHost.rebuild(AppHost.fragment(main, ContactDetailFragment.Factory.tagFor(samId)), new ContactDetailFragment());
    AppHost.await("Sam in the rebuilt profile", () -> rebuilt.getView() != null && rebuilt.getView().isShown()
        && AppHost.text(rebuilt.getView(), "Ward nurse") != null);
  }

  /** Launches the app and taps Sam Lee's row in the directory, which opens his profile. */
  private static Activity openSamsProfile() {
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    AppHost.await("Sam in the directory", () -> AppHost.text(decor, "Sam Lee") != null);
    AppHost.tap(decor, ((View) AppHost.scrollTo(AppHost.text(decor, "Sam Lee"), "Sam Lee").getParent().getParent()).findViewById(AppHost.id("container")));
    return main;
  }

  /** The profile shows, laid out, with its rows bound to the contact. */
  private static boolean bound(Activity main) {
    View report = profile(main) == null ? null : profile(main).findViewById(AppHost.id("reportContact"));
    // The report row stands for the whole profile: once it is laid out and holds a click listener,
    // the rows count as bound.
    return report != null && report.isLaidOut() && report.hasOnClickListeners();
  }

  /** Scrolls the profile until the view is wholly on screen, as a finger would. */
  private static View inView(View view) {
    // Passing true asks for the scroll at once, without animation, and idling the looper then
    // applies it.
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle();
    return view;
  }

  /** The profile toolbar's navigation button, its back arrow. */
  private static View backArrow(View profile) {
    android.widget.Toolbar toolbar = profile.findViewById(AppHost.id("detailToolbar"));
    // Takes the first ImageButton under the detail toolbar, which is its navigation button.
    return AppHost.find(toolbar, android.widget.ImageButton.class);
  }

  /**
   * Returns the profile's root view, or null while it is absent or hidden, so callers can poll it.
   */
  private static View profile(Activity main) {
    View profile = main.findViewById(AppHost.id("coordinatorRoot"));
    return profile != null && profile.isShown() ? profile : null;
  }

  /**
   * Alternates 50 ms of looper time with 50 ms of real sleep, so posted UI work and background
   * threads both advance. After 90 seconds it returns quietly and leaves the failure to the
   * caller.
   */
  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }
}
