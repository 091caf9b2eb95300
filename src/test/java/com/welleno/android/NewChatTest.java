/*
 * Starts a chat through the UI: with a second account on the server, it opens the messages tab,
 * taps the new chat button, searches the picker for Sam, picks that row, types a subject and taps
 * Start chat. The new conversation's id is not read from the screen but from the server's request
 * log, through threadId, once the app asks for its messages. The server then confirms the
 * conversation's subject and Sam's membership.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.chat.recipients.ChatRecipientPickerFragment;

import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The inbox's new chat button opens the people picker; the person picked, with a subject, starts a chat on the server, which opens. */
@RunWith(RobolectricTestRunner.class)
public class NewChatTest {
  @Test
  public void pickedPersonStartsAChat() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "sam-password-1", "Sam Lee");
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    // The button is looked up afresh on each poll, as it may not exist yet.
    AppHost.await("the new chat button", () -> main.findViewById(AppHost.id("fab")) != null
        && main.findViewById(AppHost.id("fab")).isShown());
    main.findViewById(AppHost.id("fab")).performClick();

    String picker = ChatRecipientPickerFragment.Companion.getTag();
    AppHost.await("the people picker", () -> view(main, picker) != null);
    ((SearchView) view(main, picker).findViewById(AppHost.id("search_view"))).setQuery("Sam", false);
    AppHost.await("Sam in the results", () -> AppHost.text(view(main, picker), "Sam Lee") != null);
    row(AppHost.text(view(main, picker), "Sam Lee")).performClick();
    // The subject goes into the inner text field of the picker's own EditText widget.
    AppHost.find(view(main, picker), EditText.class).getEditText().setText("Rota");
    AppHost.text(view(main, picker), "Start chat").performClick();

    AppHost.await("the new chat open", () -> fragment(main, "ConversationFragment") != null);
    AppHost.await("the new chat's messages asked for", () -> threadId(server) != null);
    String id = threadId(server);
    assertEquals("Rota", server.conversation(id).get("subject").getAsString());
    assertNotNull(server.conversationMember(id, samId));
  }

  /** The id of the conversation whose messages the app asked for, or null. */
  private static String threadId(WorkplaceServer server) {
    String id = null;
    for (String request : server.requests()) {
      // Example: "GET /conversation/c7/messages" splits on / into "GET ", conversation, c7 and
      // messages, so index 2 is the id; the last matching request wins.
      if (request.startsWith("GET /conversation/") && request.endsWith("/messages")) id = request.split("/")[2];
    }
    return id;
  }
}
