package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Toolbar;

import androidx.appcompat.widget.SearchView;

import actions.BasicSearchAction;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.search.BasicSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The home toolbar's search opens global search; a typed name finds the person the server holds,
 * on the results' tabs, and the query is kept among the recent searches.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  @Test
  public void searchFindsAPersonAndKeepsTheQuery() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("ada@example.com", "pw-ada-1", "Ada Quinn");
    server.addAccount("kim@example.com", "pw-kim-1", "Kim Park");

    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    Toolbar toolbar = AppHost.find(decor, Toolbar.class);
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("the search screen", () -> AppHost.find(decor, SearchView.class) != null);

    AppHost.find(decor, SearchView.class).setQuery("quinn", true);
    AppHost.await("Ada Quinn in the results", () -> AppHost.visibleTexts(main).contains("Ada Quinn"));
    assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /search/all")));
    assertFalse(AppHost.visibleTexts(main).contains("Kim Park"));

    // Back closes search; opened again, it lists the query among the recent searches.
    main.onBackPressed();
    AppHost.await("search closed", () -> AppHost.find(decor, SearchView.class) == null);
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("search"), 0));
    AppHost.await("quinn among the recent searches", () -> AppHost.visibleTexts(main).contains("quinn"));
  }

  /** Search opened with a query searches for it at once. */
  @Test
  public void searchOpenedWithAQueryShowsItsResults() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("ada@example.com", "pw-ada-1", "Ada Quinn");

    MainActivity main = (MainActivity) AppHost.launch();
    main.getRxEventBus().post(new BasicSearchAction(false, "quinn", true));
    AppHost.await("Ada Quinn in the results", () -> AppHost.visibleTexts(main).contains("Ada Quinn"));
  }

  /** Search opened from the chats tab, rebuilt as after a rotation, still puts people before posts. */
  @Test
  public void rebuiltSearchFromTheChatsTabPutsPeopleFirst() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addAccount("ada@example.com", "pw-ada-1", "Ada Quinn");
    server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Welcome Quinn to the ward\\\"}]}\"}")
        .getAsJsonObject());

    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    main.getRxEventBus().post(new BasicSearchAction(false, null, true));
    String tag = BasicSearchFragment.Companion.getFRAGMENT_TAG();
    AppHost.await("the search screen", () -> AppHost.view(main, tag) != null);
    View search = AppHost.rebuild(AppHost.fragment(main, tag), new BasicSearchFragment()).getView();
    // The rebuilt screen takes typing once its menu is set up, with the bar's back button.
    AppHost.await("the rebuilt search bar", () -> search.findViewById(AppHost.id("searchBackButton")).hasOnClickListeners());
    AppHost.find(search, SearchView.class).setQuery("quinn", true);
    TabLayout tabs = AppHost.find(search, TabLayout.class);
    AppHost.await("the People and Posts tabs", () -> tabs.getTabCount() == 3);
    assertEquals("People", String.valueOf(tabs.getTabAt(1).getText()));
  }
}
