package com.welleno.android;

import android.app.Activity;
import android.view.View;

import app.feed.posttype2.FeedPostTypeFragment;

import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.feed.CardClickAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A post's detail, opened from its card in the feed tab the way the card's comment button does:
 * the post with its comments, and what the comments' buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
  static final String DETAIL = "app.feed9.FeedEventDetailFragment";

  /** The server with a post in the feed tab and its comments conversation holding one comment. */
  static String[] postWithComment(WorkplaceServer server) {
    String conversation = server.addConversation(JsonParser.parseString("{\"subject\":\"Comments\"}").getAsJsonObject());
    String post = CardHostTest.post(server, "Office move next week", "\"conversation_id\":\"" + conversation + "\",");
    server.addMessage(conversation, server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera"), "Which floor?");
    return new String[] {post, conversation};
  }

  /** Opens the feed tab and the post's detail from its card, as the card's comment button does. */
  static View openDetail(Activity main, String post) {
    FeedPostTypeFragment page = CardHostTest.feedTab(main, "Office move next week");
    CardHostTest.click(page, new CardClickAction.FeedCardClick.OpenComments(CardHostTest.card(page, post), null));
    AppHost.await("the post's detail with its comment", () -> AppHost.view(main, DETAIL) != null
        && AppHost.text(AppHost.view(main, DETAIL), "Which floor?") != null);
    return AppHost.view(main, DETAIL);
  }

  @Test
  public void openPostDetailAndReadComments() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String[] post = postWithComment(server);
    CardHostTest.signIn();
    Activity main = AppHost.launch();

    View detail = openDetail(main, post[0]);
    org.junit.Assert.assertNotNull(AppHost.text(detail, "Office move next week"));
  }
}
