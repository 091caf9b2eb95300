/*
 * Sets up a linked service and a notification whose client action is a service connect link asking
 * for the primer. The test opens the notifications, taps that notification, confirms the primer
 * dialog and checks the address opened and the request the server got. The opened address is
 * caught by subscribing to CustomTabsAction posts on the activity's event bus before any tap, so
 * the URI is seen without a browser.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.welleno.android.core.ui.base.activity.BaseActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import actions.BellClickEvent;
import browser.tabs.CustomTabsAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;

/**
 * A notification's service connect action opens the service's primer; connecting asks the server
 * where to authorise the service and opens that address.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceConnectTest {
  @Test
  public void connectActionOpensThePrimerAndTheAuthorisation() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // Returns the service id, which the action link and the expected paths embed.
    String drive = server.addLinkService("Drive", "Shared files");
    ((BlinkApplication) org.robolectric.RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    JsonObject event = new JsonObject();
    event.addProperty("message", "Connect your Drive");
    event.addProperty("event_type", "service");
    // The action names the service by id and asks for the primer.
    event.addProperty("client_action", "blink://service?action=connect&service_id=" + drive + "&show_primer=true");
    server.addNotification(event);
    BaseActivity main = (BaseActivity) AppHost.launch();
    // A thread-safe list, since the test thread polls it while the subscriber adds to it.
    List<String> opened = new CopyOnWriteArrayList<>();
    // Subscribed before any tap so no posted action is missed.
    main.rxEventBus.observe(CustomTabsAction.class).subscribe(action -> opened.add(String.valueOf(action.getUri())));

    // Posting the bell event opens the notifications list.
    main.rxEventBus.post(BellClickEvent.INSTANCE);
    AppHost.await("the notification", () -> AppHost.text(main.getWindow().getDecorView(), "Connect your Drive") != null);
    // clickable climbs from the text to the nearest view with a click listener.
    clickable(AppHost.text(main.getWindow().getDecorView(), "Connect your Drive")).performClick();

    AppHost.await("the Drive primer", () -> {
      // The latest dialog can be an earlier one, so it must also be showing and name the service.
      Dialog dialog = ShadowDialog.getLatestDialog();
      return dialog != null && dialog.isShowing() && AppHost.text(dialog.getWindow().getDecorView(), "Connect Drive") != null;
    });
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    AppHost.await("the authorisation address opened", () -> !opened.isEmpty());
    // The first opened address must be the server's authorise page for this service, and the
    // server must have seen a POST to the service's auth path.
    assertTrue(opened.toString(), opened.get(0).startsWith("http://workplace.localhost/connector/" + drive + "/authorise"));
    assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /connector/" + drive + "/auth")));
  }

  /** The first view from this one up that handles clicks. */
  private static View clickable(View view) {
    View at = view;
    while (at != null && !at.hasOnClickListeners()) at = at.getParent() instanceof View ? (View) at.getParent() : null;
    // Fails, naming the start view, when no ancestor handles clicks.
    assertTrue("nothing clickable around " + view, at != null);
    return at;
  }
}
