/*
 * Tests the directory tab's group rows and the groups list that a row's see-all opens, using
 * groups added to the test server. Each test signs in, adds groups, launches the main activity and
 * selects the directory tab. A row is found by the text of a group in its carousel, inside the
 * directory fragment found by a recursive search of the fragment tree. The list tests wait with
 * their own waitFor loop, which runs the main looper until a condition holds or 90 seconds pass.
 * They then read the list's texts by walking its view tree.
 */
package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import contacts.ContactsFragment;
import app.groups.GroupsFragment;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The directory tab shows a teams row with the user's groups and a discover row with the
 * communities the user is not in; the teams row's see-all opens the list of the user's groups,
 * which shows the server's groups, and the discover row's lists the communities the user is not in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
  @Test
  public void directoryShowsTeamsAndDiscoverRows() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Running Club\",\"type\":\"community\",\"is_member\":false}").getAsJsonObject());
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    AppHost.await("the teams and discover rows", () -> groupRow(main, "Design Team") != null
        && groupRow(main, "Running Club") != null);

    // Each group's name leads to a different row. The row titles and the absent names show that
    // each group went only to the row for its kind and membership.
    View teams = groupRow(main, "Design Team");
    View discover = groupRow(main, "Running Club");
    assertNotSame(teams, discover);
    assertNotNull(AppHost.text(teams, "Teams and communities"));
    assertNotNull(AppHost.text(discover, "Groups"));
    assertNull(AppHost.text(discover, "Design Team"));
    assertNull(AppHost.text(teams, "Running Club"));
  }

  @Test
  public void seeAllOpensGroupsList() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    FragmentActivity activity = openGroupsList("Design Team");
    // waitFor returns quietly when time runs out, so the asserts after it are what fail the test.
    waitFor(() -> groupsView(activity) != null && texts(groupsView(activity)).contains("Design Team"));
    assertNotNull(groupsView(activity));
    assertTrue(String.valueOf(texts(groupsView(activity))), texts(groupsView(activity)).contains("Design Team"));
  }

  @Test
  public void discoverListsCommunitiesNotJoined() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Night Shift\",\"type\":\"standard\",\"is_member\":false}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Running Club\",\"type\":\"community\",\"is_member\":false}").getAsJsonObject());
    // The discover row is reached through Running Club. Design Team is a group the user is in and
    // Night Shift is a standard group the user is not in, so neither may be listed.
    FragmentActivity activity = openGroupsList("Running Club");
    waitFor(() -> groupsView(activity) != null && texts(groupsView(activity)).contains("Running Club"));
    java.util.List<String> texts = texts(groupsView(activity));
    assertTrue(String.valueOf(texts), texts.contains("Running Club"));
    assertFalse(String.valueOf(texts), texts.contains("Design Team") || texts.contains("Night Shift"));
  }

  @Test
  public void groupsListIsSortedByName() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // Zeta is added before Alpha, so the expected order differs from the order in which the groups
    // were added.
    server.addGroup(JsonParser.parseString(
        "{\"id\":\"g-1\",\"display_name\":\"Zeta Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"id\":\"g-2\",\"display_name\":\"Alpha Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    FragmentActivity activity = openGroupsList("Zeta Team");
    waitFor(() -> groupsView(activity) != null && texts(groupsView(activity)).contains("Alpha Team")
        && texts(groupsView(activity)).contains("Zeta Team"));
    java.util.List<String> texts = texts(groupsView(activity));
    assertTrue(String.valueOf(texts), texts.indexOf("Alpha Team") < texts.indexOf("Zeta Team"));
  }

  /** Launches the app and taps the directory tab's see-all for the group row that shows this group. */
  private static FragmentActivity openGroupsList(String group) throws Exception {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    tapSeeAll(main, group);
    return (FragmentActivity) main;
  }

  /** Taps the see-all button of the directory tab's group row that shows this group. */
  static void tapSeeAll(Activity main, String group) {
    AppHost.await("a row of the directory showing " + group, () -> groupRow(main, group) != null);
    // The row is scrolled into view before the tap. groupRow is called again afterwards rather
    // than reused from the wait, since scrolling a RecyclerView can rebind its rows.
    AppHost.scrollTo(directory(((FragmentActivity) main).getSupportFragmentManager()).getRecyclerView(), group);
    AppHost.tap(main.getWindow().getDecorView(), groupRow(main, group).findViewById(AppHost.id("small_button")));
  }

  /** The row of the directory tab's list whose carousel shows this group, or null while none does. */
  private static View groupRow(Activity main, String group) {
    ContactsFragment directory = directory(((FragmentActivity) main).getSupportFragmentManager());
    TextView name = directory == null ? null : AppHost.text(directory.getRecyclerView(), group);
    // AppHost.row is applied twice: first to the name's carousel item, then to that item's parent.
    // The result is the outer directory row around the carousel, which holds the see-all button,
    // not the group's own item.
    return name == null ? null : AppHost.row((View) AppHost.row(name).getParent());
  }

  /** The directory tab's page. */
  private static ContactsFragment directory(FragmentManager manager) {
    for (Fragment fragment : manager.getFragments()) {
      // Only a directory fragment that has a view counts. Otherwise the search goes depth first
      // through child managers and returns the first match.
      if (fragment instanceof ContactsFragment && fragment.getView() != null) return (ContactsFragment) fragment;
      // The isAdded check keeps the search from asking a fragment that is not attached for its
      // child manager, which throws.
      ContactsFragment child = fragment.isAdded() ? directory(fragment.getChildFragmentManager()) : null;
      if (child != null) return child;
    }
    return null;
  }

  private static View groupsView(FragmentActivity activity) {
    // The list is looked up by tag in the activity's own fragment manager, and this gives null
    // until the list is added or while it has no view.
    Fragment groups = activity.getSupportFragmentManager().findFragmentByTag(GroupsFragment.Companion.getTag());
    return groups == null ? null : groups.getView();
  }

  private static java.util.List<String> texts(View view) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, java.util.List<String> texts) {
    // Empty texts are left out and hidden views are not, so the list holds every non-empty text in
    // depth-first order of the tree, which is the order the sorting test compares.
    if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
      texts.add(((android.widget.TextView) view).getText().toString());
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        collect(((android.view.ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    // The loop polls every 50 ms and idles the main looper before each sleep so that posted work
    // runs between checks. Nothing fails when the 90 seconds run out.
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
