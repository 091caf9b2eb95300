package com.welleno.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A post's audience lists the people it reaches, as the server computes them from its recipients:
 * a person, and the members of a group, each shown as added by the post's author.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceTest {
  @Test
  public void audienceListsThePostsRecipients() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String author = server.addAccount("jo@example.com", "pass-word-3", "Jo Park");
    String sam = server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera");
    JsonObject group = new JsonObject();
    group.addProperty("name", "Warehouse");
    String warehouse = server.addGroup(group);
    JsonObject robin = new JsonObject();
    robin.addProperty("display_name", "Robin Lee");
    server.addGroupMember(warehouse, robin);
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"created_at\":\"2026-03-02T09:30:00.000Z\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject();
    post.addProperty("user_id", author);
    post.add("recipients", JsonParser.parseString("[\"" + sam + "\",\"" + warehouse + "\"]"));
    String eventId = server.addFeedEvent(post);

    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    // The card's audience line is in the card host, not in the build yet: its action is posted as the host posts it.
    ((MainActivity) main).getRxEventBus().post(new app.feed.audience.AudienceAction(eventId));
    AppHost.await("the post's audience",
        () -> AppHost.text(decor, "Sam Rivera") != null && AppHost.text(decor, "Robin Lee") != null);
    AppHost.await("the audience's title", () -> AppHost.text(decor, "Audience") != null);
    org.junit.Assert.assertNotNull("each recipient is shown as added by the author", startingWith(decor, "Added by Jo Park"));
  }

  /** The shown text view under view whose text starts with prefix, or null. */
  private static TextView startingWith(View view, String prefix) {
    if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix) && view.isShown()) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = startingWith(((ViewGroup) view).getChildAt(i), prefix);
        if (found != null) return found;
      }
    }
    return null;
  }
}
