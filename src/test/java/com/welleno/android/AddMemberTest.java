package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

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
  private WorkplaceServer server;
  private String samId;
  private String conversationId;
  private Activity main;
  private final String settings = ConversationDetailFragment.Companion.getTag();

  @Test
  public void pickedPersonIsAddedToTheConversation() throws Exception {
    addSam(false);
    assertEquals(Collections.singletonList(samId), server.recipientsAdded(conversationId));
    // The open settings' guest line counts the person added (the server's live update of the conversation).
    AppHost.await("the guest line's new count", () -> AppHost.text(view(main, settings), "3 guests") != null);
  }

  /** The picker, rebuilt from its class and arguments as after a rotation, stays open and still adds the person. */
  @Test
  public void rebuiltPickerStillAddsThePerson() throws Exception {
    addSam(true);
    assertEquals(Collections.singletonList(samId), server.recipientsAdded(conversationId));
  }

  /**
   * Opens the settings of a conversation with two guests, its line counting them, and adds Sam from its picker,
   * rebuilt first when asked.
   */
  private void addSam(boolean rebuild) throws Exception {
    server = AppHost.signIn();
    samId = server.addAccount("sam@example.com", "sam-password-1", "Sam Lee");
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-kim", "Counted aisle four");
    server.addConversationMember(conversationId, server.addAccount("robin@example.com", "pass-word-2", "Robin Lee"), false);
    server.addConversationMember(conversationId, server.addAccount("kim@example.com", "pass-word-3", "Kim Park"), false);

    main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Stock count") != null);
    clickable(AppHost.text(view(main, "ConversationFragment"), "Stock count")).performClick();
    AppHost.await("the conversation's settings", () -> view(main, settings) != null
        && AppHost.text(view(main, settings), "Add members") != null
        && clickable(AppHost.text(view(main, settings), "Add members")) != null
        && AppHost.text(view(main, settings), "2 guests") != null);

    clickable(AppHost.text(view(main, settings), "Add members")).performClick();
    String picker = InviteMemberFragment.Companion.getFragmentTag();
    AppHost.await("the people picker", () -> view(main, picker) != null);
    if (rebuild) AppHost.rebuild(fragment(main, picker), new InviteMemberFragment());
    AddGroupMembersTest.search(main, picker, "Sam", "Sam Lee");
    row(AppHost.text(view(main, picker), "Sam Lee")).performClick();
    AppHost.text(view(main, picker), "Done").performClick();

    AppHost.await("Sam added on the server", () -> !server.recipientsAdded(conversationId).isEmpty());
    // A rebuilt picker was added outside the back stack, so its close pops the first one alone.
    if (!rebuild) AppHost.await("the picker closed", () -> fragment(main, picker) == null);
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
