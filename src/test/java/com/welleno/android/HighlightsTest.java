/*
 * Checks the highlights screen opened from a conversation thread's toolbar menu. The first test
 * builds one conversation holding a link card, a photo, a quoting message and a plain message. It
 * highlights the first three for the signed-in account and expects all three listed and the plain
 * one left out. The second test highlights a colleague's message and expects its row to be titled
 * with the sender and the conversation. openHighlights launches the app and opens the conversation
 * from the messages tab. It waits until the thread shows the given text, then fires the first
 * toolbar menu item. Fragments are looked up by tag on every call.
 */
package com.welleno.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.ui.conversation.TypingToolbar;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A thread's menu opens the highlights: the account's highlighted link, photo and quote, each in its
 * own row, titled with its sender and conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {
  @Test
  public void highlightedMessagesAreListed() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Store opening");
    String conversationId = server.addConversation(conversation);
    JsonObject link = new JsonObject();
    link.addProperty("type", "link");
    link.addProperty("title", "Opening checklist");
    link.addProperty("url", "http://docs.welleno.localhost/checklist");
    JsonArray sections = new JsonArray();
    sections.add(link);
    JsonObject card = new JsonObject();
    card.add("sections", sections);
    JsonObject cardData = new JsonObject();
    cardData.add("card", card);
    // The link is stored as a card message whose data nests the link section under card.sections.
    // The message text repeats the link's title, which is the text the wait looks for.
    String linkId = server.addMessage(conversationId, "u-sam", "Opening checklist", "card", cardData);
    JsonObject photo = new JsonObject();
    photo.addProperty("id", "ph-shelves");
    photo.addProperty("file_name", "shelves.jpg");
    // The photo message carries only an id and a file name, so its row is recognised by a shown
    // photo view rather than by text.
    String photoId = server.addMessage(conversationId, "u-sam", "shelves.jpg", "pic", photo);
    JsonObject quoted = new JsonObject();
    quoted.addProperty("text", "Doors open at nine");
    JsonObject quote = new JsonObject();
    quote.add("message", quoted);
    quote.addProperty("type", "message");
    JsonObject quoteData = new JsonObject();
    quoteData.add("quote", quote);
    // The wait looks for the quoting message's own text, not the quoted line.
    String quoteId = server.addMessage(conversationId, "u-sam", "Still nine?", "message", quoteData);
    // This message is never highlighted, and it is the text openHighlights waits for. The thread
    // is therefore loaded before the menu is used, yet the highlights must still leave this
    // message out.
    server.addMessage(conversationId, "u-sam", "Not worth keeping");
    for (String id : new String[] {linkId, photoId, quoteId}) {
      server.highlight(AppHost.EMAIL, id);
    }

    Activity main = openHighlights("Store opening", "Not worth keeping");
    AppHost.await("the highlights", () -> fragment(main, "HighlightsFragment") != null
        && fragment(main, "HighlightsFragment").getView() != null
        && AppHost.text(fragment(main, "HighlightsFragment").getView(), "Opening checklist") != null
        && AppHost.text(fragment(main, "HighlightsFragment").getView(), "Still nine?") != null
        && photoRow(fragment(main, "HighlightsFragment").getView()) != null);
    View list = fragment(main, "HighlightsFragment").getView();
    assertNull(AppHost.text(list, "Not worth keeping"));
    assertTrue(String.valueOf(server.requests()), server.requests().contains("GET /message"));
  }

  @Test
  public void colleaguesHighlightNamesSenderAndConversation() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // The colleague is a separate account whose returned id sends the message, so the row's title
    // must carry that account's display name.
    String jo = server.addAccount("jo@example.com", "jo-password-1", "Jo Marsh");
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Quarterly stocktake");
    server.highlight(AppHost.EMAIL, server.addMessage(server.addConversation(conversation), jo, "Count starts Monday"));

    Activity main = openHighlights("Quarterly stocktake", "Count starts Monday");
    AppHost.await("the row's title", () -> fragment(main, "HighlightsFragment") != null
        && fragment(main, "HighlightsFragment").getView() != null
        && AppHost.text(fragment(main, "HighlightsFragment").getView(), "Jo Marsh to Quarterly stocktake") != null);
  }

  /** Launches, opens the conversation from the messages tab and, once its thread shows the text, its highlights. */
  private static Activity openHighlights(String subject, String text) {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, subject) != null);
    AppHost.row(AppHost.text(decor, subject)).performClick();
    AppHost.await("the thread", () -> fragment(main, "ConversationFragment") != null
        && fragment(main, "ConversationFragment").getView() != null
        && AppHost.text(fragment(main, "ConversationFragment").getView(), text) != null);
    Menu menu = AppHost.find(fragment(main, "ConversationFragment").getView(), TypingToolbar.class).getMenu();
    // The highlights are taken to be the menu's first item. performIdentifierAction returns false
    // when no item handled the call, and the assert turns that into a failure.
    assertTrue(menu.performIdentifierAction(menu.getItem(0).getItemId(), 0));
    return main;
  }

  private static Fragment fragment(Activity main, String tag) {
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** The list's row that shows a photo, or null. */
  private static View photoRow(View screen) {
    RecyclerView list = AppHost.find(screen, RecyclerView.class);
    // Only the list's current children are searched, so only rows that are bound count. A photo
    // view that is present but not shown does not count.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      View shown = list.getChildAt(i).findViewById(AppHost.id("photo"));
      if (shown != null && shown.isShown()) return list.getChildAt(i);
    }
    return null;
  }
}
