/*
 * Checks the members screen that opens from a conversation's settings. addStockCount seeds the
 * Stock count conversation with Sam as a member and a message from him. openMembers then walks
 * from the messages tab to the conversation row, the thread's title, the settings and their
 * members row, waiting at each step for fragments found by tag through AppHost.view. item and
 * clickable climb from a found text view to its list item or to the nearest view with a click
 * listener. The tests then check a member's options, the options sheet's heading, back navigation
 * and the admin flag stored on the server.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import app.conversation.actions.ConversationDetailFragment;
import app.conversation.members.ConversationMembersFragment;
import app.conversation.members.MemberOptionsBottomSheet;
import app.invite.InviteMemberFragment;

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
    // addAccount returns the new account's id, which the member and message calls use.
    String samId = server.addAccount("sam@example.com", "sam-password-1", "Sam Lee");
    String conversationId = addStockCount(server, samId);

    Activity main = openMembers("Sam Lee");
    String members = ConversationMembersFragment.Companion.getFragmentTag();

    // Sam's options are reached through the container of his list item. A click listener there
    // shows the row is bound with options.
    View options = item(AppHost.text(view(main, members), "Sam Lee")).findViewById(AppHost.id("container"));
    AppHost.await("Sam's options", options::hasOnClickListeners);
    // The signed-in user's own row offers no options.
    AppHost.await("the signed-in user's row", () -> AppHost.text(view(main, members), AppHost.NAME) != null);
    // The signed-in user's own container has no click listener, so it offers no options.
    assertFalse(item(AppHost.text(view(main, members), AppHost.NAME)).findViewById(AppHost.id("container")).hasOnClickListeners());
    options.performClick();
    AppHost.await("the member's options", () -> view(main, MemberOptionsBottomSheet.TAG) != null
        && AppHost.text(view(main, MemberOptionsBottomSheet.TAG), "Make admin") != null);
    // The Make admin label is not clickable itself, so the tap goes to its nearest ancestor that
    // has a listener.
    clickable(AppHost.text(view(main, MemberOptionsBottomSheet.TAG), "Make admin")).performClick();

    // Polls until the server's member record for Sam reads is_admin true.
    AppHost.await("Sam an admin on the server",
        () -> server.conversationMember(conversationId, samId).get("is_admin").getAsBoolean());
    assertTrue(server.conversationMember(conversationId, samId).get("is_admin").getAsBoolean());
  }

  /** A member's options are headed by the member's name, the job title beside it below. */
  @Test
  public void memberOptionsHeadedByTheName() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    addStockCount(server, server.addAccount("sam@example.com", "sam-password-1", "Sam Lee"));
    // With a job title set, Sam's row reads Sam Lee, Store manager, which is the text openMembers
    // waits for.
    server.setJobTitle("sam@example.com", "Store manager");
    Activity main = openMembers("Sam Lee, Store manager");
    String members = ConversationMembersFragment.Companion.getFragmentTag();

    View options = item(AppHost.text(view(main, members), "Sam Lee, Store manager")).findViewById(AppHost.id("container"));
    AppHost.await("Sam's options", options::hasOnClickListeners);
    options.performClick();
    AppHost.await("the member's options", () -> view(main, MemberOptionsBottomSheet.TAG) != null
        && AppHost.text(view(main, MemberOptionsBottomSheet.TAG), "Make admin") != null);
    // The sheet's nameText holds only the name, without the job title that the row shows.
    TextView name = view(main, MemberOptionsBottomSheet.TAG).findViewById(AppHost.id("nameText"));
    assertEquals("Sam Lee", String.valueOf(name.getText()));
  }

  /** The members list's add button opens the people picker; back from it, the back arrow leaves the list. */
  @Test
  public void addButtonThenBackArrow() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    addStockCount(server, server.addAccount("sam@example.com", "sam-password-1", "Sam Lee"));
    Activity main = openMembers("Sam Lee");
    View decor = main.getWindow().getDecorView();
    String members = ConversationMembersFragment.Companion.getFragmentTag();

    // Waits for the add button to be shown before tapping it through the window's decor view.
    AppHost.await("the add button", () -> view(main, members).findViewById(AppHost.id("fab")).isShown());
    AppHost.tap(decor, view(main, members).findViewById(AppHost.id("fab")));
    AppHost.await("the people picker", () -> view(main, InviteMemberFragment.Companion.getFragmentTag()) != null);
    ((MainActivity) main).getOnBackPressedDispatcher().onBackPressed();
    // Waits until the picker fragment is gone and the members list is shown again with a nonzero
    // width, so it is laid out before the back button is tapped.
    AppHost.await("the members list shown again", () -> fragment(main, InviteMemberFragment.Companion.getFragmentTag()) == null
        && view(main, members) != null && view(main, members).isShown() && view(main, members).getWidth() > 0);

    AppHost.tap(decor, view(main, members).findViewById(AppHost.id("backButton")));
    // Leaving the members list removes its fragment and leaves the conversation's settings in
    // place.
    AppHost.await("the conversation's settings again", () -> fragment(main, members) == null
        && view(main, ConversationDetailFragment.Companion.getTag()) != null);
  }

  /** Adds the conversation Stock count, whose admin the user is, with Sam in it and his message; returns its id. */
  private static String addStockCount(WorkplaceServer server, String samId) {
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    JsonArray permissions = new JsonArray();
    permissions.add("read");
    permissions.add("reply");
    // GRANT_CONVERSATION_ADMIN among the conversation's permissions lets the user make a member
    // admin.
    permissions.add("GRANT_CONVERSATION_ADMIN");
    conversation.add("permissions", permissions);
    String conversationId = server.addConversation(conversation);
    // Sam joins with the flag false, and the first test waits for is_admin to turn true.
    server.addConversationMember(conversationId, samId, false);
    server.addMessage(conversationId, samId, "Counted aisle four");
    return conversationId;
  }

  /** Opens the messages tab's conversation Stock count, its settings, and their members row, until Sam's row shows in the list. */
  private static Activity openMembers(String samRow) {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Stock count") != null);
    // A tap on the thread's title, through its clickable ancestor, opens the conversation's
    // settings.
    clickable(AppHost.text(view(main, "ConversationFragment"), "Stock count")).performClick();
    String settings = ConversationDetailFragment.Companion.getTag();
    // The members row counts as ready once it has a click listener.
    AppHost.await("the conversation's settings", () -> view(main, settings) != null
        && view(main, settings).findViewById(AppHost.id("members")).hasOnClickListeners());

    view(main, settings).findViewById(AppHost.id("members")).performClick();
    String members = ConversationMembersFragment.Companion.getFragmentTag();
    AppHost.await("Sam in the members list", () -> view(main, members) != null
        && AppHost.text(view(main, members), samRow) != null);
    return main;
  }

  /** The view, or the nearest parent of it, that a tap reaches. */
  private static View clickable(View view) {
    // Climbs until some view has a click listener; if none does, the climb goes past the root view
    // and the cast fails.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    return view;
  }

  /** The list item that holds the view. */
  private static View item(View view) {
    // Climbs to the enclosing GenericListItemView; the view must sit inside one.
    while (!(view instanceof GenericListItemView)) {
      view = (View) view.getParent();
    }
    return view;
  }
}
