package com.welleno.android;

import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The thread draws each message with the row its type asks for: a photo, a reply quoting an
 * earlier message, and a card; a colleague's message carries the colleague's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadRowsTest {
  @Test
  public void photoAndQuoteShowInTheThread() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Window display");
    String conversationId = server.addConversation(conversation);
    JsonObject photo = new JsonObject();
    photo.addProperty("id", "ph-window");
    photo.addProperty("width", 800);
    photo.addProperty("height", 600);
    server.addMessage(conversationId, "u-sam", "shop-window.jpg", "pic", photo);
    JsonObject quoted = new JsonObject();
    quoted.addProperty("id", "m-old");
    quoted.addProperty("text", "Lights go on at six");
    JsonObject quote = new JsonObject();
    quote.add("message", quoted);
    quote.addProperty("type", "message");
    quote.addProperty("originalSenderDisplayName", "Sam Lee");
    JsonObject data = new JsonObject();
    data.add("quote", quote);
    server.addMessage(conversationId, "u-sam", "Still true?", "message", data);

    Activity main = openThread("Window display");
    AppHost.await("the reply", () -> threadText(main, "Still true?") != null);

    // The reply's row carries the quoted message with its sender.
    View reply = row(threadText(main, "Still true?"));
    View quoteView = reply.findViewById(AppHost.id("view_quote"));
    assertTrue(quoteView.isShown());
    assertNotNull(AppHost.text(quoteView, "Sam Lee"));
    assertNotNull(AppHost.text(quoteView, "Lights go on at six"));
    // The photo message has a row of its own that shows the photo.
    RecyclerView list = (RecyclerView) reply.getParent();
    boolean photoShown = false;
    for (int i = 0; i < list.getChildCount(); i++) {
      View photoView = list.getChildAt(i).findViewById(AppHost.id("photo"));
      photoShown |= photoView != null && photoView.isShown();
    }
    assertTrue("no photo row in the thread", photoShown);
  }

  @Test
  public void colleaguesMessageShowsTheirName() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String jo = server.addAccount("jo@example.com", "jo-password-1", "Jo Marsh");
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Quarterly stocktake");
    server.addMessage(server.addConversation(conversation), jo, "Count starts Monday");

    Activity main = openThread("Quarterly stocktake");
    // The thread looks up the sender it holds no row for, and names her on her message's row.
    AppHost.await("Jo's name on her message", () -> threadText(main, "Count starts Monday") != null
        && AppHost.text(row(threadText(main, "Count starts Monday")), "Jo Marsh") != null);
  }

  @Test
  public void cardWithAColourNameTheAppDoesNotKnowStillShows() throws Exception {
    serveCardConversation("Weekend cover", "Rota card", "{\"card\":{\"sections\":[{\"type\":\"header\","
        + "\"title\":\"Saturday rota\",\"background_color\":\"orange\"}]}}");

    Activity main = openThread("Weekend cover");
    // The header keeps its default background and the thread draws the card.
    AppHost.await("the card's header", () -> threadText(main, "Saturday rota") != null);
  }

  /**
   * A card list's row bound again, as scrolling the thread does, leaves its carousel's settling
   * to the cards it now shows: the adapter of the earlier bind is told nothing.
   */
  @Test
  public void cardListRowBoundAgainLeavesItsEarlierCardsAlone() throws Exception {
    serveCardConversation("Shift picks", "Shifts", "{\"pretext\":\"Pick a shift\",\"cards\":[{\"sections\":[{\"type\":\"header\","
        + "\"title\":\"Early\"}]},{\"sections\":[{\"type\":\"header\",\"title\":\"Late\"}]}]}");

    Activity main = openThread("Shift picks");
    AppHost.await("the card list", () -> threadText(main, "Pick a shift") != null);
    View row = row(threadText(main, "Pick a shift"));
    RecyclerView cards = row.findViewById(AppHost.id("recyclerView"));
    int[] told = {0};
    cards.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeChanged(int positionStart, int itemCount) {
        told[0]++;
      }
    });
    RecyclerView list = (RecyclerView) row.getParent();
    RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
    list.getAdapter().onBindViewHolder(holder, holder.getBindingAdapterPosition());
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

    androidx.recyclerview.widget.LinearSmoothScroller scroller = new androidx.recyclerview.widget.LinearSmoothScroller(main);
    scroller.setTargetPosition(1);
    cards.getLayoutManager().startSmoothScroll(scroller);
    assertEquals(0, told[0]);
  }

  /** Signs in to a server holding a conversation with this subject and one card message from Sam with this data. */
  private static void serveCardConversation(String subject, String body, String data) throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", subject);
    server.addMessage(server.addConversation(conversation), "u-sam", body, "card", JsonParser.parseString(data).getAsJsonObject());
  }

  /** Launches the app and opens the thread with this subject from the messages tab. */
  private static Activity openThread(String subject) throws Exception {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, subject) != null);
    row(AppHost.text(decor, subject)).performClick();
    return main;
  }

  /** The open conversation thread, or null. */
  private static Fragment thread(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }

  /** The open thread's text view that shows this text, or null. */
  private static TextView threadText(Activity main, String text) {
    return thread(main) == null || thread(main).getView() == null ? null : AppHost.text(thread(main).getView(), text);
  }
}
