/*
 * Robolectric tests of the messages tab against a WorkplaceServer seeded with conversations and
 * messages. Each test signs in, seeds the server, launches the main activity and selects the
 * messages tab through its binding, then waits for rows by their text. The tests cover the listing
 * and its request, a sent message becoming the row's preview, dragging to an older row, a pull
 * that fetches again, and a swipe that marks a conversation unread. The open thread is found
 * through SendMessageTest.thread, and the tests take a null result to mean that no thread is open.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
    // The loop stops on the text or at a 90 s deadline; idleFor moves the looper's clock 50 ms
    // forward, so delayed posts fire as well as pending ones.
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
    // addConversation returns the new conversation's id, which the message is attached to.
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Who can open the shutter?");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    // The wait is on the message text, not the subject, because the row is then clicked through
    // the text's row.
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Who can open the shutter?") != null);
    AppHost.row(AppHost.text(decor, "Who can open the shutter?")).performClick();
    AppHost.await("the thread", () -> SendMessageTest.thread(main) != null && SendMessageTest.thread(main).getView() != null
        && AppHost.text(SendMessageTest.thread(main).getView(), "Who can open the shutter?") != null);
    View screen = SendMessageTest.thread(main).getView();
    ((EditText) screen.findViewById(AppHost.id("messageInput"))).setText("Bring the pallet jack key please");
    View send = screen.findViewById(AppHost.id("sendButton"));
    // The click waits until the button is shown and enabled, as a user's tap would.
    AppHost.await("the send button", () -> send.isShown() && send.isEnabled());
    send.performClick();
    AppHost.await("the message in the thread", () -> AppHost.text(screen, "Bring the pallet jack key please") != null);
    // Back leaves the thread, and the last wait needs both the thread gone and the sent text
    // visible in the list.
    main.onBackPressed();
    AppHost.await("the sent message as the row's preview", () -> SendMessageTest.thread(main) == null
        && AppHost.visibleTexts(main).contains("Bring the pallet jack key please"));
  }

  /** An older conversation, below the screen's rows, is reached by a finger's drag up the list and opened with a tap. */
  @Test
  public void dragUpReachesOlderConversations() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // The oldest conversation's message comes before the later conversations, so it stays the oldest by any date.
    for (int i = 1; i <= 12; i++) {
      JsonObject conversation = new JsonObject();
      conversation.addProperty("subject", "Shift " + i);
      String id = server.addConversation(conversation);
      if (i == 1) server.addMessage(id, "u-sam", "Who has the van keys?");
    }
    Activity main = AppHost.launchAfterSyncs(server);
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the newest conversation", () -> AppHost.text(decor, "Shift 12") != null);
    // The list is taken as the parent of the newest row.
    View list = (View) AppHost.row(AppHost.text(decor, "Shift 12")).getParent();
    assertEquals(0, list.getScrollY());
    // Before any drag, the oldest row is either not laid out at all or starts at or below the
    // list's bottom edge, so it is off screen.
    assertTrue(AppHost.text(decor, "Who has the van keys?") == null
        || AppHost.row(AppHost.text(decor, "Who has the van keys?")).getTop() >= list.getHeight());

    // scrollTo brings the text into view; the scroll offset must then be above zero, which proves
    // the list moved.
    View row = AppHost.row(AppHost.scrollTo(list, "Who has the van keys?"));
    assertTrue(list.getScrollY() > 0);
    // No thread is open yet, so the thread awaited later comes from the tap.
    assertNull(SendMessageTest.thread(main));
    AppHost.tap(decor, row);
    AppHost.await("the oldest conversation's thread", () -> SendMessageTest.thread(main) != null
        && SendMessageTest.thread(main).getView() != null
        && AppHost.text(SendMessageTest.thread(main).getView(), "Who has the van keys?") != null);
  }

  /** A pull down from the list's top fetches the conversations the server holds now, and the row under the finger stays closed. */
  @Test
  public void pullDownFetchesNewConversations() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota for March");
    server.addConversation(conversation);
    Activity main = AppHost.launchAfterSyncs(server);
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Rota for March") != null);

    JsonObject later = new JsonObject();
    later.addProperty("subject", "Night shift swap");
    server.addConversation(later);
    // Listing fetches are counted before the pull, so the later check needs at least one more.
    long fetches = server.requests().stream().filter("GET /conversation"::equals).count();
    assertNull(AppHost.text(decor, "Night shift swap"));
    // The drag starts on the row and moves 200 dp straight down, converting dp to pixels by the
    // display density.
    AppHost.swipe(decor, AppHost.row(AppHost.text(decor, "Rota for March")), 0, 200 * decor.getResources().getDisplayMetrics().density);
    AppHost.await("the new conversation after the pull", () -> AppHost.text(decor, "Night shift swap") != null);
    assertTrue(server.requests().stream().filter("GET /conversation"::equals).count() > fetches);
    // The pull's touch started on a row, and it must not open that row's thread.
    assertNull(SendMessageTest.thread(main));
  }

  /** A swipe to the right on a read conversation marks it unread at the server. */
  @Test
  public void swipeMarksReadConversationUnread() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota for March");
    conversation.addProperty("is_unread", false);
    // The id forms the path of the unread request awaited below.
    String id = server.addConversation(conversation);
    Activity main = AppHost.launchAfterSyncs(server);
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Rota for March") != null);
    View row = AppHost.row(AppHost.text(decor, "Rota for March"));
    // The horizontal move is nine tenths of the row's width, with no vertical move.
    AppHost.swipe(decor, row, row.getWidth() * 0.9f, 0);
    AppHost.await("the unread mark at the server", () -> server.requests().contains("PUT /conversation/" + id + "/unread"));
  }
}
