package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The messages tab lists the conversations the server holds for the signed-in user, each with its latest message. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
  @Test
  public void messagesTabListsConversations() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota for March");
    conversation.addProperty("is_unread", true);
    server.addConversation(conversation);

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    // The list syncs in the background; the clock moves on so that the list lays out again.
    long end = System.currentTimeMillis() + 90_000;
    while (!AppHost.visibleTexts(main).contains("Rota for March") && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    assertTrue(String.valueOf(AppHost.visibleTexts(main)), AppHost.visibleTexts(main).contains("Rota for March"));
    assertTrue(server.requests().contains("GET /conversation"));
  }

  @Test
  public void sentMessageIsTheRowsPreview() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Loading bay");
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Who can open the shutter?");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Who can open the shutter?") != null);
    AppHost.row(AppHost.text(decor, "Who can open the shutter?")).performClick();
    AppHost.await("the thread", () -> SendMessageTest.thread(main) != null && SendMessageTest.thread(main).getView() != null
        && AppHost.text(SendMessageTest.thread(main).getView(), "Who can open the shutter?") != null);
    View screen = SendMessageTest.thread(main).getView();
    ((EditText) screen.findViewById(AppHost.id("messageInput"))).setText("Bring the pallet jack key please");
    View send = screen.findViewById(AppHost.id("sendButton"));
    AppHost.await("the send button", () -> send.isShown() && send.isEnabled());
    send.performClick();
    AppHost.await("the message in the thread", () -> AppHost.text(screen, "Bring the pallet jack key please") != null);
    main.onBackPressed();
    AppHost.await("the sent message as the row's preview", () -> SendMessageTest.thread(main) == null
        && AppHost.visibleTexts(main).contains("Bring the pallet jack key please"));
  }
}
