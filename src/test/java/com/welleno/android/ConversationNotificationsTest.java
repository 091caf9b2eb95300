/*
 * Seeds a conversation the user may update, opens its settings from the thread's title, and picks
 * Hourly digest in the notification setting. It passes when the server stores volume_frequency as
 * hourly and the setting screen has closed.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;


import app.conversation.actions.ConversationDetailFragment;
import conversation.settings.ConversationSettingsFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The settings' notifications row opens how the conversation notifies; picking the hourly digest is stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class ConversationNotificationsTest {
  @Test
  public void hourlyDigestIsStoredOnTheServer() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota swaps");
    JsonArray permissions = new JsonArray();
    permissions.add("read");
    permissions.add("reply");
    // UPDATE_METADATA among the permissions lets the user change the conversation's settings.
    permissions.add("UPDATE_METADATA");
    conversation.add("permissions", permissions);
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Anyone free on Friday?");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Rota swaps") != null);
    row(AppHost.text(decor, "Rota swaps")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Rota swaps") != null);

    clickable(AppHost.text(view(main, "ConversationFragment"), "Rota swaps")).performClick();
    String settings = ConversationDetailFragment.Companion.getTag();
    // The notifications row shows the current setting, Every message, before anything is changed.
    AppHost.await("the settings' notifications row", () -> view(main, settings) != null
        && AppHost.text(view(main, settings).findViewById(AppHost.id("notificationVolume")), "Every message") != null);

    view(main, settings).findViewById(AppHost.id("notificationVolume")).performClick();
    String notifications = ConversationSettingsFragment.Companion.getFragmentTag();
    AppHost.await("the notification setting", () -> view(main, notifications) != null
        && AppHost.text(view(main, notifications), "Hourly digest") != null);
    clickable(AppHost.text(view(main, notifications), "Hourly digest")).performClick();

    // Comparing a JsonPrimitive with the stored field gives false, not an error, while the field
    // is still missing.
    AppHost.await("the hourly digest on the server", () -> new com.google.gson.JsonPrimitive("hourly")
        .equals(server.conversation(conversationId).get("volume_frequency")));
    // Picking a frequency also closes the notification setting screen.
    AppHost.await("the notification setting closed", () -> fragment(main, notifications) == null);
    assertEquals("hourly", server.conversation(conversationId).get("volume_frequency").getAsString());
  }



  /** The view, or the nearest parent of it, that a tap reaches. */
  private static View clickable(View view) {
    // Climbs until some view has a click listener; the label's own view may have none.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    return view;
  }
}
