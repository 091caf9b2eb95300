/*
 * Checks the feed tab's featured, archived and trending pages against a fake server. Each test
 * signs in, adds posts with optional flags, and opens a page through openPage, which waits until
 * the feed pager's adapter knows that post type and then turns the pager to it. pageShows then
 * looks through every page fragment with a view. It matches by the page's feed query and its text.
 * pager and pages walk the fragment tree through each fragment's child manager, and pages is also
 * used from outside this class.
 */
package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The feed tab's featured, trending and archived pages show the server's featured, recent and archived posts. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {
  @Test
  public void featuredPageShowsFeaturedPosts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addPostType("Announcements");
    // The flag text is inserted before the body, so it carries its own trailing comma.
    server.addFeedEvent(post("Summer party on Friday", "\"is_featured\":true,"));
    server.addFeedEvent(post("Canteen closed on Monday", ""));

    Activity main = openPage("FEATURED");
    AppHost.await("the featured post on the featured page", () -> pageShows(main, "FEATURED", "Summer party on Friday"));
    // Checked right after the featured post appears, so the plain post is absent once the page has
    // loaded.
    assertFalse(pageShows(main, "FEATURED", "Canteen closed on Monday"));
  }

  /** A featured page with no featured post says so. */
  @Test
  public void featuredPageWithoutFeaturedPostsSaysSo() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addPostType("Announcements");
    server.addFeedEvent(post("Canteen closed on Monday", ""));

    Activity main = openPage("FEATURED");
    AppHost.await("the featured page's empty state", () -> pageShows(main, "FEATURED", "No featured posts"));
  }

  @Test
  public void archivedPageShowsArchivedPosts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addPostType("Announcements");
    server.addFeedEvent(post("Old parking rota", "\"is_archived\":true,"));
    server.addFeedEvent(post("Canteen closed on Monday", ""));

    // DISMISSED is the post type id of the archived page.
    Activity main = openPage("DISMISSED");
    AppHost.await("the archived post on the archived page", () -> pageShows(main, "DISMISSED", "Old parking rota"));
    assertFalse(pageShows(main, "DISMISSED", "Canteen closed on Monday"));
    // The exact request line for the archive must be among the server's logged requests.
    assertTrue(server.requests().contains("GET /feed/events/archive"));
  }

  @Test
  public void trendingPageShowsRecentPosts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addPostType("Announcements");
    server.addFeedEvent(post("Quiz night results", ""));

    Activity main = openPage("TRENDING");
    AppHost.await("the recent post on the trending page", () -> pageShows(main, "TRENDING", "Quiz night results"));
    // The trending page's posts come from this analytics endpoint, which must have been requested.
    assertTrue(server.requests().contains("GET /analytics/trending-feed-posts"));
  }

  /** The feed tab's restricted feed dialog reports to the tab while the tab's view is up. */
  @Test
  public void restrictedFeedDialogReportsToTheFeedTab() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addPostType("Announcements");

    Activity main = openPage("TRENDING");
    app.feed3.FeedPagerFragment2 pager = pager(((FragmentActivity) main).getSupportFragmentManager().getFragments());
    // The dialog presenter's view must be this same pager instance while its view exists.
    org.junit.Assert.assertSame(pager, pager.getRestrictedFeedDialogPresenter().getView());
  }

  private static JsonObject post(String text, String flags) {
    // flags is spliced in before the body, so it must be empty or end with a comma.
    return JsonParser.parseString("{\"event_type\":\"post\"," + flags
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}")
        .getAsJsonObject();
  }

  /** Opens the feed tab and, once its pages are loaded, turns its pager to the page of that post type. */
  static Activity openPage(String postTypeId) {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    // Waits for the adapter to be the pager adapter type and to know the post type, because
    // findPositionByPostTypeId returns a negative value until then.
    AppHost.await("the feed pager's " + postTypeId + " page", () -> {
      app.feed3.FeedPagerFragment2 pager = pager(((FragmentActivity) main).getSupportFragmentManager().getFragments());
      return pager != null && pager.getView() != null && pager.getFeedPager().getAdapter() instanceof app.feed3.PagerAdapter
          && ((app.feed3.PagerAdapter) pager.getFeedPager().getAdapter()).findPositionByPostTypeId(postTypeId) >= 0;
    });
    app.feed3.FeedPagerFragment2 pager = pager(((FragmentActivity) main).getSupportFragmentManager().getFragments());
    // false switches to the page at once with no scroll animation.
    pager.getFeedPager().setCurrentItem(
        ((app.feed3.PagerAdapter) pager.getFeedPager().getAdapter()).findPositionByPostTypeId(postTypeId), false);
    return main;
  }

  /** Whether a shown page of the feed pager for that post type holds the text. */
  private static boolean pageShows(Activity main, String postTypeId, String text) {
    for (Fragment page : pages(((FragmentActivity) main).getSupportFragmentManager().getFragments())) {
      app.feed.posttype2.FeedPostTypeFragment feed = (app.feed.posttype2.FeedPostTypeFragment) page;
      // A page with no page state yet is skipped, since it has no query to match.
      com.welleno.android.core.data.model.ui.feed.FeedQuery query = feed.getPageState() == null ? null : feed.getPageState().getFeedQuery();
      // The post type id is compared with the query's getPostTypeIds, so a page matches only when
      // that value equals the one id given.
      if (query != null && postTypeId.equals(query.getPostTypeIds()) && AppHost.text(page.getView(), text) != null) return true;
    }
    return false;
  }

  private static app.feed3.FeedPagerFragment2 pager(List<Fragment> fragments) {
    // Depth-first: the first pager found, in the order the fragment managers list them, is
    // returned.
    for (Fragment fragment : fragments) {
      if (fragment instanceof app.feed3.FeedPagerFragment2) return (app.feed3.FeedPagerFragment2) fragment;
      app.feed3.FeedPagerFragment2 child = pager(fragment.getChildFragmentManager().getFragments());
      if (child != null) return child;
    }
    return null;
  }

  static java.util.List<Fragment> pages(List<Fragment> fragments) {
    java.util.List<Fragment> pages = new java.util.ArrayList<>();
    for (Fragment fragment : fragments) {
      // Collects every page with a view at any depth, so nested pages are included alongside their
      // parents.
      if (fragment instanceof app.feed.posttype2.FeedPostTypeFragment && fragment.getView() != null) pages.add(fragment);
      pages.addAll(pages(fragment.getChildFragmentManager().getFragments()));
    }
    return pages;
  }
}
