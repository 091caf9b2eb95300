/*
 * Runs the accept path against the test server. The signed-in user gets a pending request from a
 * second account, opens that person's conversation from the messages tab and taps Accept in the
 * banner. The checks cover both sides: the server's connection status in each direction, and a
 * recorded PUT to a user's connection path.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A conversation from someone whose connection request waits on this user offers accept and
 * decline in its reply area; accepting makes the two contacts at the server and closes the offer.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRequestTest {
  @Test
  public void acceptingTheRequestConnects() throws Exception {
    // signIn returns the server it signed in against, so the second account and its request are
    // added after sign-in.
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.addConnectionRequest("sam@example.com", AppHost.EMAIL);

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("Sam's conversation", () -> AppHost.text(decor, "Sam Lee") != null);
    row(AppHost.text(decor, "Sam Lee")).performClick();
    // The banner container must be shown, not just present, before its texts are checked.
    AppHost.await("the request's accept and decline", () -> thread(main) != null && thread(main).getView() != null
        && thread(main).getView().findViewById(AppHost.id("bannerContainer")).isShown());

    View screen = thread(main).getView();
    assertTrue(AppHost.text(screen, "This person has asked to connect with you.") != null);
    assertTrue(AppHost.text(screen, "Decline") != null);
    AppHost.tap(decor, AppHost.text(screen, "Accept"));

    AppHost.await("the two connected at the server",
        () -> "contact_list".equals(server.connectionStatus(AppHost.EMAIL, "sam@example.com")));
    // The wait reuses the thread view captured before the tap, rather than looking the fragment up
    // again.
    AppHost.await("the offer closed", () -> !screen.findViewById(AppHost.id("bannerContainer")).isShown());
    assertEquals("contact_list", server.connectionStatus("sam@example.com", AppHost.EMAIL));
    // The request list is the failure message, so a miss shows every request the server recorded.
    assertTrue(String.valueOf(server.requests()), server.requests().stream().anyMatch(r -> r.startsWith("PUT /user/") && r.endsWith("/connection")));
  }

  /** The open conversation thread, or null. */
  private static Fragment thread(Activity main) {
    // The thread is looked up by its fragment tag; the result is null while no conversation is
    // open.
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }
}
