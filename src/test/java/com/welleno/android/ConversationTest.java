/*
 * These Robolectric tests seed a fake workplace server with a conversation, launch the main
 * activity, switch the bottom navigation to the messages tab and drive the conversation screens by
 * tapping. The list and thread fill asynchronously from the server, so every check polls with
 * AppHost.await rather than reading views at once. The first test opens the thread and checks both
 * the shown message and the app's request for that conversation's messages. The second goes from
 * the thread's title to the settings fragment and reads its member count. Both tests find the open
 * thread through the shared thread helper.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** Tapping a conversation in the messages tab opens its thread, which shows the messages the server holds. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
  @Test
  public void tappingConversationOpensThreadWithMessages() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Night shift swaps");
    // The returned id is needed later to build the request path the first test expects.
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Can anyone cover Friday?");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    // The row only exists once the list has loaded from the server, so clicking before this wait
    // would find no view.
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Night shift swaps") != null);

    // The subject text is found first, and the click goes to the row that row() gives for it.
    row(AppHost.text(decor, "Night shift swaps")).performClick();
    // Each poll looks the thread up again and checks its view before searching it, because the
    // fragment and its view appear only after the transaction runs.
    AppHost.await("the thread's message", () -> thread(main) != null && thread(main).getView() != null
        && AppHost.text(thread(main).getView(), "Can anyone cover Friday?") != null);
    // The request log is the failure message, so a failed run shows which requests did go out.
    assertTrue(String.valueOf(server.requests()), server.requests().contains("GET /conversation/" + conversationId + "/messages"));
  }

  /** The thread's title opens the conversation's settings, whose members row counts the two people in it. */
  @Test
  public void settingsCountThePeopleInIt() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Bakery orders");
    String conversationId = server.addConversation(conversation);
    // The two accounts added as members are the source of the count of 2 expected below.
    server.addConversationMember(conversationId, server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera"), false);
    server.addConversationMember(conversationId, server.addAccount("robin@example.com", "pass-word-2", "Robin Lee"), false);

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Bakery orders") != null);
    row(AppHost.text(decor, "Bakery orders")).performClick();
    AppHost.await("the thread's title", () -> thread(main) != null && thread(main).getView() != null
        && AppHost.text(thread(main).getView(), "Bakery orders") != null);
    AppHost.tap(decor, AppHost.text(thread(main).getView(), "Bakery orders"));

    // The settings fragment's tag comes from its companion so the wait can find its view by tag.
    String settings = app.conversation.actions.ConversationDetailFragment.Companion.getTag();
    AppHost.await("the members row's count", () -> AppHost.view(main, settings) != null
        && AppHost.text(AppHost.view(main, settings), "2 guests") != null);
  }

  /** The open conversation thread, or null. */
  private static Fragment thread(Activity main) {
    // This is null until a row has been tapped and the thread fragment added under this tag.
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }
}
