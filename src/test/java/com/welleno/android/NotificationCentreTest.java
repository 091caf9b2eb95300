package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toolbar;

import actions.BellClickEvent;
import androidx.fragment.app.Fragment;
import app.notifications.NotificationFragment;
import com.google.gson.JsonObject;
import com.welleno.android.core.ui.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;

/**
 * The feed's bell opens the notification centre, which lists what the server holds; marking all
 * read reaches the server, sent again when the server was down; tapping one marks it read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {
  @Test
  public void markAllReadReachesTheServer() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject event = new JsonObject();
    event.addProperty("message", "Your shift swap was approved");
    event.addProperty("event_type", "shift_swap");
    String id = server.addNotification(event);
    BaseActivity main = (BaseActivity) AppHost.launch();

    // The bell in the feed's toolbar posts this.
    main.rxEventBus.post(BellClickEvent.INSTANCE);
    AppHost.await("the notification", () ->
        AppHost.text(main.getWindow().getDecorView(), "Your shift swap was approved") != null);
    assertFalse(server.isNotificationRead(id));

    Fragment centre = main.getSupportFragmentManager().findFragmentByTag(NotificationFragment.Companion.getLogTag());
    assertNotNull(centre);
    Toolbar toolbar = centre.getView().findViewById(AppHost.id("toolbar"));
    // A finger on the toolbar's Mark all as read (its item shows the title as its description).
    java.util.ArrayList<View> clear = new java.util.ArrayList<>();
    toolbar.findViewsWithText(clear, "Mark all as read", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    assertTrue(String.valueOf(clear), clear.size() == 1);
    AppHost.tap(main.getWindow().getDecorView(), clear.get(0));
    AppHost.await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The server is down: the refused mark is sent again by its retry job once it is back.
    server.setUnavailable(true);
    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.await("the refused mark", () -> server.requests().contains("PUT /notification-centre"));
    assertTrue(server.notificationsClearedAt().isEmpty());
    server.setUnavailable(false);

    AppHost.await("the mark all read", () -> !server.notificationsClearedAt().isEmpty());
    assertTrue(server.isNotificationRead(id));
  }

  @Test
  public void tappingOneMarksItRead() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject event = new JsonObject();
    event.addProperty("message", "A new travel policy was published");
    event.addProperty("event_type", "folder");
    event.addProperty("client_action", "blink://folder?action=open&id=" + server.addFolder("Company", "Travel"));
    tapUntilRead(server, event);
    assertTrue(server.notificationsClearedAt().isEmpty());
  }

  /** One with no client action, tapped, is marked read too. */
  @Test
  public void tappingOneWithoutAnActionMarksItRead() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject event = new JsonObject();
    event.addProperty("message", "Your shift swap was approved");
    event.addProperty("event_type", "shift_swap");
    tapUntilRead(server, event);
  }

  /** Adds the notification, opens the bell's list and taps it, until the server has it read. */
  private static void tapUntilRead(WorkplaceServer server, JsonObject event) {
    String id = server.addNotification(event);
    String message = event.get("message").getAsString();
    BaseActivity main = (BaseActivity) AppHost.launch();

    main.rxEventBus.post(BellClickEvent.INSTANCE);
    View decor = main.getWindow().getDecorView();
    AppHost.await("the notification", () -> AppHost.text(decor, message) != null);
    AppHost.tap(decor, AppHost.text(decor, message));

    AppHost.await("the notification read", () -> server.isNotificationRead(id));
  }
}
