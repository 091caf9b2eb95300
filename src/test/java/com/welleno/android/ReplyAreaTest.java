/*
 * Three tests work on one conversation through the fields server, conversationId and main. signIn
 * must run first because it sets the server and the conversation; openThread then launches
 * MainActivity once, selects the messages tab, opens the "Front desk" row and waits for the given
 * text in the thread. thread finds the conversation fragment by tag, and last takes the final
 * entry of the server's message list, which the tests treat as the latest one sent.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The reply area of a thread: quick replies, mentions offered while typing, and the draft kept on leaving. */
@RunWith(RobolectricTestRunner.class)
public class ReplyAreaTest {
  private WorkplaceServer server;
  private String conversationId;
  private Activity main;

  @Test
  public void quickReplyIsSentAsTheAnswer() throws Exception {
    signIn();
    JsonObject message = new JsonObject();
    message.addProperty("message", "Can you cover Friday's late shift?");
    // A quick_reply message carries two text replies; each label becomes a row in the thread.
    message.addProperty("message_type", "quick_reply");
    JsonArray replies = new JsonArray();
    for (String label : new String[] {"Yes, I can", "Not this time"}) {
      JsonObject reply = new JsonObject();
      reply.addProperty("type", "text");
      reply.addProperty("label", label);
      replies.add(reply);
    }
    message.add("quick_replies", replies);
    server.addMessage(conversationId, "u-rota-bot", message);
    openThread("Yes, I can");

    // row climbs from the label to its clickable row, so the click lands on the reply option.
    row(AppHost.text(thread().getView(), "Yes, I can")).performClick();
    AppHost.await("the answer at the server", () -> "Yes, I can".equals(last(server.messages(conversationId)).get("text").getAsString()));
    // The answer must come from the signed-in account, not from the bot that asked.
    assertEquals(server.accountId(AppHost.EMAIL), last(server.messages(conversationId)).get("user_id").getAsString());
  }

  @Test
  public void typedMentionIsOfferedAndSent() throws Exception {
    signIn();
    String aliceId = server.addAccount("alice@welleno.localhost", "secret-alice", "Alice Example");
    server.addConversationMember(conversationId, aliceId, false);
    server.addMessage(conversationId, aliceId, "Who has the keys?");
    openThread("Who has the keys?");

    ReplyArea replyArea = thread().getView().findViewById(AppHost.id("replyArea"));
    View mentions = thread().getView().findViewById(AppHost.id("mentionArea"));
    // "@Ali" is a prefix of Alice Example's name, which should be enough to bring her into the
    // mention list.
    replyArea.getReplyAreaText().append("@Ali");
    AppHost.await("Alice among the mentions", () -> AppHost.text(mentions, "Alice Example") != null);
    row(AppHost.text(mentions, "Alice Example")).performClick();
    // Appended after the mention is picked, so the sent text ends with "has them".
    replyArea.getReplyAreaText().append("has them");
    AppHost.await("the send button", () -> replyArea.getSendButton().isShown() && replyArea.getSendButton().isEnabled());
    replyArea.getSendButton().performClick();

    AppHost.await("the message at the server", () -> last(server.messages(conversationId)).get("text").getAsString().endsWith("has them"));
    String sent = last(server.messages(conversationId)).get("text").getAsString();
    // A picked mention is sent as "(user:" plus the account id plus ")" inside the text.
    assertTrue(sent, sent.contains("(user:" + aliceId + ")"));
    // The mention list needs the conversation's recipients from the server.
    assertTrue(String.valueOf(server.requests()), server.requests().contains("GET /conversation/" + conversationId + "/recipients"));
  }

  @Test
  public void unsentTextIsKeptWhenLeaving() throws Exception {
    signIn();
    server.addMessage(conversationId, "u-sam", "Who has the keys?");
    openThread("Who has the keys?");
    ((ReplyArea) thread().getView().findViewById(AppHost.id("replyArea"))).getReplyAreaText().setText("I think Sam left them at");

    // Going back clears the thread fragment; the second openThread reuses the same main instead of
    // launching again.
    main.onBackPressed();
    AppHost.await("the conversations list", () -> thread() == null);
    openThread("Who has the keys?");
    ReplyArea replyArea = thread().getView().findViewById(AppHost.id("replyArea"));
    // The draft must come back exactly as typed.
    assertEquals("I think Sam left them at", replyArea.getReplyAreaText().getText().toString());
  }

  private void signIn() throws Exception {
    server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Front desk");
    conversationId = server.addConversation(conversation);
  }

  /** Opens the conversation from the messages tab (launching the app first) and waits for the text in its thread. */
  private void openThread(String text) {
    // Only the first call launches the app and picks the tab; later calls reopen the row in the
    // same activity.
    if (main == null) {
      main = AppHost.launch();
      ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    }
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Front desk") != null);
    row(AppHost.text(decor, "Front desk")).performClick();
    AppHost.await("the thread", () -> thread() != null && thread().getView() != null
        && AppHost.text(thread().getView(), text) != null);
  }

  private Fragment thread() {
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }

  private static JsonObject last(List<JsonObject> messages) {
    // Throws on an empty list, so it is only called after the conversation has messages.
    return messages.get(messages.size() - 1);
  }
}
