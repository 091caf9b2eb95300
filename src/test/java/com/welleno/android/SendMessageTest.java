/*
 * Seeds a conversation with one message on the test server, opens its thread from the messages
 * tab, types a reply and sends it, then waits for the text at the server and in the thread.
 * openThread, thread and row are package-level helpers: thread finds the open conversation by its
 * fragment tag, and row climbs from a text view to its list row so the click lands on the row.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** Typing in a conversation's reply area and tapping send posts the message, and the thread shows it. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {
  @Test
  public void typedMessageIsSentAndShown() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota questions");
    // addConversation returns the id that the message request path must carry.
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Who has the keys?");

    View screen = openThread("Rota questions", "Who has the keys?");
    EditText field = screen.findViewById(AppHost.id("messageInput"));
    View send = screen.findViewById(AppHost.id("sendButton"));
    field.setText("I have them, at the front desk");
    // The button can show or enable only after the text change is handled, so the click waits for
    // both.
    AppHost.await("the send button", () -> send.isShown() && send.isEnabled());
    send.performClick();

    // Only the last stored message counts, so the seeded earlier message cannot satisfy the wait.
    AppHost.await("the message at the server", () -> !server.messages(conversationId).isEmpty()
        && "I have them, at the front desk".equals(last(server.messages(conversationId)).get("text").getAsString()));
    AppHost.await("the message in the thread", () -> AppHost.text(screen, "I have them, at the front desk") != null);
    // Sending also empties the reply field.
    assertEquals("", field.getText().toString());
    assertTrue(String.valueOf(server.requests()), server.requests().contains("POST /conversation/" + conversationId + "/messages"));
  }

  /** Launches the app, opens the conversation with this subject from the messages tab and returns its thread's view. */
  static View openThread(String subject, String lastMessage) {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, subject) != null);
    // Clicks the whole row, reached by climbing from the subject's text view.
    row(AppHost.text(decor, subject)).performClick();
    // Waits until the thread's fragment exists, has a view and shows the last seeded message, so
    // its messages have loaded.
    AppHost.await("the thread with its reply area", () -> thread(main) != null && thread(main).getView() != null
        && AppHost.text(thread(main).getView(), lastMessage) != null);
    return thread(main).getView();
  }

  static JsonObject last(List<JsonObject> messages) {
    // Throws on an empty list, so callers check for messages first.
    return messages.get(messages.size() - 1);
  }

  /** The open conversation thread, or null. */
  static Fragment thread(Activity main) {
    // Null until a fragment with that tag is added.
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }

  /** The list row that holds the view. */
  static View row(View view) {
    // Climbs until the view is a direct child of a RecyclerView. A view outside any RecyclerView
    // reaches a parent that is not a View and fails there.
    while (!(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    return view;
  }
}
