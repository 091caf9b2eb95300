package com.welleno.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import groupsearch.GroupSearchFragment;

import server.WorkplaceServer;

/**
 * Global search's All tab shows a card per section the server found: the person, the group and
 * the post that match the query, each under its section's title. Its Groups tab lists the groups
 * that match, each with its number of people.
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

  @Test
  public void groupsTabListsMatchingGroups() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString("{\"display_name\":\"Quinn Project\",\"type\":\"standard\","
        + "\"is_member\":true,\"member_count\":3}").getAsJsonObject());
    server.addGroup(JsonParser.parseString("{\"display_name\":\"Quinn Runners\",\"type\":\"community\","
        + "\"is_member\":false,\"member_count\":1}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());

    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    assertTrue(AppHost.find(decor, Toolbar.class).getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("the search screen", () -> AppHost.find(decor, SearchView.class) != null);
    AppHost.find(decor, SearchView.class).setQuery("quinn", true);
    AppHost.await("the Groups tab", () -> tab(decor, "Groups") != null);
    tab(decor, "Groups").select();

    AppHost.await("the Groups tab's rows", () -> groupsTab(main) != null
        && AppHost.text(groupsTab(main), "Quinn Project") != null && AppHost.text(groupsTab(main), "3 people") != null
        && AppHost.text(groupsTab(main), "Quinn Runners") != null && AppHost.text(groupsTab(main), "1 person") != null);
    assertNull(AppHost.text(groupsTab(main), "Design Team"));
  }

  /** The results tab with this title, or null. */
  private static TabLayout.Tab tab(View decor, String title) {
    TabLayout tabs = AppHost.find(decor, TabLayout.class);
    for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
      if (tabs.getTabAt(i).getText() != null && title.contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
    }
    return null;
  }

  /** The view of the results' Groups tab, a page of the search screen, or null. */
  private static View groupsTab(Activity main) {
    for (Fragment screen : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
      if (!screen.isAdded()) continue;
      for (Fragment page : screen.getChildFragmentManager().getFragments()) {
        if (page instanceof GroupSearchFragment) return page.getView();
      }
    }
    return null;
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
