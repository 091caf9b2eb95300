package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A message sent while the server is down waits in the work scheduler as a send-message job, and
 * reaches the server, once, when it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageQueueTest {
  @Test
  public void messageSentWhileTheServerIsDownReachesItLater() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota questions");
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Who has the keys?");
    View screen = SendMessageTest.openThread("Rota questions", "Who has the keys?");

    server.setUnavailable(true);
    EditText field = screen.findViewById(AppHost.id("messageInput"));
    View send = screen.findViewById(AppHost.id("sendButton"));
    field.setText("Back at nine");
    AppHost.await("the send button", () -> send.isShown() && send.isEnabled());
    send.performClick();
    String post = "POST /conversation/" + conversationId + "/messages";
    // The screen's own send and the queued job's first run are both refused.
    AppHost.await("the refused sends", () -> server.requests().stream().filter(post::equals).count() >= 2);
    assertEquals(1, server.messages(conversationId).size());

    server.setUnavailable(false);
    AppHost.await("the message at the server", () -> server.messages(conversationId).size() > 1);
    assertEquals("Back at nine", SendMessageTest.last(server.messages(conversationId)).get("text").getAsString());
    assertEquals(2, server.messages(conversationId).size());
  }
}
