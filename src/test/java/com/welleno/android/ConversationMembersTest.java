package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import app.conversation.actions.ConversationDetailFragment;
import app.conversation.members.ConversationMembersFragment;
import app.conversation.members.MemberOptionsBottomSheet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The members row of a conversation's settings lists the people in it from the server; a member's
 * options make them an admin, and the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMembersTest {
  @Test
  public void memberMadeAdminFromTheMembersList() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "sam-password-1", "Sam Lee");
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    JsonArray permissions = new JsonArray();
    permissions.add("read");
    permissions.add("reply");
    permissions.add("GRANT_CONVERSATION_ADMIN");
    conversation.add("permissions", permissions);
    String conversationId = server.addConversation(conversation);
    server.addConversationMember(conversationId, samId, false);
    server.addMessage(conversationId, samId, "Counted aisle four");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Stock count") != null);
    clickable(AppHost.text(view(main, "ConversationFragment"), "Stock count")).performClick();
    String settings = ConversationDetailFragment.Companion.getTag();
    AppHost.await("the conversation's settings", () -> view(main, settings) != null
        && view(main, settings).findViewById(AppHost.id("members")).hasOnClickListeners());

    view(main, settings).findViewById(AppHost.id("members")).performClick();
    String members = ConversationMembersFragment.Companion.getFragmentTag();
    AppHost.await("Sam in the members list", () -> view(main, members) != null
        && AppHost.text(view(main, members), "Sam Lee") != null);

    View options = item(AppHost.text(view(main, members), "Sam Lee")).findViewById(AppHost.id("container"));
    AppHost.await("Sam's options", options::hasOnClickListeners);
    // The signed-in user's own row offers no options.
    AppHost.await("the signed-in user's row", () -> AppHost.text(view(main, members), AppHost.NAME) != null);
    assertFalse(item(AppHost.text(view(main, members), AppHost.NAME)).findViewById(AppHost.id("container")).hasOnClickListeners());
    options.performClick();
    AppHost.await("the member's options", () -> view(main, MemberOptionsBottomSheet.TAG) != null
        && AppHost.text(view(main, MemberOptionsBottomSheet.TAG), "Make admin") != null);
    clickable(AppHost.text(view(main, MemberOptionsBottomSheet.TAG), "Make admin")).performClick();

    AppHost.await("Sam an admin on the server",
        () -> server.conversationMember(conversationId, samId).get("is_admin").getAsBoolean());
    assertTrue(server.conversationMember(conversationId, samId).get("is_admin").getAsBoolean());
  }



  /** The view, or the nearest parent of it, that a tap reaches. */
  private static View clickable(View view) {
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** The list item that holds the view. */
  private static View item(View view) {
    while (!(view instanceof GenericListItemView)) {
      view = (View) view.getParent();
    }
    return view;
  }
}
