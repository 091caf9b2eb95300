/*
 * Checks the user status screen by driving the main activity under Robolectric against a local
 * workplace server. It covers four cases: opening the screen from the do-not-disturb banner on the
 * hub tab and from the settings Status row, saving an away presence with a message, an account
 * menu rebuilt without options closing, and the Status row showing an away message. Each test
 * signs in, launches through AppHost, then polls the UI with the private await helper, which
 * advances the paused main looper until a lookup returns non-null. Server state is seeded before
 * launch and read back after the taps, so the assertions check what the app sent.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welleno.android.feature.bottombanner.BottomBanner;
import com.welleno.android.feature.bottombanner.BottomBannerViewIds;
import com.welleno.android.ui.main.MainActivity;

import actionsheet.ActionSheetDialogFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;
import settings.SettingsFragment;

/**
 * The do-not-disturb banner opens the status screen, where the user sets away with a message; the
 * settings' Status row opens it too.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStatusTest {
  @Test
  public void awayStatusIsSavedFromTheBanner() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // The window runs from midnight to one second before the next midnight, so the banner is
    // active at whatever time of day the test runs.
    server.addDoNotDisturb(AppHost.EMAIL, "00:00:00", "23:59:59");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    // Launch comes after the server setup and the password login, which blocks on the login
    // stream's last item, so the app starts signed in.
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("hubTab"));
    // The lambda returns null until a BottomBanner is shown and the visible texts include the
    // do-not-disturb line, which keeps await polling.
    BottomBanner banner = await(main, () -> {
      BottomBanner shown = AppHost.find(decor, BottomBanner.class);
      return shown != null && shown.isShown() && AppHost.visibleTexts(main).contains("Do not disturb") ? shown : null;
    }, "the do-not-disturb banner");
    // Tapping the banner's message view is what opens the status screen; the fragment is then
    // found by its tag.
    AppHost.tap(decor, banner.findViewById(BottomBannerViewIds.messageViewId));
    Fragment status = await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag("app.userstatus.UserStatusFragment"), "the status screen");
    // A fragment can be added before its view is created, so the view is awaited on its own.
    View screen = await(main, status::getView, "the status view");

    // findViewById returns the first listItem in the tree; the status it picks is checked below as
    // away.
    AppHost.tap(decor, screen.findViewById(AppHost.id("listItem")));
    // AppHost.find locates the EditText at or under nameField, where the message is typed.
    AppHost.find(screen.findViewById(AppHost.id("nameField")), EditText.class).setText("At the dentist");
    AppHost.tap(decor, screen.findViewById(AppHost.id("saveButton")));

    // Polls until the server's presence record gains a message key; the true value only serves as
    // a non-null result for await.
    await(main, () -> server.presenceOf(AppHost.EMAIL).has("user_presence_message") ? true : null, "the saved status");
    // Status and message are read back from the server's JSON, so this checks what the app sent
    // rather than what it shows.
    assertEquals("away", server.presenceOf(AppHost.EMAIL).get("user_presence_status").getAsString());
    assertEquals("At the dentist", server.presenceOf(AppHost.EMAIL).get("user_presence_message").getAsString());
    // Saving also closes the screen: this returns once the fragment is no longer added.
    await(main, () -> status.isAdded() ? null : true, "the screen to close");
  }

  /** The settings' Status row opens the status screen. */
  @Test
  public void statusRowOfSettingsOpensTheStatusScreen() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    // With no status set on the server, the row reads Available, which marks the settings as
    // loaded.
    AppHost.await("the status row", () -> AppHost.text(main.getWindow().getDecorView(), "Available") != null);

    // firstItem is the Status row, as the fragment tag awaited next confirms.
    main.findViewById(AppHost.id("firstItem")).performClick();
    await(main, () -> ((MainActivity) main).getSupportFragmentManager()
        .findFragmentByTag("app.userstatus.UserStatusFragment"), "the status screen");
  }

  /** The account menu the system rebuilds (rotation, process restore) has lost its options: it closes instead of crashing. */
  @Test
  public void rebuiltAccountMenuClosesInsteadOfCrashing() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    View settings = await(main, () -> AppHost.view(main, SettingsFragment.TAG), "the settings");
    AppHost.tap(main.getWindow().getDecorView(), settings.findViewById(AppHost.id("avatar")));
    // The menu is a child of the settings fragment, so it is looked up in that fragment's child
    // manager, not the activity's.
    FragmentManager fm = AppHost.fragment(main, SettingsFragment.TAG).getChildFragmentManager();
    Fragment shown = await(main, () -> fm.findFragmentByTag(ActionSheetDialogFragment.Companion.getTAG()), "the account menu");

    // A freshly constructed sheet has no options, like one the system recreates; it is handed to
    // AppHost.rebuild together with the shown menu.
    AppHost.rebuild(shown, new ActionSheetDialogFragment());
    // Runs the queued main-looper work, during which the rebuilt sheet must close itself.
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(fm.findFragmentByTag(ActionSheetDialogFragment.Companion.getTAG()));
    // Passes if no dialog was ever shown or if the latest one is no longer showing.
    assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
  }

  /** An away status with a message reads so in the settings' Status row. */
  @Test
  public void statusRowOfSettingsShowsTheAwayMessage() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // Seeded before launch, so the settings read the away presence on their first load.
    server.setPresence(AppHost.EMAIL, "away", "At the dentist");
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    // The row joins status and message with a spaced dash.
    AppHost.await("the away status row", () -> AppHost.text(main.getWindow().getDecorView(), "Away - At the dentist") != null);
  }

  /**
   * Polls value until it is non-null or 90 seconds of wall time pass, idling the main looper for
   * 50 ms of virtual time between tries so posted and delayed work runs. On a timeout, the failure
   * lists the activity's visible texts. The typed result lets callers use the found view or
   * fragment directly.
   */
  private static <T> T await(Activity activity, java.util.function.Supplier<T> value, String what) {
    long deadline = System.currentTimeMillis() + 90_000;
    T found;
    // value.get() runs before the deadline check, so a value already present returns without any
    // idling.
    while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue("No " + what + " in " + AppHost.visibleTexts(activity), found != null);
    return found;
  }
}
