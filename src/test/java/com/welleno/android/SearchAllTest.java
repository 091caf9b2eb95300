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
import com.welleno.android.core.ui.base.activity.BaseActivity;
import com.welleno.android.ui.search.BasicSearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import actions.ConversationAction;
import browser.tabs.CustomTabsAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import groupsearch.GroupSearchFragment;
import search.ConnectedServiceSearchFragment;

import server.WorkplaceServer;

/**
 * Global search's All tab shows a card per section the server found: the person, the group and
 * the post that match the query, each under its section's title. Its Groups tab lists the groups
 * that match, each with its number of people. A linked service's finds show as its cards, on the
 * All tab and on their own tab, where a card's Open opens the found item's address. A person's chat
 * icon opens the chat with them.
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
    // The user and two people in the project, one in the runners.
    String project = server.addGroup(JsonParser.parseString("{\"display_name\":\"Quinn Project\",\"type\":\"standard\","
        + "\"is_member\":true}").getAsJsonObject());
    server.addGroupMember(project, JsonParser.parseString("{\"display_name\":\"Sam Rivera\"}").getAsJsonObject());
    server.addGroupMember(project, JsonParser.parseString("{\"display_name\":\"Robin Lee\"}").getAsJsonObject());
    String runners = server.addGroup(JsonParser.parseString("{\"display_name\":\"Quinn Runners\",\"type\":\"community\","
        + "\"is_member\":false}").getAsJsonObject());
    server.addGroupMember(runners, JsonParser.parseString("{\"display_name\":\"Jo Park\"}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());

    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    assertTrue(AppHost.find(decor, Toolbar.class).getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("the search screen", () -> AppHost.find(decor, SearchView.class) != null);
    AppHost.find(decor, SearchView.class).setQuery("quinn", true);
    AppHost.await("the Groups tab", () -> tab(decor, "Groups") != null);
    tab(decor, "Groups").select();

    AppHost.await("the Groups tab's rows", () -> page(main, GroupSearchFragment.class) != null
        && AppHost.text(page(main, GroupSearchFragment.class), "Quinn Project") != null && AppHost.text(page(main, GroupSearchFragment.class), "3 people") != null
        && AppHost.text(page(main, GroupSearchFragment.class), "Quinn Runners") != null && AppHost.text(page(main, GroupSearchFragment.class), "1 person") != null);
    assertNull(AppHost.text(page(main, GroupSearchFragment.class), "Design Team"));
  }

  /** The chat icon on a person in the People card opens the chat with them. */
  @Test
  public void chatIconOnAPersonOpensTheirChat() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("ada@example.com", "pw-ada-1", "Ada Quinn");
    server.connect(AppHost.EMAIL, "ada@example.com");
    String chat = server.addConversation(JsonParser.parseString("{\"subject\":\"Ada Quinn\",\"direct_chat\":true}").getAsJsonObject());
    server.setDirectChat(AppHost.EMAIL, "ada@example.com", chat);

    BaseActivity main = (BaseActivity) AppHost.launchAfterSyncs(server);
    List<String> opened = new CopyOnWriteArrayList<>();
    main.rxEventBus.observe(ConversationAction.class).subscribe(action -> opened.add(action.getConversationId()));
    View decor = main.getWindow().getDecorView();
    assertTrue(AppHost.find(decor, Toolbar.class).getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("the search screen", () -> AppHost.find(decor, SearchView.class) != null);
    AppHost.find(decor, SearchView.class).setQuery("quinn", true);
    AppHost.await("the People card", () -> texts(card(decor, "People")).contains("Ada Quinn"));
    awaitSearchThrough(main);

    AppHost.tap(decor, AppHost.row(AppHost.text(card(decor, "People"), "Ada Quinn")).findViewById(AppHost.id("container")));
    AppHost.await("a conversation opened", () -> !opened.isEmpty());
    assertTrue(opened.toString(), opened.equals(List.of(chat)));
  }

  /** The results tab with this title, or null. */
  private static TabLayout.Tab tab(View decor, String title) {
    TabLayout tabs = AppHost.find(decor, TabLayout.class);
    for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
      if (tabs.getTabAt(i).getText() != null && title.contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
    }
    return null;
  }

  @Test
  public void connectedServiceResultsOpenTheirAddress() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addLinkedService(AppHost.EMAIL, "Drive");
    server.addServiceItem("Drive", "Quinn rota", "http://drive.workplace.localhost/files/quinn-rota");
    server.addServiceItem("Drive", "Budget 2027", "http://drive.workplace.localhost/files/budget");

    BaseActivity main = (BaseActivity) AppHost.launchAfterSyncs(server);
    List<String> opened = new CopyOnWriteArrayList<>();
    main.rxEventBus.observe(CustomTabsAction.class).subscribe(action -> opened.add(String.valueOf(action.getUri())));
    View decor = main.getWindow().getDecorView();
    assertTrue(AppHost.find(decor, Toolbar.class).getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("the search screen", () -> AppHost.find(decor, SearchView.class) != null);
    AppHost.find(decor, SearchView.class).setQuery("quinn", true);
    AppHost.await("the Connected services card", () -> texts(card(decor, "Connected services")).contains("Quinn rota"));
    assertTrue(!texts(card(decor, "Connected services")).contains("Budget 2027"));

    tab(decor, "Connected services").select();
    AppHost.await("the Connected services tab", () -> page(main, ConnectedServiceSearchFragment.class) != null
        && AppHost.text(page(main, ConnectedServiceSearchFragment.class), "Quinn rota") != null);
    awaitSearchThrough(main);
    AppHost.text(page(main, ConnectedServiceSearchFragment.class), "Open").performClick();
    AppHost.await("the item's address opened", () -> !opened.isEmpty());
    assertTrue(opened.toString(), opened.equals(List.of("http://drive.workplace.localhost/files/quinn-rota")));
    assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /search/connected-services/all")));
  }

  /**
   * Waits for the search's last step, the outside documents: each step sets the results again and the cards bind
   * again, which drops a tap or a press still waiting for its click, so a test presses once the search is through.
   */
  private static void awaitSearchThrough(Activity main) {
    AppHost.await("the search through", () -> ((BasicSearchFragment) AppHost.fragment(main, BasicSearchFragment.Companion.getFRAGMENT_TAG()))
        .getSearchManager().getCurrent().getExternalPageToken() != null);
  }

  /** The view of the results' tab shown by a fragment of this type, a page of the search screen, or null. */
  private static View page(Activity main, Class<? extends Fragment> type) {
    for (Fragment screen : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
      if (!screen.isAdded()) continue;
      for (Fragment page : screen.getChildFragmentManager().getFragments()) {
        if (type.isInstance(page)) return page.getView();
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
