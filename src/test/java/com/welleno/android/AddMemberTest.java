package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.conversation.actions.ConversationDetailFragment;
import app.invite.InviteMemberFragment;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** From a conversation's settings the user adds a person, found by name: the server's conversation has them. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {
  @Test
  public void pickedPersonIsAddedToTheConversation() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "sam-password-1", "Sam Lee");
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-kim", "Counted aisle four");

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
        && AppHost.text(view(main, settings), "Add members") != null
        && clickable(AppHost.text(view(main, settings), "Add members")) != null);

    clickable(AppHost.text(view(main, settings), "Add members")).performClick();
    String picker = InviteMemberFragment.Companion.getFragmentTag();
    AppHost.await("the people picker", () -> view(main, picker) != null);
    ((SearchView) view(main, picker).findViewById(AppHost.id("search_view"))).setQuery("Sam", false);
    AppHost.await("Sam in the results", () -> AppHost.text(view(main, picker), "Sam Lee") != null);
    row(AppHost.text(view(main, picker), "Sam Lee")).performClick();
    AppHost.text(view(main, picker), "Done").performClick();

    AppHost.await("Sam added on the server", () -> !server.recipientsAdded(conversationId).isEmpty());
    assertEquals(Collections.singletonList(samId), server.recipientsAdded(conversationId));
    AppHost.await("the picker closed", () -> fragment(main, picker) == null);
  }



  /** The view, or the nearest parent of it, that a tap reaches; null while none takes taps yet. */
  private static View clickable(View view) {
    while (!view.hasOnClickListeners()) {
      if (!(view.getParent() instanceof View)) return null;
      view = (View) view.getParent();
    }
    return view;
  }
}
