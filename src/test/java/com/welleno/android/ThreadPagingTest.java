/*
 * Checks that a long conversation thread loads its older messages in pages. The test seeds the
 * signed-in server with a conversation of 50 messages, opens it from the messages tab and waits
 * for the newest one. It then scrolls back to the oldest message and counts the thread adapter's
 * items. The thread fragment is looked up by tag on each poll, because it only exists after the
 * conversation row is clicked.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A thread with more messages than its first page: the older messages come in page by page as the
 * list reaches its oldest rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadPagingTest {
  @Test
  public void olderMessagesLoadPageByPage() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Warehouse rota");
    String conversationId = server.addConversation(conversation);
    Instant start = Instant.now().minusSeconds(3600);
    server.addMessage(conversationId, "u-sam", "The first message", start);
    // The first message plus 49 more, one minute apart, makes 50. The newest, "Message 49", lands
    // at start + 2940 s, still before now.
    for (int i = 1; i < 50; i++) {
      server.addMessage(conversationId, "u-sam", "Message " + i, start.plusSeconds(60L * i));
    }

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Warehouse rota") != null);

    row(AppHost.text(decor, "Warehouse rota")).performClick();
    // thread(main) is null until the fragment is added, and its view can be null before it is
    // created, so both are checked before the text is searched.
    AppHost.await("the newest message", () -> thread(main) != null && thread(main).getView() != null
        && AppHost.text(thread(main).getView(), "Message 49") != null);
    // Scrolled on towards the oldest message, two pages back.
    AppHost.scrollTo(thread(main).getView(), "The first message");
    // row(...) climbs from the text view to the message's row, whose parent is the thread's
    // RecyclerView.
    RecyclerView list = (RecyclerView) row(AppHost.text(thread(main).getView(), "The first message")).getParent();
    // All 50 messages held by the adapter means every older page was fetched, not just the first.
    assertEquals(50, list.getAdapter().getItemCount());
  }

  /** The open conversation thread, or null. */
  private static Fragment thread(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }
}
