/*
 * Tests the feed tab's filter picker against a fake server. Each test signs in through the data
 * manager and adds posts after sign-in, then launches the main screen and selects the feed tab. It
 * triggers the filter through the tab fragment's options handler, picks either a sender or a group
 * found by search, and waits for the filtered feed page to show the matching post. It also checks
 * that a non-matching post is absent. Fragments are found by simple class name through find, which
 * walks nested child managers. clickable climbs from a text view to the nearest parent with a
 * click listener, since labels themselves are often not the click target.
 */
package com.welleno.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import server.WorkplaceServer;

/**
 * The feed tab's filter item opens the picker of senders and groups; picking a person opens the
 * feed of that person's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedFilterTest {
  @Test
  public void pickingASenderShowsTheirPosts() throws Exception {
    // Each test starts the server itself and signs in through the data manager before launching.
    WorkplaceServer server = AppHost.serve();
    String type = server.addPostType("Announcements");
    String sam = server.addAccount("sam@example.com", "sam-pass-1", "Sam Rivera");
    String kim = server.addAccount("kim@example.com", "kim-pass-1", "Kim Ode");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    // Both posts are added after sign-in; the filter has to tell them apart by sender.
    server.addFeedEvent(post(type, sam, "Canteen closed on Monday"));
    server.addFeedEvent(post(type, kim, "Parking full today"));

    MainActivity main = (MainActivity) AppHost.launch();
    // Selecting the bottom nav item by id switches to the feed tab as a tap would.
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    // The fragment is matched by simple class name, and find requires it to have a view, so the
    // wait also covers its creation.
    AppHost.await("the feed tab", () -> find(main.getSupportFragmentManager().getFragments(), "FeedPagerFragment2") != null);
    Fragment feed = find(main.getSupportFragmentManager().getFragments(), "FeedPagerFragment2");
    // Calling the options handler directly stands in for a toolbar tap; true means the tab handled
    // the filter item.
    assertTrue(feed.onOptionsItemSelected(new RoboMenuItem(AppHost.id("menuFilter"))));

    AppHost.await("Sam in the sender picker", () -> AppHost.text(main.getWindow().getDecorView(), "Sam Rivera") != null);
    // The name text may not handle clicks itself, so the click goes to its nearest clickable
    // parent.
    clickable(AppHost.text(main.getWindow().getDecorView(), "Sam Rivera")).performClick();

    // The filtered pager holds its pages as child fragments, so the post text is searched in the
    // child page's view.
    AppHost.await("Sam's post in the filtered feed", () -> {
      Fragment filtered = find(main.getSupportFragmentManager().getFragments(), "FilteredFeedPagerFragment");
      Fragment page = filtered == null ? null : find(filtered.getChildFragmentManager().getFragments(), "FeedPostTypeFragment");
      return page != null && page.getView() != null && AppHost.text(page.getView(), "Canteen closed on Monday") != null;
    });
    Fragment filtered = find(main.getSupportFragmentManager().getFragments(), "FilteredFeedPagerFragment");
    // A null lookup means the other sender's post is not in the filtered feed.
    assertNull(AppHost.text(filtered.getView(), "Parking full today"));
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Sam Rivera"));
  }

  @Test
  public void searchingAndPickingAGroupShowsThePostsToIt() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String type = server.addPostType("Announcements");
    String sam = server.addAccount("sam@example.com", "sam-pass-1", "Sam Rivera");
    // is_member is true, so the signed-in account belongs to the group the picker searches.
    String group = server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Plant Ops\",\"type\":\"standard\",\"is_member\":true,\"member_count\":1}").getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    com.google.gson.JsonObject toGroup = post(type, sam, "Boiler maintenance on Friday");
    com.google.gson.JsonArray recipients = new com.google.gson.JsonArray();
    // The group id is the post's only recipient, which is what the group filter matches on.
    recipients.add(group);
    toGroup.add("recipients", recipients);
    server.addFeedEvent(toGroup);
    // A second post with no recipients, which the group's feed must leave out.
    server.addFeedEvent(post(type, sam, "Canteen closed on Monday"));

    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    AppHost.await("the feed tab", () -> find(main.getSupportFragmentManager().getFragments(), "FeedPagerFragment2") != null);
    find(main.getSupportFragmentManager().getFragments(), "FeedPagerFragment2")
        .onOptionsItemSelected(new RoboMenuItem(AppHost.id("menuFilter")));

    // The toggle's right side lists the groups, searched by name.
    AppHost.await("the picker's toggle", () -> picker(main) != null && AppHost.text(picker(main), "Groups") != null);
    // Switches the picker's toggle from people to groups.
    clickable(AppHost.text(picker(main), "Groups")).performClick();
    // Passing false sets the query without submitting it, so the search runs as the text changes.
    AppHost.find(picker(main), android.widget.SearchView.class).setQuery("plant", false);
    AppHost.await("Plant Ops in the group results", () -> AppHost.text(picker(main), "Plant Ops") != null);
    clickable(AppHost.text(picker(main), "Plant Ops")).performClick();

    AppHost.await("the group's post in the filtered feed", () -> {
      Fragment filtered = find(main.getSupportFragmentManager().getFragments(), "FilteredFeedPagerFragment");
      Fragment page = filtered == null ? null : find(filtered.getChildFragmentManager().getFragments(), "FeedPostTypeFragment");
      return page != null && page.getView() != null && AppHost.text(page.getView(), "Boiler maintenance on Friday") != null;
    });
    Fragment filtered = find(main.getSupportFragmentManager().getFragments(), "FilteredFeedPagerFragment");
    assertNull(AppHost.text(filtered.getView(), "Canteen closed on Monday"));
  }

  /**
   * The text is spliced into the JSON as is, so it must hold no quote or backslash.
   */
  private static com.google.gson.JsonObject post(String type, String userId, String text) {
    return JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\",\"user_id\":\"" + userId + "\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}").getAsJsonObject();
  }

  /** The filter picker's view, once it shows. */
  private static View picker(MainActivity main) {
    // Returns null until the picker fragment exists and has a view, which lets callers use it
    // inside waits.
    Fragment picker = find(main.getSupportFragmentManager().getFragments(), "FilterFeedPickerFragment");
    return picker == null ? null : picker.getView();
  }

  /** The first view from this one up that handles clicks. */
  private static View clickable(View view) {
    View at = view;
    while (at != null && !at.hasOnClickListeners()) at = at.getParent() instanceof View ? (View) at.getParent() : null;
    // The assertion fails the test with the starting view named, so a lookup never hands back
    // null.
    assertTrue("nothing clickable around " + view, at != null);
    return at;
  }

  /** The shown fragment of that class among these fragments or their children. */
  private static Fragment find(List<Fragment> fragments, String simpleName) {
    for (Fragment fragment : fragments) {
      // Matches only fragments with a view, so a found fragment can be searched for text.
      if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.getView() != null) return fragment;
      // Searches a fragment's children right after the fragment itself, before its siblings; a
      // viewless fragment's children are still searched.
      Fragment child = find(fragment.getChildFragmentManager().getFragments(), simpleName);
      if (child != null) return child;
    }
    return null;
  }
}
