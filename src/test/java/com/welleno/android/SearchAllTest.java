package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * Global search's All tab shows a card per section the server found: the person, the group and
 * the post that match the query, each under its section's title.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAllTest {
  @Test
  public void allTabShowsSectionCards() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("ada@example.com", "pw-ada-1", "Ada Quinn");
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Quinn Project\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Welcome Quinn to the ward\\\"}]}\"}")
        .getAsJsonObject());

    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    Toolbar toolbar = AppHost.find(decor, Toolbar.class);
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("the search screen", () -> AppHost.find(decor, SearchView.class) != null);

    AppHost.find(decor, SearchView.class).setQuery("quinn", true);
    AppHost.await("the All tab's cards", () -> texts(card(decor, "People")).contains("Ada Quinn")
        && texts(card(decor, "Groups")).contains("Quinn Project")
        && texts(card(decor, "Posts")).contains("Welcome Quinn to the ward"));
    assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /search/feed")));
  }

  /** The section card shown under view whose title is title, or null. */
  private static View card(View view, String title) {
    if (!view.isShown()) return null;
    if (view.getId() == AppHost.id("cardTitleText") && title.equals(((TextView) view).getText().toString())) {
      return (View) view.getParent();
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = card(((ViewGroup) view).getChildAt(i), title);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The texts shown under view. */
  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    if (view == null || !view.isShown()) return texts;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts;
  }
}
