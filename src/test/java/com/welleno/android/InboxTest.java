package com.welleno.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The messages tab lists the conversations the server holds for the signed-in user. */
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
}
