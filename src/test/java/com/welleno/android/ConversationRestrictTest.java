/*
 * Seeds a conversation the user may update, opens its settings from the thread's title, and picks
 * Only admins on the restrict screen. It passes once the server stores is_restricted as true and
 * the restrict screen has closed.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import app.conversation.actions.ConversationDetailFragment;
import conversation.restrict.ConversationRestrictFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The settings' restrict row opens who may post; picking admins only restricts the conversation on the server. */
@RunWith(RobolectricTestRunner.class)
public class ConversationRestrictTest {
  @Test
  public void restrictingIsStoredOnTheServer() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Night shift");
    JsonArray permissions = new JsonArray();
    permissions.add("read");
    permissions.add("reply");
    // UPDATE_METADATA among the permissions lets the user change who may post.
    permissions.add("UPDATE_METADATA");
    conversation.add("permissions", permissions);
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Who has the keys?");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Night shift") != null);
    row(AppHost.text(decor, "Night shift")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Night shift") != null);

    clickable(AppHost.text(view(main, "ConversationFragment"), "Night shift")).performClick();
    String settings = ConversationDetailFragment.Companion.getTag();
    // The restrict row counts as present only once its visibility is VISIBLE.
    AppHost.await("the settings' restrict row", () -> view(main, settings) != null
        && view(main, settings).findViewById(AppHost.id("restrictMessaging")).getVisibility() == View.VISIBLE);

    view(main, settings).findViewById(AppHost.id("restrictMessaging")).performClick();
    String restrict = ConversationRestrictFragment.Companion.getTAG();
    AppHost.await("the restrict screen", () -> view(main, restrict) != null
        && AppHost.text(view(main, restrict), "Only admins") != null);
    // The tap goes through the decor view to the Only admins label's nearest ancestor with a click
    // listener.
    AppHost.tap(decor, clickable(AppHost.text(view(main, restrict), "Only admins")));

    // Checks that the field exists and is not JSON null before reading it as a boolean, so the
    // poll gives false instead of throwing while the server has no value yet.
    AppHost.await("the restriction on the server", () -> server.conversation(conversationId).has("is_restricted")
        && !server.conversation(conversationId).get("is_restricted").isJsonNull()
        && server.conversation(conversationId).get("is_restricted").getAsBoolean());
    // The restrict screen closes after the choice is made.
    AppHost.await("the restrict screen closed", () -> fragment(main, restrict) == null);
    assertTrue(server.conversation(conversationId).get("is_restricted").getAsBoolean());
  }



  /** The view, or the nearest parent of it, that a tap reaches. */
  private static View clickable(View view) {
    // Climbs until some view has a click listener; the view must have such an ancestor.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    return view;
  }
}
