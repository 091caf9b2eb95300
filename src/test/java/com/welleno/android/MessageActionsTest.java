/*
 * Each test calls open, which signs in anew, seeds a "Stock count" conversation that allows read,
 * reply, editing and deleting one's own messages, launches the app and opens that thread from the
 * messages tab. choose then long-presses a message and clicks the named option in the latest alert
 * dialog. The checks read the server's stored messages and the thread's texts. The fields server,
 * conversationId and main are filled by open, so it must run before anything else in a test.
 * Messages from u-sam are someone else's; a null sender makes the message the signed-in user's
 * own.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/** A long press on a message in a thread offers what it allows: reply with its quote, edit, like and delete. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
  /**
   * Set by open and shared by the helpers for the rest of the test.
   */
  private WorkplaceServer server;
  private String conversationId;
  private Activity main;

  @Test
  public void replyQuotesTheMessage() throws Exception {
    // Sent by u-sam, so the reply quotes another person's message.
    String messageId = open("u-sam", "Counted aisle four");
    choose("Counted aisle four", "Reply");
    View screen = thread().getView();
    ReplyArea replyArea = screen.findViewById(AppHost.id("replyArea"));
    AppHost.await("the quote in the reply area", () -> replyArea.getReplyForwardContainer().isShown());
    replyArea.getReplyAreaText().setText("Thanks, aisle five next");
    AppHost.await("the send button", () -> replyArea.getSendButton().isShown() && replyArea.getSendButton().isEnabled());
    replyArea.getSendButton().performClick();

    // The sent reply is the last stored message; additional_data appears only once it arrives with
    // its quote.
    AppHost.await("the reply at the server", () -> last(server.messages(conversationId)).has("additional_data"));
    JsonObject reply = last(server.messages(conversationId));
    assertEquals("Thanks, aisle five next", reply.get("text").getAsString());
    // The quote nested under additional_data must point to the message that was long-pressed.
    assertEquals(messageId, reply.getAsJsonObject("additional_data").getAsJsonObject("quote").getAsJsonObject("message").get("id").getAsString());
    AppHost.await("the reply in the thread", () -> AppHost.text(screen, "Thanks, aisle five next") != null);
  }

  @Test
  public void editChangesTheText() throws Exception {
    // A null sender makes this the signed-in user's own message, matching EDIT_OWN_MESSAGE.
    open(null, "Counted aisle for");
    choose("Counted aisle for", "Edit");
    ReplyArea replyArea = thread().getView().findViewById(AppHost.id("replyArea"));
    EditText field = replyArea.getReplyAreaText();
    // Choosing Edit fills the reply field with the message's current text.
    assertEquals("Counted aisle for", field.getText().toString());
    field.setText("Counted aisle four");
    AppHost.await("the save button", () -> replyArea.getConfirmButton().isShown());
    replyArea.getConfirmButton().performClick();

    // The conversation holds one message, so index 0 is the edited one; is_edited appears once the
    // edit lands.
    AppHost.await("the edit at the server", () -> server.messages(conversationId).get(0).has("is_edited"));
    assertEquals("Counted aisle four", server.messages(conversationId).get(0).get("text").getAsString());
    // The thread shows the new text with the edited marker after it.
    AppHost.await("the edited text in the thread", () -> AppHost.visibleTexts(main).contains("Counted aisle four (edited)"));
  }

  @Test
  public void likeCountsAtTheServer() throws Exception {
    open("u-sam", "Counted aisle four");
    choose("Counted aisle four", "Like");
    // A single Like must raise the count to exactly 1.
    AppHost.await("the like at the server", () -> server.messages(conversationId).get(0).has("like_count")
        && server.messages(conversationId).get(0).get("like_count").getAsInt() == 1);
  }

  @Test
  public void deleteRemovesTheMessage() throws Exception {
    open(null, "Counted the wrong aisle");
    choose("Counted the wrong aisle", "Delete");
    AppHost.await("the delete at the server", () -> server.messages(conversationId).get(0).has("deleted_by"));
    // deleted_by must hold the signed-in user's account id.
    assertEquals(server.accountId(AppHost.EMAIL), server.messages(conversationId).get(0).get("deleted_by").getAsString());
    // The thread shows the message as deleted once it syncs again.
    main.onBackPressed();
    AppHost.await("the conversations list", () -> thread() == null);
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the deleted message in the thread", () -> thread() != null && thread().getView() != null
        && AppHost.text(thread().getView(), "Message deleted") != null);
  }

  @Test
  public void deleteTakesTheTextFromTheOpenThread() throws Exception {
    open(null, "Counted the wrong aisle");
    choose("Counted the wrong aisle", "Delete");
    // The open thread drops it: the app deletes its row at once, as on the live update (deleted_at).
    AppHost.await("the text gone from the open thread", () -> AppHost.text(thread().getView(), "Counted the wrong aisle") == null);
  }

  /** The inbox row's preview moves to the message before the deleted one (the server's live update of the conversation). */
  @Test
  public void deleteTakesTheTextFromTheRowsPreview() throws Exception {
    // Sam's earlier message comes before the user's own last one, so it can become the row's
    // preview.
    open(null, "Counted the wrong aisle", "Shelf three is done");
    choose("Counted the wrong aisle", "Delete");
    main.onBackPressed();
    AppHost.await("the earlier message as the row's preview", () -> thread() == null
        && AppHost.visibleTexts(main).contains("Shelf three is done") && !AppHost.visibleTexts(main).contains("Counted the wrong aisle"));
  }

  /** Opens a conversation whose last message is the sender's (the signed-in user's when null), after Sam's earlier ones; returns its id. */
  private String open(String sender, String text, String... earlier) throws Exception {
    server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    JsonArray permissions = new JsonArray();
    // EDIT_OWN_MESSAGE and DELETE_OWN_MESSAGE cover the messages sent as the signed-in user.
    for (String permission : Arrays.asList("read", "reply", "EDIT_OWN_MESSAGE", "DELETE_OWN_MESSAGE")) permissions.add(permission);
    conversation.add("permissions", permissions);
    conversationId = server.addConversation(conversation);
    for (String each : earlier) server.addMessage(conversationId, "u-sam", each);
    // A null sender stands for the signed-in user, whose account id is looked up from
    // AppHost.EMAIL.
    String messageId = server.addMessage(conversationId, sender == null ? server.accountId(AppHost.EMAIL) : sender, text);

    // Launched after the server is seeded, so the first sync already holds the conversation.
    main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    // Waits until the thread fragment has a view holding the newest message's text.
    AppHost.await("the thread's message", () -> thread() != null && thread().getView() != null
        && AppHost.text(thread().getView(), text) != null);
    return messageId;
  }

  /** Long-presses the message and picks the option. */
  private void choose(String message, String option) {
    View view = AppHost.text(thread().getView(), message);
    // Walks up from the text view, long-pressing each view until one handles it; it stops at the
    // view whose parent is the RecyclerView, so the message's row is the last one tried.
    while (!view.performLongClick() && !(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
    AppHost.await("the message's options", () -> ShadowAlertDialog.getLatestAlertDialog() != null
        && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
    // The options are matched by their exact text, and the option's index picks the item.
    List<CharSequence> items = Arrays.asList(org.robolectric.Shadows.shadowOf(options).getItems());
    org.robolectric.Shadows.shadowOf(options).clickOnItem(items.indexOf(option));
  }

  private Fragment thread() {
    // Found by the tag "ConversationFragment"; null when no thread is open.
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }

  private static JsonObject last(List<JsonObject> messages) {
    // The list must not be empty; the last entry is the newest stored message.
    return messages.get(messages.size() - 1);
  }
}
